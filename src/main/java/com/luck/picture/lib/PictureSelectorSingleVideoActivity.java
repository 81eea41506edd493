package com.luck.picture.lib;

/**
 * The picker opened for one video (PictureSelectionSingleVideoModel.forResultSingleVideo): the
 * same list and result as PictureSelectorActivity, under the options the model set.
 */
public class PictureSelectorSingleVideoActivity extends PictureSelectorActivity {
}

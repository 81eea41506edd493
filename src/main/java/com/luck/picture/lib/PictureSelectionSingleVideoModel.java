package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：picture to config
 */

public class PictureSelectionSingleVideoModel {
    /**
     * Every setter writes straight into this config and returns this, so calls chain. Nothing is
     * validated or copied here.
     */
    private PictureSelectionConfig selectionConfig;
    private PictureSelectorSingleVideo selector;


    public PictureSelectionSingleVideoModel(PictureSelectorSingleVideo selector, int mimeType) {
        this.selector = selector;
        selectionConfig = PictureSelectionConfig.getCleanInstance();
        selectionConfig.mimeType = mimeType;
    }

    /**
     * Only this constructor sets camera. The other one leaves whatever value getCleanInstance
     * provides.
     */
    public PictureSelectionSingleVideoModel(PictureSelectorSingleVideo selector, int mimeType, boolean camera) {
        this.selector = selector;
        selectionConfig = PictureSelectionConfig.getCleanInstance();
        selectionConfig.camera = camera;
        selectionConfig.mimeType = mimeType;
    }

    /**
     * Picture or Album style theme
     *
     * @param themeStyleId ThemeStyleId Style
     * @return
     */
    public PictureSelectionSingleVideoModel theme(@StyleRes int themeStyleId) {
        selectionConfig.themeStyleId = themeStyleId;
        return this;
    }

    /**
     * Selection model：mutil-mode or single-mode
     *
     * @param selectionMode PictureConfig.MULTIPLE or PictureConfig.SINGLE
     * @return
     */
    public PictureSelectionSingleVideoModel selectionMode(int selectionMode) {
        selectionConfig.selectionMode = selectionMode;
        return this;
    }

    /**
     * Turn on cropping
     *
     * @param enable false or true
     * @return
     */
    public PictureSelectionSingleVideoModel enableCrop(boolean enable) {
        selectionConfig.enableCrop = enable;
        return this;
    }

    /**
     * Open the playing sound of the audio
     *
     * @param enablePreviewAudio
     * @return
     */
    public PictureSelectionSingleVideoModel enablePreviewAudio(boolean enablePreviewAudio) {
        selectionConfig.enablePreviewAudio = enablePreviewAudio;
        return this;
    }

    /**
     * Free switching style crop frame size and position interaction
     *
     * @param freeStyleCropEnabled true or false
     * @return
     */
    public PictureSelectionSingleVideoModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        selectionConfig.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    /**
     * cropping image Zoom function
     *
     * @param scaleEnabled true or false
     * @return
     */

    public PictureSelectionSingleVideoModel scaleEnabled(boolean scaleEnabled) {
        selectionConfig.scaleEnabled = scaleEnabled;
        return this;
    }

    /**
     * cropping image Rotate function
     *
     * @param rotateEnabled true or false
     * @return
     */
    public PictureSelectionSingleVideoModel rotateEnabled(boolean rotateEnabled) {
        selectionConfig.rotateEnabled = rotateEnabled;
        return this;
    }

    /**
     * crop Image in ellipse
     *
     * @param circleDimmedLayer
     * @return
     */
    public PictureSelectionSingleVideoModel  circleDimmedLayer(boolean circleDimmedLayer) {
        selectionConfig.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    /**
     * crop Image show Crop Frame
     *
     * @param showCropFrame
     * @return
     */
    public PictureSelectionSingleVideoModel showCropFrame(boolean showCropFrame) {
        selectionConfig.showCropFrame = showCropFrame;
        return this;
    }

    /**
     * crop Image show Crop grid
     *
     * @param showCropGrid
     * @return
     */
    public PictureSelectionSingleVideoModel  showCropGrid(boolean showCropGrid) {
        selectionConfig.showCropGrid = showCropGrid;
        return this;
    }

    /**
     * hide Bottom Controls
     *
     * @param isHide whether to hide controls
     * @return
     */
    public PictureSelectionSingleVideoModel  hideBottomControls(boolean isHide) {
        selectionConfig.hideBottomControls = isHide;
        return this;
    }

    /**
     * Set the cutting ratio
     *
     * @param x
     * @param y
     * @return
     */
    public PictureSelectionSingleVideoModel  withAspectRatio(int x, int y) {
        // The ratio is stored as given. Nothing checks for zero or negative values.
        selectionConfig.aspect_ratio_x = x;
        selectionConfig.aspect_ratio_y = y;
        return this;
    }

    /**
     * Maximum selection number of pictures。
     *
     * @param maxSelectNum
     * @return
     */
    public PictureSelectionSingleVideoModel maxSelectNum(int maxSelectNum) {
        // minSelectNum and maxSelectNum are stored separately, and nothing keeps min at or below
        // max.
        selectionConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Minimum number of pictures selected
     *
     * @param minSelectNum
     * @return
     */
    public PictureSelectionSingleVideoModel minSelectNum(int minSelectNum) {
        selectionConfig.minSelectNum = minSelectNum;
        return this;
    }





    /**
     * set record video of quality
     *
     * @param videoQuality
     * @return
     */
    public PictureSelectionSingleVideoModel videoQuality(int videoQuality) {
        selectionConfig.videoQuality = videoQuality;
        return this;
    }

    /**
     * save image of type
     *
     * @param suffixType  JPEG/PNG
     * @return
     */
    public PictureSelectionSingleVideoModel imageFormat(String suffixType) {
        selectionConfig.suffixType = suffixType;
        return this;
    }

    /**
     * Crop width and height
     *
     * @param cropW crop width
     * @param cropH crop height
     */
    public PictureSelectionSingleVideoModel  cropWH(int cropW, int cropH) {
        selectionConfig.cropWidth = cropW;
        selectionConfig.cropHeight = cropH;
        return this;
    }

    /**
     * Video maximum second
     *
     * @param maxSecond
     * @return
     */
    public PictureSelectionSingleVideoModel  videoMaxSecond(int maxSecond) {
        // Seconds are stored as milliseconds, so 15 becomes 15000. Values above 2,147,483 seconds
        // overflow int.
        selectionConfig.videoMaxSecond = maxSecond * 1000;
        return this;
    }

    /**
     * Video minimum second
     *
     * @param minSecond
     * @return
     */
    public PictureSelectionSingleVideoModel videoMinSecond(int minSecond) {
        // Same conversion as videoMaxSecond: 3 becomes 3000.
        selectionConfig.videoMinSecond = minSecond * 1000;
        return this;
    }

    /**
     * Record video default second
     *
     * @param second
     * @return
     */
    public PictureSelectionSingleVideoModel recordVideoSecond(int second) {
        // Unlike the two video limits above, this value is stored as passed, without multiplying
        // by 1000.
        selectionConfig.recordVideoSecond = second;
        return this;
    }

    /**
     * glide Override of width and height
     *
     * @param width
     * @param height
     * @return
     */
    public PictureSelectionSingleVideoModel glideOverride(@IntRange(from = 100) int width, @IntRange(from = 100) int height) {
        // The 100 minimum is only a lint annotation. Smaller values are still stored at run time.
        selectionConfig.overrideWidth = width;
        selectionConfig.overrideHeight = height;
        return this;
    }

    /**
     * glide load image thumbnail size
     *
     * @param sizeMultiplier
     * @return
     */
    public PictureSelectionSingleVideoModel sizeMultiplier(@FloatRange(from = 0.1f) float sizeMultiplier) {
        // The 0.1 lower bound is likewise checked by lint, not at run time.
        selectionConfig.sizeMultiplier = sizeMultiplier;
        return this;
    }


    /**
     * Set the picture list to display the number of columns
     *
     * @param imageSpanCount
     * @return
     */
    public PictureSelectionSingleVideoModel imageSpanCount(int imageSpanCount) {
        selectionConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    /**
     * minimum size by kb
     *
     * @param size
     * @return
     */
    public PictureSelectionSingleVideoModel minimumCompressSize(int size) {
        selectionConfig.minimumCompressSize = size;
        return this;
    }

    /**
     * cropping to output image quality
     *
     * @param cropCompressQuality
     * @return
     */
    public PictureSelectionSingleVideoModel cropCompressQuality(int cropCompressQuality) {
        selectionConfig.cropCompressQuality = cropCompressQuality;
        return this;
    }


    /**
     * is compress image or video
     *
     * @param isCompress
     * @return
     */
    public PictureSelectionSingleVideoModel compress(boolean isCompress) {
        selectionConfig.isCompress = isCompress;
        return this;
    }

    /**
     * synchronous or asynchronous compression images and video must be the same property
     *
     * @param synOrAsy
     * @return
     */
    public PictureSelectionSingleVideoModel synOrAsy(boolean synOrAsy) {
        selectionConfig.synOrAsy = synOrAsy;
        return this;
    }

    /**
     * Compressed storage path
     *
     * @param path
     * @return
     */
    public PictureSelectionSingleVideoModel compressSavePath(String path) {
        selectionConfig.compressSavePath = path;
        return this;
    }

    /**
     * open zoom animation
     *
     * @param zoomAnim true or false
     * @return
     */
    public PictureSelectionSingleVideoModel isZoomAnim(boolean zoomAnim) {
        selectionConfig.zoomAnim = zoomAnim;
        return this;
    }

    /**
     * preview image eggs
     *
     * @param previewEggs true or false
     * @return
     */
    public PictureSelectionSingleVideoModel previewEggs(boolean previewEggs) {
        selectionConfig.previewEggs = previewEggs;
        return this;
    }

    /**
     * open camera image or video
     *
     * @param isCamera true or false
     * @return
     */
    public PictureSelectionSingleVideoModel isCamera(boolean isCamera) {
        selectionConfig.isCamera = isCamera;
        return this;
    }

    /**
     * camera function of system
     *
     * @param outputCameraPath
     * @return
     */
    public PictureSelectionSingleVideoModel setOutputCameraPath(String outputCameraPath) {
        selectionConfig.outputCameraPath = outputCameraPath;
        return this;
    }



    /**
     * whether display gif type
     *
     * @param isGif
     * @return
     */
    public PictureSelectionSingleVideoModel isGif(boolean isGif) {
        selectionConfig.isGif = isGif;
        return this;
    }

    /**
     * preview image on or off
     *
     * @param enablePreview
     * @return
     */
    public PictureSelectionSingleVideoModel  previewImage(boolean enablePreview) {
        selectionConfig.enablePreview = enablePreview;
        return this;
    }

    /**
     * preview video on or off
     *
     * @param enPreviewVideo
     * @return
     */
    public PictureSelectionSingleVideoModel previewVideo(boolean enPreviewVideo) {
        selectionConfig.enPreviewVideo = enPreviewVideo;
        return this;
    }

    /**
     * open click voice
     *
     * @param openClickSound
     * @return
     */
    public PictureSelectionSingleVideoModel openClickSound(boolean openClickSound) {
        selectionConfig.openClickSound = openClickSound;
        return this;
    }

    /**
     * To switch the cutting style, the default and descriptive representative switch cutting frame function
     * Note: This parameter mainly switches the cutting behavior of leaving the cutting frame position and the size of the cutting frame.
     *
     * @param isDragFrame
     * @return
     */
    public PictureSelectionSingleVideoModel isDragFrame(boolean isDragFrame) {
        selectionConfig.isDragFrame = isDragFrame;
        return this;
    }


    /**
     * Select the video flag image that has been selected
     *
     * @param selectionMedia
     * @return
     */
    public PictureSelectionSingleVideoModel selectionMedia(List<LocalMedia> selectionMedia) {
        // A null list is replaced by an empty one, so this setter never stores null. A non-null
        // list is kept by reference, so later changes by the caller show through.
        if (selectionMedia == null) {
            selectionMedia = new ArrayList<>();
        }
        selectionConfig.selectionMedias = selectionMedia;
        return this;
    }


    /**
     * start to camera、preview、crop
     */
    public void forResult(int requesetCode) {
        // A second tap inside the fast-click window is dropped without starting anything.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Activity activity = selector.getActivity();
        // With no activity there is nothing to launch from, so the call returns silently.
        if (activity == null) {
            return;
        }
        // The intent carries no extras, so every option must already be in selectionConfig before
        // this call.
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        Fragment fragment = selector.getFragment();
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requesetCode);
        } else {
            activity.startActivityForResult(intent, requesetCode);
        }
        // The enter animation is always applied on the activity, even when the fragment started
        // it. 0 means no exit animation.
        activity.overridePendingTransition(R.anim.a5, 0);
    }

    /**
     * start to camera、preview、crop
     */
    public void forResultSingleVideo(int requesetCode) {
        // Same guards and launch order as forResult, but this opens the single-video screen.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorSingleVideoActivity.class);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requesetCode);
        } else {
            activity.startActivityForResult(intent, requesetCode);
        }
        activity.overridePendingTransition(R.anim.a5, 0);
    }


    /**
     * External preview of pictures
     *
     * @param position
     * @param medias
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // forResult dereferences selector directly, while this reports a null selector with an
        // explicit message.
        if (selector != null) {
            selector.externalPicturePreview(position, medias);
        } else {
            throw new NullPointerException("This PictureSelectorSingleVideo is Null");
        }
    }

    /**
     * External preview of pictures
     *
     * @param position
     * @param directory_path
     * @param medias
     */
    public void openExternalPreview(int position, String directory_path, List<LocalMedia> medias) {
        if (selector != null) {
            selector.externalPicturePreview(position, directory_path, medias);
        } else {
            throw new NullPointerException("This PictureSelectorSingleVideo is Null");
        }
    }


}

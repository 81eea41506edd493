/*
 * Starts a picture or single-video pick and reads its result. create keeps the calling activity,
 * and openGallery or openCamera return a PictureSelectionSingleVideoModel that holds this
 * selector. Through the package-private getActivity and getFragment, that model gets back the
 * screen to start from. obtainMultipleResult hands result parsing to PictureSelector.
 * externalPicturePreview opens one picked file in whatever installed app views its type.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.util.List;

/**
 * Where a pick of pictures or of one video starts (PictureSelectionSingleVideoModel), and where its
 * result is read.
 */
public final class PictureSelectorSingleVideo {
    /**
     * Weak, so a selector does not hold a closed screen in memory. getActivity and getFragment may
     * therefore return null.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelectorSingleVideo(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * The fragment is null, so getFragment gives null for selectors made here.
     */
    public static PictureSelectorSingleVideo create(Activity activity) {
        return new PictureSelectorSingleVideo(activity, null);
    }

    public PictureSelectionSingleVideoModel openGallery(int mimeType) {
        return new PictureSelectionSingleVideoModel(this, mimeType);
    }

    /**
     * Differs from openGallery only by the extra true passed to the model.
     */
    public PictureSelectionSingleVideoModel openCamera(int mimeType) {
        return new PictureSelectionSingleVideoModel(this, mimeType, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }

    /**
     * Shows the medium at position with the phone's viewer.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Returns quietly when the activity is gone or position is outside medias. Example:
        // position 3 with three items starts nothing.
        Activity activity = getActivity();
        if (activity != null && position >= 0 && position < medias.size()) {
            // The path is taken as a local file path and turned into a file: Uri below.
            String path = medias.get(position).getPath();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the file's extension: "a.jpg" gives image/jpeg, and an
            // unknown extension gives null.
            intent.setDataAndType(Uri.fromFile(new File(path)), URLConnection.guessContentTypeFromName(path));
            // If no installed app handles the Uri and type, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(intent);
        }
    }

    /**
     * The same; directory_path is where a previewed picture would be saved.
     */
    public void externalPicturePreview(int position, String directory_path, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}

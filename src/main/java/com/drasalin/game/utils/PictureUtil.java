/*
 * Opens the PictureSelector library for exactly one compressed image, taken either from the
 * gallery or straight from the camera. The result goes to onActivityResult of the Activity or
 * Fragment passed in. The four cropping variants share one chain of settings and differ only in
 * host type and source. cameraNotCrop turns cropping off, so it takes no ratio. Selection count,
 * preview, click sound and the drag, rotate and scale options are the same in every method.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/**
 * Single-image presets; every one returns through CHOOSE_REQUEST, so callers cannot tell them
 * apart by request code.
 */
public class PictureUtil {
    /**
     * The crop box starts at widthRatio:heightRatio, for example 16 and 9 for a wide frame.
     * freeStyleCropEnabled lets the user drag the frame.
     */
    public static void picture(Activity activity, File file, int widthRatio, int heightRatio){
        // One image is both the minimum and the maximum, so the picker confirms only with exactly
        // one chosen. The grid shows four per row.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(widthRatio, heightRatio)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Same chain as the Activity gallery method, but started from a support Fragment, so the
     * result returns to that Fragment.
     */
    public static void picture(Fragment activity, File file, int widthRatio, int heightRatio){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(widthRatio, heightRatio)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Skips the gallery and opens the camera; the photo then goes through the same ratio crop and
     * compression.
     */
    public static void camera(Activity activity, File file, int widthRatio, int heightRatio){
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(widthRatio, heightRatio)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * The camera photo is returned uncropped and only compressed, so no ratio parameters are
     * needed.
     */
    public static void cameraNotCrop(Activity activity){
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Fragment counterpart of the Activity camera method, with identical settings.
     */
    public static void camera(Fragment activity, File file, int widthRatio, int heightRatio){
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(widthRatio, heightRatio)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
}

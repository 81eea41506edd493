/*
 * Launches the PictureSelectorSingleVideo picker in four configurations, and adds two standalone
 * helpers: an extension check for image paths and a writer that saves a Bitmap as a JPEG file.
 * Each launcher only builds the picker request and starts it with PictureConfig.CHOOSE_REQUEST, so
 * the chosen media come back through the Activity's result callback, not through these methods.
 * Every public method first offers the call to PatchProxy and skips its own body when the proxy
 * reports the call as supported. The methods share no state apart from the static
 * changeQuickRedirect field.
 */
package com.pelbelia.trends.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;

import com.luck.picture.lib.PictureSelectorSingleVideo;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.common.CommonAppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PictureUtil {
    /**
     * Passed to every PatchProxy.proxy call in this class; the proxy uses it to decide whether a
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从相册获取图片或者视频
     *
     * @param aspectX      裁剪比例宽
     * @param aspectY      裁剪比例高
     * @param maxSelectNum 最大选择数量
     * @param isCamera     是否显示拍照按钮
     */
    public static void picture(final Activity activity, int aspectX, int aspectY, int maxSelectNum, boolean isCamera) {

        // Opens the gallery for every media type PictureMimeType.ofAll() covers, in multi-select
        // mode with at least one and at most maxSelectNum items, crop off and compression skipped
        // under 100 KB, with recording capped at 15 seconds. isCamera goes into the argument array
        // as a Byte of 1 or 0, while the Class array still lists boolean.class.
        if (PatchProxy.proxy(new Object[]{activity, aspectX, aspectY, maxSelectNum,
                        new Byte(isCamera ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5168,
                new Class[]{Activity.class, int.class, int.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // All four launchers use CHOOSE_REQUEST, so the result handler cannot tell from the code
        // alone which picker produced the result.
        PictureSelectorSingleVideo.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:4 3:2 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMaxSecond(33)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//录制视频秒数
                .forResultSingleVideo(PictureConfig.CHOOSE_REQUEST);// 请求码
    }

    /**
     * Same gallery flow as picture, but limited to PictureMimeType.ofImage(), with the camera
     * button always shown, the no-compress threshold lowered to 50 KB and a 30-second recording
     * limit; crop stays off while aspectX and aspectY are still handed to withAspectRatio.
     */
    public static void pictureImage(final Activity activity, int aspectX, int aspectY, int maxSelectNum) {

        if (PatchProxy.proxy(new Object[]{activity, aspectX, aspectY, maxSelectNum}, null,
                changeQuickRedirect, true, 5169, new Class[]{Activity.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }

        // Every option must be chained before forResultSingleVideo, because that last call starts
        // the picker with whatever the builder holds at that point.
        PictureSelectorSingleVideo.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:4 3:2 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(解决部分机器左右滑动慢的问题)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(33)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(30)//录制视频秒数
                .isDragFrame(true)
                .forResultSingleVideo(PictureConfig.CHOOSE_REQUEST);// 请求码
    }

    /**
     * Opens the camera directly for a photo instead of the gallery, in SINGLE selection mode, with
     * click sound on, whereas both gallery launchers turn it off; maxSelectNum is still forwarded
     * to the builder.
     */
    public static void cameraPhoto(final Activity activity, int aspectX, int aspectY, int maxSelectNum) {

        if (PatchProxy.proxy(new Object[]{activity, aspectX, aspectY, maxSelectNum}, null,
                changeQuickRedirect, true, 5170, new Class[]{Activity.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }

        PictureSelectorSingleVideo.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(解决部分机器左右滑动慢的问题)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(33)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(30)//录制视频秒数
                .isDragFrame(true)
                .forResultSingleVideo(PictureConfig.CHOOSE_REQUEST);// 请求码
    }

    /**
     * Opens the camera for video with selection fixed at exactly one item; it is the only launcher
     * here that passes enableCrop(true).
     */
    public static void cameraVideo(final Activity activity, int aspectX, int aspectY) {

        if (PatchProxy.proxy(new Object[]{activity, aspectX, aspectY}, null, changeQuickRedirect, true,
                5171, new Class[]{Activity.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        PictureSelectorSingleVideo.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(解决部分机器左右滑动慢的问题)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(33)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(30)//录制视频秒数
                .isDragFrame(true)
                .forResultSingleVideo(PictureConfig.CHOOSE_REQUEST);// 请求码
    }

    /**
     * 判断文件是否是图片，是图片返回1，否则返回0
     */
    public static int getMediaType(String srcPath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcPath}, null, changeQuickRedirect, true, 5172,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int type;
        // Matching is case-sensitive against a fixed list (.png/.PNG, .jpg/.JPG, .jpeg/.JPEG,
        // .gif/.GIF, .webp/.WEBP and lowercase .bmp), so "a.JPG" gives 1 while "a.Png", "a.BMP" or
        // "clip.mp4" give 0. A null srcPath throws NullPointerException at the first endsWith.
        if (srcPath.endsWith(".PNG") || srcPath.endsWith(".png") || srcPath.endsWith(".jpeg") || srcPath.endsWith(".gif") || srcPath.endsWith(".GIF") || srcPath.endsWith(".jpg") ||
                srcPath.endsWith(".webp") || srcPath.endsWith(".WEBP") || srcPath.endsWith(".JPEG") || srcPath.endsWith(".bmp") || srcPath.endsWith(".JPG")) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * 将图片压缩为jpg后保存成文件
     */
    public static File getFile(Bitmap bitmap) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 5173,
                new Class[]{Bitmap.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole bitmap is encoded into memory at JPEG quality 50 before the directory or file
        // is touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File dir = new File(CommonAppConfig.CAMERA_IMAGE_PATH);
        // mkdirs creates any missing parent folders of CommonAppConfig.CAMERA_IMAGE_PATH; its
        // result is not checked, so a failure only shows up when the output stream fails to open
        // and lands in the catch below.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names follow thumb_<SDK level>_<current millis>.jpg, e.g. thumb_28_<millis>.jpg on API
        // 28; two calls in the same millisecond get the same name, and the second write replaces
        // the first file.
        File file = new File(dir, "thumb_" + Build.VERSION.SDK_INT + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int len = 0;
            byte[] buffer = new byte[1024 * 100];
            // Copies the encoded bytes in 102400-byte chunks, so a 256000-byte image takes three
            // writes (102400, 102400, 51200) before read returns -1.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}

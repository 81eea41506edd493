/*
 * Measures a local image's pixel size without loading its pixels and returns it, with the given
 * URL, as a JSON array string. When PatchProxy reports the call as supported, its result is
 * returned instead and nothing is measured.
 */
package com.pelbelia.trends.utils;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.patch.annotaion.Add;
import com.pelbelia.trends.bean.PictureInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 读取图片宽高，与图片地址一起转成json数组字符串
     */
    @Add
    public static String getPicture(File file, String imageUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, imageUrl}, null, changeQuickRedirect, true, 5167,
                new Class[]{File.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String jsonString;
        List<PictureInfoBean> pictures = new ArrayList<>();
        PictureInfoBean imageInfo = new PictureInfoBean();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解码边界，获取宽高而不加载图片
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight; if the file cannot be decoded, BitmapFactory sets these to -1, and -1 then
        // goes into the JSON.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        imageInfo.setUrl(imageUrl);
        imageInfo.setWidth(imageWidth);
        imageInfo.setHeight(imageHeight);
        pictures.add(imageInfo);
        // The list holds exactly one entry, so an 800x600 image gives a one-element array whose
        // single object carries the URL, 800 and 600.
        jsonString = JSON.toJSONString(pictures);
        Log.e("picturelog", "url=" + imageUrl + "width=" + imageWidth + "imageHeight=" + imageHeight);
        Log.e("picturelog", jsonString);
        return jsonString;
    }
}

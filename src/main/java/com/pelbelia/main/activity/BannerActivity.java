package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.activity.WebViewActivity;

/**
 * The page a home banner links to.
 */
public class BannerActivity extends WebViewActivity {

    /**
     * @param addArgs 是否在链接后加上当前用户的 uid 和 token
     */
    public static void forward(Context context, String url, boolean addArgs) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(ADD_ARGS, addArgs);
        context.startActivity(intent);
    }
}

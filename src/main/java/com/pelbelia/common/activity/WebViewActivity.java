package com.pelbelia.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.DpUtil;

/**
 * A page of the live-side site. The current uid and token are appended to the url, so the page
 * knows the user; the page title is shown in the title bar.
 */
public class WebViewActivity extends AbsActivity {

    public static final String URL = "url";
    //是否在 url 后加上 uid 和 token，默认加
    public static final String ADD_ARGS = "addArgs";

    protected WebView mWebView;
    protected TextView mTitleView;
    protected ProgressBar mProgressBar;

    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * url 加上当前用户的 uid 和 token
     */
    public static String withUser(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        CommonAppConfig config = CommonAppConfig.getInstance();
        return url + (url.contains("?") ? "&" : "?") + "uid=" + config.getUid() + "&token=" + config.getToken();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(2)));
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleView.setText(title);
            }
        });
        content.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTitleView = setContentWithTitle("", content);
        String url = getIntent().getStringExtra(URL);
        mWebView.loadUrl(getIntent().getBooleanExtra(ADD_ARGS, true) ? withUser(url) : url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

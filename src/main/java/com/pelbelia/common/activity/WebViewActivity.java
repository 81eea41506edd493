/*
 * Opens a web page in a WebView, by default with the current user's uid and token added to its
 * query string. forward starts the screen with only the url extra, so ADD_ARGS is read as its
 * default true. main loads the page and wires two clients: the progress bar follows the page's
 * loading, and the page title goes to setTitle, which AbsActivity also writes into the title bar.
 * Back steps through the WebView's history before it leaves the screen.
 */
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
import android.widget.ProgressBar;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;

/**
 * A page of the live-side site. The current uid and token are appended to the url, so the page
 * knows the user; the page title is shown in the title bar.
 */
public class WebViewActivity extends AbsActivity {

    public static final String URL = "url";
    //是否在 url 后加上 uid 和 token，默认加
    public static final String ADD_ARGS = "addArgs";

    protected WebView mWebView;
    protected ProgressBar mProgressBar;

    /**
     * The intent carries no ADD_ARGS extra, so the page always gets the uid and token.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * url 加上当前用户的 uid 和 token
     */
    public static String withUser(String url) {
        // An empty or null url comes back unchanged and gets no parameters.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        CommonAppConfig config = CommonAppConfig.getInstance();
        // The separator depends on whether a query string is already there: a url without "?" gets
        // "?uid=…&token=…", and one that has "?" gets "&uid=…&token=…". Nothing is encoded.
        return url + (url.contains("?") ? "&" : "?") + "uid=" + config.getUid() + "&token=" + config.getToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        mProgressBar = findViewById(R.id.progressBar);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown on each page start, so it reappears for every link followed
                // inside the view.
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
                // The page's own title replaces the activity title and, through
                // AbsActivity.setTitle, the text of @id/titleView.
                setTitle(title);
            }
        });
        String url = getIntent().getStringExtra(URL);
        // With ADD_ARGS false the raw extra is loaded exactly as given.
        mWebView.loadUrl(getIntent().getBooleanExtra(ADD_ARGS, true) ? withUser(url) : url);
    }

    @Override
    public void onBackPressed() {
        // mWebView is null if main has not run, and back then falls through to the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is taken out of its parent before destroy is called, so destroy runs on a
            // detached WebView.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

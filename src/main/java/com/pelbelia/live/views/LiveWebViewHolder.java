/*
 * Loads a URL in a WebView inside a live-room panel. The URL given to the constructor is stored by
 * processArguments and loaded in init with JavaScript on. release detaches and destroys the
 * WebView and clears the field, so a second call does nothing.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

/**
 * A page of the live site inside a live-room panel, with a close button that calls
 * ActionListener.finish().
 */
public class LiveWebViewHolder extends AbsViewHolder {

    private String mUrl;
    private WebView mWebView;
    private ActionListener mActionListener;

    public LiveWebViewHolder(Context context, ViewGroup parentView, String url) {
        super(context, parentView, url);
    }

    @Override
    protected void processArguments(Object... args) {
        mUrl = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_web;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.finish();
                }
            }
        });
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The URL passes through WebViewActivity.withUser before loading. Links open inside this
        // WebView because a WebViewClient is set.
        mWebView.loadUrl(WebViewActivity.withUser(mUrl));
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void release() {
        super.release();
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy and set to null after, so
            // later release calls skip this block.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    public interface ActionListener {
        void finish();
    }
}

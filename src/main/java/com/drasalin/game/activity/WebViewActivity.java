/*
 * Loads a web page into an embedded WebView and lets the user reload it by pulling down: init
 * reads the address and configures the view, and autoRefresh triggers the first load through the
 * refresh listener. The client classes keep shared state in step. Links load in the same view and
 * update url, so a pull reloads the current page, while network errors show a bundled error page
 * and set error. The back bar and back key step back in web history unless error is set or there
 * is no history; otherwise the screen closes.
 */
package com.drasalin.game.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 通用H5页面: shows the page given in the extra "url", with the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.rl_web_back)
    RelativeLayout rlWebBack;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.rl_web_parent)
    RelativeLayout rlWebParent;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Set when a connect, host-lookup or timeout error swapped in the bundled error page; while
     * true, back closes the screen rather than returning through history.
     */
    private boolean error;
    /**
     * The page a pull-to-refresh reloads; starts as pageUrl() and follows each link the user
     * opens.
     */
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void init() {
        url = pageUrl();
        StatusBarUtils.red(this);
        initweb();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.loadUrl(url);
            }
        });
        // Starts the refresh animation, which fires onRefresh and so performs the first loadUrl;
        // without it the page would stay empty until the user pulls.
        swipeRefreshLayout.autoRefresh();
    }

    /**
     * The page to open: the extra "url".
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    private void initweb() {
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true);
        }
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        if (!error && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!error && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {// 发生网络错误显示的错误界面
                // Only these three network codes swap in the error page; other errors leave the
                // page as loaded.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {  //在当前页面中打开新的页面
            // Opening a link clears error and records it in url, so pull-to-refresh reloads this
            // page; returning true tells the WebView the load was handled here.
            error = false;
            url = urls;
            view.loadUrl(urls);
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {   //设置当前页面的标题
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // For example, progress 40 with the bar hidden shows the bar and sets it to 40, while
            // 100 hides it and ends the pull-to-refresh animation.
            if (progress == 100) {
                swipeRefreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is blanked, emptied of history and detached from its parent before
            // destroy, and the field is nulled so the null check skips a second pass.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

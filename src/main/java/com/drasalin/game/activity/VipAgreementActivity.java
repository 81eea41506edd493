/*
 * Shows a web page, whose address comes from the url intent extra, in a WebView with
 * pull-to-refresh. Every navigation goes through shouldOverrideUrlLoading. A URL containing
 * wallet.html opens QianBaoWebViewActivity and leaves the current page in place; any other URL is
 * saved and loaded in this WebView. A network error swaps in a bundled error page and sets error.
 * In that state the back key gets default handling, and the back button finishes the activity.
 * This class posts no requests, and its onSuccess and onFailure are empty.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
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

public class VipAgreementActivity extends BaseActivity {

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
     * Replaced by the intent extra, which may be null. The refresh listener skips loading while
     * url is null or empty.
     */
    private String url = "";
    private boolean error;

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        StatusBarUtils.red(this);
        initweb();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The first load also comes through this listener, since init never calls loadUrl
                // directly.
                if (webView != null && !TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    private void initweb() {
        //WebView中的通用客户端
        webView.setWebChromeClient(new MyWebChromeClient());
        //WebView中的通用客户端
        webView.setWebViewClient(new MyWebViewClient());
        //设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //开启AppCache缓存
        webView.getSettings().setAppCacheEnabled(true);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        //不从缓存中读取
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true);
        }
        webView.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * webView中的通用客户端
     */
    public class MyWebViewClient extends WebViewClient {

        //防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);
            // A new navigation clears the error flag set by onReceivedError.
            error = false;
            // Both branches return true, so the WebView never navigates on its own. Other URLs are
            // loaded here explicitly so url stays current for refresh.
            if (urls.contains("wallet.html")) {
                startActivity(new Intent(mContext, QianBaoWebViewActivity.class));
            } else {
                url = urls;
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only resources whose URL contains game_inter, or that lie in the app's assets, are
            // fetched; any other gets an empty response.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/")) {
                return super.shouldInterceptRequest(view, url);
            } else {
                return new WebResourceResponse(null, null, null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        /**
         * @param errorCode   错误类型
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //errorCode所代表的类型：  -2：网络出错，-6：连接服务器失败，-8：服务器超时
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }
    }

    /**
     * webView中的标题客户端
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the refresh spinner ends and the bar hides. Lower values show the bar again
            // if it was hidden and set its progress.
            if (newProgress == 100) {
                swipeRefreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * Left empty, since this class posts no requests.
     */
    @Override
    protected void onSuccess(int flag, String data) {

    }

    @Override
    protected void onFailure(int flag, String info) {

    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        //返回按钮
        if (error) {
            // In the error state the activity is finished, though the history check below still
            // runs.
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the error page shows, the back key gets default handling. Otherwise it steps back
        // through WebView history when possible.
        if (error) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is blanked, its history cleared and it is removed from its parent before
            // destroy, then the field is nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (swipeRefreshLayout != null) {
            // The refresh layout reference is also dropped before the base class finishes
            // destruction.
            swipeRefreshLayout = null;
        }
        super.onDestroy();
    }
}

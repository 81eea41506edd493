/*
 * Shows a web page for bank-card management, passed in as the "url" extra, inside a WebView with
 * pull-to-refresh. Each refresh reloads the current url. Links the page follows are loaded in
 * place and update url, except a wallet page, which opens a native activity instead. Any resource
 * whose address neither contains "game_inter" nor points at the bundled web assets is answered
 * with an empty response. A few connection errors swap in a local error page and set a flag that
 * changes back-button handling.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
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
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BankWebViewActivity extends BaseActivity {

    @BindView(R.id.rl_web_back)
    RelativeLayout rlWebBack;
    @BindView(R.id.rl_web_bank_add)
    RelativeLayout rlWebBankAdd;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.rl_web_parent)
    RelativeLayout rlWebParent;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Set when a host-lookup, connect or timeout error replaced the page with the local error
     * page. Cleared on the next link the page follows.
     */
    private boolean error;
    /**
     * The page that pull-to-refresh reloads. It starts from the intent extra and is updated on
     * every in-page navigation.
     */
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.webview_bank;
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        StatusBarUtils.red(this);

        initweb();

        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // No loadUrl is made directly in init; the first page load comes through this auto refresh
        // and the listener set below.
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEnableLoadMore(false); //去掉加载更多
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                webView.loadUrl(url);
            }
        });
    }


    /**
     * Both clients must be installed before any load, or title, progress, error and interception
     * callbacks would not reach this activity.
     */
    private void initweb() {
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);// 支持JS
        settings.setAppCacheEnabled(true); //设置是否使用缓存
        settings.setAllowFileAccess(false);  // 不允许访问本地文件（assets页面不受影响）
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);//设置DOM存储API是否打开，默认false
        // With no caching, every refresh fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        /* 设置出现缩放工具  */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(true);
        }
        settings.setBuiltInZoomControls(true);//是否可以缩放

    }


    @Override
    protected void onSuccess(int flag, String body) {

    }

    @Override
    protected void onFailure(int flag, String msg) {

    }

    @OnClick({R.id.rl_web_back, R.id.rl_web_bank_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_web_back:
                // After a connection error the activity finishes rather than stepping back through
                // history behind the error page.
                if (error) {
                    finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.rl_web_bank_add:
                Intent intent = new Intent(mContext,WebViewActivity.class);
                // The add-card page is opened in a separate web activity, with the signed-in
                // user's seqid as the userid query parameter.
                intent.putExtra("url","http://203.0.113.10/game_inter/h5/BangBankcard.html?userid=" + DaoManager.getInstance().getUserBean().getSeqid());
                startActivity(intent);

                break;
        }
    }

    /*
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the error page the key goes straight to the default handling, which closes the
        // activity for Back. Otherwise Back walks the web history first.
        if (error) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is blanked, its history cleared and it is removed from its parent before
            // destroy, so it stops loading and is detached from the layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the refresh spinner stops and the bar is reset to 0, so a finished
            // page shows an empty bar.
            if (newProgress == 100) {
                swipeRefreshLayout.finishRefresh();
                newProgress = 0;
            }
            progressBar.setProgress(newProgress);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        /**
         * 错误页的显示
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only these three network failures swap in the bundled error page; other error codes
            // leave the failed page as it is.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // This runs for every request, including images and scripts. For example, a script
            // from a host whose address lacks "game_inter" gets an empty response with no data and
            // does not load.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/web/")) {
                return super.shouldInterceptRequest(view, url);
            } else {
                return new WebResourceResponse(null, null, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Following a link means a real page is loading, so the error state is reset.
            error = false;
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);

            // A wallet link leaves the web flow: the native wallet screen opens and this activity
            // closes.
            if (urls.contains("wallet.html")) {

                startActivity(new Intent(mContext, QianBaoWebViewActivity.class));
                finish();

            } else {
                // Storing the address makes a later pull-to-refresh reload this page rather than
                // the first one.
                url = urls;
                view.loadUrl(urls);
            }

            // Returning true tells the WebView that navigation was handled here in both branches.
            return true;

        }
    }
}

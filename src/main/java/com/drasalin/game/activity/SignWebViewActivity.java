/*
 * Shows a web page for the stored user in a WebView, with pull-to-refresh, a progress bar and a
 * title taken from the page. The start URL carries the user's id, phone and user type; links
 * followed inside the page replace it, so refresh reloads the page the user is on. The client
 * classes share the url and error fields with the activity. A network error swaps in a local error
 * page and sets error, which makes the back key leave the screen instead of walking the WebView
 * history.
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

public class SignWebViewActivity extends BaseActivity {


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
     * True after a connection, host-lookup or timeout error brought up the local error page;
     * cleared when a link is followed.
     */
    private boolean error;
    /**
     * Page that pull-to-refresh loads; starts as the user URL and is replaced by each link
     * followed in the page.
     */
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void init() {
        url = "http://203.0.113.10/game_inter/h5/partTimeAgreement.html?userid="
                + DaoManager.getInstance().getUserBean().getSeqid() + "&phone="
                + DaoManager.getInstance().getUserBean().getPhone()+"&usertype="
                + DaoManager.getInstance().getUserBean().getUser_type();
        StatusBarUtils.red(this);
        initweb();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // The first page load goes through the refresh listener, the only place here that calls
        // loadUrl(url).
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.loadUrl(url);
            }
        });
    }


    private void initweb() {
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);//设置Application Caches
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setDomStorageEnabled(true);       //设置DOM storage API是否打开
        // No caching, so every load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true); //显示原生的缩放控件
        }
        webView.getSettings().setBuiltInZoomControls(true); //设置支持缩放
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        if (error) {
            finish();
        }
        // Back walks the WebView history first and closes the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After an error the history holds the blank and error pages, so back gets the default
        // handling rather than stepping through them.
        if (error) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();   //后退
                return true;    //已处理
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {   //页面开始加载
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only connection, host-lookup and timeout errors switch to the bundled error page;
            // other errors leave the page as it is.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {// 发生网络错误显示的错误界面
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only requests whose URL contains game_inter, or that load from the app's assets, go
            // through; every other resource gets an empty response with no type, encoding or data.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/")) {
                return super.shouldInterceptRequest(view, url);
            }
            WebResourceResponse response = new WebResourceResponse(null, null, null);
            return response;
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面完成加载
            LogUtil.e("onPageFinished地址：" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {  //覆盖当前页面，在当前页面中将要打开新的页面
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);
            error = false;
            // A wallet link opens QianBaoWebViewActivity and leaves this page unchanged; any other
            // link loads here and becomes the refresh URL. Returning true tells the WebView the
            // navigation has been handled.
            if (urls.contains("wallet.html")) {//钱包
                startActivity(new Intent(mContext, QianBaoWebViewActivity.class));
            } else {
                url = urls;
                view.loadUrl(urls);
            }
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {   //设置当前页面的标题
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) { //返回当前加载页面的进度（0-100）
            // At 100 both the refresh header and the progress bar are closed; below 100 the bar is
            // shown again if hidden and set to the new value.
            if (progress == 100) {
                swipeRefreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.GONE == progressBar.getVisibility()) {//开始加载网页时显示进度条
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);//设置进度值
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and its history cleared, then the view is detached from its parent
        // before destroy, and the field is nulled.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空WebView
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a web page from the "url" intent extra in a pull-to-refresh WebView, for a wallet flow. A
 * pull to refresh reloads the current url. Link clicks either open the wallet screen, start a
 * third-party login, or load in place and become the new current url. Only requests whose url
 * contains "game_inter" or that point into the app's assets are fetched; all others get an empty
 * response. After a successful login, bandWXFeature posts the account details with flag 1, and
 * onSuccess/onFailure with that flag hide the loading dialog. The error flag, set when the local
 * error page is shown, changes what back navigation does.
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
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.UmengUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class TixianWebViewActivity extends BaseActivity {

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

    private String url;
    /**
     * True while the local error page is shown after a network failure; shouldOverrideUrlLoading
     * resets it on the next navigation.
     */
    private boolean error;//页面加载错误标识

    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.webview_tixian;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);

        // This value is replaced each time a link loads in place, so refreshes and the reload
        // after binding use the latest page.
        url = getIntent().getStringExtra("url");

        StatusBarUtils.red(this);

        initweb();

        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // init never calls loadUrl itself, so the first load depends on the refresh started here
        // reaching the listener set below.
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
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load, including each pull to refresh, fetch fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true);
        }
        webView.getSettings().setBuiltInZoomControls(true);
    }

    //加载进度等页面功能的监听
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When loading completes, the bar is reset to empty and the refresh spinner stops. For
            // example, 60 shows 60, but 100 shows 0.
            if (newProgress == 100) {
                newProgress = 0;
                swipeRefreshLayout.finishRefresh();
            }
            progressBar.setProgress(newProgress);
        }
    }

    //处理浏览器的网络请求监听
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The assets prefix lets the local error page load. Any other url gets a response with
            // null MIME type, encoding and body, so nothing is fetched for it.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/")) {
                WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
                return webResourceResponse;
            } else {
                WebResourceResponse webResourceResponse = new WebResourceResponse(null, null, null);
                return webResourceResponse;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            error = false;
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);
            // Reaching the wallet page switches to the wallet activity and closes this one, so
            // back does not return here.
            if (urls.contains("wallet.html")) {
                Intent intent = new Intent(mContext, QianBaoWebViewActivity.class);
                startActivity(intent);
                finish();
            } else if (urls.contains("Finish.html?weixinFlag=1")) {

                theThreeLogin();

            } else {
                url = urls;
                view.loadUrl(urls);
            }

            // Always returns true, so the WebView never navigates by itself; every branch above
            // chooses what happens.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors switch to the error page; other errors
            // leave the failed page as is.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {//请求超时或者网络问题都跳转到一个错误页面
                // Loading about:blank first clears the failed content before the bundled error
                // page loads.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the binding request sent by bandWXFeature; on success the current page is
        // reloaded to show the new state.
        if (flag == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext, "绑定成功");

            webView.loadUrl(url);


        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            dialog.hide();
        }
    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_web_back:
                // While the error page is shown, the activity is closed rather than stepping back
                // through the blank and error entries.
                if (error) {
                    this.finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the error page is shown, back keys go to the default handling instead of the
        // WebView history.
        if (error) {
            return super.onKeyDown(keyCode, event);
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void theThreeLogin() {
        //第三方登录
        UmengUtil.addOauth(mContext, false, new MUMAuthListener());

    }


    public class MUMAuthListener implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The values are read from the keys "openid", "name" and "iconurl" of the login
            // result; a missing key gives null, and that null is posted as is.
            String openid = map.get("openid");
            String nickname = map.get("name");
            String headurl = map.get("iconurl");

            bandWXFeature(nickname, headurl, openid);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toaster.showError(mContext, "授权异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    }


    /**
     * The request carries the app header map from AppVersionUtils and the stored user's seqid
     * along with the login details. Flag 1 ties the reply to onSuccess and onFailure, and those
     * hide the dialog shown here.
     */
    private void bandWXFeature(String wx_nick_name, String wx_head_url, String wx_openid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("wx_nick_name", wx_nick_name);
        map.put("wx_head_url", wx_head_url);
        map.put("wx_openid", wx_openid);
        post("http://203.0.113.10/game_inter/wallet/bandWXFeature.do", 1, map);

        dialog.show();
    }


    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (webView != null) {
            // Loading empty content and clearing history stops the page before teardown. The view
            // is then detached from its parent so destroy runs on a view that is no longer in the
            // layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // The base class is called last, after the dialog and WebView have been released.
        super.onDestroy();
    }
}

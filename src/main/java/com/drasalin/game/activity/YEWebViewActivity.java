/*
 * Shows a server page in a WebView and turns links that carry a paytype parameter into native
 * payments. MyWebViewClient keeps the last ordinary link in url so pull-to-refresh reloads it. It
 * blocks requests outside the game_inter path and bundled assets, and swaps in a bundled error
 * page on network failures, setting error. Pay links are decoded and passed to checkPayType, which
 * sends a WeChat PayReq through PayManager or opens a link with an ACTION_VIEW intent. Payment
 * results and returns to the screen re-run the login request, and its reply in onSuccess replaces
 * the stored user and posts UserInforEvent.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.google.gson.Gson;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.bean.WechatPayBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyWebView;
import com.drasalin.game.wxapi.PayEvent;
import com.pelbelia.ecommerce.utils.PayManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YEWebViewActivity extends BaseActivity {
    private PayManager payManager;
    /**
     * The page the refresh listener reloads. It starts as the page for the stored user's seqid and
     * then follows each non-pay link the WebView navigates to.
     */
    private String url;
    /**
     * Set when a network error swapped in the bundled error page, and cleared when a pay link is
     * intercepted. While it is set, the back key gets the default handling instead of WebView
     * history, and a payment event finishes the activity.
     */
    private boolean error;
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

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; payEvent receives payment results only while
        // this activity is registered.
        EventBus.getDefault().register(this);
        url = "http://203.0.113.10/game_inter/h5/deposit.html?userid=" + DaoManager.getInstance().getUserBean().getSeqid();
        StatusBarUtils.red(this);
        payManager = new PayManager(mContext);
        initweb();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // init never calls loadUrl itself, so the first page load comes only from the refresh
        // listener set below.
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
        // LOAD_NO_CACHE makes each refresh fetch the page from the network, so balances shown by
        // the page are not served from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true);
        }
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                // Double.parseDouble throws on a null or non-numeric fee, so both the reply and
                // the stored user need a numeric fee. The toast shows only when the balance rose:
                // stored 10 and reply 25.5 toasts, while equal values stay silent.
                if (Double.parseDouble(userBean.getFee()) > Double.parseDouble(DaoManager.getInstance().getUserBean().getFee())) {
                    Toaster.showSuccess(mContext, "充值成功,余额:" + userBean.getFee() + "币");
                }
                // The stored password, and the pay password when it is non-empty, are copied onto
                // the reply before it replaces the stored row, so the new row keeps them.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null && !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photos = userBean.getPhotos();
                //登录成功,写入数据库
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
                //通知更新个人信息数据
                EventBus.getDefault().post(new UserInforEvent());
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load is done, so the refresh spinner is ended and the bar hidden. Lower
            // values re-show the bar if a previous load hid it.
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
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors switch to the bundled error page. Other
            // error codes leave the page as the WebView shows it.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                error = true;
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A request counts as allowed only if its URL contains game_inter or points into the
            // app's assets. Any other request gets an empty WebResourceResponse, so its content
            // never reaches the page.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/")) {
                return super.shouldInterceptRequest(view, url);
            } else {
                return new WebResourceResponse(null, null, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Ordinary links return false so the WebView loads them itself, and url is updated so
            // a refresh reloads that page.
            if (!urls.contains("paytype=")) {
                url = urls;
                return false;
            }
            // Pay links arrive percent-encoded; turning %22 back into quotes restores the JSON in
            // payInfo before checkPayType parses it.
            while (urls.contains("%22")) {
                urls = urls.replace("%22", "\"");
            }
            // Returning true keeps the WebView on the current page while the native payment runs.
            error = false;
            checkPayType(urls);
            return true;
        }
    }

    /**
     * Re-sends the login with the stored phone and password under flag 1, so the fresh balance
     * arrives in onSuccess. It is called on return to the screen and after a WeChat payment
     * succeeds.
     */
    public void appCallback() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 1, map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // While the error page is shown, the back key skips WebView history and takes the default
        // handling.
        if (error) {
            handled = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        appCallback();
    }

    /**
     * 通过url获取支付方式paytype,
     * 1.支付宝支付,2.微信支付
     *
     * @param url
     */
    private void checkPayType(String url) {
        // Takes exactly one character after paytype=. For ...paytype=2&payInfo=[{...}] this gives
        // "2"; a two-digit type would be cut to its first digit.
        String paytype = url.substring(url.indexOf("paytype=") + 8, url.indexOf("paytype=") + 9);
        if (!TextUtils.isEmpty(paytype)) {
            if (paytype.equals("2")) {
                // Everything after payInfo=[ up to, but not including, the last character. For
                // payInfo=[{"a":1}] this gives {"a":1}, which Gson maps onto WechatPayBean.
                String msg = url.substring(url.indexOf("payInfo=[") + 9, url.length() - 1);
                WechatPayBean wechatPayBean = new Gson().fromJson(msg, WechatPayBean.class);
                if (wechatPayBean != null) {
                    PayReq request = new PayReq();
                    request.appId = wechatPayBean.getAppid();
                    request.timeStamp = wechatPayBean.getTimestamp();
                    request.sign = wechatPayBean.getSign();
                    request.packageValue = wechatPayBean.get_package();
                    request.nonceStr = wechatPayBean.getNonce_str();
                    request.partnerId = wechatPayBean.getPartnerid();
                    request.prepayId = wechatPayBean.getPrepay_id();
                    payManager.payWX(wechatPayBean.getAppid(), request);
                }
            } else if (paytype.equals("1")) {
                String msg = url.substring(url.indexOf("payInfo=[") + 9, url.length() - 1);
                // The quotes restored from %22 are stripped so the remaining text parses as a
                // plain URI for the ACTION_VIEW intent.
                while (msg.contains("\"")) {
                    msg = msg.replace("\"", "");
                }
                Uri uri = Uri.parse(msg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // When the error flag is set the activity finishes, but the event is still handled below.
        if (error) {
            finish();
        }
        if (event.getPayType() == PayEvent.TYPE_WECHAT) {
            if (event.getPayStatus() == PayEvent.STATUS_SUCCESS) {
                appCallback();
            } else if (event.getPayStatus() == PayEvent.STATUS_CANCEL) {
                Toaster.showNormal(mContext, "支付取消");
            } else if (event.getPayStatus() == PayEvent.STATUS_FAIL) {
                Toaster.showNormal(mContext, "支付取消");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history cleared, and it is detached from its parent before
        // destroy. The field is then nulled so later callbacks see no view.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

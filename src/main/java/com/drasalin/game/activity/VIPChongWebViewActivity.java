/*
 * Hosts a membership-fee web page in a WebView and carries out the payments the page asks for.
 * Navigations pass through MyWebViewClient: ordinary URLs load in place. URLs containing paytype=
 * go to checkPayType, which starts a WeChat payment, opens an Alipay link in another app, or takes
 * a balance payment confirmed through a password popup and posted to the server. A balance-payment
 * success, a WeChat success event and every restart of the activity call appCallback, which logs
 * in again with the stored phone and password. The flag-1 reply replaces the stored user and
 * closes the screen once its role_lv is 1.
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
import com.drasalin.game.bean.YueBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyWebView;
import com.drasalin.game.view.YuePayPop;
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

public class VIPChongWebViewActivity extends BaseActivity {

    /**
     * Order fields for a balance payment. They are null until checkPayType handles a paytype=4
     * URL, and yuePay then sends them.
     */
    private String out_trade_no;
    private String channel;
    private String pay_type;
    private String total_fee;
    private String feeid;

    private PayManager payManager;
    private YuePayPop yuePayPop;
    //加载加载
    private LoadDialog dialog;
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
     * Current page address: built in init, replaced by each non-payment navigation, and reloaded
     * on pull-to-refresh.
     */
    private String url;
    /**
     * Set when a network error swaps in the bundled error page. While it is set, the back key gets
     * default handling and any payment event closes the activity. The next navigation clears it.
     */
    private boolean error;

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // The query string takes the id and phone of the locally stored user, so a stored user
        // must exist before this screen opens.
        url = "http://203.0.113.10/game_inter/h5/memberFee.html?userid=" + DaoManager.getInstance().getUserBean().getSeqid() +
                "&phone=" + DaoManager.getInstance().getUserBean().getPhone();
        dialog = new LoadDialog(mContext);
        StatusBarUtils.red(this);
        initweb();
        payManager = new PayManager(mContext);
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // init never calls loadUrl itself; the page is loaded by the refresh listener set below.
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
        // The popup passes the entered password to onFinish, which starts the balance payment and
        // then closes the popup.
        yuePayPop = new YuePayPop(mContext, new YuePayPop.OnPayPasswordListener() {
            @Override
            public void onPayPassword(String password) {

            }

            @Override
            public void onFinish(String password) {
                //支付
                yuePay(password);
                yuePayPop.disimiss();
            }
        });
    }

    /**
     * webView中的通用客户端
     */
    public class MyWebViewClient extends WebViewClient {

        //防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Any new navigation clears the error state set by onReceivedError.
            error = false;
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);
            // Non-payment URLs are saved for refresh, and returning false lets the WebView load
            // them itself.
            if (!urls.contains("paytype=")) {
                url = urls;
                return false;
            }
            // Encoded %22 sequences become literal double quotes so the JSON after payInfo can be
            // parsed; e.g. payInfo=[{%22appid%22:...}] becomes payInfo=[{"appid":...}].
            while (urls.contains("%22")) {
                urls = urls.replace("%22", "\"");
            }
            LogUtil.e(urls);
            checkPayType(urls);
            // Returning true keeps the WebView on the current page while the payment runs.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only requests whose URL contains game_inter, or that point into the app's assets,
            // get default handling. Every other resource gets an empty response with no MIME type,
            // encoding or body.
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
            // At 100 the pull-to-refresh spinner ends and the bar is hidden. Any lower value shows
            // the bar again if it was hidden and updates its progress.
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

    @Override
    protected void onSuccess(int flag, String data) {
        // Flag 1 is the reply to the login request posted by appCallback; flag 3 is the reply to
        // the balance payment posted by yuePay.
        if (flag == 1) {
            //用户信息
            RootBean<UserBean> rootBean = RootBean.fromJson(data, UserBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                UserBean userBean = rootBean.getData().get(0);
                if (userBean.getRole_lv().equals("1")) {
                    //恭喜您成为会员
                    Toaster.showSuccess(mContext, "恭喜您成为会员");
                }
                boolean isMember = userBean.getRole_lv().equals("1");
                // The stored login password, and the stored pay password when it is not empty, are
                // copied onto the fresh user before the stored record is deleted. This way later
                // appCallback logins and the pay-password check in checkPayType still find them.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null &&
                        !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photosBeans = userBean.getPhotos();
                // The stored user and photos are replaced as a whole, then UserInforEvent is
                // posted to subscribers.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photosBeans);
                EventBus.getDefault().post(new UserInforEvent());
                // Only a member closes the screen; e.g. role_lv "0" leaves the page open after the
                // refresh.
                if (isMember) {
                    finish();
                }
            }
        } else if (flag == 3) {
            //支付结果
            dialog.hide();
            // A successful balance payment starts a fresh login, so the flag-1 branch picks up the
            // new membership level.
            appCallback();
        }
    }

    @Override
    protected void onFailure(int flag, String info) {
        // A failed balance payment hides the dialog and shows the server's message. Failures of
        // the flag-1 login are ignored.
        if (flag == 3) {
            //支付结果
            dialog.hide();
            Toaster.showNormal(mContext, info);
        }
    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        // The back button walks the WebView history first and closes the activity only when there
        // is none. Unlike onKeyDown, it does not look at the error flag.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Logs in again with the stored phone and password and login_type "0". The reply arrives as
     * flag 1 in onSuccess, which refreshes the stored user.
     */
    public void appCallback() {
        Map<String, Object> mapuser = new HashMap<>();
        mapuser.put("head", AppVersionUtils.getMap(mContext));
        mapuser.put("login_type", "0");
        mapuser.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        mapuser.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 1, mapuser);
    }

    /**
     * 余额支付
     *
     * @param pwd
     */
    private void yuePay(String pwd) {
        // Sends the order fields captured from the last paytype=4 URL, together with the typed pay
        // password and the stored user id. The loading dialog stays up until the flag-3 reply
        // hides it.
        Map<String, Object> mapUser = new HashMap<>();
        mapUser.put("head", AppVersionUtils.getMap(mContext));
        mapUser.put("channel", channel);
        mapUser.put("pay_type", pay_type);
        mapUser.put("out_trade_no", out_trade_no);
        mapUser.put("total_fee", total_fee);
        mapUser.put("feeid", feeid);
        mapUser.put("pay_pwd", pwd);
        mapUser.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 3, mapUser);
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, such as from the Alipay link or SecurityCheckActivity,
        // refreshes the user so a payment made meanwhile is noticed.
        appCallback();
    }

    private void checkPayType(String url) {
        // Takes exactly one character after paytype=; e.g. ...?paytype=2&payInfo=[...] gives "2".
        // The values 2, 1 and 4 select WeChat, Alipay and balance payment; any other value does
        // nothing.
        String paytype = url.substring(url.indexOf("paytype=") + 8, url.indexOf("paytype=") + 9);
        if (!TextUtils.isEmpty(paytype)) {
            if (paytype.equals("2")) {
                //            微信支付
                String result = url.substring(url.indexOf("payInfo=[") + 9, url.length() - 1);
                WechatPayBean wechatPayBean = new Gson().fromJson(result, WechatPayBean.class);
                if (wechatPayBean != null) {
                    PayReq request = new PayReq();
                    request.appId = wechatPayBean.getAppid();
                    request.timeStamp = wechatPayBean.getTimestamp();
                    request.sign = wechatPayBean.getSign();
                    request.packageValue = wechatPayBean.get_package();
                    request.nonceStr = wechatPayBean.getNonce_str();
                    request.partnerId = wechatPayBean.getPartnerid();
                    request.prepayId = wechatPayBean.getPrepay_id();
                    // The parsed fields fill a WeChat PayReq. The outcome comes back later as a
                    // PayEvent, handled in payEvent.
                    payManager.payWX(wechatPayBean.getAppid(), request);
                }
            } else if (paytype.equals("1")) {
                //                支付宝支付
                String payInfo = url.substring(url.indexOf("payInfo=[") + 9, url.length() - 1);
                // All quotes are stripped, and the rest is opened as a URI with ACTION_VIEW by
                // whichever app handles that link.
                while (payInfo.contains("\"")) {
                    payInfo = payInfo.replace("\"", "");
                }
                Uri uri = Uri.parse(payInfo);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (paytype.equals("4")) {
                //            余额支付
                String result = url.substring(url.indexOf("payInfo=") + 8, url.length());
                YueBean yueBean = new Gson().fromJson(result, YueBean.class);
                if (yueBean != null) {
                    channel = yueBean.getChannel();
                    pay_type = yueBean.getPay_type();
                    total_fee = yueBean.getTotal_fee();
                    out_trade_no = yueBean.getOut_trade_no();
                    feeid = yueBean.getFeeid();
                    // Without a stored pay password the user goes to SecurityCheckActivity instead
                    // of the password popup. The order fields stay set, but nothing is posted.
                    if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                        Intent intent = new Intent(mContext, SecurityCheckActivity.class);
                        intent.putExtra("isForget", false);
                        startActivity(intent);
                    } else {
                        yuePayPop.show(rlWebBack);
                    }
                }
            }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // On the error page any payment event closes the activity, yet the WeChat handling below
        // still runs.
        if (error) {
            finish();
        }
        // Only WeChat events are acted on: success runs appCallback, and cancel and failure show a
        // toast.
        if (payEvent.getPayType() == PayEvent.TYPE_WECHAT) {
            if (payEvent.getPayStatus() == PayEvent.STATUS_SUCCESS) {
                appCallback();
            } else if (payEvent.getPayStatus() == PayEvent.STATUS_CANCEL) {
                Toaster.showNormal(mContext, "支付取消");
            } else if (payEvent.getPayStatus() == PayEvent.STATUS_FAIL) {
                Toaster.showNormal(mContext, "支付取消");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (webView != null) {
            // The WebView is blanked, its history cleared and it is removed from its parent before
            // destroy, and then the field is nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

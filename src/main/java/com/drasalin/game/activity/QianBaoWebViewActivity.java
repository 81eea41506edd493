/*
 * Shows the wallet web page for the stored user and routes any link tapped inside it to a separate
 * activity instead of following it in place. init registers for EventBus events, builds the page
 * address from the stored user's id, phone and type, configures the web view and pull-to-refresh,
 * and then posts a login request. On a successful login reply, onSuccess replaces the stored user
 * and photos and loads the page. An event, a new intent or a resume triggers a pull-to-refresh,
 * which reloads the same address. The error flag is shared between the web client's error handler
 * and both back paths.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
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
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QianBaoWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.tv_webview_detail)
    TextView tvWebviewDetail;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.rl_web_back)
    RelativeLayout rlWebBack;
    @BindView(R.id.rl_web_parent)
    RelativeLayout rlWebParent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Set to true when a connection-level error swaps in the local error page, and reset whenever
     * a link is intercepted; while it is true, the back key and the back button leave the activity
     * instead of stepping through web history.
     */
    private boolean error;

    /**
     * Assigned only in init, so every later reload uses the user values read at that moment.
     */
    private String url;


    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    /**
     * Any UserInforEvent posted on EventBus starts the refresh animation, and its listener reloads
     * the page; delivery on the main thread makes the UI call valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserInforEvent event) {
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    protected void init() {
        // Registering the same subscriber twice makes EventBus throw, so registration happens only
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The id, phone and user type are appended raw from the stored user bean.
        url = "http://203.0.113.10/game_inter/h5/wallet.html" + "?userid=" + DaoManager.getInstance().getUserBean().getSeqid()
                + "&phone=" + DaoManager.getInstance().getUserBean().getPhone()
                + "&usertype=" + DaoManager.getInstance().getUserBean().getUser_type();

        StatusBarUtils.red(this);

        initweb();

        tvWebviewDetail.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);

        // The layout is used only for pull-to-refresh, with no load-more footer.
        swipeRefreshLayout.setEnableLoadMore(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner stops in onProgressChanged once progress reaches 100, not here.
                webView.loadUrl(url);
            }
        });

        // The page is loaded in onSuccess only when the reply carries a user; the refresh in
        // onResume loads it as well, so the first display can load twice.
        phoneLogin(DaoManager.getInstance().getUserBean().getPhone(), DaoManager.getInstance().getUserBean().getPwd());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skips the refresh when the layout field hasn't been bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Runs on every resume, including the first one after creation, so returning from any
        // routed activity reloads the wallet.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    /**
     * 登录
     */
    private void phoneLogin(String username, String pwd) {
        // The request sends the version header map, login_type "0", the phone and the password;
        // flag 4 is the value onSuccess checks to recognise this reply.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", username);
        map.put("pwd", pwd);
        post("http://203.0.113.10/game_inter/user/login.do", 4, map);
    }

    /**
     * 初始化web
     */

    private void initweb() {
        // The chrome client drives the title and progress bar, and the view client routes links
        // and filters requests.
        webView.setWebChromeClient(new MyWebChromeClient());

        webView.setWebViewClient(new MyWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        //支持viewport
        webView.getSettings().setUseWideViewPort(true);
        //支持适应页面
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so a refresh always fetches current
        // wallet data.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setDisplayZoomControls exists only from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true);
        }
        //设置缩放工具开
        webView.getSettings().setBuiltInZoomControls(true);

    }

    /**
     * 实现WebViewClient
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            Log.e("devuser", "urls===========" + urls);
            // A tapped link means a page loaded, so any earlier error state is cleared.
            error = false;
            if (urls.contains("ZSdeposit.html")) {//会跳到充值界面
                startActivity(new Intent(mContext, ZuanChongWebViewActivity.class));
            } else if (urls.contains("deposit.html")) {//跳到游戏余额充值
                startActivity(new Intent(mContext, YEWebViewActivity.class));
            } else if (urls.contains("Bankcard.html")) {//添加银行卡
                Intent intent = new Intent(mContext, BankWebViewActivity.class);
                intent.putExtra("url", urls);
                startActivity(intent);
            } else if (urls.contains("Tixian.html")) {//提现
                Intent intent = new Intent(mContext, TixianWebViewActivity.class);
                intent.putExtra("url", urls);
                startActivity(intent);
            } else if (urls.contains("giftExchange.html")) {
                startActivity(new Intent(mContext, GiftExchangeActivity.class));
            } else {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", urls);
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors replace the page; loading about:blank
            // first hides the built-in error screen before the local asset page loads.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/")) {//只放行游戏服务器及本地资源的请求，其余返回空响应
                response = super.shouldInterceptRequest(view, url);
            } else {
                response = new WebResourceResponse(null, null, null);
            }
            return response;
        }
    }

    /**
     * 实现WebChromeClient
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title bar mirrors the loaded page's title.
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the refresh spinner stops and the bar hides. Below 100 the bar is shown again
            // and tracks progress, so a reload after a finished load shows it once more.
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
     * 处理登录请求的结果
     */
    @Override
    protected void onSuccess(int flag, String json) {
        if (flag == 4) {
            // Only the first user in the reply is used. A null reply or empty data leaves the
            // stored user untouched and skips the load.
            RootBean<UserBean> bean = RootBean.fromJson(json, UserBean.class);

            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                List<PhotosBean> photos = userBean.getPhotos();

                // Deleting before inserting keeps a single stored user; the photos are replaced
                // the same way.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);

                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);


                webView.loadUrl(url);

            }
        }
    }

    @Override
    protected void onFailure(int flag, String json) {
    }

    @OnClick({R.id.rl_web_back, R.id.tv_webview_detail})
    public void onViewClicked(View view) {
        // The back button closes the activity when there is no web history, and otherwise steps
        // back within the web view.
        switch (view.getId()) {
            case R.id.rl_web_back:
                if (error) {
                    finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_webview_detail:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The id and phone are read from the stored user at click time and passed to the
                // generic web activity.
                intent.putExtra("url", "http://203.0.113.10/game_inter/h5/Pursedetail.html" + "?userid=" + DaoManager.getInstance().getUserBean().getSeqid() + "&phone=" + DaoManager.getInstance().getUserBean().getPhone());
                startActivity(intent);
                break;
        }
    }

    //返回异常的时候进行处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the error state every key gets default handling, so back closes the activity instead
        // of returning to the failed page. Otherwise back with history steps back in the web view
        // and consumes the event.
        if (error) {
            return super.onKeyDown(keyCode, event);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // Loads an empty document and clears history, then detaches the view from its parent
            // before destroy. Nulling the field lets later null checks see that it is gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

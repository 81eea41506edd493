/*
 * Hosts an in-app web page with pull-to-refresh, a progress bar, a title taken from the page, and
 * a share popup. The starting address comes from the launching Intent. MyWebViewClient keeps every
 * link navigation inside the WebView and records it in url, so a pull reloads the current page. On
 * a special finish address it goes through the permission dispatcher to show the popup instead.
 * The error flag is set when a network failure swaps in a bundled error page and cleared on the
 * next navigation; it decides whether back steps through WebView history or leaves the screen.
 */
package com.drasalin.game.activity;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.UmengUtil;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 自定义webView
 */
@RuntimePermissions
public class ShareGamePKWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.rl_web_parent)
    RelativeLayout rlWebParent;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_web_back)
    RelativeLayout rlWebBack;
    /**
     * Built once in init via initPop, shown only after storage permissions are held, and released
     * in onDestroy.
     */
    private MyPop sharePop;
    /**
     * Address the refresh listener reloads; starts as the Intent extra and is replaced by each
     * navigation passed through shouldOverrideUrlLoading, but never by the error page.
     */
    private String url;
    /**
     * True after a lookup, connect or timeout error loaded the local error page; false again as
     * soon as the next link navigation starts.
     */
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
        initPop();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // init never calls loadUrl itself, so the first page load comes from this automatic
        // refresh reaching the listener set below.
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads whatever url holds now, which is the last page navigated to and not
                // necessarily the starting address.
                webView.loadUrl(url);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Installs the two clients below, which drive navigation, errors, title and progress, and sets
     * page settings; LOAD_NO_CACHE makes every load and refresh fetch from the network.
     */
    private void initweb() {
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);// 可用JS
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);// 可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //设置 缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)//设置WebView缩放开关
            webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }


    /**
     * Toolbar back: steps back in WebView history when there is one, otherwise closes the screen.
     */
    @OnClick({R.id.rl_web_back})
    public void onViewClicked() {
        if (error) {
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }

    /**
     * Left empty; nothing in this activity reacts to BaseActivity's success or failure callbacks.
     */
    @Override
    protected void onSuccess(int flag, String message) {
    }

    @Override
    protected void onFailure(int flag, String error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK process results of the activities it started, so the share outcome
        // reaches MUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initPop() {
        // Each of the four share tiles calls UmengUtil.sharepk with its own integer, the same page
        // address and a fresh MUMShareListener, then closes the popup; the cancel icon only closes
        // it.
        sharePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_share)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(final View view) {
                        ImageView iv_pop_share_cancel = (ImageView) view.findViewById(R.id.iv_pop_share_cancel);
                        LinearLayout ll_pop_share_wechat_friend = (LinearLayout) view.findViewById(R.id.ll_pop_share_wechat_friend);
                        LinearLayout ll_pop_share_wechat_quan = (LinearLayout) view.findViewById(R.id.ll_pop_share_wechat_quan);
                        LinearLayout ll_pop_share_qq_zqone = (LinearLayout) view.findViewById(R.id.ll_pop_share_qq_zqone);
                        LinearLayout ll_pop_share_qq_friend = (LinearLayout) view.findViewById(R.id.ll_pop_share_qq_friend);
                        iv_pop_share_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_wechat_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.sharepk(mContext, 3, "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_wechat_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.sharepk(mContext, 4, "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.sharepk(mContext, 1, "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_zqone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.sharepk(mContext, 2, "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                    }
                })
                .build();
    }

    /**
     * Runs only once both storage permissions are held, either straight from the dispatcher's
     * check or after the user grants them; anchors the popup on the page's root layout.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeedsPermission() {
        sharePop.show(rlWebParent);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onWhy(PermissionRequest request) {
        // No explanation is shown: the rationale step immediately re-issues the system permission
        // request.
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to the dispatcher, which opens the share popup only if the storage
        // request was granted.
        ShareGamePKWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only these three connection failures swap in the bundled error page; other error
            // codes leave the WebView's own handling in place.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
                view.loadUrl("file:///android_asset/web/error.html");
                // Makes back keys leave the activity rather than walk history, which now holds the
                // blank and error pages.
                error = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Any request whose URL lacks "game_inter" gets an empty response, except bundled
            // asset files, so only resources under that path or the local assets actually load.
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/"))
                return super.shouldInterceptRequest(view, url);
            else
                return new WebResourceResponse(null, null, null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            LogUtil.e("shouldOverrideUrlLoading地址：" + urls);
            // Any link navigation clears the error state, so back goes through history again.
            error = false;
            // A link to this finish address asks to share: the dispatcher checks storage
            // permissions and may show the popup, and the WebView stays on the current page.
            if (urls.contains("Finish.html?sharetype=2")) {
                ShareGamePKWebViewActivityPermissionsDispatcher.onNeedsPermissionWithCheck(ShareGamePKWebViewActivity.this);
            } else {
                // Remember the target so a pull-to-refresh reloads it.
                url = urls;
                view.loadUrl(urls);// 使用当前WebView加载下一个页面
            }
            // Returning true tells the WebView the app handled the URL itself, here by loading it
            // in the same view or opening the share flow.
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);// 设置webpage的标题
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the page is done, so the pull-to-refresh spinner started by autoRefresh or a
            // pull is stopped and the bar hidden. Below 100 the bar is re-shown if hidden and set,
            // e.g. 40 fills it to 40.
            if (newProgress == 100) {
                swipeRefreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);// 加载完毕，进度条消失
            } else {
                // 开始加载
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);// 设置ProgressBar可见
                }
                progressBar.setProgress(newProgress);// 给ProgressBar设置当前进度
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After an error the back key goes straight to the default handling instead of into
        // history.
        if (error) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 表示按返回键
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document stops the current page before its history is cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is detached from its parent first, as WebView.destroy expects, and the
            // field is nulled so this block runs only once.
            webView.destroy();
            webView = null;
        }
        if (sharePop != null) {
            if (sharePop.isShowing()) {
                sharePop.dismiss();
            }
            // The popup is dismissed before release frees it, and the field is nulled so this
            // block runs only once.
            sharePop.release();
            sharePop = null;
        }
        super.onDestroy();
    }

    /**
     * Callbacks for every share started from the popup; each outcome shows a toast, and an error
     * includes the throwable's message.
     */
    public class MUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toaster.showSuccess(mContext, "分享成功！");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toaster.showError(mContext, "分享异常" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toaster.showNormal(mContext, "分享取消了");
        }
    }
}

/*
 * Shows a share page in a WebView whose address is built from the stored user's seqid and invite
 * code, and reloads that page on pull-to-refresh. Link clicks are routed three ways: a share
 * marker opens a share popup, a chatInfo payload starts a chat, and any other link loads in place.
 * A long press turns the pressed element's hit-test extra into Base64 bytes and saves them as a
 * JPEG on external storage. The popup and the save both wait on storage permissions checked by the
 * generated dispatcher. The error flag, set when a load fails, changes how back presses behave.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.ShareUserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.UmengUtil;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes the permissions library generate ShareWebViewActivityPermissionsDispatcher.
 * In the code here, its WithCheck methods are the only callers of save and onNeedsPermission.
 */
@RuntimePermissions
public class ShareWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.rl_web_parent)
    RelativeLayout rlWebParent;
    @BindView(R.id.rl_web_back)
    RelativeLayout rlWebBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Current page address. init sets it, each ordinary link followed in shouldOverrideUrlLoading
     * replaces it, and the refresh listener reloads it.
     */
    private String url;
    private MyPop sharePop;
    /**
     * Raw hit-test extra from the last long press. Only its tail after the first 22 characters is
     * kept, in substring.
     */
    private String imgurl;
    /**
     * True once a host-lookup, connect or timeout failure has swapped in the local error page. It
     * is cleared at the start of every shouldOverrideUrlLoading call, and while it is true, back
     * handling ignores web history.
     */
    private boolean error;
    /**
     * Base64 text that save decodes; written only by the long-press listener just before the
     * permission check.
     */
    private String substring;

    @Override
    protected int getLayout() {
        //activity的布局
        return R.layout.webview;
    }

    /**
     * The address needs DaoManager to already hold a user bean, because both seqid and the invite
     * code are read from it. Nothing here calls loadUrl directly. The page loads through the
     * refresh listener, and onProgressChanged ends the refresh when progress reaches 100.
     */
    @Override
    protected void init() {
        url = "http://203.0.113.11/game_inter/h5/share.html?userid=" + DaoManager.getInstance().getUserBean().getSeqid() + "&invitecode=" + DaoManager.getInstance().getUserBean().getMyinvitecode();
        StatusBarUtils.red(this);
        initweb();
        initPop();
        swipeRefreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.loadUrl(url);
            }
        });
        // On Lollipop and later, lets the WebView draw the whole document rather than only its
        // visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Wires the two client classes below and sets up JavaScript, DOM storage, file access, wide
     * viewport and zoom. LOAD_NO_CACHE makes every load go to the network instead of reusing
     * cached copies.
     */
    private void initweb() {
        //设置webview的客户端回调
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        //可以使环境支持js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //webview支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        //webview支持文件
        webView.getSettings().setAllowFileAccess(true);
        //使webview支持自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        //设置webView加载页面的模式：如果页面大于WebView则会缩小页面以适应WebView大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //设置webview的缓存机制
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置webview缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(true); //缩放控件
        }
        //启用或禁用webview缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //webview的长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For image hits, getExtra holds the image source. Other hit types may give null
                // or unrelated text.
                WebView.HitTestResult result = ((WebView)v).getHitTestResult();

                imgurl = result.getExtra();
                //没有可截取的图片数据时不处理
                if (imgurl == null || imgurl.length() < 22) {
                    return false;
                }
                // Keeps everything after the first 22 characters as the Base64 payload. For
                // example, a 100-character extra leaves 78 characters.
                substring = imgurl.substring(22);
                // Routes through the dispatcher, so save runs at once if storage permission is
                // held, or later from the grant callback. Returning true consumes the press either
                // way.
                ShareWebViewActivityPermissionsDispatcher.saveWithCheck(ShareWebViewActivity.this);
                return true;
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String result) {
        //暂无网络访问
    }

    @Override
    protected void onFailure(int flag, String error) {
        //暂无网络访问
    }

    /**
     * Stops silently, with no message, when the Base64 is malformed (IllegalArgumentException) or
     * when BitmapFactory can't read the bytes (null bitmap).
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void save() {
        //base64数据转换成图片
        byte[] decode;
        try {
            decode = Base64.decode(substring, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (bitmap == null) {
            return;
        }
        saveImage(bitmap);
    }

    /**
     * Builds the full-width share popup once. Each of the four options calls UmengUtil.share with
     * its own type code (3, 4, 1 or 2), the user's invite code and the same fixed page address,
     * then dismisses the popup. The cancel icon only dismisses it.
     */
    private void initPop() {
        sharePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_share)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ImageView iv_pop_share_cancel = (ImageView)view.findViewById(R.id.iv_pop_share_cancel);
                        LinearLayout ll_pop_share_wechat_friend = (LinearLayout)view.findViewById(R.id.ll_pop_share_wechat_friend);
                        LinearLayout ll_pop_share_wechat_quan = (LinearLayout)view.findViewById(R.id.ll_pop_share_wechat_quan);
                        LinearLayout ll_pop_share_qq_zqone = (LinearLayout)view.findViewById(R.id.ll_pop_share_qq_zqone);
                        LinearLayout ll_pop_share_qq_friend = (LinearLayout)view.findViewById(R.id.ll_pop_share_qq_friend);
                        iv_pop_share_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_wechat_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext, 3, DaoManager.getInstance().getUserBean().getMyinvitecode(), "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_wechat_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext, 4, DaoManager.getInstance().getUserBean().getMyinvitecode(), "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext, 1, DaoManager.getInstance().getUserBean().getMyinvitecode(), "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_zqone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext, 2, DaoManager.getInstance().getUserBean().getMyinvitecode(), "http://share.example/game_inter/h5/ewr.html", new MUMShareListener());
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
     * Top-bar back button: steps back one page while web history exists and finishes the activity
     * when it doesn't. A set error flag also requests finish.
     */
    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        if (error) {
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            //没有网页历史记录,关闭页面
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back-button click handler to this activity's
        // views.
        ButterKnife.bind(this);
    }

    /**
     * Shows the share popup anchored on the root layout. It is reached only through the
     * dispatcher, once both storage permissions are held.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeedsPermission() {
        sharePop.show(rlWebParent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which uses the request code to resume either
        // the popup or the save.
        ShareWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Goes straight on to the system permission dialog without showing any explanation.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSHowWhy(final PermissionRequest request) {
        request.proceed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While error is set, every key, back included, goes to default handling, so back leaves
        // the error page instead of returning to the failed page.
        if (error) {
            return super.onKeyDown(keyCode, event);
        }
        // 是否触发按键为back键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK so share flows that return to this activity can
        // finish and reach MUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads empty content and clears history, then detaches the WebView from its parent before
     * destroying it and nulling the field. The popup is dismissed if showing and then released.
     * Both steps are null-checked.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (sharePop != null) {
            if (sharePop.isShowing()) {
                sharePop.dismiss();
            }
            sharePop.release();
            sharePop = null;
        }
        super.onDestroy();
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    private void saveImage(final Bitmap bitmap) {
        // Only success is reported. A failed write produces no message.
        boolean success = saveImageToGallery(mContext, bitmap);
        if (success) {
            Toaster.showSuccess(mContext, "保存成功");
        }
    }

    /**
     * 保存图片至手机相册
     *
     * @param context
     * @param bmp
     */
    private boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean result = false;
        // Uses a folder named "dnw" directly under the external storage root. mkdir creates only
        // that one level.
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator  + "dnw";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file by the current time in milliseconds, for example "<millis>.jpg". Two
        // saves in the same millisecond would write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Compresses at JPEG quality 60. The media-scan broadcast is sent even when compress
            // returns false, but the method returns true only when it returned true. An
            // IOException also gives false.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles navigation for the page: swaps in an error page on network failures, blocks outside
     * resources and dispatches link clicks.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * 跳转到加载页面前的操作
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("onPageStarted地址：" + url);
        }

        /**
         * 跳转的错误界面
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only these three network errors swap in the bundled error page, loading about:blank
            // first. Other errors leave the page and the flag as they are.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/web/error.html");
                error = true;
            }
        }

        /**
         * 跳转到加载页面后的操作
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("onPageFinished地址：" + url);
        }

        /**
         * 拦截页面发出的资源请求
         * @param view
         * @param url
         * @return
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            //非公司网络返回空白
            if (url.contains("game_inter") || url.startsWith("file:///android_asset/web/")) {
                return super.shouldInterceptRequest(view, url);
            } else {
                return new WebResourceResponse(null, null, null);
            }
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Every ordinary link is
         * loaded explicitly here, and the error flag is reset first.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("shouldOverrideUrlLoading地址：" + url);
            error = false;
            // The share marker opens the popup after the permission check and leaves the current
            // page in place.
            if (url.contains("Finish.html?sharetype=1")) {
                ShareWebViewActivityPermissionsDispatcher.onNeedsPermissionWithCheck(ShareWebViewActivity.this);
            } else if (url.contains("Finish.html?chatInfo=")) {
                //截取json串
                //把%22替换成引号
                while (url.contains("%22")) {
                    url = url.replace("%22", "\"");
                }
                // Adding 9 skips the text "chatInfo=" itself, leaving just the JSON.
                String share = url.substring(url.indexOf("chatInfo=") + 9);
                LogUtil.e("share=====" + share);
                // Gson yields null for empty text, and that case skips the chat.
                ShareUserBean shareUserBean = new Gson().fromJson(share, ShareUserBean.class);
                if (shareUserBean != null) {
                    XmppUtil.startChat(mContext, shareUserBean.getUserid(), XmppUtil.getUserHeadUrl(shareUserBean.getUserid()), XmppUtil.getUserNickName(shareUserBean.getUserid()));
                }
            } else {
                // Stores the new address before loading it, so a later pull-to-refresh reloads
                // this page rather than the starting one.
                ShareWebViewActivity.this.url = url;
                view.loadUrl(url);
            }
            return true;
        }

    }

    /**
     * Copies the page title into the header and mirrors load progress into the progress bar.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvWebviewTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 it ends the pull-to-refresh and hides the bar. Below 100 it shows the bar
            // again if hidden and updates its value.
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

    /**
     * Turns each share outcome into a toast: success, error or cancel. onStart does nothing.
     */
    public class MUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toaster.showSuccess(mContext, "分享成功！");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toaster.showError(mContext, "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toaster.showNormal(mContext, "分享取消了");
        }
    }

}

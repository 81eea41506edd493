/*
 * Drives the settings screen: cache size and clearing, version check and update download, account
 * and identity pages, help and about pages, and logout. init registers with EventBus, builds three
 * popups, starts a thread that measures the cache, and refreshes the stored user by posting a
 * login request. Network replies arrive in onSuccess, told apart by the flag given to post: 1 for
 * the version check and 5 for the user refresh. The cache threads report back through CacheEvent,
 * which cacheEvent handles on the main thread. onDestroy unregisters and releases the dialog and
 * the popups.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CacheEvent;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.StopEvent;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.VersionBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.LocationService;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.CleanMessageUtil;
import com.drasalin.game.utils.DownLoadUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation pairs this class with SettingActivityPermissionsDispatcher.
 * downNeeds is called through it, so storage permissions are checked or requested first.
 */
@RuntimePermissions
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_setting_back)
    RelativeLayout rlSettingBack;
    @BindView(R.id.rl_setting_cache)
    RelativeLayout rlSettingCache;
    @BindView(R.id.rl_seting_account)
    RelativeLayout rlSetingAccount;
    @BindView(R.id.rl_seting_idcard_check)
    RelativeLayout rlSetingIdcardCheck;
    @BindView(R.id.rl_seting_suggest)
    RelativeLayout rlSetingSuggest;
    @BindView(R.id.rl_setting_help)
    RelativeLayout rlSettingHelp;
    @BindView(R.id.rl_setting_we)
    RelativeLayout rlSettingWe;
    @BindView(R.id.rl_setting_version)
    RelativeLayout rlSettingVersion;
    @BindView(R.id.tv_setting_unlogin)
    TextView tvSettingUnlogin;
    @BindView(R.id.tv_setting_cache)
    TextView tvSettingCache;
    @BindView(R.id.rl_setting_parent)
    RelativeLayout rlSettingParent;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    /**
     * All three popups are built once in initPop and released in onDestroy. tv_pop_update_content
     * is assigned inside updatePop's view setup, and onSuccess later fills it with the release
     * notes.
     */
    private MyPop clearPop, versionPop, updatePop;
    private TextView tv_pop_update_content;
    private LoadDialog dialog;
    private DownLoadUtil downLoadUtil;
    /**
     * Set by the version reply in onSuccess and read by downNeeds once permission is granted. It
     * stays null until a newer version has been found.
     */
    private String downLoadUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);
        // Registration comes before the cache thread starts, so that thread's CacheEvent has a
        // subscriber to reach.
        EventBus.getDefault().register(this);
        StatusBarUtils.red(this);
        initPop();
        downLoadUtil = new DownLoadUtil(mContext);
        // The size is measured off the main thread and comes back as a CacheEvent with clear set
        // to false.
        new CacheSizeThread(this).start();
        tvSettingVersion.setText("v" + AppVersionUtils.getAppVersionName(mContext));
        // Refreshes the stored user each time the screen opens; the reply is handled by the flag-5
        // branch of onSuccess.
        phoneLogin();
    }

    /**
     * Logs in again with the phone and password from the locally stored user, using login_type 0.
     * The request is tagged with flag 5 so onSuccess saves the returned user.
     */
    private void phoneLogin() {
        Map rootmap = new HashMap();
        rootmap.put("head", AppVersionUtils.getMap(mContext));
        rootmap.put("login_type", "0");
        rootmap.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        rootmap.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.11/game_inter/user/login.do", 5, rootmap);
    }

    /**
     * Builds each popup once; each popup's buttons are wired in its OnInitViewListener.
     */
    private void initPop() {

        clearPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_clear_cache)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_clear_cache_cancel = (TextView) view.findViewById(R.id.tv_clear_cache_cancel);
                        TextView tv_clear_cache_entry = (TextView) view.findViewById(R.id.tv_clear_cache_entry);
                        tv_clear_cache_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearPop.dismiss();
                            }
                        });
                        tv_clear_cache_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The file cache is cleared on a background thread while the
                                // message and session tables are emptied here. The loading dialog
                                // stays up until that thread's CacheEvent, with clear set, hides
                                // it.
                                new CacheClearThread(SettingActivity.this).start();
                                DaoManager.getInstance().deleteAllMessages();
                                DaoManager.getInstance().deleteAllSessions();
                                clearPop.dismiss();
                                dialog.show();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        versionPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_version)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_po_version_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                versionPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        updatePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_update)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        tv_pop_update_content = (TextView) view.findViewById(R.id.tv_pop_update_content);
                        view.findViewById(R.id.tv_po_update_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updatePop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_po_update_start).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Goes through the dispatcher so downNeeds runs only once storage
                                // permissions are granted. The popup closes straight after,
                                // whatever the outcome.
                                SettingActivityPermissionsDispatcher.downNeedsWithCheck(SettingActivity.this);
                                updatePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the reply to getversion and flag 5 the reply to phoneLogin; other flags are
        // ignored.
        if (flag == 1) {
            RootBean<VersionBean> result = RootBean.fromJson(message, VersionBean.class);
            // Only the first entry of the data list is used. A null result or an empty data list
            // does nothing.
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                VersionBean versionBean = result.getData().get(0);
                // If the server's app_version counts as an update over the installed version name,
                // the download URL is kept for downNeeds and the update popup shows app_desc.
                // Otherwise a success toast is shown.
                if (AppVersionUtils.checkVersionIsUpate(AppVersionUtils.getAppVersionName(mContext), versionBean.getApp_version())) {
                    downLoadUrl = versionBean.getDown_url();
                    tv_pop_update_content.setText(versionBean.getApp_desc());
                    updatePop.show(rlSettingParent);
                } else {
                    Toaster.showSuccess(mContext, "已是最新版本");
                }
            }
        }else if (flag==5){// 获取用户信息
            RootBean<UserBean> result = RootBean.fromJson(message, UserBean.class);
            if (result!=null&&result.getData()!=null&&result.getData().size()>0){
                UserBean userBean = result.getData().get(0);
                List<PhotosBean> photos = userBean.getPhotos();
                // Delete-then-insert replaces the stored user and photos wholesale, so nothing
                // from the previous record remains.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * Asks for the latest version with client_type 0; the reply comes back through onSuccess with
     * flag 1.
     */
    private void getversion() {
        Map rootmap = new HashMap();
        rootmap.put("head", AppVersionUtils.getMap(mContext));
        rootmap.put("client_type", "0");
        post("http://203.0.113.11/game_inter/base/getVersion.do", 1, rootmap);
    }

    /**
     * Runs on the main thread because both cache threads post from the background and this handler
     * updates views. A size event from CacheSizeThread shows its text as given. A clear event,
     * posted as CacheEvent(true, ""), skips the first branch because the size is empty. It then
     * hides the dialog and sets the label to 0.0MB without measuring again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cacheEvent(CacheEvent event) {
        if (!TextUtils.isEmpty(event.getCacheSize())) {
            tvSettingCache.setText(event.getCacheSize());
        }
        if (event.isClear()) {
            dialog.hide();
            tvSettingCache.setText("0.0MB");
            Toaster.showSuccess(mContext, "清除成功");
        }
    }


    /**
     * One handler serves every row; the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.rl_setting_back, R.id.rl_seting_account, R.id.rl_seting_idcard_check, R.id.rl_seting_suggest,
            R.id.rl_setting_help, R.id.rl_setting_we, R.id.rl_setting_cache, R.id.rl_setting_version,
            R.id.tv_setting_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_back:
                finish();
                break;
            case R.id.rl_seting_account:
                startActivity(new Intent(mContext, SecurityCenterActivity.class));
                break;
            case R.id.rl_seting_idcard_check:
                checkIsAuth();
                break;
            case R.id.rl_seting_suggest:
                Intent intents = new Intent(mContext, WebViewActivity.class);
                // The feedback page receives the stored user's seqid as its userid query
                // parameter.
                intents.putExtra("url", "http://203.0.113.11/game_inter/h5/feedback.html?userid="+DaoManager.getInstance().getUserBean().getSeqid());
                startActivity(intents);
                break;
            case R.id.rl_setting_help:
                Intent intent_help = new Intent(mContext, HelpWebViewActivity.class);
                intent_help.putExtra("url", "http://203.0.113.11/game_inter/h5/newUserHelp.html");
                startActivity(intent_help);
                break;
            case R.id.rl_setting_we:
                Intent intent_we = new Intent(mContext, WebViewActivity.class);
                intent_we.putExtra("url", "http://203.0.113.11/game_inter/h5/newAboutUs.html?version=" + AppVersionUtils.getAppVersionName(mContext));
                startActivity(intent_we);
                break;
            case R.id.rl_setting_cache:
                clearPop.show(rlSettingParent);
                break;
            case R.id.rl_setting_version:
                getversion();

                break;
            case R.id.tv_setting_unlogin:
                // The location service is stopped here; unLogin then stops the message service.
                Intent intent1 = new Intent(this,LocationService.class);
                stopService(intent1);
                unLogin();


                break;
        }
    }

    /**
     * Removes the stored user, posts a StopEvent, opens the login screen, stops MsfService and
     * cancels its job alarm, then closes this screen. The user is deleted first, so anything
     * reacting to the event already sees no stored user.
     */
    private void unLogin() {
        DaoManager.getInstance().deleteUser();
        EventBus.getDefault().post(new StopEvent(true));
        startActivity(new Intent(mContext, LoginActivity.class));
        stopService(new Intent(mContext, MsfService.class));
        MsfService.cancelJobAlarmSub();
        finish();
    }

    /**
     * Reached only through the dispatcher after storage permission is granted. It downloads from
     * the URL saved by the version check.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downNeeds() {
        downLoadUtil.download(downLoadUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the request code matches DownLoadUtil's install-permission code, installApp is
        // called whatever resultCode is.
        if (requestCode == DownLoadUtil.REQUEST_INSTALL_PERMISSION) {
            DownLoadUtil.installApp(mContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which then calls downNeeds or downCancel.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downWhy(PermissionRequest request) {
        // Proceeds to the permission request at once, showing no explanation.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downCancel() {

    }

    /**
     * Routes by is_auth: "0" opens the authentication form, "1" the waiting screen, "2" the
     * success screen and "3" the failure screen. Any other value opens nothing.
     */
    private void checkIsAuth() {
        if (DaoManager.getInstance().getUserBean().getIs_auth().equals("2")) {
            startActivity(new Intent(mContext, CaIdentityAuthenticationSuccessActivity.class));
        } else if (DaoManager.getInstance().getUserBean().getIs_auth().equals("0")) {
            startActivity(new Intent(mContext, CaIdentityAuthenticationActivity.class));
        } else if (DaoManager.getInstance().getUserBean().getIs_auth().equals("1")) {
            startActivity(new Intent(mContext, CaIdentityAuthenticationWaitActivity.class));
        } else if (DaoManager.getInstance().getUserBean().getIs_auth().equals("3")) {
            startActivity(new Intent(mContext, CaIdentityAuthenticationFailtActivity.class));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later CacheEvents reaching this screen. Each popup is dismissed if
        // showing and then released.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (clearPop != null) {
            if (clearPop.isShowing()) {
                clearPop.dismiss();
            }
            clearPop.release();
            clearPop = null;
        }
        if (versionPop != null) {
            if (versionPop.isShowing()) {
                versionPop.dismiss();
            }
            versionPop.release();
            versionPop = null;
        }
        if (updatePop != null) {
            if (updatePop.isShowing()) {
                updatePop.dismiss();
            }
            updatePop.release();
            updatePop = null;
        }
    }

    /**
     * Static, with only a weak reference to the activity, so the running thread does not keep a
     * closed screen alive. If the activity has been collected before run, nothing is measured or
     * posted.
     */
    private static class CacheSizeThread extends Thread {
        WeakReference<SettingActivity> weak;

        public CacheSizeThread(SettingActivity activity) {
            weak = new WeakReference(activity);
        }

        @Override
        public void run() {
            super.run();
            SettingActivity activity = weak.get();
            if (activity != null) {
                String cache = "";
                try {
                    LogUtil.e("缓存大小====================" + cache);
                    // If measuring throws, the stack trace is printed and no event is posted, so
                    // the label keeps its previous text.
                    cache = CleanMessageUtil.getTotalCacheSize(activity);

                    EventBus.getDefault().post(new CacheEvent(false, cache));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the cache off the main thread, then posts a clear event. If the activity has already
     * been collected, it neither clears nor posts.
     */
    private static class CacheClearThread extends Thread {
        WeakReference<SettingActivity> weak;

        public CacheClearThread(SettingActivity activity) {
            weak = new WeakReference(activity);
        }

        @Override
        public void run() {
            super.run();
            SettingActivity activity = weak.get();
            if (activity != null) {
                CleanMessageUtil.clearAllCache(activity);
                EventBus.getDefault().post(new CacheEvent(true, ""));
            }
        }
    }
}

/*
 * Application subclass that sets up shared libraries once per process. Its static initializer
 * registers default SmartRefreshLayout header and footer factories when the class loads.
 * attachBaseContext installs MultiDex. onCreate stores the singleton, then initializes AutoSize,
 * Umeng, the daemon environment, WeChat, the toaster, Tiny and a StrictMode VM policy, in that
 * order. getInstance and the static xmppConnection field are the state other code shares through
 * this class.
 */
package com.drasalin.game.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.TextView;

import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.UmengUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.zxy.tiny.Tiny;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.jivesoftware.smack.MyXMPPConnection;

public class TmyApplication extends MultiDexApplication {
    /**
     * Assigned only in onCreate, so getInstance returns null before then.
     */
    private static TmyApplication mInstance = null;
    /**
     * Never assigned in this class; it stays null until other code sets it.
     */
    public static MyXMPPConnection xmppConnection = null;
    private static final boolean DEV_MODE = false;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the setup below so getInstance already works while that setup runs.
        mInstance = this;
        // AutoSize adapts only pt units; dp and sp values are left unscaled.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.PT);

        UmengUtil.initUmeng(this);
        strickMode();
        DaemonEnv.initialize(this, MsfService.class, 360000);
        //初始化微信
        registToWX();

        //初始化toast
        initToast();
        Tiny.getInstance().init(this);

        resolute_photo_camera();

    }


    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }

    private void strickMode() {
    }

    private void resolute_photo_camera() {

        //android 7.0 拍照闪退/获取不到文件uri无权访问的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


    }

    public static TmyApplication getInstance() {
        return mInstance;
    }


    static {

        // Runs once at class initialization, before attachBaseContext and onCreate, so layouts
        // created later get these defaults unless a layout is given its own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                // Finds the library's title and update TextViews by its resource ids and sets them
                // to 12 and 8 sp, since one-argument setTextSize is in sp.
                TextView tvTile = (TextView) header.findViewById(R.id.srl_classics_title);
                TextView tvupdate = (TextView) header.findViewById(R.id.srl_classics_update);
                tvTile.setTextSize(12);
                tvupdate.setTextSize(8);
                return header;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(16);
                TextView tvTile = (TextView) footer.findViewById(R.id.srl_classics_title);
                tvTile.setTextSize(12);
                return footer;
            }
        });
    }


    private void registToWX() {
        String APP_ID = "YOUR_WECHAT_APP_ID";        //微信APP_ID
        // One id serves both creation and registration; the API object is local, so nothing here
        // keeps it.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);
    }


    private void initToast() {
        Toaster.initToaster();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The framework calls this before onCreate; super runs first so the base context is
        // attached when MultiDex.install uses it.
        MultiDex.install(this);
    }
}

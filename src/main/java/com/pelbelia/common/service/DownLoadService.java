/*
 * Started service that downloads a new app version, either as a full APK or as a binary diff, and
 * then leads it into the system installer. `start()` puts the URL and type into the intent and
 * shows `DownloadDialog`. `onStart` reads them back and begins the download. The callback posts
 * `DownLoadEvent`s on EventBus and drives an optional progress notification. On success a diff
 * goes to `PatchRunnable`, which merges it on a background thread against the installed APK. Both
 * routes then reach `checkAllowed`, which installs at once or posts `InstantEvent` so a screen can
 * ask for permission through `requestAllowed` and later call `instant`. The static `created` flag,
 * set in `onCreate` and cleared in `onDestroy`, gates `start` and `stop`.
 */
package com.pelbelia.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dalrario.bslib.BSDiff;
import com.lzy.okgo.model.Progress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.dialog.DownloadDialog;
import com.pelbelia.common.event.DownLoadEvent;
import com.pelbelia.common.event.InstantEvent;
import com.pelbelia.common.utils.DownloadUtil;
import com.pelbelia.common.utils.FileUtil;
import com.pelbelia.common.utils.NotificationUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载安装包服务
 */
public class DownLoadService extends Service {

    /**
     * Extra keys written by `start()` and read back in `onStart`.
     */
    private final static String URL = "download_url";
    private final static String UPDATE_TYPE = "update_type";
    private final static String TAG = "download_tag";
    private final static String CHANNEL_ID = "110";
    private final static String TITLE = "代你玩下载";
    private final static String CONTENT = "正在下载中...";
    private final static String NAME_APK = "dnw.apk";
    private final static String NAME_PATCH = "dnw.patch";
    /**
     * `UPDATE_ALL` is also the default when the intent carries no type extra.
     */
    private final static int UPDATE_ALL = 0;
    private final static int UPDATE_PATCH = 1;

    /**
     * Passed with the settings screen opened by `requestAllowed`, so the calling activity can
     * recognise the result when the user returns.
     */
    public final static int REQUEST_CODE = 1000;

    /**
     * One id is shared by `showProgress` and `cancel`, so the entry being updated is the one that
     * gets removed.
     */
    private static final int NOTIFICATION_ID = 100;
    /**
     * True from `onCreate` until `onDestroy`. `start()` ignores calls while it is true and
     * `stop()` ignores calls while it is false.
     */
    private static boolean created = false;
    private DownloadUtil downloadUtil;
    private NotificationUtil notificationUtil;
    private String url;

    /**
     * Kept in a field because the download callback reads it after `onStart` has returned.
     */
    private int updateType = UPDATE_ALL;//更新类型
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        created = true;
        // The null guard keeps a single `DownloadUtil` per service instance.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }

        // The notification helper is only built when notifications are permitted; otherwise it
        // stays null and each callback checks for null before using it.
        if (NotificationUtil.isPermissionOpen(this)) {
            if (notificationUtil == null) {
                notificationUtil = new NotificationUtil(this, CHANNEL_ID, R.mipmap.ic_notification, TITLE, CONTENT);
            }
        }
    }

    @Override
    public void onStart(Intent intent, final int startId) {
        if (PatchProxy.proxy(new Object[]{intent, Integer.valueOf(startId)}, this,  changeQuickRedirect, false, 788, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(intent, startId);
        // A started service can be restarted by the system with a null intent; with no URL there
        // is nothing to fetch, so the service ends.
        if (intent == null) {
            stopSelf();
            return;
        }
        url = intent.getStringExtra(URL);
        updateType = intent.getIntExtra(UPDATE_TYPE, UPDATE_ALL);
        // The type picks the saved name: 1 (`UPDATE_PATCH`) saves `dnw.patch`, and 0 or a missing
        // extra saves `dnw.apk`.
        String fileName = (updateType == UPDATE_ALL) ? NAME_APK : NAME_PATCH;

        downloadUtil.download(TAG, CommonAppConfig.DOWNLOAD_PATH, fileName, url, new DownloadUtil.Callback2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this,  changeQuickRedirect, false, 797, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                DownLoadEvent event = new DownLoadEvent();
                // A final 100 is posted so listeners see completion even if the last progress
                // report stopped below 100.
                event.setProgress(100);
                EventBus.getDefault().post(event);
                if (notificationUtil != null) {
                    notificationUtil.cancel(NOTIFICATION_ID);
                }
                if (updateType == UPDATE_PATCH) {
                    // The merge runs on its own thread; `PatchRunnable` holds the service only
                    // weakly.
                    new Thread(new PatchRunnable(DownLoadService.this, file)).start();
                } else {
                    checkAllowed(file);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this,  changeQuickRedirect, false, 798, new Class[]{Progress.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Multiplying before dividing keeps whole percents in long arithmetic, e.g.
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                int percent = (int) (progress.currentSize * 100 / progress.totalSize);
                DownLoadEvent event = new DownLoadEvent();
                event.setProgress(percent);
                event.setCurrentSize(progress.currentSize);
                event.setMaxSize(progress.totalSize);
                EventBus.getDefault().post(event);
                if (notificationUtil != null) {
                    notificationUtil.showProgress(NOTIFICATION_ID, percent);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this,  changeQuickRedirect, false, 799, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                DownLoadEvent event = new DownLoadEvent();
                // Listeners tell a failure from a progress report by this flag rather than by the
                // progress value.
                event.setError(true);
                EventBus.getDefault().post(event);
                if (notificationUtil != null) {
                    notificationUtil.cancel(NOTIFICATION_ID);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clearing the flag lets the next `start()` launch the service again.
        created = false;

    }

    /**
     * Acts only when no instance exists. `context` must be an `AppCompatActivity`, because it is
     * cast to get the fragment manager for the dialog; `content` is used only as the dialog text.
     */
    public static void start(Context context, String url, String content, int updateType) {
        if (!PatchProxy.proxy(new Object[]{context, url, content, Integer.valueOf(updateType)}, null,  changeQuickRedirect, true, 790, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported && !created) {
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra(URL, url);
            intent.putExtra(UPDATE_TYPE, updateType);
            context.startService(intent);
            DownloadDialog dialog = new DownloadDialog();
            dialog.setContent(content);
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "download");
        }
    }

    /**
     * Stops the service only while an instance exists.
     */
    public static void stop(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null,  changeQuickRedirect, true, 791, new Class[]{Context.class}, Void.TYPE).isSupported && created) {
            Intent intent = new Intent(context, DownLoadService.class);
            context.stopService(intent);
        }
    }

    /**
     * Returns the installed APK path (`sourceDir`) of the package, which `PatchRunnable` uses as
     * the base file for the diff. Returns null for an empty name or an unknown package.
     */
    public String getSourceApkPath(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, this,  changeQuickRedirect, false, 792, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                return appInfo.sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
/*----------------------8.0安装更新--------------------------*/

    /**
     * 跳转到设置-允许安装不同工具来源-页面
     */
    public static void requestAllowed(AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null,  changeQuickRedirect, true, 793, new Class[]{AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The `package:` URI opens this app's own entry on the install-unknown-apps settings page.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 检查应用安装权限
     */
    private void checkAllowed(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this,  changeQuickRedirect, false, 794, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        // From Android 8.0 (O) an app needs the install-unknown-apps permission. Without it the
        // file is posted in an `InstantEvent` for a screen to handle and the service ends. Below O
        // it installs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                instantApk(file);
            } else {
                EventBus.getDefault().post(new InstantEvent(file));
                stopSelf();
            }
        } else {
            instantApk(file);
        }
    }

    /**
     * 检查安装权限，已允许时安装apk
     */
    public static void instant(Context context, File file) {
        if (PatchProxy.proxy(new Object[]{context, file}, null,  changeQuickRedirect, true, 795, new Class[]{Context.class, File.class}, Void.TYPE).isSupported) {
            return;
        }

        // Meant for use after the user returns from the settings page. It installs only on O or
        // later and only when permission is now granted; below O it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
            Log.e("download_log", "installAllowed==" + installAllowed);
            if (installAllowed) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // `FileProvider.getUriForFile` throws unless a provider with this authority is
                // declared and its paths cover the file.
                String authority = context.getPackageName() + ".fileprovider";
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                // `NEW_TASK` is required because the context passed in need not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }
    }


    /**
     * 安装apk
     */
    private void instantApk(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this,  changeQuickRedirect, false, 796, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(this, authority, file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Starting an activity from a service needs `NEW_TASK`, which both branches set. The
        // service ends once the installer has been handed the file.
        startActivity(intent);
        stopSelf();
    }


    /**
     * 合併补丁
     */
    public static class PatchRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A weak reference, so the merge thread does not keep a destroyed service alive; if it has
         * been collected, `run` returns without doing anything.
         */
        private WeakReference<DownLoadService> weakReference;
        private File file;

        public PatchRunnable(DownLoadService service, File file) {
            weakReference = new WeakReference<>(service);
            this.file = file;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 800, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DownLoadService service = weakReference.get();
            if (service == null) {
                return;
            }
            String oldApkPath = service.getSourceApkPath(service, service.getPackageName());
            // A timestamp in the name gives each merge a fresh output file in the download
            // directory.
            String newApkPath = CommonAppConfig.DOWNLOAD_PATH + "patch_dnw" + System.currentTimeMillis() + ".apk";
            // A return of 0 counts as success. The diff file is then deleted and the merged APK
            // takes the same permission check as a full download. Any other value posts an error
            // event and ends the service.
            int result = BSDiff.patch(oldApkPath, newApkPath, file.getAbsolutePath());
            if (result == 0) {
                FileUtil.deleteFile(file.getAbsolutePath());
                service.checkAllowed(new File(newApkPath));
            } else {
                DownLoadEvent event = new DownLoadEvent();
                event.setError(true);
                EventBus.getDefault().post(event);
                service.stopSelf();
            }
        }
    }
}

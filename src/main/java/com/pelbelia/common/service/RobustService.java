/*
 * Started service that downloads a hot-fix patch jar and applies it with Robust's `PatchExecutor`,
 * saving the patch's version code when it applies. `start()` packs the URL and version into the
 * intent. `onStart` reads them, ends if there is no URL, and clears old patch files through
 * `RobustUtil` before downloading to `ROBUST_PATH/patch.jar`. On success `startRobust` confirms
 * the file exists and runs the executor thread, whose callback stores the version on success and
 * stops the service. `onDestroy` releases the downloader and interrupts an executor that is still
 * running.
 */
package com.pelbelia.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.robust.PatchManipulateImp;
import com.pelbelia.common.robust.RobustCallBackSample;
import com.pelbelia.common.robust.RobustUtil;
import com.pelbelia.common.utils.DownloadUtil;
import com.pelbelia.common.utils.PreferenceUtil;

import java.io.File;

public class RobustService extends Service {

    /**
     * Extra keys written by `start()` and read in `onStart`.
     */
    private final static String PTTCH_URL = "pitch_url";
    private final static String PTTCH_NEW_VERSION_CODE = "pitch_new_version_code";
    /**
     * Tag handed to `DownloadUtil` to identify this download.
     */
    private final static String HTTP_DOWN_PITCH = "http_down_pitch";
    private DownloadUtil downloadUtil;
    private String pitch_url;
    /**
     * Held until the patch callback; it is written to preferences only when the patch applies.
     */
    private String version_code;
    private PatchExecutor patchExecutor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, String pitchUrl, String versionCode) {
        if (!PatchProxy.proxy(new Object[]{context, pitchUrl, versionCode}, null,  changeQuickRedirect, true, 801, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, RobustService.class);
            intent.putExtra(PTTCH_URL, pitchUrl);
            intent.putExtra(PTTCH_NEW_VERSION_CODE, versionCode);
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (PatchProxy.proxy(new Object[]{intent, Integer.valueOf(startId)}, this,  changeQuickRedirect, false, 803, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(intent, startId);
        // A null intent leaves both values null, so the check below stops the service.
        pitch_url = intent == null ? null : intent.getStringExtra(PTTCH_URL);
        version_code = intent == null ? null : intent.getStringExtra(PTTCH_NEW_VERSION_CODE);
        // An empty URL, or a downloader already released in `onDestroy`, ends the service without
        // downloading.
        if (downloadUtil == null || TextUtils.isEmpty(pitch_url)) {
            stopSelf();
            return;
        }
        // Old files are deleted first, so a leftover `patch.jar` from an earlier run cannot be
        // applied in place of the new one.
        clearFile();
        download();
    }

    private void clearFile() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RobustUtil.deleteTempFile();
        RobustUtil.deleteLocalFile();
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Interrupting the executor stops a patch thread that is still working once the service is
        // gone.
        downloadUtil = null;
        if (patchExecutor != null && patchExecutor.isAlive()) {
            patchExecutor.interrupt();
        }
    }

    private void download() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 805, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Saves to the same `ROBUST_PATH` plus `patch.jar` that `RobustUtil` checks and deletes,
        // so the names must stay in step.
        downloadUtil.download(HTTP_DOWN_PITCH, CommonAppConfig.ROBUST_PATH, "patch.jar", pitch_url, new DownloadUtil.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(File file) {
                if (!PatchProxy.proxy(new Object[]{file}, this,  changeQuickRedirect, false, 808, new Class[]{File.class}, Void.TYPE).isSupported) {
                    startRobust();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Throwable e) {
                // A failed download ends the service; nothing retries it.
                if (!PatchProxy.proxy(new Object[]{e}, this,  changeQuickRedirect, false, 809, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    stopSelf();
                }
            }
        });
    }

    private void startRobust() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only if the downloaded `patch.jar` is present as a regular file.
        if (RobustUtil.existsLocalFile()) {
            // The executor gets the application context and `PatchManipulateImp`; the callback
            // below reports the outcome.
            patchExecutor = new PatchExecutor(getApplicationContext(), new PatchManipulateImp(),
                    new RobustCallBackSample() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPatchApplied(boolean isSuccess, Patch patch) {
                            // The boolean is handed to `PatchProxy` as a `Byte`, 1 for success and
                            // 0 for failure.
                            if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0), patch}, this,  changeQuickRedirect, false, 810, new Class[]{Boolean.TYPE, Patch.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isSuccess) {
                                // The version is stored only on success, so a failure leaves the
                                // previous `robust_version_code` value.
                                PreferenceUtil.commitString("robust_version_code", version_code);
                            }
                            stopSelf();
                        }
                    });
            // `PatchExecutor` runs as its own thread, which is why `onDestroy` can check `isAlive`
            // and interrupt it.
            patchExecutor.start();
        }
    }

}

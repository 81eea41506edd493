/*
 * Obtains the device location through LocationUtil and records it in shared preferences. The
 * latitude/longitude callback stores both values and, when a logged-in user with a seqid exists,
 * uploads them. The city callback matches the city name against a cached area list, stores the
 * matched name and id, and posts a LocationShowEvent. A background thread wakes every five minutes
 * and, depending on the "islocation" preference, either requests a fresh fix or uploads the stored
 * coordinates again. onDestroy sets isStopped and interrupts that thread to end the loop, then
 * shuts LocationUtil down.
 */
package com.drasalin.game.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drasalin.game.bean.AreaAllBean;
import com.drasalin.game.bean.AreaOneBean;
import com.drasalin.game.bean.AreaTwoBean;
import com.drasalin.game.bean.LocationShowEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.LocationUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.NetWorkCheckUtil;
import com.drasalin.game.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时保存定位信息的服务
 */
public class LocationService extends Service {
    /**
     * Created in onCreate, used by onStartCommand and by the loop thread, and stopped and
     * destroyed in onDestroy.
     */
    private LocationUtil locationUtil;
    /**
     * Volatile because onDestroy writes it on the main thread while the loop thread reads it. It
     * is checked again after each sleep, so waking from the interrupt does not cause one more
     * upload.
     */
    private volatile boolean isStopped;
    private Thread thread;

    @Override
    public void onCreate() {
        super.onCreate();
        locationUtil = new LocationUtil(LocationService.this);
        locationUtil.setOnLocationListener(new LocationUtil.onLocationListener() {
            @Override
            public void onLocation(String province, String city, String district, String address) {
                // Falls back to the province when the city is empty. The text from the first 市
                // onward is then cut off, so a name like X市 becomes X before matching.
                String citys;
                if (TextUtils.isEmpty(city)) {
                    citys = province;
                } else {
                    citys = city;
                }
                if (citys.contains("市")) {
                    citys = citys.substring(0, citys.indexOf("市"));
                }
                LogUtil.e("citys==" + citys);
                // The area list is read as JSON text through FileSaveUtil. If it fails to parse or
                // has no data, matching is skipped, but the event below is still posted.
                String allcity = FileSaveUtil.getText(LocationService.this);
                RootBean<AreaAllBean> bean = RootBean.fromJson(allcity, AreaAllBean.class);
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<AreaOneBean> list = bean.getData().get(0).getAreas();
                    // Walks the second-level areas of the first AreaAllBean's list. Any sname that
                    // contains the trimmed name counts as a match. There is no break, so with
                    // several matches the last one visited is the one stored in "city" and
                    // "cityid".
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getAreas().size(); j++) {
                            if (list.get(i).getAreas().get(j).getSname().contains(citys)) {
                                PreferencesUtils.putSharePre(LocationService.this, "city", list.get(i).getAreas().get(j).getSname());
                                PreferencesUtils.putSharePre(LocationService.this, "cityid", list.get(i).getAreas().get(j).getSeqid());
                            }
                        }
                    }
                }
                // Posted whether or not a match was found, and it carries the trimmed name, not
                // the stored sname.
                EventBus.getDefault().post(new LocationShowEvent(citys));
            }

            @Override
            public void onLatLon(double lat, double lon) {
                LogUtil.e("lat==" + lat + "lon===" + lon);
                // Stored as strings so the loop thread can resend them later through
                // getSharePreStr.
                PreferencesUtils.putSharePre(LocationService.this, "lat", "" + lat);
                PreferencesUtils.putSharePre(LocationService.this, "lon", "" + lon);
                // setLocation reads the user's seqid directly, so it is called only when the user
                // record and its seqid exist.
                if (DaoManager.getInstance().getUserBean() != null &&
                        DaoManager.getInstance().getUserBean().getSeqid() != null) {
                    setLocation(lon + "", lat + "");
                }
            }
        });
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStopped) {
                    try {
                        // 5 * 60 * 1000 = 300000 ms, that is five minutes. An interrupt from
                        // onDestroy ends the sleep early; the exception is only printed, and the
                        // isStopped check below ends the loop.
                        Thread.sleep(5 * 60 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isStopped) {
                        break;
                    }
                    // When true, a new fix is requested, and its onLatLon callback does the
                    // upload. Otherwise the last stored lon/lat are sent again.
                    if (PreferencesUtils.getSharePreBoolean(LocationService.this, "islocation")) {
                        if (locationUtil != null) {

                            locationUtil.onStart();
                        }
                    } else {
                        if (DaoManager.getInstance().getUserBean() != null &&
                                DaoManager.getInstance().getUserBean().getSeqid() != null) {
                            setLocation(PreferencesUtils.getSharePreStr(LocationService.this, "lon"),
                                    PreferencesUtils.getSharePreStr(LocationService.this, "lat"));
                        }
                    }
                }
            }
        });
        // The thread was just created, so this starts it exactly once per onCreate.
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    /**
     * Sends the head map, the user's seqid, both coordinates and the network type through
     * HttpManager, tagged "location" with flag 5. Both callbacks ignore the outcome, so a failed
     * upload waits for the next cycle or fix. Callers must ensure the user bean is present.
     */
    private void setLocation(String lng, String lat) {
        String url = "http://203.0.113.10/game_inter/gameSundry/setLocation.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(LocationService.this));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("lng", "" + lng);
        map.put("lat", "" + lat);
        map.put("use_network", NetWorkCheckUtil.getAPNType(LocationService.this));
        HttpManager.post(this,"location", url, 5, map, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int flag, String message) {
            }

            @Override
            public void onHttpFail(int flag, String error_message) {

            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command asks for a fix. START_REDELIVER_INTENT asks the system to recreate
        // the service and deliver the last intent again if the process is killed.
        locationUtil.onStart();
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The flag is set before the interrupt so that the woken thread sees it and leaves the
        // loop.
        isStopped = true;
        if (thread != null) {
            thread.interrupt();
        }
        if (locationUtil != null) {
            locationUtil.onStop();
            locationUtil.onDestroy();
        }
        super.onDestroy();
    }
}

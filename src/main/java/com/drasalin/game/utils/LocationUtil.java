/*
 * Wraps the AMap location client to get a single high-accuracy fix together with an address. The
 * constructor builds the client, and onStart asks for a fix. A successful AMap callback posts the
 * location to MHandler, which builds the address and calls the listener on the handler's thread.
 * onDestroy stops the client, unregisters the callback and releases it. The context and the
 * LocationUtil are held weakly, so pending work does not keep them alive.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

public class LocationUtil {

    public AMapLocationClient mLocationClient = null;    // 定位客户端
    public AMapLocationClientOption mLocationOption = null;
    private onLocationListener listener;
    private AMapLocationListener locationListener = null;

    /**
     * Only used during construction; init takes the application context from it for the client.
     */
    WeakReference<Context> weak = null;
    private MHandler handler = null;


    public LocationUtil(Context activity) {
        // A Handler built without a Looper binds to the current thread's Looper, so the
        // constructor must run on a thread with one, such as the main thread, and results arrive
        // there.
        handler = new MHandler(this);
        this.weak = new WeakReference<>(activity);
        if (weak.get() != null) {
            init(weak.get());
        }
    }


    /**
     * Configures a one-shot, high-accuracy request with address lookup and attaches the callback;
     * onStart does nothing if this never ran because the context was already gone.
     */
    private void init(Context activity) {
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        //声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                LogUtil.e("定位回调了");
                Log.e("app_log", "定位回调了");
                if (amapLocation != null) {
                    // Errors are only logged and the listener is not called, so callers get no
                    // callback on failure.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        Log.e("app_log", "定位成功+" + amapLocation.getCity());
                        Message message = handler.obtainMessage();
                        message.obj = amapLocation;
                        // 111 is the code handleMessage checks; other codes are ignored.
                        message.what = 111;
                        handler.sendMessage(message);
                    } else {
                        Log.e("app_log", "定位失败location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.setLocationOption(mLocationOption);
    }


    /**
     * @function 设置定位结果监听
     */
    public void setOnLocationListener(onLocationListener listener) {
        // Must be set before the fix arrives, because handleMessage skips the callback while this
        // is null.
        this.listener = listener;
    }

    /**
     * With setOnceLocation, each call yields at most one result, so call again to get a fresh fix.
     */
    public void onStart() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void onStop() {
    }

    /**
     * The listener is cleared first, so a message already queued on the handler no longer reaches
     * the caller.
     */
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            listener = null;
            mLocationClient.unRegisterLocationListener(locationListener);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }


    public interface onLocationListener {
        void onLocation(String province, String city, String district, String address);

        void onLatLon(double lat, double lon);
    }


    /**
     * Static and weakly referencing its owner, so queued messages do not keep the LocationUtil
     * alive.
     */
    public static class MHandler extends Handler {

        WeakReference<LocationUtil> weak;

        public MHandler(LocationUtil locationUtil) {
            weak = new WeakReference<>(locationUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationUtil locationUtil = weak.get();
            if (locationUtil != null) {
                if (msg.what == 111) {
                    AMapLocation amapLocation = (AMapLocation) msg.obj;
                    amapLocation.getLocationType();  //获取定位类型
                    amapLocation.getLatitude(); //获取纬度
                    amapLocation.getLongitude(); //获取经度
                    String address = amapLocation.getAddress();   //地址
                    String province = amapLocation.getProvince(); //省信息
                    String city = amapLocation.getCity(); //城市信息
                    String district = amapLocation.getDistrict();//城区信息
                    String street = amapLocation.getStreet(); //街道信息
                    amapLocation.getStreetNum(); //街道门牌号信息

                    if (TextUtils.isEmpty(address)) {
                        // Falls back to joining the parts when no address came back; string
                        // concatenation turns any null part into the text "null".
                        address = province + city + district + street;
                    }
                    if (locationUtil.listener != null) {
                        // onLocation is always delivered before onLatLon for the same fix.
                        locationUtil.listener.onLocation(province, city, district, address);
                        locationUtil.listener.onLatLon(amapLocation.getLatitude(), amapLocation.getLongitude());
                    }
                }
            }


        }


    }
}

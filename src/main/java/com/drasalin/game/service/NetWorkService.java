/*
 * Shows a full-width banner at the bottom of the screen, above other windows, for as long as the
 * service is alive. onCreate inflates layout_network_disconnect and adds it through the
 * WindowManager, and onDestroy removes it. The service is started, not bound, because onBind
 * returns null. So whoever starts and stops it decides when the banner is visible.
 */
package com.drasalin.game.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drasalin.game.R;

/**
 * if 无网络
 */
public class NetWorkService extends Service {
    /**
     * params, windowManager and toucherLayout are set once in createToucher and are read again
     * only by onDestroy.
     */
    private WindowManager.LayoutParams params;

    private WindowManager windowManager;

    private View toucherLayout;

    @Override
    public void onCreate() {
        super.onCreate();
        createToucher();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds no behaviour of its own. Repeated starts do not add a second banner, because
        // onCreate runs once per service instance.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // toucherLayout is assigned only after windowManager, so a non-null layout here means
        // windowManager is set.
        if (toucherLayout != null) {
            windowManager.removeView(toucherLayout);
        }
    }


    /**
     * 创建悬浮窗
     */
    private void createToucher() {
        //赋值WindowManager&LayoutParam.
        params = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //设置type.系统提示型窗口，一般都在应用程序窗口之上.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        //设置效果为背景透明.
        params.format = PixelFormat.RGBA_8888;
        //设置flags.不可聚焦及不可使用按钮对悬浮窗进行操控.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置重心位置.
        params.gravity = Gravity.BOTTOM;
        //设置横坐标初始位置
        params.x = 0;
        //设置纵坐标初始位置
        params.y = 0;
        //设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置悬浮窗布局属性
        toucherLayout = LayoutInflater.from(this).inflate(R.layout.layout_network_disconnect, null);
        // The cast assumes the view with this id is a LinearLayout; any other type throws
        // ClassCastException.
        LinearLayout ll_network_disconnect = (LinearLayout) toucherLayout.findViewById(R.id.ll_network_disconnect);
        // The empty listener makes the view clickable, so taps on the banner are consumed and do
        // nothing.
        ll_network_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Adding a TYPE_SYSTEM_ALERT window needs the app to be allowed to draw over other apps.
        // FLAG_NOT_FOCUSABLE leaves key input with the window beneath.
        windowManager.addView(toucherLayout, params);
    }
}

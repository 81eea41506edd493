/*
 * Turns Smack connection lifecycle callbacks into log lines. Reconnection results also become
 * EventBus NetWorkEvent posts: true after a successful reconnect and false after a failed one, so
 * subscribers learn whether the link came back. The service passed in is kept so MsfService can be
 * restarted with new credentials.
 */
package com.drasalin.game.listener;

import android.app.Service;
import android.content.Intent;

import com.drasalin.game.bean.NetWorkEvent;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionListener;

public class CheckConnectionListener implements ConnectionListener {
    private Service context;

    public CheckConnectionListener(Service context) {
        this.context = context;
    }

    @Override
    public void connectionClosed() {
        LogUtil.e("连接失败===========");
    }

    @Override
    public void connectionClosedOnError(Exception arg0) {
        if ("stream:error (conflict)".equals(arg0.getMessage())) {//被挤下线
        }
    }

    /**
     * The argument is the number of seconds Smack waits before its next reconnect attempt.
     */
    @Override
    public void reconnectingIn(int arg0) {
        LogUtil.e("重新连接进度===========" + arg0);
    }

    @Override
    public void reconnectionFailed(Exception arg0) {
        LogUtil.e("重新连接失败===========");
        EventBus.getDefault().post(new NetWorkEvent(false));
    }

    @Override
    public void reconnectionSuccessful() {
        LogUtil.e("重新连接成功===========");
        EventBus.getDefault().post(new NetWorkEvent(true));
    }

    /**
     * Credentials are saved before the restart so the restarted MsfService can log in with them.
     * Stopping first makes Android create the service again instead of only sending a new start
     * command to the running instance.
     */
    private void xmppLogin(String username, String pwd) {
        PreferencesUtils.putSharePre(context, "username", username);
        PreferencesUtils.putSharePre(context, "password", pwd);
        //重启服务以重新登录
        Intent intent = new Intent(context, MsfService.class);
        context.stopService(intent);
        context.startService(intent);
    }

}

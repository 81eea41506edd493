/*
 * One-shot service that sends a single server request for each start. It posts the intent's
 * out_trade_no with the logged-in user's seqid through HttpManager, then stops itself when the
 * request succeeds or fails.
 */
package com.drasalin.game.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderGoBackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives nothing to send, so the service stops at once and asks not to be
        // restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String url = "http://203.0.113.10/game_inter/helpplayorder/delDepositOrder.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(this));
        // Assumes a logged-in user exists, because the user bean's seqid is read without a check.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("out_trade_no", out_trade_no);
        HttpManager.post(this, "OrderGoBackService", url, 5, map, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int flag, String message) {
                // stopSelf() without a start id ends the service even if another start's request
                // is still in flight.
                OrderGoBackService.this.stopSelf();
            }

            @Override
            public void onHttpFail(int flag, String error_message) {
                OrderGoBackService.this.stopSelf();
            }
        });
        // If the process is killed before a callback stops the service, the system redelivers the
        // intent, and the same request is sent again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

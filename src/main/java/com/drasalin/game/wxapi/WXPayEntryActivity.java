/*
 * Receives WeChat's payment result. onCreate and onNewIntent pass the intent to the WeChat API,
 * which calls onResp. onResp turns the error code into a PayEvent status, posts that event and the
 * raw response on the default EventBus, then closes the screen.
 */
package com.drasalin.game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调. WeChat starts this screen with the payment result; it is posted as a PayEvent for
 * the pay screens and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    //与TmyApplication注册的APP_ID相同
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in onCreate. onNewIntent relies on it having been set there.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        //不是微信带来的回调时直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest launch when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Nothing is done with requests from WeChat. Only the payment response is used.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid and only ERR_USER_CANCEL as cancelled. Every other code
        // becomes STATUS_FAIL.
        int status;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            status = PayEvent.STATUS_SUCCESS;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            status = PayEvent.STATUS_CANCEL;
        } else {
            status = PayEvent.STATUS_FAIL;
        }
        EventBus.getDefault().post(new PayEvent(PayEvent.TYPE_WECHAT, status));
        //第二版的商城页面直接接收微信的结果
        EventBus.getDefault().post(resp);
        // Called after both posts, so subscribers get the result even though this screen closes at
        // once.
        finish();
    }
}

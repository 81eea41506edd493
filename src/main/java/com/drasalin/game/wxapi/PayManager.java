package com.drasalin.game.wxapi;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.drasalin.game.utils.Toaster;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付. The result comes back through WXPayEntryActivity as a PayEvent.
 */
public class PayManager {
    private Activity context;

    public PayManager(Activity context) {
        this.context = context;
    }

    /**
     * 调起微信支付
     *
     * @param appId 微信开放平台的app id
     * @param req   服务器返回的支付参数
     */
    public void payWX(String appId, PayReq req) {
        //判断是否安装微信
        if (!isWXInstalled()) {
            Toaster.showNormal(context, "请先安装微信");
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
        msgApi.registerApp(appId);
        msgApi.sendReq(req);
    }

    private boolean isWXInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Starts WeChat and Alipay payments from an Activity and reports the Alipay outcome through
 * EventBus. payWX hands a prepared PayReq to the WeChat SDK and returns, so no result comes back
 * through this class. payAli runs the Alipay call on a new thread, which wraps the result map in a
 * Message for mHandler, whose handleMessage builds a PayResult and posts its status string. Both
 * methods check first that the payment app is installed, and show a toast instead when it is not.
 */
package com.pelbelia.ecommerce.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:支付管理类
 */
public class PayManager {


    /**
     * Robust hotfix hook: when a patch is loaded, each PatchProxy.proxy call below runs the
     * patched code, and isSupported makes the original body return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;//支付宝支付
    /**
     * Used both to create the WeChat API object and as the host Activity for PayTask.
     */
    private Activity context;

    public PayManager(Activity context) {
        this.context = context;
    }

    /**
     * 获取微信支付
     *
     * @param appId 授权id
     * @param req   支付参数
     */
    public void payWX(String appId, PayReq req) {
        if (PatchProxy.proxy(new Object[]{appId, req}, this, changeQuickRedirect, false, 1618, new Class[]{String.class, PayReq.class}, Void.TYPE).isSupported) {
            return;
        }
        //判断是否安装微信
        if (!CommonAppConfig.isAppExist("com.tencent.mm")) {
            ToastUtil.show(R.string.coin_wx_not_install);
        } else {
            // The API object is registered with the same appId before sendReq, so the request is
            // sent under that registration.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
            msgApi.registerApp(appId);
            msgApi.sendReq(req);
        }
    }

    /**
     * 获取支付宝支付
     *
     * @param orderInfo 支付参数
     */
    public void payAli(final String orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 1619, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //判断是否安装支付宝
        if (!CommonAppConfig.isAppExist("com.eg.android.AlipayGphone")) {
            ToastUtil.show(R.string.coin_ali_not_install);
        } else {
            Runnable payRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1621, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // payV2 blocks until the Alipay flow ends, which is why this body runs on its
                    // own thread.
                    PayTask alipay = new PayTask(context);
                    //返回的是支付宝的交易信息
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // The map is passed on as msg.obj, with what set to SDK_PAY_FLAG, so that
                    // mHandler processes it on the Handler's thread instead of the pay thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }


    /**
     * 处理支付宝支付结果，并通过EventBus发送结果状态
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1620, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The Handler is created without a Looper argument, so it is bound to the thread that
            // constructs this PayManager, and this switch runs there. Only SDK_PAY_FLAG is
            // handled, and any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();  // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("devtag", "resultStatus==" + resultStatus);
                    Log.e("devtag", "resultInfo==" + resultInfo);
                    // The bare status string is the event, so subscribers must listen for String
                    // events; resultInfo is only logged.
                    EventBus.getDefault().post(resultStatus);
                    break;
                }
            }
        };
    };
}

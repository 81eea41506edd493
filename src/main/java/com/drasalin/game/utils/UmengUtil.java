package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.drasalin.game.R;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.service.MessageDispatcher;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng: statistics and push set up at start, sharing links and WeChat/QQ sign-in through the
 * share SDK. Custom push messages, and taps on notifications with a custom action, go to
 * MessageDispatcher. An SDK part that cannot run on this device (its native code or a system
 * service missing) is logged and skipped, so the app still starts.
 * Share platforms as the screens number them: 1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments.
 */
public class UmengUtil {

    private static final String TAG = "UmengUtil";
    private static final String APP_KEY = "YOUR_UMENG_APPKEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "official";

    public static void initUmeng(TmyApplication application) {
        try {
            UMConfigure.init(application, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        } catch (Throwable t) {
            Log.e(TAG, "UMConfigure.init", t);
        }
        try {
            PushAgent pushAgent = PushAgent.getInstance(application);
            // Pass-through (custom) messages.
            pushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithCustomMessage(Context context, UMessage msg) {
                    MessageDispatcher.dispatch(context, msg.custom);
                }
            });
            // Notifications whose tap action is "custom".
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    MessageDispatcher.dispatch(context, msg.custom);
                }
            });
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.i(TAG, "push registered, device token " + deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    Log.e(TAG, "push register failed: " + code + " " + message);
                }
            });
        } catch (Throwable t) {
            Log.e(TAG, "PushAgent", t);
        }
    }

    /**
     * Shares the invitation page with the user's invite code.
     */
    public static void share(Context context, int platform, String inviteCode, String url, UMShareListener listener) {
        String link = url + (url.contains("?") ? "&" : "?") + "invitecode=" + inviteCode;
        UMWeb web = new UMWeb(link);
        web.setTitle(context.getString(R.string.app_name));
        web.setDescription("我的邀请码：" + inviteCode);
        new ShareAction((Activity) context)
                .setPlatform(media(platform))
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares the game PK page.
     */
    public static void sharepk(Context context, int platform, String url, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(context.getString(R.string.app_name));
        web.setDescription("快来和我一起PK吧");
        new ShareAction((Activity) context)
                .setPlatform(media(platform))
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Signs in with QQ or WeChat and hands the user's info (openid, name, iconurl) to the listener.
     */
    public static void addOauth(Context context, boolean isQQ, UMAuthListener listener) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, isQQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN, listener);
    }

    private static SHARE_MEDIA media(int platform) {
        switch (platform) {
            case 1:
                return SHARE_MEDIA.QQ;
            case 2:
                return SHARE_MEDIA.QZONE;
            case 4:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}

package com.pelbelia.im.utils;

import com.pelbelia.common.CommonAppContext;
import com.umeng.message.PushAgent;

/**
 * The device's push id, sent with a login so the server can push to this device. Pushes go
 * through the app's push service (Umeng).
 */
public class ImPushUtil {

    private static ImPushUtil sInstance;

    private ImPushUtil() {
    }

    public static ImPushUtil getInstance() {
        if (sInstance == null) {
            synchronized (ImPushUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImPushUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * "" until the device is registered with the push service.
     */
    public String getPushID() {
        String id = PushAgent.getInstance(CommonAppContext.sInstance).getRegistrationId();
        return id == null ? "" : id;
    }
}

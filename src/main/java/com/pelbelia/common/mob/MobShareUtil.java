package com.pelbelia.common.mob;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.L;

/**
 * Sharing to WeChat, QQ and Weibo goes through their SDKs, which this build does not have: a
 * channel whose app is not installed reports onError, an installed one reports onCancel; nothing
 * is sent. onFinish follows in both cases.
 */
public class MobShareUtil {

    public void execute(String type, ShareData data, MobCallback callback) {
        MobBean bean = MobBean.of(type);
        if (callback == null) {
            return;
        }
        if (bean == null || !CommonAppConfig.isAppExist(bean.getPackageName())) {
            L.e("分享失败，未安装应用：" + type);
            callback.onError();
        } else {
            L.e("分享未发送，本版本不含分享 SDK：" + type);
            callback.onCancel();
        }
        callback.onFinish();
    }
}

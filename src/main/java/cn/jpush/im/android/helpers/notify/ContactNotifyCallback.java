/*
 * Turns a server contact notification into a `ContactNotifyEvent` and posts it on the default
 * EventBus once a friend-list fetch reports back. The event is built entirely from the
 * notification captured at construction. The fetch's result code, message and user list are not
 * read, so posting waits for the callback but does not depend on its outcome.
 */
package cn.jpush.im.android.helpers.notify;

import android.text.TextUtils;
import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.callback.UserIdHelper;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.event.EventNotification;

import java.util.List;

public final class ContactNotifyCallback extends GetUserInfoListCallback {
    /**
     * Source of every field copied into the posted event; fixed at construction.
     */
    final EventNotification notifyEvent;
    final GroupNotifyHandler handler;

    ContactNotifyCallback(GroupNotifyHandler handler, EventNotification notifyEvent) {
        this.handler = handler;
        this.notifyEvent = notifyEvent;
    }

    /**
     * The event id, type, time, sender uid, description, extra, group id and return code are
     * copied from the notification. No from-username is set here, unlike `ContactNotifyListener`.
     */
    @Override
    public final void gotResult(int i, String s, List<UserInfo> userInfos) {
        ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
        builder.setEventId(this.notifyEvent.getEventId())
                .setEventType(this.notifyEvent.getEventType())
                .setcTime(this.notifyEvent.getCtime())
                .setFromUid(this.notifyEvent.getFromUid())
                .setDesc(this.notifyEvent.getDescription().toStringUtf8())
                .setExtra(this.notifyEvent.getExtra())
                .setGid(this.notifyEvent.getGid())
                .setReturnCode(this.notifyEvent.getReturnCode());
        // The sender's app key is derived from its uid. When that yields null or an empty string,
        // the current app's own key from JCore is used instead.
        String fromAppKey = UserIdHelper.getAppKey(this.notifyEvent.getFromUid());
        builder.setfromUserAppKey(TextUtils.isEmpty(fromAppKey) ? JCoreInterface.getAppKey() : fromAppKey);
        ContactNotifyEvent event = builder.build();
        EventBus.getDefault().post(event);
    }
}

package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.event.EventNotification;

import java.util.List;

public final class ContactNotifyCallback extends GetUserInfoListCallback {
    final EventNotification notifyEvent;
    final GroupNotifyHandler handler;

    ContactNotifyCallback(GroupNotifyHandler handler, EventNotification notifyEvent) {
        this.handler = handler;
        this.notifyEvent = notifyEvent;
    }

    @Override
    public final void gotResult(int i, String s, List<UserInfo> userInfos) {
        ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
        builder.setEventId(this.notifyEvent.getEventId())
                .setEventType(this.notifyEvent.getEventType())
                .setcTime(this.notifyEvent.getCtime())
                .setFromUid(this.notifyEvent.getFromUid())
                .setDesc(this.notifyEvent.getDescription().toStringUtf8());
        ContactNotifyEvent event = builder.build();
        EventBus.getDefault().post(event);
    }
}

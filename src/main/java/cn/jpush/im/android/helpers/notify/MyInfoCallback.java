/*
 * Receives the current user's refreshed info and posts a `MyInfoUpdatedEvent` on the default
 * EventBus. It posts only when the fetch returned code 0 with non-null info; other results are
 * ignored.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MyInfoUpdatedEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;

public final class MyInfoCallback extends GetUserInfoCallback {

    final GroupNotifyHandler handler;

    MyInfoCallback(GroupNotifyHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void gotResult(int i, String s, UserInfo userInfo) {
        if (0 == i && userInfo != null) {
            EventBus.getDefault().post(new MyInfoUpdatedEvent(userInfo));
        }
    }
}

/*
 * Completes a message retraction once the target user's info has been fetched, by handing the
 * event, sender and fetched user to `GroupNotifyHandler.handleMessageRetract`. A fetch that does
 * not return code 0 is dropped without any log or event.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.UserInfoImpl;
import cn.jpush.im.android.protocol.im.event.EventNotification;

public final class MemberInfoCallback extends GetUserInfoCallback {
    final EventNotification notifyEvent;
    /**
     * Sender info as cached when the retract event was processed; null when the sender was not in
     * `UserInfoManager`.
     */
    final UserInfoImpl senderInfo;

    MemberInfoCallback(EventNotification notifyEvent, UserInfoImpl senderInfo) {
        this.notifyEvent = notifyEvent;
        this.senderInfo = senderInfo;
    }

    @Override
    public final void gotResult(int i, String s, UserInfo userInfo) {
        if (0 == i) {
            // unless the sender is the current user, the fetched user is the sender as well
            UserInfoImpl sender = this.senderInfo != null ? this.senderInfo : (UserInfoImpl) userInfo;
            GroupNotifyHandler.handleMessageRetract(this.notifyEvent, sender, (UserInfoImpl) userInfo);
        }
    }
}

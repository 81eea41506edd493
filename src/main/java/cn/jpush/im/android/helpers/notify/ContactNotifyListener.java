/*
 * Handles a contact notification after the sender's username lookup reports back. It first updates
 * the locally stored friend relationship for the sender in `UserInfoManager`. It then builds a
 * `ContactNotifyEvent` from the notification and posts it on the default EventBus. Because local
 * state is changed before posting, subscribers that read `UserInfoManager` see the updated friend
 * flag. The lookup's result code is not checked, so an event is posted even when no username came
 * back.
 */
package cn.jpush.im.android.helpers.notify;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.UserIdHelper;
import cn.jpush.im.android.conversation2.UserInfoManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.event.EventNotification;

import java.util.List;

public final class ContactNotifyListener extends UserIdHelper.GetUsernamesCallback {

    /**
     * Text passed to `Logger.verbose` below, with index 1 as the first argument; built once in the
     * static initializer.
     */
    private static final String[] strings;

    static {
        String[] encoded = { "", "", "" };
        String[] strs = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            int pos = 0;
            // every char is XORed with a five-value rolling key
            do {
                int key;
                // Position modulo 5 picks one of five fixed keys, so the key sequence repeats
                // every five characters.
                switch (pos % 5) {
                    case 0:
                        key = 14;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 16;
                        break;
                    default:
                        key = 66;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < chars.length);
            // Interning makes each table entry the canonical `String` instance for its contents.
            strs[i] = new String(chars).intern();
        }
        strings = strs;
    }

    final EventNotification notifyEvent;

    ContactNotifyListener(EventNotification notifyEvent) {
        this.notifyEvent = notifyEvent;
    }

    @Override
    public final void gotResult(int i, String s, List<String> usernames) {
        // For event type 6, the sender is marked as not a friend and its note name and note text
        // are overwritten with empty strings.
        if (6 == this.notifyEvent.getEventType()) {
            Logger.verbose(strings[1], strings[0]);
            UserInfoManager.getInstance().setFriend(this.notifyEvent.getFromUid(), false);
            UserInfoManager.getInstance().updateNoteName(this.notifyEvent.getFromUid(), "");
            UserInfoManager.getInstance().updateNoteText(this.notifyEvent.getFromUid(), "");
        }

        // This test is independent of the type check above, so both blocks can run for one
        // notification. When they do, the friend flag ends up true, because this block runs
        // second.
        if (2 == this.notifyEvent.getExtra() && 0 == this.notifyEvent.getReturnCode()) {
            Logger.verbose(strings[1], strings[2]);
            UserInfoManager.getInstance().setFriend(this.notifyEvent.getFromUid(), true);
        }

        String fromAppKey = UserIdHelper.getAppKey(this.notifyEvent.getFromUid());

        ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
        builder.setcTime(this.notifyEvent.getCtime())
                .setDesc(this.notifyEvent.getDescription().toStringUtf8())
                .setEventId(this.notifyEvent.getEventId())
                .setEventType(this.notifyEvent.getEventType())
                .setExtra(this.notifyEvent.getExtra())
                .setGid(this.notifyEvent.getGid())
                .setReturnCode(this.notifyEvent.getReturnCode());
        // Only the first list entry is used, and only when the list is non-null and non-empty and
        // that entry is non-empty. Otherwise the event has no from-username set.
        if (null != usernames && !usernames.isEmpty() && !TextUtils.isEmpty(usernames.get(0))) {
            builder.setFromUsername(usernames.get(0));
        }
        builder.setfromUserAppKey(TextUtils.isEmpty(fromAppKey) ? JCoreInterface.getAppKey() : fromAppKey);
        ContactNotifyEvent event = builder.build();
        EventBus.getDefault().post(event);
    }
}

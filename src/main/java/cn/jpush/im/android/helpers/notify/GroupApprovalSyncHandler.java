/*
 * Turns group approval sync events (types 56, 57 and 58) into events posted on the default
 * EventBus. processMessages gathers every sender and target uid into userIds. processEvents then
 * loads those users in one call and, in its callback, handles each event in list order and reports
 * success with code 0 whatever the load result was. handleEvent skips events the conversation
 * manager already holds, builds and posts the event for the type, and records the event id and
 * creation time.
 */
package cn.jpush.im.android.helpers.notify;

import android.text.TextUtils;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.JsonParser;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.UserInfoLoader;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.proto.packets.events.SyncEvent;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.jpush.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalSyncHandler extends SyncHandler {
    private static final String[] STRINGS;
    private static final String TAG;
    private static final String CALLBACK_MESSAGE;

    static {
        String[] encoded = {"", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int n2 = 0; n2 < encoded.length; n2++) {
            // Every STRINGS entry uses the same five key values, and CALLBACK_MESSAGE is decoded
            // with its own set.
            STRINGS[n2] = decode(encoded[n2], 41, 95, 98, 57, 24);
        }
        TAG = GroupApprovalSyncHandler.class.getSimpleName();
        CALLBACK_MESSAGE = decode("", 123, 71, 17, 124, 7);
    }

    /**
     * Deduplicates uids across all processMessages calls while keeping first-seen order.
     */
    private final Set<Long> userIds = new LinkedHashSet<Long>();

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(String string, int key0, int key1, int key2, int key3, int key4) {
        char[] arrc = string.toCharArray();
        for (int n4 = 0; n4 < arrc.length; n4++) {
            int n6;
            switch (n4 % 5) {
                case 0: {
                    n6 = key0;
                    break;
                }
                case 1: {
                    n6 = key1;
                    break;
                }
                case 2: {
                    n6 = key2;
                    break;
                }
                case 3: {
                    n6 = key3;
                    break;
                }
                default: {
                    n6 = key4;
                    break;
                }
            }
            arrc[n4] = (char)(n6 ^ arrc[n4]);
        }
        return new String(arrc).intern();
    }

    static boolean isApprovalEvent(int n2) {
        return n2 == 56 || n2 == 57 || n2 == 58;
    }

    @Override
    protected final void processMessages(String string, List<SyncEvent> list, int n2) {
        for (SyncEvent syncEvent : list) {
            this.userIds.add(syncEvent.getFromUid());
            this.userIds.addAll(syncEvent.getToUidList());
        }
    }

    @Override
    protected final void processEvents(final List<SyncEvent> events, final BasicCallback basicCallback) {
        // The load's result code and list are not checked. Every event is handled, then the
        // callback always receives 0.
        UserInfoLoader.loadUserInfoList(this.userIds, new GetUserInfoListCallback(false){

            @Override
            public final void gotResult(int n2, String string, List<UserInfo> list) {
                for (SyncEvent syncEvent : events) {
                    handleEvent(syncEvent);
                }
                ConfigChecker.invokeCallback(basicCallback, 0, CALLBACK_MESSAGE);
            }

        });
    }

    private void handleEvent(SyncEvent syncEvent) {
        // If the feature check fails, the event is logged and returned before being saved, so it
        // is not recorded as handled.
        if (!ConfigChecker.isSupported(STRINGS[5])) {
            Logger.warn(TAG, STRINGS[4]);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(STRINGS[0]);
        stringBuilder.append(syncEvent.getEventId());
        Logger.verbose(TAG, stringBuilder.toString());
        // Events already stored under key 0L are logged and skipped, so a repeated sync does not
        // post them twice.
        if (ConversationManager.getInstance().hasEvent(0L, syncEvent.getEventId())) {
            stringBuilder = new StringBuilder(STRINGS[1]);
            stringBuilder.append(syncEvent.getEventId());
            Logger.info(TAG, stringBuilder.toString());
            return;
        }
        switch (syncEvent.getEventType()) {
            default: {
                stringBuilder = new StringBuilder(STRINGS[3]);
                stringBuilder.append(syncEvent.getEventType());
                Logger.warn(TAG, stringBuilder.toString());
                break;
            }
            case 58: {
                String desc = syncEvent.getDesc().toStringUtf8();
                JsonObject jsonObject;
                long l2 = 0L;
                // The long field is read only when desc is non-empty and the JSON object has the
                // key. Otherwise l2 stays 0.
                if (!TextUtils.isEmpty(desc) && (jsonObject = JsonParser.fromJson(desc, JsonObject.class)).has(STRINGS[2])) {
                    l2 = jsonObject.getAsJsonPrimitive(STRINGS[2]).getAsLong();
                }
                GroupApprovedNotificationEvent groupApprovedNotificationEvent = new GroupApprovedNotificationEvent(false, l2, syncEvent.getFromGid(), syncEvent.getFromUid(), syncEvent.getToUidList());
                EventBus.getDefault().post(groupApprovedNotificationEvent);
                break;
            }
            case 57: {
                final GroupApprovalRefuseEvent.Builder builder = new GroupApprovalRefuseEvent.Builder();
                // The builder copies every field of the sync event. The refuse event is posted
                // only after the sender's info loads with a non-null first entry, which adds the
                // username and app key. Otherwise nothing is posted.
                builder.setcTime(syncEvent.getCtime()).setDesc(syncEvent.getDesc().toStringUtf8()).setEventId(syncEvent.getEventId()).setEventType(syncEvent.getEventType()).setExtra(syncEvent.getExtra()).setGid(syncEvent.getGid()).setFromUid(syncEvent.getFromUid()).setToUidList(syncEvent.getToUidList()).setFromGid(syncEvent.getFromGid()).setReturnCode(syncEvent.getReturnCode());
                UserInfoLoader.loadUserInfo(syncEvent.getFromUid(), new GetUserInfoListCallback(){

                    @Override
                    public final void gotResult(int n2, String string, List<UserInfo> list) {
                        if (list != null && list.get(0) != null) {
                            builder.setFromUsername(list.get(0).getUserName());
                            builder.setfromUserAppKey(list.get(0).getAppKey());
                            GroupApprovalRefuseEvent groupApprovalRefuseEvent = builder.build();
                            EventBus.getDefault().post(groupApprovalRefuseEvent);
                        }
                    }

                });
                break;
            }
            case 56: {
                final GroupApprovalEvent.Builder builder = new GroupApprovalEvent.Builder();
                // An approval with no targets posts nothing but still reaches the save below, so
                // it is recorded as handled.
                if (syncEvent.getToUidList() == null || syncEvent.getToUidList().isEmpty()) break;
                builder.setcTime(syncEvent.getCtime()).setDesc(syncEvent.getDesc().toStringUtf8()).setEventId(syncEvent.getEventId()).setEventType(syncEvent.getEventType()).setExtra(syncEvent.getExtra()).setGid(syncEvent.getGid()).setFromUid(syncEvent.getFromUid()).setToUidList(syncEvent.getToUidList()).setFromGid(syncEvent.getFromGid()).setReturnCode(syncEvent.getReturnCode());
                UserInfoLoader.loadUserInfo(syncEvent.getFromUid(), new GetUserInfoListCallback(){

                    @Override
                    public final void gotResult(int n2, String string, List<UserInfo> list) {
                        if (list != null && list.get(0) != null) {
                            builder.setFromUsername(list.get(0).getUserName());
                            builder.setfromUserAppKey(list.get(0).getAppKey());
                            GroupApprovalEvent groupApprovalEvent = builder.build();
                            EventBus.getDefault().post(groupApprovalEvent);
                        }
                    }

                });
                break;
            }
        }
        // Saved for every type, including unknown ones, right after dispatch. A repeat is then
        // caught by hasEvent even if the sender load never posts an event.
        ConversationManager.getInstance().saveEvent(0L, syncEvent.getEventId(), syncEvent.getCtime());
    }

}

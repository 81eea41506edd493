/*
 * Dispatches batches of server event notifications by event type and applies group membership,
 * role, silence and owner changes to local storage. `processEvents` skips events already recorded
 * in `EventRecordManager`. It routes account events to EventBus posts plus logout or cleanup
 * calls. It routes contact, group, profile and retract events to asynchronous lookups whose
 * callbacks finish the work, then saves each event record. The synchronized group methods share
 * one shape: update `GroupInfoManager`, find or create the group conversation, and check the
 * stored group flag and whether the current user is involved. They then add a `GroupEventContent`
 * message and hand it to `MessageNotifier`. `handleMessageRetract` replaces a retracted message's
 * content with a prompt.
 */
package cn.jpush.im.android.helpers.notify;

import android.content.ContentValues;

import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.UserDeletedEvent;
import cn.jpush.im.android.api.event.UserLogoutEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.TextHelper;
import cn.jpush.im.android.callback.UserIdHelper;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupEventContent;
import cn.jpush.im.android.conversation.GroupInfo2;
import cn.jpush.im.android.conversation.GroupMemberEntry;
import cn.jpush.im.android.conversation.MessageImpl;
import cn.jpush.im.android.conversation.UserInfoImpl;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.EventRecordManager;
import cn.jpush.im.android.conversation2.GroupDbHelper;
import cn.jpush.im.android.conversation2.GroupInfoManager;
import cn.jpush.im.android.conversation2.UserInfoManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.SessionCleaner;
import cn.jpush.im.android.helpers.UserStateCleaner;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;
import cn.jpush.im.api.BasicCallback;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupNotifyHandler extends NotifyEventHandler {

    /**
     * Log tags, log text and `receiveMessage`/`onMessageReceived` arguments, selected by index
     * below; built once in the static initializer.
     */
    private static final String[] strings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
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
                        key = 103;
                        break;
                    case 1:
                        key = 91;
                        break;
                    case 2:
                        key = 126;
                        break;
                    case 3:
                        key = 34;
                        break;
                    default:
                        key = 51;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < chars.length);
            strs[i] = new String(chars).intern();
        }
        strings = strs;
    }

    /**
     * Session events are ignored by this handler; all work happens in `processEvents`.
     */
    @Override
    protected final void onSessionEvent(String session, List<EventNotification> events, int notifyType) {
    }

    @Override
    protected final void processEvents(List<EventNotification> events, BasicCallback callback) {
        for (EventNotification notifyEvent : events) {
            // Every event must pass `ConfigChecker.checkState`. When it fails, the event is only
            // warned about and is neither handled nor recorded, and the loop moves on.
            if (ConfigChecker.checkState(strings[1])) {
                boolean isGroupEvent = false;

                int eventType = notifyEvent.getEventType();
                // This is the same set of types that is dispatched to `GroupEventListener` below.
                // Only these types are deduplicated under their own group id.
                switch (eventType) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 65:
                    case 80:
                    case 82:
                    case 85:
                        isGroupEvent = true;
                }

                // group events are recorded under their group id, all others under 0
                long groupId = 0;
                if (isGroupEvent) {
                    groupId = notifyEvent.getGid();
                }
                Logger.info(strings[4], strings[10] + notifyEvent.getEventId());
                // An event already recorded under this (groupId, eventId) pair is skipped, so a
                // repeated delivery has no effect.
                if (EventRecordManager.getInstance().isEventHandled(groupId, notifyEvent.getEventId())) {
                    Logger.debug(strings[4], strings[5] + notifyEvent.getEventId());
                    continue;
                }

                eventType = notifyEvent.getEventType();
                switch (eventType) {
                    case 1: {
                        UserInfo userInfo = JMessageClient.getMyInfo();
                        // A nonzero sender uid posts logout events and calls
                        // `JMessageClient.logout()`. A zero sender posts the disabled state (extra
                        // 1) or the deleted events, then clears user and session state without
                        // calling logout.
                        if (0L != notifyEvent.getFromUid()) {
                            Logger.debug(strings[4], strings[11]);
                            EventBus.getDefault().post(new UserLogoutEvent(userInfo));
                            EventBus.getDefault().post(new LoginStateChangeEvent(userInfo, LoginStateChangeEvent.Reason.user_logout));
                            JMessageClient.logout();
                        } else {
                            Logger.debug(strings[4], strings[14]);
                            if (notifyEvent.getExtra() == 1) {
                                EventBus.getDefault().post(new LoginStateChangeEvent(userInfo, LoginStateChangeEvent.Reason.user_disabled));
                            } else {
                                EventBus.getDefault().post(new UserDeletedEvent(userInfo));
                                EventBus.getDefault().post(new LoginStateChangeEvent(userInfo, LoginStateChangeEvent.Reason.user_deleted));
                            }
                            UserStateCleaner.clear();
                            SessionCleaner.clear();
                        }
                        break;
                    }
                    case 2: {
                        UserInfo userInfo = JMessageClient.getMyInfo();
                        Logger.info(strings[4], strings[3]);
                        // Only a login-state change is posted before logging out; no separate
                        // logout event is posted, unlike type 1.
                        EventBus.getDefault().post(new LoginStateChangeEvent(userInfo, LoginStateChangeEvent.Reason.user_password_change));
                        JMessageClient.logout();
                        break;
                    }
                    case 5:
                    case 6: {
                        Logger.verbose(strings[4], strings[9]
                                + notifyEvent.getFromUid() + strings[0] + notifyEvent.getGid() + strings[12] + notifyEvent.getToUidList() + strings[6] + notifyEvent.getExtra() + strings[15] + notifyEvent.getReturnCode());
                        // The sender's username is resolved first. `ContactNotifyListener` updates
                        // the friend state and posts the contact event when the lookup reports
                        // back.
                        UserIdHelper.getUsername(notifyEvent.getFromUid(), new ContactNotifyListener(notifyEvent));
                        break;
                    }
                    case 7: {
                        // The friend list is refreshed first. `ContactNotifyCallback` posts the
                        // contact event after the fetch calls back.
                        new GetFriendListTask(new ContactNotifyCallback(this, notifyEvent), false).execute();
                        break;
                    }
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 65:
                    case 80:
                    case 82:
                    case 85: {
                        // Usernames are resolved for the target uids rather than the sender, and
                        // `GroupEventListener` dispatches on the type again once they arrive.
                        UserIdHelper.getUsernames(notifyEvent.getToUidList(), new GroupEventListener(this, notifyEvent));
                        break;
                    }
                    case 37: {
                        // Types 37 to 39 refetch the corresponding lists from the server with null
                        // callbacks, so no result is observed here.
                        JMessageClient.getNoDisturblist(null);
                        break;
                    }
                    case 38: {
                        JMessageClient.getBlacklist(null);
                        break;
                    }
                    case 39: {
                        JMessageClient.getBlockedGroupsList(null);
                        break;
                    }
                    case 40: {
                        // The current user's info is refetched by username; `MyInfoCallback` posts
                        // an update event on success.
                        JMessageClient.getUserInfo(UserSession.getMyUsername(), new MyInfoCallback(this));
                        break;
                    }
                    case 55: {
                        long senderId = notifyEvent.getFromUid();
                        long targetId = senderId;
                        // The conversation partner is the sender, unless the current user sent the
                        // retracted message, in which case it is the first target. For example, if
                        // uid 100 is the current user and retracted a message to uid 200,
                        // `targetId` becomes 200.
                        if (senderId == UserSession.getMyUid() && notifyEvent.getToUidList() != null && !notifyEvent.getToUidList().isEmpty()) {
                            targetId = notifyEvent.getToUidList().get(0);
                        }
                        UserInfoImpl senderInfo = UserInfoManager.getInstance().getUserInfo(senderId);
                        UserInfoImpl targetInfo = UserInfoManager.getInstance().getUserInfo(targetId);
                        // When the target is not cached, it is fetched first and the retract
                        // completes in `MemberInfoCallback`. `senderInfo` may be null at that
                        // point.
                        if (targetInfo == null) {
                            Logger.debug(strings[4], strings[7]);
                            new GetUserInfoTask(targetId, new MemberInfoCallback(notifyEvent, senderInfo), false, false, true).execute();
                        } else {
                            handleMessageRetract(notifyEvent, senderInfo, targetInfo);
                        }
                        break;
                    }
                    default:
                        Logger.warn(strings[4], strings[13] + notifyEvent.getEventType());
                }

                // The record is saved right after dispatch, before the asynchronous callbacks
                // finish. Events that fell to the default branch are recorded too.
                EventRecordManager.getInstance().saveEventRecord(groupId, notifyEvent.getEventId(), notifyEvent.getCtime());
                continue;
            }

            Logger.warn(strings[4], strings[8]);
        }
        // The callback is invoked once, with code 0, after the whole batch, regardless of how
        // individual events fared.
        ConfigChecker.invokeCallback(callback, 0, strings[2]);
    }

    /**
     * `updateType` 1 sets the targets to `group_keeper` and 2 sets them to `group_member`. Any
     * other value leaves the store untouched and passes a null event type to
     * `GroupEventContent.create`.
     */
    synchronized void handleKeeperChange(long senderUid, long gid, long msgId, List<Long> memberUids, List<String> memberUsernames, long notifyTime, int updateType) {
        if (updateType == 1) {
            GroupInfoManager.getInstance().updateMemberType(gid, memberUids, GroupMemberInfo.Type.group_keeper.getValue());
        } else if (updateType == 2) {
            GroupInfoManager.getInstance().updateMemberType(gid, memberUids, GroupMemberInfo.Type.group_member.getValue());
        }
        boolean meIncluded = memberUids.contains(UserSession.getMyUid());
        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        int groupExistFlag = GroupDbHelper.queryInt(gid, strings[25]);
        // The fallback conversation lookup and the message both require the stored flag to be 0 or
        // the current user to be among the targets.
        if (conversation == null && (groupExistFlag == 0 || meIncluded)) {
            conversation = ConversationManager.getInstance().getGroupConversation(gid);
        }

        if (conversation != null && (groupExistFlag == 0 || meIncluded)) {
            EventNotificationContent.EventNotificationType eventType = null;
            if (updateType == 1) {
                eventType = EventNotificationContent.EventNotificationType.group_keeper_added;
            } else if (updateType == 2) {
                eventType = EventNotificationContent.EventNotificationType.group_keeper_removed;
            }

            GroupEventContent eventContent =
                    GroupEventContent.create(gid, senderUid, eventType, memberUids, memberUsernames, null);

            if (eventContent != null) {
                Message msg = conversation.receiveMessage(eventContent, "", strings[24], "", notifyTime, msgId, "");
                MessageNotifier.getInstance();
                MessageNotifier.onMessageReceived(0, strings[2], msg);
            }
        } else {
            Logger.debug(strings[4], strings[27]);
        }
    }

    synchronized void updateGroupSilence(long senderUid, long gid, long msgId, List<Long> memberUids, List<String> memberUsernames, long notifyTime, int updateType) {
        // The boxed `Boolean` stays null for `updateType` values other than 1 or 2, which skips
        // the store update while the message path still runs.
        Boolean updated = null;
        if (updateType == 1) {
            updated = true;
        } else if (updateType == 2) {
            updated = false;
        }

        if (updated != null) {
            GroupInfoManager.getInstance().updateMemberSilence(gid, memberUids, updated);
        }

        boolean meIncluded = memberUids.contains(UserSession.getMyUid());
        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        int groupExistFlag = GroupDbHelper.queryInt(gid, strings[25]);
        if (conversation == null && (groupExistFlag == 0 || meIncluded)) {
            conversation = ConversationManager.getInstance().getGroupConversation(gid);
        }

        if (conversation != null && (groupExistFlag == 0 || meIncluded)) {
            EventNotificationContent.EventNotificationType eventType = null;
            if (updateType == 1) {
                eventType = EventNotificationContent.EventNotificationType.group_member_keep_silence;
            } else if (updateType == 2) {
                eventType = EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel;
            }

            GroupEventContent eventContent =
                    GroupEventContent.create(gid, senderUid, eventType, memberUids, memberUsernames, null);

            if (eventContent != null) {
                Message msg = conversation.receiveMessage(eventContent, "", strings[24], "", notifyTime, msgId, "");
                MessageNotifier.getInstance();
                MessageNotifier.onMessageReceived(0, strings[2], msg);
            }
        } else {
            Logger.debug(strings[4], strings[26]);
        }
    }

    /**
     * Members are removed first, and the owner is replaced when the description parses to a
     * nonzero uid.
     */
    synchronized void handleMemberExit(long senderUid, long gid, long msgId, List<Long> memberUids, List<String> memberUsernames, long notifyTime, String eventDesc) {
        GroupInfoManager.getInstance().removeMembers(gid, memberUids);
        long ownerUid = TextHelper.parseOwnerUid(eventDesc);
        if (ownerUid != 0) {
            GroupInfoManager.getInstance().updateOwner(gid, ownerUid);
        }
        boolean meIncluded = memberUids.contains(UserSession.getMyUid());
        // The flag is read before the current user's own exit resets two stored columns to 0. A
        // group whose flag was nonzero therefore still gets the exit message when the user is
        // among those who left.
        int groupExistFlag = GroupDbHelper.queryInt(gid, strings[25]);
        if (meIncluded) {
            ContentValues values = new ContentValues();
            values.put(strings[25], 0);
            values.put(strings[23], 0);
            GroupInfoManager.getInstance().updateGroupInfo(gid, values);
        }

        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        // The fallback lookup runs only when the flag is 0 and the user is not among the leavers.
        // This differs from `handleMemberRemoved`.
        if (conversation == null && groupExistFlag == 0 && !meIncluded) {
            conversation = ConversationManager.getInstance().getGroupConversation(gid);
        }
        if (conversation != null && (groupExistFlag == 0 || meIncluded)) {
            GroupEventContent eventContent = GroupEventContent.create(
                    gid,
                    senderUid,
                    EventNotificationContent.EventNotificationType.group_member_exit,
                    memberUids,
                    memberUsernames,
                    null
            );

            if (eventContent != null) {
                String extras = "";
                Message msg = conversation.receiveMessage(eventContent, "", strings[24], "", notifyTime, msgId, extras);
                MessageNotifier.getInstance();
                MessageNotifier.onMessageReceived(0, strings[2], msg);
            }
        } else {
            Logger.debug(strings[4], strings[22]);
        }
    }

    /**
     * Unlike the other group paths, only a stored flag of 0 allows the message; being among the
     * new members does not override it. A null `eventContent` skips both the fallback lookup and
     * the message. `eventDesc` is attached as the content's extra info.
     */
    private static void notifyMemberAdded(long senderUid, long gid, long msgId, long notifyTime, List<Long> memberUids, List<String> memberUsernames, Set<Long> allMemberUids, String eventDesc) {
        GroupEventContent eventContent = GroupEventContent.create(gid, senderUid, EventNotificationContent.EventNotificationType.group_member_added, memberUids, memberUsernames, allMemberUids);
        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        int groupExistFlag = GroupDbHelper.queryInt(gid, strings[25]);
        if (conversation == null && groupExistFlag == 0 && eventContent != null) {
            conversation = ConversationManager.getInstance().getGroupConversation(gid);
        }
        if (conversation != null && groupExistFlag == 0 && eventContent != null) {
            eventContent.setExtraInfo(eventDesc);
            Message msg = conversation.receiveMessage(eventContent, "", strings[24], "", notifyTime, msgId, "");
            MessageNotifier.getInstance();
            MessageNotifier.onMessageReceived(0, strings[2], msg);
        }
    }

    final synchronized void handleMembersAdded(final long senderUid, final long gid, final long msgId, final List<Long> memberUids, final List<String> memberUsernames, final long notifyTime, final String eventDesc) {
        long myUid = UserSession.getMyUid();
        // A zero local uid never matches, so it always takes the local-info branch.
        if (0L != myUid && memberUids.contains(myUid)) {
            Logger.verbose(strings[4], strings[21]);
            // When the current user was added, the group is fetched from the server. On success,
            // the fetched member set is used as it is. On failure, the locally stored info is
            // merged with the new members.
            new GetGroupInfoTask(gid, new GetGroupInfoCallback(false) {
                @Override
                public final void gotResult(int i, String s, GroupInfo groupInfo) {
                    Set<Long> allMemberUids;
                    if (i == 0) {
                        allMemberUids = ((GroupInfo2) groupInfo).getMemberUids();
                    } else {
                        GroupInfo2 localGroupInfo = GroupInfoManager.getInstance().getGroupInfo(gid);
                        if (localGroupInfo != null) {
                            allMemberUids = localGroupInfo.getMemberUids();
                            allMemberUids.addAll(memberUids);
                            Map<Long, GroupMemberEntry> tmpMap = new LinkedHashMap<>();
                            for (long uid : memberUids) {
                                // Join times are stored in seconds. For example, a `notifyTime` of
                                // 12345678 ms gives 12345.
                                tmpMap.put(uid, new GroupMemberEntry(uid, notifyTime / 1000));
                            }
                            GroupInfoManager.getInstance().addMembers(gid, tmpMap);
                        } else {
                            // With no local group info, the full member set passed on contains
                            // only the added uids.
                            allMemberUids = new HashSet<>(memberUids);
                        }
                    }
                    notifyMemberAdded(senderUid, gid, msgId, notifyTime, memberUids, memberUsernames, allMemberUids, eventDesc);
                }
            }, true, false).execute();
        } else {
            Set<Long> allMemberUids;
            // When the current user is not among the added members, only local info is consulted
            // and no server fetch is made.
            GroupInfo2 remoteGroupInfo = GroupInfoManager.getInstance().getGroupInfo(gid);
            if (remoteGroupInfo != null) {
                allMemberUids = remoteGroupInfo.getMemberUids();
                allMemberUids.addAll(memberUids);
                Map<Long, GroupMemberEntry> tmpMap = new LinkedHashMap<>();
                for (long uid : memberUids) {
                    tmpMap.put(uid, new GroupMemberEntry(uid, notifyTime / 1000));
                }
                GroupInfoManager.getInstance().addMembers(gid, tmpMap);
            } else {
                allMemberUids = new HashSet<>(memberUids);
            }

            notifyMemberAdded(senderUid, gid, msgId, notifyTime, memberUids, memberUsernames, allMemberUids, eventDesc);
        }
    }

    static void handleMessageRetract(EventNotification notifyEvent, UserInfoImpl senderInfo, UserInfoImpl targetInfo) {
        // A target gid of 0 selects the single conversation with `targetInfo`, which must then be
        // non-null. Any other value selects that group's conversation.
        long gid = notifyEvent.getTargetGid();
        long msgId = notifyEvent.getMsgId();
        ConversationImpl conversation;
        if (gid == 0) {
            conversation = ConversationManager.getInstance().getOrCreateSingleConversation(targetInfo.getUserName(), targetInfo.getAppKey());
        } else {
            conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        }

        if (conversation == null) {
            Logger.warn(strings[4], strings[19]);
        } else {
            MessageImpl oldMessage = (MessageImpl) conversation.getMessage(msgId);
            if (oldMessage != null) {
                String promptText;
                // When someone else retracted the message, the prompt is the sender's display name
                // plus a suffix, and `senderInfo` must be non-null. When the current user
                // retracted it, fixed text is used.
                if (UserSession.getMyUid() != notifyEvent.getFromUid()) {
                    promptText = senderInfo.getDisplayName(true) + strings[16];
                } else {
                    promptText = strings[18];
                }

                PromptContent msgContent = new PromptContent(promptText, PromptContent.PromptType.message_retract);
                Logger.verbose(strings[4], strings[20] + msgContent.getPromptText());
                // The content is replaced before the retract event is posted, so subscribers see
                // the prompt in `oldMessage`.
                conversation.updateMessageContent(oldMessage, msgContent);
                EventBus.getDefault().post(new MessageRetractEvent(conversation, oldMessage));
                // When the retracted message is the conversation's latest, the notifier and the
                // stored last message are refreshed as well.
                if (msgId == conversation.getLatestMessage().getServerMessageId()) {
                    MessageNotifier.getInstance().updateLatestMessage(oldMessage);
                    ConversationManager.getInstance().setLastMessage(conversation.getType(), conversation.getTargetId(), conversation.getTargetAppKey(), oldMessage);
                }
            } else {
                Logger.verbose(strings[4], strings[17]);
            }
            // The server message id is recorded with the event time whether or not the message was
            // found locally.
            conversation.addServerMessageId(msgId, notifyEvent.getCtime());
        }
    }

    /**
     * Follows the same steps as `handleMemberExit`, but the fallback lookup here runs whenever the
     * flag is 0 or the current user was removed.
     */
    synchronized void handleMemberRemoved(long senderUid, long gid, long msgId, List<Long> memberUids, List<String> memberUsernames, long notifyTime, String eventDesc) {
        GroupInfoManager.getInstance().removeMembers(gid, memberUids);
        long ownerUid = TextHelper.parseOwnerUid(eventDesc);
        if (ownerUid != 0) {
            GroupInfoManager.getInstance().updateOwner(gid, ownerUid);
        }

        boolean meIncluded = memberUids.contains(UserSession.getMyUid());
        int groupExistFlag = GroupDbHelper.queryInt(gid, strings[25]);
        if (meIncluded) {
            ContentValues values = new ContentValues();
            values.put(strings[25], 0);
            values.put(strings[23], 0);
            GroupInfoManager.getInstance().updateGroupInfo(gid, values);
        }

        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        if (conversation == null && (groupExistFlag == 0 || meIncluded)) {
            conversation = ConversationManager.getInstance().getGroupConversation(gid);
        }

        if (conversation != null && (groupExistFlag == 0 || meIncluded)) {
            GroupEventContent eventContent = GroupEventContent.create(
                    gid,
                    senderUid,
                    EventNotificationContent.EventNotificationType.group_member_removed,
                    memberUids,
                    memberUsernames,
                    null);

            if (eventContent != null) {
                String extras = "";
                Message msg = conversation.receiveMessage(eventContent, "", strings[24], "", notifyTime, msgId, extras);
                MessageNotifier.getInstance();
                MessageNotifier.onMessageReceived(0, strings[2], msg);
            }
        } else {
            Logger.debug(strings[4], strings[28]);
        }
    }
}

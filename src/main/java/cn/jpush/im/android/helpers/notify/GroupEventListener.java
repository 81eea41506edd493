/*
 * Processes one group notification once the usernames for its target uids have been resolved,
 * dispatching on the notification's event type. Most types either delegate to `GroupNotifyHandler`
 * with the notification fields plus the resolved usernames, or update the local group store
 * through `GroupInfoManager`. In the latter case they then add a `GroupEventContent` message to
 * the group conversation and pass it to `MessageNotifier`. Type 85 instead updates a member
 * nickname and posts a `GroupMemNicknameChangedEvent` on the EventBus. Nothing is done unless the
 * lookup returned code 0 with a non-null list, and types outside the handled set are ignored.
 */
package cn.jpush.im.android.helpers.notify;

import android.content.ContentValues;

import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.event.GroupMemNicknameChangedEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.TextHelper;
import cn.jpush.im.android.callback.UserIdHelper;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupEventContent;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.GroupDbHelper;
import cn.jpush.im.android.conversation2.GroupInfoManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.JsonModels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GroupEventListener extends UserIdHelper.GetUsernamesCallback {

    /**
     * Log tags, log text and `receiveMessage`/`onMessageReceived` arguments, selected by index
     * below; built once in the static initializer.
     */
    private static final String[] strings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", ""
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
                        key = 43;
                        break;
                    case 1:
                        key = 2;
                        break;
                    case 2:
                        key = 65;
                        break;
                    case 3:
                        key = 118;
                        break;
                    default:
                        key = 102;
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
     * Target for the member exit, add, remove, silence and keeper changes. Those handler methods
     * are synchronized on the handler instance, so they run one at a time.
     */
    final GroupNotifyHandler handler;
    final EventNotification notifyEvent;

    GroupEventListener(GroupNotifyHandler handler, EventNotification notifyEvent) {
        this.handler = handler;
        this.notifyEvent = notifyEvent;
    }

    @Override
    public final void gotResult(int i, String s, List<String> usernames) {
        Logger.verbose(strings[7], strings[8] + this.notifyEvent.getToUidList() + strings[5] + usernames + strings[9] + this.notifyEvent.getEventType());
        // Requires lookup code 0 and a non-null username list; otherwise only a warning is logged.
        // `processEvents` saves the event record without waiting for this callback, so a failed
        // lookup is not retried when the same event id arrives again.
        if (0 == i && null != usernames) {
            int j = notifyEvent.getEventType();
            switch (j) {
                case 9: {
                    // For type 9, a zero sender uid takes the dissolve path: the cached member map
                    // is cleared and a `group_dissolved` message is added. Any nonzero sender goes
                    // to `handleMemberExit` with the target uids as the leaving members.
                    if (0 == notifyEvent.getFromUid()) {
                        long sender = this.notifyEvent.getFromUid();
                        long gid = this.notifyEvent.getGid();
                        long serverMsgId = this.notifyEvent.getEventId();
                        long msgCreateTime = this.notifyEvent.getCtime();
                        // `getOrCreateGroupConversation` may return null. A plain
                        // `getGroupConversation` lookup is tried as a second chance before the
                        // path gives up and logs.
                        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
                        GroupInfoManager.getInstance().setMembers(gid, (Map) null);
                        if (conversation == null) {
                            conversation = ConversationManager.getInstance().getGroupConversation(gid);
                        }
                        if (conversation != null) {
                            String extras = "";
                            GroupEventContent eventContent = new GroupEventContent(gid, sender, EventNotificationContent.EventNotificationType.group_dissolved, null, null, true, null);
                            // The event id becomes the server message id and the notification's
                            // ctime becomes the message time. The stored message is then passed to
                            // `MessageNotifier`.
                            Message msg = conversation.receiveMessage(eventContent, "", strings[0], "", msgCreateTime, serverMsgId, extras);
                            MessageNotifier.getInstance();
                            MessageNotifier.onMessageReceived(0, strings[4], msg);
                        } else {
                            Logger.debug(strings[7], strings[10]);
                        }
                    } else {
                        handler.handleMemberExit(notifyEvent.getFromUid(), notifyEvent.getGid(), notifyEvent.getEventId(), notifyEvent.getToUidList(), usernames, notifyEvent.getCtime(), notifyEvent.getDescription().toStringUtf8());
                    }
                    break;
                }
                case 10: {
                    // The approved event is posted from the raw notification before membership is
                    // updated. `handleMembersAdded` receives the notification's extra data as its
                    // description, unlike the exit and remove cases, which pass the description
                    // field.
                    GroupApprovedNotificationEvent.processAndSendGroupApprovedEvent(notifyEvent);
                    handler.handleMembersAdded(notifyEvent.getFromUid(), notifyEvent.getGid(), notifyEvent.getEventId(), notifyEvent.getToUidList(), usernames, notifyEvent.getCtime(), notifyEvent.getExtraData().toStringUtf8());
                    break;
                }
                case 11: {
                    // Member removal is delegated with the description, from which the handler may
                    // read a new owner uid.
                    handler.handleMemberRemoved(notifyEvent.getFromUid(), notifyEvent.getGid(), notifyEvent.getEventId(), notifyEvent.getToUidList(), usernames, notifyEvent.getCtime(), notifyEvent.getDescription().toStringUtf8());
                    break;
                }
                case 12: {
                    EventNotification notifyEvent = this.notifyEvent;
                    EventNotificationContent.EventNotificationType eventType;
                    long gid = notifyEvent.getGid();
                    // True when the current user's uid is among the target uids. It lets the
                    // message be added even when the stored group flag is nonzero.
                    boolean atMe = notifyEvent.getToUidList().contains(UserSession.getMyUid());
                    ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
                    // Flag read for this group through `GroupDbHelper`. A message is added only
                    // when the flag is 0 or `atMe` is true.
                    int groupExistFlag = GroupDbHelper.queryInt(gid, strings[2]);
                    // A null parse, an unknown type value, or any type other than the two handled
                    // below all trigger a full group refetch with `GetGroupInfoTask`. In each of
                    // those cases the message type stays `group_info_updated`.
                    JsonModels.UpdateEntity updateEntity = TextHelper.parseUpdateEntity(notifyEvent.getDescription().toStringUtf8());
                    eventType = EventNotificationContent.EventNotificationType.group_info_updated;
                    String eventDesc = "";
                    if (updateEntity != null) {
                        // The parsed result serves both as the value written to the store and as
                        // the message text.
                        eventDesc = updateEntity.result;
                        JsonModels.UpdateEntity.Type type = JsonModels.UpdateEntity.Type.getTypeFromValue(updateEntity.type);
                        if (type == null) {
                            new GetGroupInfoTask(gid, null, false, false).execute();
                        } else {
                            switch (type) {
                                case group_max_member_count_changed: {
                                    eventType = EventNotificationContent.EventNotificationType.group_max_member_count_changed;
                                    try {
                                        // The result must be a decimal integer; for example, "500"
                                        // stores 500. A non-numeric result is only logged, but the
                                        // message is still added below with that text.
                                        int max = Integer.parseInt(eventDesc);
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put(strings[6], max);
                                        GroupInfoManager.getInstance().updateGroupInfo(gid, contentValues);
                                    } catch (NumberFormatException exception) {
                                        Logger.verbose(strings[7], strings[12]);
                                    }
                                    break;
                                }
                                case group_type_changed: {
                                    eventType = EventNotificationContent.EventNotificationType.group_type_changed;
                                    try {
                                        // Same handling as the count change: the result is parsed
                                        // as an integer and stored, and a parse failure is only
                                        // logged.
                                        int type2 = Integer.parseInt(eventDesc);
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put(strings[1], type2);
                                        GroupInfoManager.getInstance().updateGroupInfo(gid, contentValues);
                                    } catch (NumberFormatException exception) {
                                        Logger.verbose(strings[7], strings[12]);
                                    }
                                    break;
                                }
                                default:
                                    new GetGroupInfoTask(gid, null, false, false).execute();
                                    break;
                            }
                        }
                    } else {
                        new GetGroupInfoTask(gid, null, false, false).execute();
                    }
                    // The fallback lookup is skipped for max-member-count changes. That type is
                    // therefore shown only if `getOrCreateGroupConversation` already returned a
                    // conversation.
                    if (conversation == null && (0 == groupExistFlag || atMe) && EventNotificationContent.EventNotificationType.group_max_member_count_changed != eventType) {
                        conversation = ConversationManager.getInstance().getGroupConversation(gid);
                    }
                    if (conversation != null && (0 == groupExistFlag || atMe)) {
                        String extras = "";
                        // The message records the sender uid, the resolved event type, whether the
                        // current user was targeted, and the parsed result text.
                        GroupEventContent eventContent = new GroupEventContent(gid, this.notifyEvent.getFromUid(), eventType, atMe, eventDesc);
                        Message msg = conversation.receiveMessage(eventContent, "", strings[0], "", this.notifyEvent.getCtime(), this.notifyEvent.getEventId(), extras);
                        MessageNotifier.getInstance();
                        MessageNotifier.onMessageReceived(0, strings[4], msg);
                    }
                    break;
                }
                case 65: {
                    // The extra value selects the change in `updateGroupSilence`: 1 or 2 update
                    // the store, and other values only produce the message path.
                    handler.updateGroupSilence(notifyEvent.getFromUid(), notifyEvent.getGid(), notifyEvent.getEventId(), notifyEvent.getToUidList(), usernames, notifyEvent.getCtime(), notifyEvent.getExtra());
                    break;
                }
                case 80: {
                    // The extra value selects promotion (1) or demotion (2) in
                    // `handleKeeperChange`.
                    handler.handleKeeperChange(notifyEvent.getFromUid(), notifyEvent.getGid(), notifyEvent.getEventId(), notifyEvent.getToUidList(), usernames, notifyEvent.getCtime(), notifyEvent.getExtra());
                    break;
                }
                case 82: {
                    long sender = this.notifyEvent.getFromUid();
                    long gid = this.notifyEvent.getGid();
                    long serverMsgId = this.notifyEvent.getEventId();
                    List<Long> memeberUids = this.notifyEvent.getToUidList();
                    long msgCreateTime = this.notifyEvent.getCtime();
                    // The first target uid is taken as the new owner. With an empty list the
                    // stored owner is unchanged, but the message path below still runs.
                    if (!memeberUids.isEmpty()) {
                        long newOwnerId = memeberUids.get(0);
                        GroupInfoManager.getInstance().updateOwner(gid, newOwnerId);
                    }
                    boolean atMe = memeberUids.contains(UserSession.getMyUid());
                    ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
                    int groupExistFlag = GroupDbHelper.queryInt(gid, strings[2]);
                    if (conversation == null && (groupExistFlag == 0 || atMe)) {
                        conversation = ConversationManager.getInstance().getGroupConversation(gid);
                    }
                    if (conversation != null && (groupExistFlag == 0 || atMe)) {
                        // `create` may return null, in which case no message is added and nothing
                        // is logged.
                        GroupEventContent eventContent = GroupEventContent.create(gid, sender, EventNotificationContent.EventNotificationType.group_owner_changed, memeberUids, usernames, null);
                        if (eventContent != null) {
                            String extras = "";
                            Message msg = conversation.receiveMessage(eventContent, "", strings[0], "", msgCreateTime, serverMsgId, extras);
                            MessageNotifier.getInstance();
                            MessageNotifier.onMessageReceived(0, strings[4], msg);
                        }
                    } else {
                        // Reached when no conversation was found, or when the stored flag is
                        // nonzero and the current user is not among the targets.
                        Logger.debug(strings[7], strings[11]);
                    }
                    break;
                }
                case 85: {
                    EventNotification notifyEvent = this.notifyEvent;
                    List<Long> memberUids = notifyEvent.getToUidList();
                    // When the description does not parse to a nickname, the store is left alone,
                    // but the event below is still posted with a null alias.
                    String alias = TextHelper.parseNickname(notifyEvent.getDescription().toStringUtf8());
                    if (!memberUids.isEmpty() && alias != null) {
                        // Only the first target uid is updated in the store, although the posted
                        // change entity carries the whole target list.
                        long memberUid = memberUids.get(0);
                        GroupInfoManager.getInstance().updateMemberNickname(notifyEvent.getGid(), memberUid, alias);
                    }
                    List<GroupMemNicknameChangedEvent.ChangeEntity> changeEntityList = new ArrayList<GroupMemNicknameChangedEvent.ChangeEntity>();
                    // A single change entity is posted for this notification.
                    changeEntityList.add(new GroupMemNicknameChangedEvent.ChangeEntity(notifyEvent.getFromUid(), notifyEvent.getToUidList(), alias, notifyEvent.getCtime()));
                    GroupMemNicknameChangedEvent event = new GroupMemNicknameChangedEvent(notifyEvent.getGid(), changeEntityList);
                    EventBus.getDefault().post(event);
                    break;
                }
                // Other group types in the handled set, such as 8, reach this point and are
                // ignored.
                default:
            }
        } else {
            Logger.warn(strings[7], strings[3]);
        }
    }
}

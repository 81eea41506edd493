/*
 * Turns the JSON bodies carried by push and sync protocol messages into MessageImpl objects and
 * stores them in their conversations. A single message goes from fromPushMessage or
 * fromSyncMessage through buildMessage, which parses, validates and fills in defaults, and then
 * through resolveMessage, which finds the conversation with findConversation and inserts the
 * message there. buildMessages handles a batch of sync messages: it builds each one, counts unread
 * messages, tracks the newest one, sorts the list and inserts it in one call. Each log call and
 * error event takes its text from the static strings table, which the class initializer fills
 * before any method runs. On failure a method logs, often posts a message event through
 * MessageNotifier, and returns null instead of throwing.
 */
package cn.jpush.im.android.callback;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.MessageImpl;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.protocol.proto.MessageProtos;
import cn.jpush.im.android.protocol.proto.ReceiptProtos;
import cn.jpush.im.android.protocol.proto.SyncProtos;

import com.google.gson.jpush.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageBuilder {
    /**
     * Holds 23 log and event texts, filled by the static initializer. Every Logger call here uses
     * entry 3 as its tag, and entries 7, 16 and 17 are also passed as event texts.
     */
    private static final String[] strings;

    /**
     * Returns null in every failure path: a null proto, an empty body, or any exception from
     * building or inserting. The caller gets no exception.
     */
    public static Message fromPushMessage(MessageProtos.PushMessage data, int msgCnt) {
        if (data == null) {
            Logger.error(strings[3], strings[8]);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
        // The direction comes only from whether the sender uid equals the logged-in uid, so a
        // message sent by this user from another device counts as send.
        MessageDirect direct = data.getFromUid() == UserSession.getUid() ? MessageDirect.send : MessageDirect.receive;
        String msgContent = data.getContent().toStringUtf8();
        if (TextUtils.isEmpty(msgContent)) {
            Logger.error(strings[3], strings[8]);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
        try {
            Logger.debug(strings[3], strings[6] + msgContent);
            // Push messages carry no receipt time or sending options. The create time is passed as
            // the receipt time, so for a sent message buildMessage sets the unreceipt mtime to
            // that create time. For example, ctime 1000 and msgCnt 3 give an unreceipt count of 3
            // and an mtime of 1000.
            Message mMsg = resolveMessage(buildMessage(msgContent, direct, data.getCtime(), data.getMsgid(), msgCnt, data.getCtime() , null, true));
            Logger.debug(strings[3], strings[5] + mMsg);
            return mMsg;
        } catch (Exception e) {
            Logger.exception(strings[3], strings[9] + e.getMessage(), e);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
    }

    /**
     * Works like fromPushMessage, but it also copies the notification settings from the sync
     * record into a MessageSendingOptions that is stored on the message.
     */
    public static Message fromSyncMessage(SyncProtos.SyncMessageInfo data, int msgCnt) {
        if (data == null) {
            Logger.error(strings[3], strings[8]);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
        MessageDirect direct = data.getFromUid() == UserSession.getUid() ? MessageDirect.send : MessageDirect.receive;
        String msgContent = data.getContent().getBody().toStringUtf8();
        if (TextUtils.isEmpty(msgContent)) {
            Logger.error(strings[3], strings[8]);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
        try {
            Logger.debug(strings[3], strings[6] + msgContent);
            MessageSendingOptions options = new MessageSendingOptions();
            // The proto stores a no-notification flag, so it is negated to fill the
            // show-notification option.
            options.setShowNotification(!data.getOption().getNoNotification());
            options.setCustomNotificationEnabled(data.getContent().getNotification().getEnabled());
            options.setNotificationTitle(data.getContent().getNotification().getTitle().toStringUtf8());
            options.setNotificationText(data.getContent().getNotification().getText().toStringUtf8());
            options.setNotificationAtPrefix(data.getContent().getNotification().getAtPrefix().toStringUtf8());
            Message mMsg = resolveMessage(buildMessage(msgContent, direct, data.getCtime(), data.getMsgid(), msgCnt, data.getCtime(), options, true));
            Logger.debug(strings[3], strings[5] + mMsg);
            return mMsg;
        } catch (Exception e) {
            Logger.exception(strings[3], strings[9] + e.getMessage(), e);
            MessageNotifier.getInstance().postMessageEvent(871315, strings[7], null);
            return null;
        }
    }

    /**
     * Returns null when building failed or when no conversation could be found. Otherwise it
     * returns the MessageImpl that insertMessage returns, not necessarily the object passed in.
     */
    private static Message resolveMessage(MessageImpl msg) {

        if (msg == null) {
            return null;
        }
        ConversationImpl conv = findConversation(msg);
        if (conv == null) {
            Logger.warn(strings[3], strings[1]);
            return null;
        }
        // The flag marks the message as unread. It is true only for received, non-custom messages
        // newer than the conversation's last read time. For example, with a last read time of 500,
        // a received text message with create time 600 gives true, and one with create time 400
        // gives false.
        MessageImpl saved = conv.insertMessage(msg, msg.getDirect() == MessageDirect.receive && msg.getContentType() != ContentType.custom && msg.getCreateTime() > conv.getLastReadTime());
        // The target info is copied from the conversation onto the stored message, so callers see
        // the conversation's target details.
        saved.setTargetInfo(conv.getTargetInfo());
        return saved;
    }

    /**
     * Parses msgJson and then checks it in a fixed order: required fields, then version, then the
     * numeric target id for groups and chat rooms. Each failure returns null and posts a distinct
     * event code when isTriggerEvent is true. A message that passes is filled with defaults,
     * server fields, parsed content, direction and status, and is returned without being stored.
     */
    public static MessageImpl buildMessage(String msgJson, MessageDirect direct, long createTime, long serverMsgId, int msgCnt, long receiptTime, MessageSendingOptions msgSendingOption, boolean isTriggerEvent) {
        MessageImpl msg = JsonUtils.fromJson(msgJson, MessageImpl.class);
        if (msg == null) {
            Logger.warn(strings[3], strings[10]);
            return null;
        }
        int version = msg.getVersion();
        String targetId = msg.getTargetID();
        String fromId = msg.getFromID();
        String strContentType = msg.getContentTypeName();
        JsonElement content = msg.getContentJson();
        String errMsg;
        // Required fields: a positive version, non-empty target and sender ids, a content type
        // name and a content element. If any is missing, the message is rejected with event
        // 871314.
        if (version <= 0 || TextHelper.isEmpty((CharSequence) targetId) || TextHelper.isEmpty((CharSequence) fromId) || strContentType == null || content == null) {
            errMsg = strings[17];
            Logger.error(strings[3], strings[18] + errMsg + strings[19] + version + strings[22] + targetId + strings[12] + fromId + strings[13] + strContentType + strings[14] + content);
            if (isTriggerEvent) {
                MessageNotifier.getInstance().postMessageEvent(871314, errMsg, null);
            }
            return null;
        } else if (1 != msg.getVersion()) {
            errMsg = strings[16];
            Logger.error(strings[3], strings[18] + errMsg + strings[19] + msg.getVersion());
            if (isTriggerEvent) {
                MessageNotifier.getInstance().postMessageEvent(871313, errMsg, null);
            }
            return null;
        } else if (ConversationType.group == msg.getTargetType() || ConversationType.chatroom == msg.getTargetType()) {
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                errMsg = strings[7];
                Logger.error(strings[3], strings[21]);
                if (isTriggerEvent) {
                    MessageNotifier.getInstance().postMessageEvent(871315, errMsg, null);
                }
                return null;
            }
        }
        ContentType contentType;
        ConversationType targetType = msg.getTargetType();
        String targetAppKey = msg.getTargetAppKey();
        String fromAppKey = msg.getFromAppKey();

        if (null == targetType) {
            Logger.info(strings[3], strings[11]);
            msg.setTargetType(ConversationType.single);
            targetType = ConversationType.single;
        }

        // A single-chat target without an app key is given this app's key. Group and chat room
        // targets keep an empty key.
        if (targetType == ConversationType.single && TextHelper.isEmpty((CharSequence) targetAppKey)) {
            msg.setTargetAppKey(JCoreInterface.getAppKey());
        }

        if (TextHelper.isEmpty((CharSequence) fromAppKey)) {
            Logger.info(strings[3], strings[15]);
            msg.setFromAppKey(JCoreInterface.getAppKey());
        }

        msg.setCreateTime(createTime);
        msg.setServerMessageId(Long.valueOf(serverMsgId));
        // An unrecognized content type name becomes ContentType.unknown. The full JSON is kept in
        // rawJson, and the original name is still saved by setContentTypeName, so the data is not
        // lost.
        try {
            contentType = ContentType.valueOf(strContentType);
        } catch (IllegalArgumentException e2) {
            Logger.warn(strings[3], strings[20]);
            contentType = ContentType.unknown;
            msg.rawJson = msgJson;
        }
        msg.setContentType(contentType);
        msg.setContentTypeName(strContentType);
        msg.setContent(MessageContent.fromJson(content, contentType));
        msg.setDirect(direct);
        msg.setMessageSendingOptions(msgSendingOption);
        // A sent message is already marked send_success. Its receipt count comes from msgCnt, and
        // its receipt mtime is receiptTime, or the create time when receiptTime is 0.
        if (direct == MessageDirect.send) {
            msg.setStatus(MessageStatus.send_success);
            msg.setUnreceiptCnt(msgCnt);
            msg.setUnreceiptMtime(0 != receiptTime ? receiptTime : createTime);
        } else {
            // For a received single-chat message, the target fields are replaced with the
            // sender's, so the message is filed under the sender's conversation and not under this
            // user's own id.
            if (targetType == ConversationType.single) {
                msg.setTargetAppKey(msg.getFromAppKey());
                msg.setTargetID(msg.getFromID());
                msg.setTargetName(msg.getFromName());
            }
            // Received content that needs automatic download starts as receive_fail. All other
            // received messages, including those with null content, are marked receive_success.
            if (msg.getContent() == null || !msg.getContent().needAutoDownloadWhenRecv()) {
                msg.setStatus(MessageStatus.receive_success);
            } else {
                msg.setStatus(MessageStatus.receive_fail);
            }
        }
        return msg;
    }

    /**
     * Returns null when no message in the batch could be built or when no conversation was found.
     * Otherwise it returns the result of conv.insertMessages. Messages that fail buildMessage are
     * skipped and the rest of the batch still goes ahead.
     */
    public static List<MessageImpl> buildMessages(long serverTime, List<SyncProtos.SyncMessageInfo> syncMessageInfoList, Map<Long, ReceiptProtos.ReceiptState> receiptStateMap, Collection<Long> serverMsgIdSet, Collection<Long> dbExistServerMsgIds) {
        List<MessageImpl> messageList = new ArrayList();
        MessageImpl latestSendMsg = null;
        long myUserId = UserSession.getUid();
        int unreadCnt = 0;
        ConversationImpl conv = null;

        for (SyncProtos.SyncMessageInfo syncMsg : syncMessageInfoList) {
            MessageSendingOptions option = new MessageSendingOptions();
            option.setShowNotification(!syncMsg.getOption().getNoNotification());
            option.setCustomNotificationEnabled(syncMsg.getContent().getNotification().getEnabled());
            option.setNotificationTitle(syncMsg.getContent().getNotification().getTitle().toStringUtf8());
            option.setNotificationText(syncMsg.getContent().getNotification().getText().toStringUtf8());
            option.setNotificationAtPrefix(syncMsg.getContent().getNotification().getAtPrefix().toStringUtf8());
            MessageImpl message;
            // For the user's own messages, the receipt state is looked up by server message id. If
            // there is no entry, cnt and mtime stay 0, and buildMessage then uses the create time
            // as the receipt mtime.
            if (syncMsg.getFromUid() == myUserId) {
                ReceiptProtos.ReceiptState receiptState = receiptStateMap.get(syncMsg.getMsgid());
                int cnt = 0;
                long mtime = 0;
                if (receiptState != null) {
                    cnt = receiptState.getUnreceiptCount();
                    mtime = receiptState.getMtime();
                    Logger.debug(strings[3], strings[4] + cnt + strings[0] + mtime);
                }
                message = buildMessage(syncMsg.getContent().getBody().toStringUtf8(), MessageDirect.send, syncMsg.getCtime(), syncMsg.getMsgid(), cnt, mtime, option, true);
            } else {
                message = buildMessage(syncMsg.getContent().getBody().toStringUtf8(), MessageDirect.receive, syncMsg.getCtime(), syncMsg.getMsgid(), 0, 0, option, true);
            }
            if (message != null) {
                messageList.add(message);
                // The conversation is looked up only until one lookup succeeds. Every later
                // message in the batch is then counted against that conversation and given its
                // target info.
                if (conv == null) {
                    conv = findConversation(message);
                }
                if (conv != null) {
                    // Uses the same unread rule as resolveMessage, but also requires the server
                    // message id to be in serverMsgIdSet. For example, a received text message
                    // newer than the last read time is still not counted if its id is missing from
                    // that set.
                    if (message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType() && message.getCreateTime() > conv.getLastReadTime() && serverMsgIdSet.contains(message.getServerMessageId())) {
                        unreadCnt++;
                    }
                    message.setTargetInfo(conv.getTargetInfo());
                }
                // Keeps the message with the greatest create time, of either direction. On a tie,
                // the message seen first is kept.
                latestSendMsg = (latestSendMsg == null || message.getCreateTime() > latestSendMsg.getCreateTime()) ? message : latestSendMsg;
            }
        }
        if (messageList.isEmpty()) {
            Logger.warn(strings[3], strings[2]);
            return null;
        } else if (conv != null) {
            // The list is sorted with Comparators.MessageComparator before insertion, so
            // insertMessages gets messages in that comparator's order and not in sync order.
            Collections.sort(messageList, new Comparators.MessageComparator());
            return conv.insertMessages(serverTime, messageList, serverMsgIdSet, dbExistServerMsgIds, latestSendMsg, unreadCnt);
        } else {
            Logger.warn(strings[3], strings[1]);
            return null;
        }
    }

    /**
     * Builds the conversation key from the message's target type, id and app key, after
     * buildMessage has adjusted those fields. The message's create time is passed along to
     * createConversation. A null result makes both callers drop the message.
     */
    private static ConversationImpl findConversation(MessageImpl msg) {
        String targetId = msg.getTargetID();
        String targetName = msg.getTargetName();
        String targetAppKey = msg.getTargetAppKey();
        ConversationType targetType = msg.getTargetType();
        ConversationImpl conv = ConversationManager.getInstance().createConversation(targetType, targetId, targetAppKey, targetName, msg.getCreateTime());
        if (conv == null) {
            return null;
        }
        // The display name is set after lookup: single chats use the sender's name and other types
        // use the target name.
        if (targetType == ConversationType.single) {
            conv.setDisplayName(msg.getFromName());
        } else {
            conv.setDisplayName(targetName);
        }
        return conv;
    }

    // Decodes the XOR-encoded string table.
    static {
        // One slot for each of the 23 texts. The loop below fills them strictly in index order.
        String[] table = new String[23];
        String encoded = "";
        // The state starts at -1, so the first decoded string goes to the default case, which
        // writes index 0 and moves to state 0.
        int state = -1;
        int index = 0;
        String[] result = table;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int stepDone;
            // Chooses whether the first pass goes straight to decoding or first runs the
            // end-of-string check. In both cases, characters are decoded one per pass until pos
            // reaches length.
            if (length <= 1) {
                pos = 0;
                stepDone = 0;
            } else {
                pos = 0;
                stepDone = 1;
            }
            while (true) {
                if (stepDone == 0) {
                    int charIndex = pos;
                    char[] buffer = chars;
                    // Each pass XORs the single character at pos with its key and then advances
                    // pos by one.
                    while (true) {
                        char ch = chars[charIndex];
                        int key;
                        // The key depends only on pos % 5, so it repeats every five characters.
                        // Positions 0 and 5, for example, share a key.
                        switch (pos % 5) {
                            case 0:
                                key = 94;
                                break;
                            case 1:
                                key = 95;
                                break;
                            case 2:
                                key = 104;
                                break;
                            case 3:
                                key = 6;
                                break;
                            default:
                                key = 30;
                                break;
                        }
                        chars[charIndex] = (char) (key ^ ch);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                        chars = buffer;
                    }
                    chars = buffer;
                    stepDone = 1;
                    continue;
                }
                // Once every character has been decoded, the result is interned and stored in the
                // current slot, and the state machine picks the next slot.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Each state n stores at index n + 1 and moves to state n + 1. The default
                    // case covers the first slot, and case 21 stores the last slot, index 22.
                    switch (state) {
                        case 0:
                            table[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            table = result;
                            continue next;
                        case 1:
                            table[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            table = result;
                            continue next;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            table = result;
                            continue next;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            table = result;
                            continue next;
                        case 4:
                            table[index] = value;
                            encoded = "";
                            state = 5;
                            index = 6;
                            table = result;
                            continue next;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            table = result;
                            continue next;
                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            table = result;
                            continue next;
                        case 7:
                            table[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            table = result;
                            continue next;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            table = result;
                            continue next;
                        case 9:
                            table[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            table = result;
                            continue next;
                        case 10:
                            table[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            table = result;
                            continue next;
                        case 11:
                            table[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            table = result;
                            continue next;
                        case 12:
                            table[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            table = result;
                            continue next;
                        case 13:
                            table[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            table = result;
                            continue next;
                        case 14:
                            table[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            table = result;
                            continue next;
                        case 15:
                            table[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            table = result;
                            continue next;
                        case 16:
                            table[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            table = result;
                            continue next;
                        case 17:
                            table[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            table = result;
                            continue next;
                        case 18:
                            table[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            table = result;
                            continue next;
                        case 19:
                            table[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            table = result;
                            continue next;
                        case 20:
                            table[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            table = result;
                            continue next;
                        case 21:
                            table[index] = value;
                            // The finished array is assigned to strings only after all 23 slots
                            // have been written, and the outer loop then ends.
                            strings = result;
                            break next;
                        default:
                            table[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            table = result;
                            continue next;
                    }
                }
                stepDone = 0;
            }
        }
    }
}

/*
 * Folds contact-related sync events (friends, blacklist, no-disturb, blocked groups) into add and
 * remove id sets, then writes them to the local contact and group stores once the affected users
 * and groups are loaded. processMessages runs first. In full sync it only records the action type.
 * Otherwise it orders events by creation time, skips those sent by the current uid, and moves each
 * event's target ids between the paired sets. processEvents then either starts a full list fetch
 * for the recorded type, or loads the collected users and groups and calls applyContactChanges
 * after the last load succeeds. The batch is saved to the conversation manager afterwards, unless
 * there was nothing to load.
 */
package cn.jpush.im.android.helpers.notify;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.JsonParser;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.UserInfoLoader;
import cn.jpush.im.android.conversation2.ContactStore;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.GroupStore;
import cn.jpush.im.android.proto.packets.events.SyncEvent;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTaskMng;
import cn.jpush.im.android.tasks.GetNoDisturbListTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactSyncHandler
extends SyncHandler {
    private static final String[] STRINGS;
    private static final String TAG;
    /**
     * Chooses which store applyContactChanges writes: 100 to 103 each have a branch, and any other
     * value writes nothing. In incremental sync it holds the type of the last event processed.
     */
    private int actionType;
    /**
     * Memo data keyed by user id. Extra 7 merges into it and extra 6 removes from it, so it
     * reflects the latest memo state per user in the batch.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfoMap = new HashMap<Long, JsonModels.ContactInfoEntity>();
    /**
     * The four sets keep insertion order, and applyListChange keeps each id out of the opposite
     * set of its pair. The last event for an id decides its side.
     */
    private final Set<Long> friendAddIds = new LinkedHashSet<Long>();
    private final Set<Long> friendRemoveIds = new LinkedHashSet<Long>();
    private final Set<Long> groupAddIds = new LinkedHashSet<Long>();
    private final Set<Long> groupRemoveIds = new LinkedHashSet<Long>();

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int n2 = 0; n2 < encoded.length; n2++) {
            STRINGS[n2] = decode(encoded[n2]);
        }
        TAG = ContactSyncHandler.class.getSimpleName();
    }

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(String string) {
        char[] arrc = string.toCharArray();
        for (int n4 = 0; n4 < arrc.length; n4++) {
            int n6;
            switch (n4 % 5) {
                case 0: {
                    n6 = 10;
                    break;
                }
                case 1: {
                    n6 = 70;
                    break;
                }
                case 2: {
                    n6 = 29;
                    break;
                }
                case 3: {
                    n6 = 73;
                    break;
                }
                default: {
                    n6 = 19;
                    break;
                }
            }
            arrc[n4] = (char)(n6 ^ arrc[n4]);
        }
        return new String(arrc).intern();
    }

    /**
     * The first flag picks the user pair or the group pair. The second picks the direction: for
     * users, true sends ids to friendRemoveIds; for groups, true sends them to groupAddIds.
     * Example: (true,false,[5]) then (true,true,[5]) leaves 5 only in friendRemoveIds.
     */
    private void applyListChange(boolean bl, boolean bl2, List<Long> list) {
        if (bl && bl2) {
            this.friendAddIds.removeAll(list);
            this.friendRemoveIds.addAll(list);
            return;
        }
        if (bl) {
            this.friendAddIds.addAll(list);
            this.friendRemoveIds.removeAll(list);
            return;
        }
        if (bl2) {
            this.groupRemoveIds.removeAll(list);
            this.groupAddIds.addAll(list);
            return;
        }
        this.groupRemoveIds.addAll(list);
        this.groupAddIds.removeAll(list);
    }

    /**
     * Static and given the handler so the load callbacks can call it after every load succeeds.
     * For 101 and 102, ids in friendRemoveIds are stored with flag true and those in friendAddIds
     * with false. Type 101 ignores the group sets, and type 100 passes only the memo map and
     * friendAddIds.
     */
    static void applyContactChanges(ContactSyncHandler contactSyncHandler) {
        ContentValues contentValues = new ContentValues();
        switch (contactSyncHandler.actionType) {
            default: {
                break;
            }
            case 103: {
                // One ContentValues serves both group updates: the second put on the same key
                // replaces 1 with 0 before the remove set is written.
                contentValues.put(STRINGS[3], Integer.valueOf(1));
                GroupStore.updateGroups(contactSyncHandler.groupAddIds, contentValues);
                contentValues.put(STRINGS[3], Integer.valueOf(0));
                GroupStore.updateGroups(contactSyncHandler.groupRemoveIds, contentValues);
                break;
            }
            case 102: {
                ContactStore.getInstance().updateNoDisturb(contactSyncHandler.friendRemoveIds, true);
                ContactStore.getInstance().updateNoDisturb(contactSyncHandler.friendAddIds, false);
                contentValues.put(STRINGS[2], Integer.valueOf(1));
                GroupStore.updateGroups(contactSyncHandler.groupAddIds, contentValues);
                contentValues.put(STRINGS[2], Integer.valueOf(0));
                GroupStore.updateGroups(contactSyncHandler.groupRemoveIds, contentValues);
                break;
            }
            case 101: {
                ContactStore.getInstance().updateBlacklist(contactSyncHandler.friendRemoveIds, true);
                ContactStore.getInstance().updateBlacklist(contactSyncHandler.friendAddIds, false);
                break;
            }
            case 100: {
                ContactStore.getInstance().updateContactInfos(contactSyncHandler.contactInfoMap);
                ContactStore.getInstance().updateFriends(contactSyncHandler.friendAddIds);
                break;
            }
        }
    }

    /**
     * True only for 100 through 103 inclusive, the types applyContactChanges has branches for.
     */
    static boolean isListType(int n2) {
        return n2 >= 100 && n2 <= 103;
    }

    /**
     * For extras 1 and 2, ids go to the user sets for every type except 103, where they go to the
     * group sets.
     */
    private static boolean isNotBlockedGroupType(int n2) {
        return n2 != 103;
    }

    @Override
    protected final void processMessages(String string, List<SyncEvent> list, int n2) {
        // In full sync no events are folded. The action type is parsed from the key string, and a
        // non-numeric value is logged and leaves actionType as it was. A null key returns with
        // nothing done.
        if (this.fullSync) {
            Logger.debug(TAG, STRINGS[8]);
            if (string != null) {
                try {
                    this.actionType = Integer.parseInt(string.split("")[1]);
                    return;
                }
                catch (NumberFormatException numberFormatException) {
                    Logger.error(TAG, STRINGS[10]);
                    return;
                }
            }
        } else {
            // events are handled in the order of their creation time
            TreeMap<Long, SyncEvent> treeMap = new TreeMap<Long, SyncEvent>();
            for (SyncEvent syncEvent : list) {
                treeMap.put(syncEvent.getCtime(), syncEvent);
            }
            for (SyncEvent syncEvent : treeMap.values()) {
                // Events whose sender uid equals the current uid are logged and skip the set
                // updates entirely.
                if (JCoreInterface.getUid() == syncEvent.getFromUid()) {
                    Logger.notice(TAG, STRINGS[13]);
                    continue;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(STRINGS[11]);
                stringBuilder.append(syncEvent.getEventId());
                stringBuilder.append(STRINGS[15]);
                stringBuilder.append(syncEvent.getCtime());
                stringBuilder.append(STRINGS[16]);
                stringBuilder.append(syncEvent.getEventType());
                stringBuilder.append(STRINGS[19]);
                stringBuilder.append(syncEvent.getExtra());
                stringBuilder.append(STRINGS[14]);
                stringBuilder.append(syncEvent.getDesc().toStringUtf8());
                stringBuilder.append(STRINGS[12]);
                stringBuilder.append(syncEvent.getToUidList());
                Logger.debug(TAG, stringBuilder.toString());
                List<Long> list2 = syncEvent.getToUidList();
                // Overwritten on every event that passes the sender check, so the last event's
                // type is the one used when the changes are applied.
                this.actionType = syncEvent.getEventType();
                // The extra code picks the set operation. 35 and 36 only change the session sync
                // flag, and codes not listed are ignored.
                switch (syncEvent.getExtra()) {
                    default: {
                        continue;
                    }
                    case 36: {
                        UserSession.setSyncFlag(0);
                        continue;
                    }
                    case 35: {
                        UserSession.setSyncFlag(1);
                        continue;
                    }
                    case 34: {
                        this.applyListChange(false, false, list2);
                        continue;
                    }
                    case 33: {
                        this.applyListChange(false, true, list2);
                        continue;
                    }
                    case 32: {
                        this.applyListChange(true, false, list2);
                        continue;
                    }
                    case 31: {
                        this.applyListChange(true, true, list2);
                        continue;
                    }
                    // Moves the ids like 31 and 5, and also merges memo data for the first target
                    // id only, so it needs at least one target. Non-null fields overwrite an
                    // existing entry, so an event with memo_name "a" followed by one with only
                    // memo_others keeps both.
                    case 7: {
                        this.applyListChange(true, true, list2);
                        long l2 = list2.get(0);
                        JsonModels.ContactInfoEntity contactInfoEntity = JsonParser.fromJsonModel(syncEvent.getDesc().toStringUtf8(), JsonModels.ContactInfoEntity.class);
                        JsonModels.ContactInfoEntity existingEntity = this.contactInfoMap.get(l2);
                        if (existingEntity != null) {
                            if (contactInfoEntity.memo_name != null) {
                                existingEntity.memo_name = contactInfoEntity.memo_name;
                            }
                            if (contactInfoEntity.memo_others != null) {
                                existingEntity.memo_others = contactInfoEntity.memo_others;
                            }
                        } else {
                            this.contactInfoMap.put(l2, contactInfoEntity);
                        }
                        continue;
                    }
                    // Dropping the memo entries keeps a pending memo from being written for a user
                    // that this event moves to the friendAddIds side.
                    case 6: {
                        this.applyListChange(true, false, list2);
                        for (Long l2 : list2) {
                            this.contactInfoMap.remove(l2);
                        }
                        continue;
                    }
                    case 5: {
                        this.applyListChange(true, true, list2);
                        continue;
                    }
                    // Direction comes from the extra, and the pair comes from the current
                    // actionType through isNotBlockedGroupType.
                    case 2: {
                        this.applyListChange(ContactSyncHandler.isNotBlockedGroupType(this.actionType), false, list2);
                        continue;
                    }
                    case 1: {
                        this.applyListChange(ContactSyncHandler.isNotBlockedGroupType(this.actionType), true, list2);
                        continue;
                    }
                }
            }
            // Summary log of the batch count n2, the final action type and the four sets after all
            // events are folded.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(STRINGS[9]);
            stringBuilder.append(n2);
            stringBuilder.append(STRINGS[7]);
            stringBuilder.append(this.actionType);
            stringBuilder.append(STRINGS[4]);
            stringBuilder.append(this.friendRemoveIds);
            stringBuilder.append(STRINGS[6]);
            stringBuilder.append(this.friendAddIds);
            stringBuilder.append(STRINGS[18]);
            stringBuilder.append(this.groupAddIds);
            stringBuilder.append(STRINGS[5]);
            stringBuilder.append(this.groupRemoveIds);
            stringBuilder.append(STRINGS[17]);
            Logger.debug(TAG, stringBuilder.toString());
        }
    }

    @Override
    protected final void processEvents(List<SyncEvent> list, final BasicCallback basicCallback) {
        // Full sync starts the fetch task for the recorded type and reports success at once,
        // without waiting for the task to return.
        if (this.fullSync) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(STRINGS[0]);
            stringBuilder.append(this.actionType);
            Logger.debug(TAG, stringBuilder.toString());
            switch (this.actionType) {
                default: {
                    break;
                }
                case 103: {
                    new GetBlockedGroupsTask(null, false).execute();
                    break;
                }
                case 102: {
                    new GetNoDisturbListTask(false).execute();
                    break;
                }
                case 101: {
                    new GetBlackListTask(null, false).execute();
                    break;
                }
                case 100: {
                    new GetFriendListTask(null, false).execute();
                }
            }
            ConfigChecker.invokeCallback(basicCallback, 0, STRINGS[1]);
        } else {
            // Both sides of each pair are loaded, since applyContactChanges writes added and
            // removed ids alike.
            List<Long> list2 = new ArrayList<Long>(this.friendRemoveIds);
            list2.addAll(this.friendAddIds);
            List<Long> groupIds = new ArrayList<Long>(this.groupAddIds);
            groupIds.addAll(this.groupRemoveIds);
            // With no ids to load, success is reported and the method returns before the events
            // are saved.
            if (list2.isEmpty() && groupIds.isEmpty()) {
                ConfigChecker.invokeCallback(basicCallback, 0, STRINGS[1]);
                return;
            } else {
                // the callback fires once: on the first failure, or when the last branch succeeds
                final AtomicInteger pending = new AtomicInteger(list2.isEmpty() || groupIds.isEmpty() ? 1 : 2);
                if (!list2.isEmpty()) {
                    UserInfoLoader.loadUsers(list2, new UserInfoLoader.LoadCallback(){

                        @Override
                        public final void gotResult(int n2, String string, List<String> list) {
                            // Success decrements pending, and only the call that reaches 0
                            // continues. Failure swaps in 0 and continues only if pending was
                            // non-zero. With 2 loads: the first success gives 1 and returns, the
                            // second gives 0 and applies. After a failure, a later success gives
                            // -1 and returns.
                            if (n2 == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                return;
                            }
                            if (n2 == 0) {
                                // Changes are written only on the final success, after both user
                                // and group info have loaded.
                                ContactSyncHandler.applyContactChanges(ContactSyncHandler.this);
                            }
                            ConfigChecker.invokeCallback(basicCallback, n2, string);
                        }

                    });
                }
                if (!groupIds.isEmpty()) {
                    // Each group id maps to a GroupEntity built with a null second argument, in
                    // the order of groupIds.
                    Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupMap = new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                    for (Long groupId : groupIds) {
                        long l2 = groupId;
                        groupMap.put(l2, new GetGroupInfoListTaskMng.GroupEntity(l2, null));
                    }
                    new GetGroupInfoListTask(UserSession.getCurrentUid(), groupMap, new GetGroupInfoListTask.GetGroupInfoInBatchCallback(){

                        @Override
                        public final void gotResult(int n2, String string, Map<Long, GetGroupInfoListTaskMng.GroupEntity> map) {
                            if (n2 == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                return;
                            }
                            if (n2 == 0) {
                                ContactSyncHandler.applyContactChanges(ContactSyncHandler.this);
                            }
                            ConfigChecker.invokeCallback(basicCallback, n2, string);
                        }

                    }, false).execute();
                }
            }
        }
        // Runs in both modes once the work has been started, saving the whole batch under key 0L.
        ConversationManager.getInstance().saveEvents(0L, list);
    }


}

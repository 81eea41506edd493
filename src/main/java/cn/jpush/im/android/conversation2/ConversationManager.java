/*
 * Keeps an in-memory cache of conversation objects in step with the persistent conversation store.
 * Each write method updates storage first and then, if the conversation is cached, copies the same
 * change onto the cached object; a cache miss is only logged. Lookups try the cache before storage
 * and cache whatever storage returns, while listing reloads everything from storage when the
 * stored row count differs from the cache size. All access goes through one shared instance. Cache
 * keys come from buildKey, so every read and write must pass the same type, target id and app key
 * to reach the same entry.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupInfo2;
import cn.jpush.im.android.conversation.MessageImpl;
import cn.jpush.im.android.conversation.UserInfoImpl;
import cn.jpush.im.android.helpers.cache.memory.MemoryCache;
import cn.jpush.im.android.helpers.cache.memory.impl.DefaultMemoryCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConversationManager {
    /**
     * Holds log tags, log messages and ContentValues column keys, filled once by the static
     * initializer; callers index it by fixed position, so reordering entries changes which text
     * each call uses.
     */
    private static final String[] STRINGS;
    /**
     * Joins target id and app key in single-conversation keys; set to the platform file separator
     * in the static initializer.
     */
    private static final String SEPARATOR;
    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static ConversationManager instance;
    /**
     * Keyed by buildKey output; storing a conversation with an existing key replaces the earlier
     * object.
     */
    private MemoryCache<String, ConversationImpl> cache = new DefaultMemoryCache<>();

    private ConversationManager() {
    }

    /**
     * The static synchronized modifier and the inner block both lock ConversationManager.class,
     * which is reentrant, so concurrent first calls still produce one instance.
     */
    public static synchronized ConversationManager getInstance() {
        ConversationManager conversationManager;
        synchronized (ConversationManager.class) {
            if (instance == null) {
                instance = new ConversationManager();
            }
            conversationManager = instance;
        }
        return conversationManager;
    }

    /**
     * Returns false and logs on null so callers can pass storage results straight in; otherwise
     * the key is built from the conversation's own type, target id and target app key.
     */
    private boolean cacheConversation(ConversationImpl conversationImpl) {
        if (conversationImpl == null) {
            Logger.warn(STRINGS[2], STRINGS[28]);
            return false;
        }
        cache.put(buildKey(conversationImpl.getType(), conversationImpl.getTargetId(), conversationImpl.getTargetAppKey()), conversationImpl);
        return true;
    }

    /**
     * Returns null on a miss as well as on an empty target id, so callers can tell the two apart
     * only by the warning log.
     */
    private ConversationImpl getCachedConversation(ConversationType conversationType, String targetId, String appKey) {
        if (TextUtils.isEmpty(targetId)) {
            Logger.warn(STRINGS[2], STRINGS[3]);
            return null;
        }
        String key = buildKey(conversationType, targetId, appKey);
        if (!TextUtils.isEmpty(key)) {
            return cache.get(key);
        }
        Logger.warn(STRINGS[2], STRINGS[3]);
        return null;
    }

    // Single conversations are keyed by target id and app key, others by target id only.
    private static String buildKey(ConversationType conversationType, String targetId, String appKey) {
        // Example: single, "alice", "k1" gives "alice" + separator + "k1"; group "42" with any app
        // key gives "42".
        return conversationType == ConversationType.single ? targetId + SEPARATOR + appKey : targetId;
    }

    /**
     * The empty app key is ignored by buildKey for groups, so the group id alone identifies the
     * cache entry.
     */
    public final ConversationImpl getGroupConversation(long groupId) {
        return getConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public final ConversationImpl getConversation(ConversationType conversationType, String targetId, String appKey) {
        // Whatever storage returns is cached as-is; a null result is logged, not cached, and still
        // returned to the caller.
        ConversationImpl conversationImpl = ConversationStorage.insertConversation(conversationType, targetId, appKey);
        cacheConversation(conversationImpl);
        return conversationImpl;
    }

    /**
     * Like getConversation but also passes a name and time to storage; the returned object
     * replaces any cached entry with the same key.
     */
    public final ConversationImpl createConversation(ConversationType conversationType, String targetId, String appKey, String name, long time) {
        ConversationImpl conversationImpl = ConversationStorage.insertConversationWithDetails(conversationType, targetId, appKey, name, time, false);
        cacheConversation(conversationImpl);
        return conversationImpl;
    }

    public final ConversationImpl getSingleConversation(String username, String appKey) {
        return getConversation(ConversationType.single, username, appKey);
    }

    /**
     * Returns a new list, so callers may modify it without touching the cache; conversationType
     * null means no type filter.
     */
    public final List<ConversationImpl> listConversations(boolean sortByDate, ConversationType conversationType) {
        List arrayList = new ArrayList();
        Collection cached = cache.values();
        // Counted with null filters, so the whole store is compared with the whole cache, whatever
        // type is requested.
        int storedCount = ConversationStorage.queryCount(null, null);
        Logger.debug(STRINGS[2], STRINGS[5] + storedCount + STRINGS[6] + cached.size());
        // Reload from storage when the cache is out of step with it.
        if (storedCount != cached.size()) {
            // Example: 5 stored rows and 3 cached objects trigger a full reload, and each loaded
            // object replaces any cached entry with its key. Cached entries absent from storage
            // stay in the cache.
            ConversationStorage.queryAll(arrayList);
            for (ConversationImpl conversationImpl : (List<ConversationImpl>) arrayList) {
                cacheConversation(conversationImpl);
            }
        } else {
            // Counts match, so the cached objects are copied into the list; filtering below
            // changes only this list.
            arrayList.addAll(cached);
        }
        Logger.debug(STRINGS[2], STRINGS[4] + arrayList.size());
        if (conversationType != null) {
            // Removing through the iterator lets the list shrink during traversal without a
            // ConcurrentModificationException.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((ConversationImpl) it.next()).getType() != conversationType) {
                    it.remove();
                }
            }
        }
        // Without sorting, order follows the storage query or the cache's values collection,
        // whichever filled the list.
        if (sortByDate) {
            Collections.sort(arrayList, new LastMsgDateComparator());
        }
        return arrayList;
    }

    /**
     * alwaysUpdate ignores the storage outcome and treats the write as done; otherwise the cache
     * is touched only when updateWithResult reports success, and that result is returned.
     */
    public final boolean setUnreadCount(ConversationType conversationType, String targetId, String appKey, int count, boolean alwaysUpdate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(STRINGS[0], Integer.valueOf(count));
        boolean updated;
        if (alwaysUpdate) {
            ConversationStorage.update(conversationType, targetId, appKey, contentValues);
            updated = true;
        } else {
            updated = ConversationStorage.updateWithResult(conversationType, targetId, appKey, contentValues);
        }
        if (updated) {
            ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
            if (conversationImpl != null) {
                conversationImpl.setUnreadCounter(count);
            } else {
                Logger.debug(STRINGS[2], STRINGS[1]);
            }
        }
        return updated;
    }

    /**
     * Always returns true; a cached conversation recomputes its unread count after taking the new
     * last read server id, so the two stay consistent in memory.
     */
    public final boolean setLastReadServerId(ConversationType conversationType, String targetId, String appKey, long value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(STRINGS[7], Long.valueOf(value));
        ConversationStorage.update(conversationType, targetId, appKey, contentValues);
        ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
        if (conversationImpl != null) {
            conversationImpl.setLastReadServerId(value);
            conversationImpl.refreshUnreadCount();
        } else {
            Logger.debug(STRINGS[2], STRINGS[1]);
        }
        return true;
    }

    /**
     * Always returns true. A null message clears the cached latest message and resets the type to
     * text with empty text, but leaves the cached last message date unchanged.
     */
    public final boolean setLastMessage(ConversationType conversationType, String targetId, String appKey, MessageImpl messageImpl) {
        ConversationStorage.updateLatestMessage(conversationType, targetId, appKey, messageImpl);
        ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
        if (conversationImpl != null) {
            if (messageImpl != null) {
                conversationImpl.setLatestMessage(messageImpl);
                conversationImpl.setLatestType(messageImpl.getContentType());
                conversationImpl.setLastMsgDate(messageImpl.getCreateTime());
                // Only text and prompt contents supply latest text; for any other type the cached
                // latest text keeps its previous value. Each cast relies on the content type
                // matching the content class.
                if (ContentType.text == messageImpl.getContentType()) {
                    conversationImpl.setLatestText(((TextContent) messageImpl.getContent()).getText());
                } else if (ContentType.prompt == messageImpl.getContentType()) {
                    conversationImpl.setLatestText(((PromptContent) messageImpl.getContent()).getPromptText());
                }
            } else {
                conversationImpl.setLatestMessage(null);
                conversationImpl.setLatestType(ContentType.text);
                conversationImpl.setLatestText("");
            }
        } else {
            Logger.debug(STRINGS[2], STRINGS[1]);
        }
        return true;
    }

    /**
     * Unlike most setters here, the storage result gates the cache update and is returned.
     */
    public final boolean setConversationExtra(ConversationType conversationType, String targetId, String appKey, String extra) {
        boolean updated = ConversationStorage.updateExtra(conversationType, targetId, appKey, extra);
        if (updated) {
            ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
            if (conversationImpl != null) {
                conversationImpl.setExtra(extra);
            } else {
                Logger.debug(STRINGS[2], STRINGS[1]);
            }
        }
        return updated;
    }

    /**
     * Always returns true; the cached title and display name both take the new title.
     */
    public final boolean setConversationTitle(ConversationType conversationType, String targetId, String appKey, String title) {
        ConversationStorage.updateTitle(conversationType, targetId, appKey, title);
        ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
        if (conversationImpl != null) {
            conversationImpl.setTitle(title);
            conversationImpl.setDisplayName(title);
        } else {
            Logger.debug(STRINGS[2], STRINGS[1]);
        }
        return true;
    }

    /**
     * Always returns true whatever the storage call did.
     */
    public final boolean setConversationAvatar(ConversationType conversationType, String targetId, String appKey, String avatarPath) {
        ConversationStorage.updateAvatarPath(conversationType, targetId, appKey, avatarPath);
        ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
        if (conversationImpl != null) {
            conversationImpl.setAvatarPath(avatarPath);
        } else {
            Logger.debug(STRINGS[2], STRINGS[1]);
        }
        return true;
    }

    /**
     * Uses an empty app key, which buildKey ignores for groups.
     */
    public final ConversationImpl getOrCreateGroupConversation(long groupId) {
        return getOrCreateConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    /**
     * Returns null when the config check fails or when neither the cache nor queryConversation
     * yields a conversation; a conversation found in storage is cached so the next call hits the
     * cache.
     */
    public final ConversationImpl getOrCreateConversation(ConversationType conversationType, String targetId, String appKey) {
        ConversationImpl conversationImpl = null;
        if (ConfigChecker.check(STRINGS[9], null)) {
            // Single conversations without an app key belong to this app.
            if (ConversationType.single == conversationType && TextUtils.isEmpty(appKey)) {
                appKey = JCoreInterface.getAppKey();
            }
            // The filled-in app key is used for both lookups below, so an empty app key and this
            // app's key reach the same entry.
            conversationImpl = getCachedConversation(conversationType, targetId, appKey);
            if (conversationImpl == null) {
                conversationImpl = ConversationStorage.queryConversation(conversationType, targetId, appKey);
                if (conversationImpl != null) {
                    cacheConversation(conversationImpl);
                }
            }
        }
        return conversationImpl;
    }

    public final ConversationImpl getOrCreateSingleConversation(String username, String appKey) {
        return getOrCreateConversation(ConversationType.single, username, appKey);
    }

    /**
     * Always returns true; storage is reset before the cached counter is set to 0.
     */
    public final boolean clearUnreadCount(ConversationType conversationType, String targetId, String appKey) {
        ConversationStorage.resetUnreadCount(conversationType, targetId, appKey);
        ConversationImpl conversationImpl = getCachedConversation(conversationType, targetId, appKey);
        if (conversationImpl != null) {
            conversationImpl.setUnreadCounter(0);
        } else {
            Logger.debug(STRINGS[2], STRINGS[30]);
        }
        return true;
    }

    /**
     * Synchronized so concurrent deletes cannot both subtract the same unread count. The
     * conversation is fetched through getOrCreateConversation, so nothing happens when it is
     * neither cached nor stored, and the method still returns true.
     */
    public final synchronized boolean deleteConversation(ConversationType conversationType, String targetId, String appKey) {
        if (ConversationType.single == conversationType && TextUtils.isEmpty(appKey)) {
            appKey = JCoreInterface.getAppKey();
        }
        ConversationImpl orCreateConversation = getOrCreateConversation(conversationType, targetId, appKey);
        if (orCreateConversation != null) {
            // The owner's username is read before the cache entry is removed, while the object is
            // still available.
            ConversationStorage.delete(conversationType, targetId, appKey, orCreateConversation.getMyUsername());
            // No-disturb conversations are skipped here as countUnreadMessages skips them, keeping
            // the global total equal to that sum; example: 5 unread messages give adjust(-5).
            if (!orCreateConversation.isNoDisturb()) {
                UnreadCounter.adjust(-orCreateConversation.getUnReadMsgCnt());
            }
            MessageNotifier.getInstance().cancelNotification(targetId, appKey);
            // Cache removal needs a non-empty target id; an empty one only logs, after the
            // storage, counter and notification steps have already run.
            if (TextUtils.isEmpty(targetId)) {
                Logger.warn(STRINGS[2], STRINGS[8]);
            } else {
                cache.remove(buildKey(conversationType, targetId, appKey));
            }
        }
        return true;
    }

    /**
     * A failed config check returns false without touching storage, cache or counters.
     */
    public final boolean deleteSingleConversation(String username, String appKey) {
        if (!ConfigChecker.check(STRINGS[29], null)) {
            return false;
        }
        return deleteConversation(ConversationType.single, username, appKey);
    }

    /**
     * Touches only cached group conversations, so groups held only in storage keep their flags;
     * the cast expects group target info to be GroupInfo2.
     */
    public final void resetGroupFlags() {
        for (ConversationImpl conversationImpl : cache.values()) {
            if (ConversationType.group == conversationImpl.getType()) {
                ((GroupInfo2) conversationImpl.getTargetInfo()).setFlags(0);
            }
        }
    }

    /**
     * Same scope as resetGroupFlags, applied to the group state instead of the flags.
     */
    public final void clearGroupStates() {
        for (ConversationImpl conversationImpl : cache.values()) {
            if (ConversationType.group == conversationImpl.getType()) {
                ((GroupInfo2) conversationImpl.getTargetInfo()).setState(0);
            }
        }
    }

    /**
     * Storage is untouched; the next listConversations sees a count mismatch, unless the store is
     * empty, and reloads everything.
     */
    public final void clearCache() {
        this.cache.clear();
    }

    /**
     * Only the in-memory user info of a cached single conversation changes; nothing is written to
     * storage. Null values return false, a cache miss returns true with no change, and null target
     * info returns false. Each present key copies one field; absent keys leave fields as they
     * were.
     */
    public final boolean updateUserInfo(String username, String appKey, ContentValues contentValues) {
        if (contentValues == null) {
            Logger.warn(STRINGS[2], STRINGS[27]);
            return false;
        } else {
            ConversationImpl conversationImpl = getCachedConversation(ConversationType.single, username, appKey);
            if (conversationImpl != null) {
                UserInfoImpl userInfoImpl = (UserInfoImpl) conversationImpl.getTargetInfo();
                if (userInfoImpl == null) {
                    Logger.debug(STRINGS[2], STRINGS[1]);
                    return false;
                } else {
                    boolean flag;
                    Logger.debug(STRINGS[2], STRINGS[25] + contentValues.toString());
                    if (contentValues.containsKey(STRINGS[19])) {
                        userInfoImpl.setAccountName(contentValues.getAsString(STRINGS[19]));
                    }
                    if (contentValues.containsKey(STRINGS[14])) {
                        userInfoImpl.setAccountAppKey(contentValues.getAsString(STRINGS[14]));
                    }
                    if (contentValues.containsKey(STRINGS[22])) {
                        userInfoImpl.setAvatarId(contentValues.getAsString(STRINGS[22]));
                    }
                    if (contentValues.containsKey(STRINGS[21])) {
                        userInfoImpl.setCategory(contentValues.getAsInteger(STRINGS[21]).intValue());
                    }
                    if (contentValues.containsKey(STRINGS[17])) {
                        userInfoImpl.setDateText(contentValues.getAsString(STRINGS[17]));
                    }
                    if (contentValues.containsKey(STRINGS[10])) {
                        userInfoImpl.setNickname(contentValues.getAsString(STRINGS[10]));
                    }
                    if (contentValues.containsKey(STRINGS[24])) {
                        userInfoImpl.setSignature(contentValues.getAsString(STRINGS[24]));
                    }
                    if (contentValues.containsKey(STRINGS[11])) {
                        userInfoImpl.setRegion(contentValues.getAsString(STRINGS[11]));
                    }
                    if (contentValues.containsKey(STRINGS[16])) {
                        userInfoImpl.setRank(contentValues.getAsInteger(STRINGS[16]).intValue());
                    }
                    if (contentValues.containsKey(STRINGS[26])) {
                        userInfoImpl.setNotename(contentValues.getAsString(STRINGS[26]));
                    }
                    if (contentValues.containsKey(STRINGS[13])) {
                        userInfoImpl.setNoteText(contentValues.getAsString(STRINGS[13]));
                    }
                    if (contentValues.containsKey(STRINGS[20])) {
                        userInfoImpl.setModifiedTime(contentValues.getAsLong(STRINGS[20]).longValue());
                    }
                    if (contentValues.containsKey(STRINGS[23])) {
                        Logger.debug(STRINGS[2], STRINGS[12] + contentValues.getAsInteger(STRINGS[23]));
                        userInfoImpl.setRelationFlag(contentValues.getAsInteger(STRINGS[23]).intValue());
                    }
                    if (contentValues.containsKey(STRINGS[15])) {
                        // Only the value 1 marks the user blocked; any other integer, such as 0 or
                        // 2, clears the flag.
                        if (contentValues.getAsInteger(STRINGS[15]).intValue() == 1) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        userInfoImpl.setBlocked(flag);
                    }
                    if (contentValues.containsKey(STRINGS[18])) {
                        userInfoImpl.setAddress(contentValues.getAsString(STRINGS[18]));
                    }
                }
            }
        }
        return true;
    }

    static {
        // Each entry is decoded with a rotating five-value XOR key.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        // Same length and order as the encoded array, so each STRINGS index maps to the encoded
        // entry at that position.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                // The key depends only on the character's position within its own string and
                // restarts for each entry; positions 0 and 5 both use 87, and position 3 uses 66.
                switch (position % 5) {
                    case 0:
                        key = 87;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 66;
                        break;
                    default:
                        key = 92;
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
            }
            // Interning shares one instance with any equal string literal elsewhere in the
            // program.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
        // Both static finals are assigned exactly once here, before any instance method can read
        // them.
        SEPARATOR = File.separator;
    }

    /**
     * Goes through listConversations, which may reload the cache from storage first. Example:
     * unread counts 3 and 4, where the second is no-disturb, give 3. The sum is written into the
     * caller's AtomicInteger rather than returned.
     */
    public static void countUnreadMessages(AtomicInteger atomicInteger) {
        int i = 0;
        for (ConversationImpl conversationImpl : getInstance().listConversations(false, null)) {
            if (!conversationImpl.isNoDisturb()) {
                i = conversationImpl.getUnReadMsgCnt() + i;
            }
        }
        atomicInteger.set(i);
    }

    public static int getUnreadCount(ConversationType conversationType, String targetId, String appKey) {
        // Reads storage directly, so the result does not depend on what is cached.
        return ConversationStorage.queryUnreadCount(conversationType, targetId, appKey);
    }

    // Orders conversations by last message date, newest first.
    private final class LastMsgDateComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            ConversationImpl left = (ConversationImpl) first;
            ConversationImpl right = (ConversationImpl) second;
            // Example: dates 200 and 100 give -1, so 200 sorts first; equal dates give 0 and keep
            // their relative order under Collections.sort.
            return left.getLastMsgDate() > right.getLastMsgDate() ? -1 : left.getLastMsgDate() < right.getLastMsgDate() ? 1 : 0;
        }
    }
}

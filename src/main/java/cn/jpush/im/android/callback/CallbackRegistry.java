/*
 * Keeps a static registry of callbacks for in-flight operations, indexed two ways: each callback
 * id maps to a three-slot array (progress, auxiliary progress, basic completion), and each key
 * built from app key, target id and user id maps to the set of ids registered under it. register
 * fills both indexes, and the single-id getters each read one slot of an id's array. The plural
 * getters walk a key's id set through those single-id getters, and unregister drops a key together
 * with every id it held. All state lives in static fields shared by every caller.
 */
package cn.jpush.im.android.callback;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CallbackRegistry {
    private static final String[] STRINGS;
    /**
     * Maps a key from buildKey to the callback ids registered under it; being a set, registering
     * the same id twice under one key keeps a single entry.
     */
    private static Map<String, Set<Integer>> callbacksByKey;
    /**
     * Maps a callback id to a three-element array: index 0 holds the progress callback, 1 the
     * auxiliary progress callback, 2 the basic callback, and any slot may be null.
     */
    private static SparseArray<Object[]> callbacksById;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            // Decoded once at class load; the logging calls read entries by fixed index, so the
            // order of this array must match those indexes.
            STRINGS[index] = decode(encoded[index]);
        }
        callbacksByKey = new HashMap<>();
        callbacksById = new SparseArray<>();
    }

    // XORs each char with a repeating five-value key to recover the stored text.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public static ProgressUpdateCallback getProgressCallback(int callbackId) {
        Object[] callback = callbacksById.get(callbackId);
        // instanceof also rejects a null slot, so an id registered with only a basic callback
        // yields null here.
        if (callback != null && callback[0] instanceof ProgressUpdateCallback) {
            Logger.debug(STRINGS[2], new StringBuilder(STRINGS[0]).append(callbackId).append(STRINGS[1]).append(callback[0].toString()).toString());
            return (ProgressUpdateCallback) callback[0];
        } else {
            return null;
        }
    }

    public static Collection<ProgressUpdateCallback> getProgressCallbacks(String targetAppKey, String targetId, int userId) {
        String key = buildKey(targetAppKey, targetId, userId);
        Set<Integer> callbackIds = callbacksByKey.get(key);
        // A missing or empty id set gives null rather than an empty collection, so callers must
        // check for null; if ids exist but none has a progress slot filled, the result is an empty
        // list instead.
        if (callbackIds == null || callbackIds.isEmpty()) {
            return null;
        }
        Collection<ProgressUpdateCallback> callbacks = new ArrayList();
        // Iteration follows HashSet order, so callbacks come back in no defined order.
        for (Integer callbackId : callbackIds) {
            ProgressUpdateCallback callback = getProgressCallback(callbackId.intValue());
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        return callbacks;
    }

    public static void register(String targetAppKey, String targetId, int userId, int callbackId, ProgressUpdateCallback progressCallback, ProgressUpdateCallback progressAux, BasicCallback basicCallback) {
        Logger.debug(STRINGS[2], new StringBuilder(STRINGS[7]).append(targetAppKey).append(STRINGS[5]).append(userId).append(STRINGS[6]).append(callbackId).append(STRINGS[1]).append(progressCallback).append(progressAux).append(basicCallback).toString());
        // Merges rather than replaces: a null argument leaves that slot's earlier value, so
        // registering id 5 first with a progress callback and then with only a basic callback ends
        // with both slots of id 5 filled.
        String key = buildKey(targetAppKey, targetId, userId);
        Set<Integer> callbackIds = callbacksByKey.get(key);
        if (callbackIds == null) {
            callbackIds = new HashSet();
        }
        callbackIds.add(Integer.valueOf(callbackId));
        // For a newly created set this put is what stores it; for an existing set it rewrites the
        // same mapping.
        callbacksByKey.put(key, callbackIds);
        Object[] callbackObj = (Object[]) callbacksById.get(callbackId);
        if (callbackObj == null) {
            callbackObj = new Object[3];
        }
        if (progressCallback != null) {
            callbackObj[0] = progressCallback;
        }
        if (progressAux != null) {
            callbackObj[1] = progressAux;
        }
        if (basicCallback != null) {
            callbackObj[2] = basicCallback;
        }
        // Stores a newly created array; an existing array was already updated in place.
        callbacksById.put(callbackId, callbackObj);
    }

    public static ProgressUpdateCallback getAuxProgressCallback(int callbackId) {
        Object[] callback = callbacksById.get(callbackId);
        if (callback == null || !(callback[1] instanceof ProgressUpdateCallback)) {
            return null;
        }
        return (ProgressUpdateCallback) callback[1];
    }

    public static Collection<ProgressUpdateCallback> getAuxProgressCallbacks(String targetAppKey, String targetId, int userId) {
        String key = buildKey(targetAppKey, targetId, userId);
        Set<Integer> callbackIds = callbacksByKey.get(key);
        // Same null-versus-empty contract as getProgressCallbacks, reading slot 1 through
        // getAuxProgressCallback.
        if (callbackIds == null || callbackIds.isEmpty()) {
            return null;
        }
        Collection<ProgressUpdateCallback> callbacks = new ArrayList();
        for (Integer callbackId : callbackIds) {
            ProgressUpdateCallback callback = getAuxProgressCallback(callbackId.intValue());
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        return callbacks;
    }

    public static BasicCallback getBasicCallback(int callbackId) {
        Object[] callback = callbacksById.get(callbackId);
        if (callback != null && callback[2] instanceof BasicCallback) {
            Logger.debug(STRINGS[2], new StringBuilder(STRINGS[8]).append(callbackId).append(STRINGS[1]).append(callback[2].toString()).toString());
            return (BasicCallback) callback[2];
        } else {
            return null;
        }
    }

    public static Collection<BasicCallback> getBasicCallbacks(String targetAppKey, String targetId, int userId) {
        String key = buildKey(targetAppKey, targetId, userId);
        Set<Integer> callbackIds = callbacksByKey.get(key);
        // Same null-versus-empty contract as getProgressCallbacks, reading slot 2 through
        // getBasicCallback.
        if (callbackIds == null || callbackIds.isEmpty()) {
            return null;
        }
        Collection<BasicCallback> callbacks = new ArrayList();
        for (Integer callbackId : callbackIds) {
            BasicCallback callback = getBasicCallback(callbackId.intValue());
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        return callbacks;
    }

    public static void unregister(String targetAppKey, String targetId, int userId) {
        Logger.debug(STRINGS[2], new StringBuilder(STRINGS[10]).append(targetAppKey).append(STRINGS[5]).append(userId).toString());
        String key = buildKey(targetAppKey, targetId, userId);
        Set<Integer> callbackIds = callbacksByKey.get(key);
        // The key is removed before the emptiness check, so a key mapped to an empty set is still
        // cleared before the warning is logged.
        callbacksByKey.remove(key);
        if (callbackIds == null || callbackIds.isEmpty()) {
            Logger.warn(STRINGS[2], STRINGS[9]);
            return;
        }
        for (Integer callbackId : callbackIds) {
            // Each id's whole three-slot array is dropped, so every getter for that id returns
            // null afterwards.
            callbacksById.remove(callbackId.intValue());
        }
    }

    private static String buildKey(String targetAppKey, String targetId, int userId) {
        // A null target id, or a null or empty app key, gives a null key; HashMap accepts null as
        // a key, so every such call in register, the getters and unregister shares that one entry.
        if (targetId == null || TextUtils.isEmpty(targetAppKey)) {
            Logger.debug(STRINGS[2], new StringBuilder(STRINGS[4]).append(targetId).append(STRINGS[3]).append(targetAppKey).append(STRINGS[5]).append(userId).toString());
            return null;
        }
        // The key is the three values joined as text, with userId turned into its decimal digits,
        // so the same triple always yields the same key.
        return targetAppKey + "" + targetId + "" + userId;
    }
}

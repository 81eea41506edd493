/*
 * Reads and writes rows of one user table, named by STRINGS[10], and keeps conversations in step
 * when a row changes. Rows are matched either on the numeric ID column STRINGS[7] or on the
 * username and appkey pair STRINGS[0] and STRINGS[1]. Most entry points first call
 * ConfigChecker.isEnabled and return a neutral value (0, null or false) when it fails. Writes
 * build their row with toContentValues and, after a successful write, call notifyUserChanged to
 * refresh the single conversation and fire UserChangeNotifier. The cursor helpers at the end turn
 * query results into IDs, flags, strings or UserInfoImpl objects.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.AppContext;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.bolts.Continuation;
import cn.jpush.im.android.bolts.Task;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.TextHelper;
import cn.jpush.im.android.callback.UserChangeNotifier;
import cn.jpush.im.android.conversation.UserInfoImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户信息表操作类
 */
public final class UserDao {

    /**
     * Positional name table: an index means the same thing wherever it is used here. For example,
     * 10 is always passed as the table and 7 as the ID column, and cursorToUser reads the user ID
     * from 7.
     */
    private final static String STRINGS[];

    static {
        STRINGS = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode("")
        };
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Queries through the caller's SQLiteDatabase rather than DbUtil. It selects only the ID
     * column from rows whose STRINGS[0] column equals str, and returns the first row's ID. It
     * returns 0 when the check fails or when the cursor is null or empty.
     */
    static long findUserId(SQLiteDatabase sqLiteDatabase, String str) {
        long userId = 0L;
        if (ConfigChecker.isEnabled(STRINGS[42])) {
            Cursor cursor = sqLiteDatabase.query(STRINGS[10], new String[]{STRINGS[7]}, TextHelper.buildAndSelection(new String[]{STRINGS[0]}), new String[]{str}, null, null, null);

            // The finally block closes the cursor even when the try returns early. The else branch
            // closes an empty cursor that never reaches the try.
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    if (cursor.moveToNext()) {
                        return cursor.getLong(cursor.getColumnIndex(STRINGS[7]));
                    }
                } finally {
                    cursor.close();
                }

            } else if (cursor != null) {
                cursor.close();
            }
        }
        return userId;
    }

    /**
     * Same lookup as findUserId, but matched on both username and appkey through DbUtil. A result
     * of 0 covers a failed check, no row, and a stored ID of 0 alike.
     */
    static long findUserIdByNameAndAppKey(String name, String AppKey) {
        if (!ConfigChecker.isEnabled(STRINGS[11])) {
            return 0L;
        }
        Cursor cursor = DbUtil.query(STRINGS[10],
                new String[]{STRINGS[7]},
                TextHelper.buildAndSelection(new String[]{STRINGS[0], STRINGS[1]}),
                new String[]{name, AppKey}, null, null);
        return readUserIdColumn(cursor);
    }

    /**
     * Writes one set of values to every row whose ID is in collection, using a single IN-clause
     * update. A null or empty collection returns false before buildInSelection is called, so the
     * database is not touched.
     */
    static Task<Boolean> updateUsersByIds(final Collection<Long> collection,
                                          final ContentValues updateValues) {
        if (!ConfigChecker.isEnabled(STRINGS[12]) ||
                (collection == null || collection.isEmpty())) {
            return Task.forResult(Boolean.valueOf(false));
        }
        String s0 = STRINGS[10];
        String condition = TextHelper.buildInSelection(STRINGS[7], collection);
        return DbUtil.updateAsync(s0,
                updateValues,
                condition,
                null).continueWith(new Continuation<Boolean, Boolean>() {
            public final Boolean then(Task<Boolean> task) throws Exception {
                // On success, each ID is looked up in UserCache and notified with the same values.
                // If the cache gives null for an ID, notifyUserChanged returns at once, so that
                // row is updated but raises no notification.
                if (task.getResult()) {
                    for (Long aLong : collection) {
                        notifyUserChanged(UserCache.getInstance().getUser(aLong), updateValues);
                    }
                }
                return task.getResult();
            }
        });
    }

    /**
     * Async insert-or-update keyed on username and appkey. A count query runs first, and its
     * boolean picks the branch in the continuation. An existing row is updated with notify on, and
     * the blacklist, no-disturb and note columns are left out. A missing row is inserted with
     * every column, and the insert's row ID becomes true only when it is above 0.
     */
    public static Task<Boolean> saveUser(final UserInfoImpl user) {
        if (user == null) {
            Logger.error(STRINGS[6], STRINGS[24]);
            return Task.forResult(Boolean.FALSE);
        }
        final Task<Boolean> task0;
        // Runs before any field is read into a row, so the gender enum it sets is already in place
        // when the values are built.
        normalizeGender(user);
        final String username = user.getUserName();
        final String appkey = user.getAppKey();

        // A failed check makes task0 false, so saveUser treats the user as missing and goes on to
        // insertUser, which has no check of its own.
        if (!ConfigChecker.isEnabled(STRINGS[25])) {
            task0 = Task.forResult(Boolean.valueOf(false));
        } else {
            // STRINGS[23] is the query's prefix, and readExistsFlag reads its result from column
            // STRINGS[8]. A value above 0 means the row exists.
            String sql = STRINGS[23] + TextHelper.buildAndSelection(new String[]{STRINGS[0], STRINGS[1]});
            task0 = DbUtil.queryAsync(sql, new String[]{username, appkey}).continueWith(new Continuation<Cursor, Boolean>() {
                @Override
                public Boolean then(Task<Cursor> task) throws Exception {
                    return readExistsFlag(task.getResult());
                }
            });
        }
        return task0.continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<Boolean> task) throws Exception {
                return task.getResult() ? updateUser(user, true, false, false, false) : insertUser(user).continueWith(new Continuation<Long, Boolean>() {
                    @Override
                    public Boolean then(Task<Long> task) throws Exception {
                        return task.getResult() > 0;
                    }
                });
            }
        });
    }


    /**
     * Updates the row whose ID is l. Unlike updateUser, it always notifies on success, and it uses
     * the cached user for l rather than a passed-in object.
     */
    static Task<Boolean> updateUserById(final ContentValues values, long l) {
        if (!ConfigChecker.isEnabled(STRINGS[12])) {
            return Task.forResult(Boolean.valueOf(false));
        }
        String condition = TextHelper.buildAndSelection(new String[]{STRINGS[7]});
        return DbUtil.updateAsync(STRINGS[10], values, condition,
                new String[]{String.valueOf(l)}).continueWith(new Continuation<Boolean, Boolean>() {
            public final Boolean then(Task<Boolean> task) throws Exception {
                boolean b = task.getResult();
                if (b) {
                    notifyUserChanged(UserCache.getInstance().getUser(l), values);
                }
                return b;
            }
        });
    }

    /**
     * Fills the map in place. Its key set supplies the IDs for the IN query, and each returned row
     * is put under the ID read from that row, replacing the previous value. Keys with no matching
     * row keep their old value.
     */
    static void fetchUsersIntoMap(Map<Long, UserInfoImpl> userInfoImplMap) {
        if (ConfigChecker.isEnabled(STRINGS[5])) {
            Set<Long> key = userInfoImplMap.keySet();
            String inSelect = TextHelper.buildInSelection(STRINGS[7], key);

            String sql = null;
            // When buildInSelection returns an empty string, sql stays null, so no query runs and
            // only the two log lines are written.
            if (TextUtils.isEmpty(inSelect)) {
                Logger.debug(STRINGS[6], STRINGS[4]);
            } else {
                sql = STRINGS[2] + inSelect;
            }
            if (sql == null) {
                Logger.warning(STRINGS[6], STRINGS[3]);
            } else {
                readUsersInto(DbUtil.querySync(sql, (String[]) null), userInfoImplMap);
            }
        }
    }

    /**
     * Reads all columns of the row with this ID. If several rows match, cursorToLastUser keeps the
     * last one. Returns null when the check fails or no row matches.
     */
    protected static UserInfoImpl getUserById(long userid) {
        UserInfoImpl tmp;
        String where = TextHelper.buildAndSelection(new String[]{STRINGS[7]});

        String[] condition = {String.valueOf(userid)};

        if (!ConfigChecker.isEnabled(STRINGS[25])) {
            tmp = null;
        } else {
            Cursor c = DbUtil.query(STRINGS[10], null, where, condition, null, null);
            UserInfoImpl uti = cursorToLastUser(c);
            if (uti != null) {
                tmp = uti;
            } else {
                tmp = null;
            }
        }
        return tmp;
    }

    /**
     * Writes every column, including blacklist, no-disturb, friend and notes, with no
     * ConfigChecker gate. It notifies only when the returned row ID is above 0. The same task is
     * passed on, so callers still receive the row ID or its failure.
     */
    protected static Task<Long> insertUser(final UserInfoImpl userInfoImpl) {
        final ContentValues values = toContentValues(userInfoImpl, true, true, true);

        return DbUtil.insertAsync(STRINGS[10], values).continueWithTask(new Continuation<Long, Task<Long>>() {
            @Override
            public Task<Long> then(Task<Long> task) throws Exception {
                if (task.getResult() > 0L) {
                    UserDao.notifyUserChanged(userInfoImpl, values);
                }
                return task;
            }
        });
    }

    /**
     * Updates the row matched by username and appkey. b1, b2 and b3 choose whether the blacklist,
     * no-disturb and friend/note columns are written; false keeps the stored values. The ID column
     * is always among the values, so the stored ID is set to the user's current ID. A null user or
     * a failed check yields false without a query.
     */
    protected static Task<Boolean> updateUser(final UserInfoImpl user, final boolean notify, final boolean b1, final boolean b2, final boolean b3) {

        if (ConfigChecker.isEnabled(STRINGS[12]) && user != null) {
            final ContentValues toContentValues = toContentValues(user, b1, b2, b3);
            return DbUtil.updateAsync(STRINGS[10], toContentValues,
                    TextHelper.buildAndSelection(new String[]{STRINGS[0], STRINGS[1]}),
                    new String[]{user.getUserName(), user.getAppKey()}).continueWith(new Continuation<Boolean, Boolean>() {
                @Override
                public Boolean then(Task<Boolean> task) throws Exception {
                    boolean result = task.getResult();
                    if (result && notify) {
                        notifyUserChanged(user, toContentValues);
                    }
                    return result;
                }
            });
        } else {
            return Task.forResult(false);
        }
    }

    /**
     * STRINGS[28] is passed as the where clause. A failed check returns null rather than an empty
     * list, while a query with no rows returns an empty list.
     */
    static List<UserInfo> getAllUsers() {
        if (ConfigChecker.isEnabled(STRINGS[27])) {
            String sql = STRINGS[28];
            return cursorToUserList(DbUtil.query(STRINGS[10], null, sql, null, null, null));
        } else {
            return null;
        }
    }

    /**
     * The getters from here to getNoteTextById match on the ID column and read one named column.
     * They have no ConfigChecker gate. When no row exists, the int getters return 0 and the string
     * getters return "".
     */
    static int getNoDisturbById(long userId) {
        String sql = STRINGS[7];
        String cond = STRINGS[15];
        return queryIntColumn(sql, new String[]{String.valueOf(userId)}, cond);
    }

    static int getBlacklistById(long userId) {
        String sql = STRINGS[7];
        return queryIntColumn(sql, new String[]{String.valueOf(userId)}, STRINGS[26]);
    }

    /**
     * toContentValues stores the friend flag as 1 or 0, so a friend reads back as 1.
     */
    static int getFriendFlagById(long userId) {
        return queryIntColumn(STRINGS[7], new String[]{String.valueOf(userId)}, STRINGS[9]);
    }

    /**
     * For an existing row whose column is null, the result can be null rather than "".
     */
    static String getNoteNameById(long userId) {
        String sql = STRINGS[7];
        String cond = STRINGS[13];
        return queryStringColumn(sql, new String[]{String.valueOf(userId)}, cond);
    }

    static String getNoteTextById(long userId) {
        String sql = STRINGS[7];
        String cond = STRINGS[32];
        return queryStringColumn(sql, new String[]{String.valueOf(userId)}, cond);
    }


    /**
     * A failed check returns null, but an unknown ID returns a two-element array of nulls. Callers
     * have to handle both cases.
     */
    static String[] getNameAndAppKeyById(long userId) {
        if (!ConfigChecker.isEnabled(STRINGS[21])) {
            return null;
        }
        String[] columns = new String[]{STRINGS[0], STRINGS[1]};
        String[] conditionArgs = new String[]{String.valueOf(userId)};

        Cursor cursor = DbUtil.query(STRINGS[10], columns, TextHelper.buildAndSelection(new String[]{STRINGS[7]}), conditionArgs, null, null);

        String[] result = cursorToNameAndAppKey(cursor);
        return result;
    }

    /**
     * Synchronous insert-or-update called for each user by UserBatchTransaction. Unlike saveUser,
     * the update branch takes notify and the three column flags from the caller. The insert branch
     * always writes every column and always notifies on success.
     */
    static boolean upsertUser(final UserInfoImpl user, boolean notify, boolean b1, boolean b2, boolean b3) {
        // 1. 查询是否存在
        // 2. 存在则更新，不存在则插入
        boolean result;
        if (user == null) {
            Logger.error(STRINGS[6], STRINGS[29]);
            return false;
        }

        normalizeGender(user);

        // get username and appkey
        String username = user.getUserName();
        String appKey = user.getAppKey();

        // 查询是否存在
        boolean exist = false;
        // If this check fails, exist stays false, so the user is inserted even when a matching row
        // is already stored.
        if (ConfigChecker.isEnabled(STRINGS[25])) {
            String sql = STRINGS[23] + TextHelper.buildAndSelection(new String[]{STRINGS[0], STRINGS[1]});
            Cursor cursor = DbUtil.querySync(sql, new String[]{username, appKey});
            exist = readExistsFlag(cursor);
        }
        // 存在则更新用户信息
        if (exist) {
            // If this check fails, the result is false and nothing is written, even though the row
            // exists.
            if (ConfigChecker.isEnabled(STRINGS[12])) {
                if (user != null) {
                    ContentValues contentValues = toContentValues(user, b1, b2, b3);

                    boolean update = DbUtil.update(STRINGS[10], contentValues,
                            TextHelper.buildAndSelection(new String[]{STRINGS[0], STRINGS[1]}), new String[]{user.getUserName(), user.getAppKey()});
                    if (update && notify) {
                        notifyUserChanged(user, contentValues);
                    }
                    result = update;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            // 不存在则插入用户信息
            ContentValues contentValues = toContentValues(user, true, true, true);
            // DbUtil.insert returns a row ID, and only a value above 0 counts as success and
            // triggers the notification.
            long insert = DbUtil.insert(STRINGS[10], contentValues);
            if (insert > 0L) {
                notifyUserChanged(user, contentValues);
            }
            result = insert > 0;
        }

        return result;
    }


    /**
     * Always writes the ID, username, appkey and the profile columns. The flags add more columns:
     * b1 adds blacklist, b2 adds no-disturb, and b3 adds the friend flag, note name and note text.
     * For example, isFriend() true is stored as 1. notifyUserChanged checks which keys are
     * present, so these flags also decide whether note-based titles apply and whether the
     * AppContext cache is reset.
     */
    private static ContentValues toContentValues(UserInfoImpl userInfoImpl, boolean b1, boolean b2, boolean b3) {
        ContentValues result = new ContentValues();
        result.put(STRINGS[7], Long.valueOf(userInfoImpl.getUserID()));
        result.put(STRINGS[0], userInfoImpl.getUserName());
        result.put(STRINGS[14], userInfoImpl.getNickname());
        result.put(STRINGS[34], userInfoImpl.getSignature());
        result.put(STRINGS[31], userInfoImpl.getGenderString());
        result.put(STRINGS[35], userInfoImpl.getExtraField());
        result.put(STRINGS[40], userInfoImpl.getRegion());
        result.put(STRINGS[33], userInfoImpl.getAvatar());
        result.put(STRINGS[1], userInfoImpl.getAppKey());
        result.put(STRINGS[39], userInfoImpl.getStar());
        result.put(STRINGS[30], userInfoImpl.getAddress());
        result.put(STRINGS[37], userInfoImpl.getmTime());
        result.put(STRINGS[36], userInfoImpl.getExtraText());

        if (b1) {
            result.put(STRINGS[26], userInfoImpl.getBlacklist());
        }
        if (b2) {
            result.put(STRINGS[15], userInfoImpl.getNoDisturb());
        }
        if (b3) {
            int isFriend = userInfoImpl.isFriend() ? 1 : 0;
            result.put(STRINGS[9], isFriend);
            result.put(STRINGS[13], userInfoImpl.getNotename());
            result.put(STRINGS[32], userInfoImpl.getNoteText());
        }
        return result;
    }

    /**
     * Propagates a row that was just written to the single conversation with this user. The title
     * follows a priority order. A non-empty note name in the values wins. Otherwise a non-empty
     * new nickname is used, but only if the stored note name is empty. Otherwise, if the note name
     * key was written as empty, the stored nickname is used. For example, values with nickname "A"
     * and no note-name key, where the stored note name is empty, set the title to "A".
     */
    private static void notifyUserChanged(UserInfoImpl userInfo, ContentValues contentValues) {
        String newDisplayName;
        // A null user, such as an ID that UserCache does not hold, skips the title, avatar, cache
        // reset and change callback.
        if (userInfo == null) {
            return;
        }
        boolean flag = false;
        String username = userInfo.getUserName();
        String appkey = userInfo.getAppKey();
        long userID = userInfo.getUserID();
        String newNickname = contentValues.getAsString(STRINGS[14]);
        String noteName = contentValues.getAsString(STRINGS[13]);

        String nickname = null;

        if (!TextUtils.isEmpty(noteName)) {
            Logger.debug(STRINGS[6], STRINGS[19]);
            newDisplayName = noteName;
            flag = true;
        } else if (!TextUtils.isEmpty(newNickname)) {
            // This query runs after the write, so it reads the stored note name. A non-empty note
            // name keeps priority, and the new nickname then leaves the title unchanged.
            nickname = queryStringColumn(STRINGS[7], new String[]{String.valueOf(userID)}, STRINGS[13]);
            if (TextUtils.isEmpty(nickname)) {
                Logger.debug(STRINGS[6], STRINGS[16]);
                newDisplayName = newNickname;
                flag = true;
            } else {
                newDisplayName = null;
            }
        } else {
            // noteName is non-null here only when the note-name key was written with an empty
            // value. Clearing a note name therefore falls back to the stored nickname.
            if (noteName != null) {
                nickname = queryStringColumn(STRINGS[7], new String[]{String.valueOf(userID)}, STRINGS[14]);
                if (!TextUtils.isEmpty(nickname)) {
                    Logger.debug(STRINGS[6], STRINGS[18]);
                    newDisplayName = nickname;
                    flag = true;
                } else {
                    newDisplayName = null;
                }
            } else {
                newDisplayName = null;
            }
        }

        if (flag) {
            Logger.debug(STRINGS[6], STRINGS[17] + newDisplayName);

            ConversationManager.getInstance().setConversationTitle(
                    ConversationType.single, username, appkey, newDisplayName);
        }

        // The avatar file comes from the user object, not from the written values. It is applied
        // whenever the user has one, whether or not the avatar column changed.
        if (userInfo.getAvatarFile() != null) {
            Logger.debug(STRINGS[6], STRINGS[20] + userInfo.getAvatarFile());
            ConversationManager.getInstance().setConversationAlias(ConversationType.single,
                    username, appkey, userInfo.getAvatarFile().getAbsolutePath());
        }
        // Every written value is passed to ConversationManager, whichever of the title or avatar
        // branches ran.
        ConversationManager.getInstance().updateUserInfo(username, appkey, contentValues);

        // The AppContext cache is reset only when the no-disturb column was part of the write,
        // that is on insert or when b2 was true.
        if (contentValues.containsKey(STRINGS[15])) {
            AppContext.resetCache();
        }
        UserChangeNotifier.onUserChanged(username, appkey, userID);
    }

    /**
     * The where clause is the column name given as sql followed by STRINGS[22], and sqlParam
     * supplies its argument. The method returns column str from the first row, or 0 when there is
     * no row.
     */
    private static int queryIntColumn(String sql, String[] sqlParam, String str) {

        String dbTable = STRINGS[10];
        String cond = sql + STRINGS[22];
        Cursor cursor = DbUtil.query(dbTable, new String[]{str}, cond, sqlParam, null, null);

        int result = readIntColumn(cursor, str);
        return result;
    }

    /**
     * Same pattern as queryIntColumn, but reads a string: "" when no row exists, and the stored
     * value, possibly null, otherwise.
     */
    private static String queryStringColumn(String s, String[] sqlParams, String str) {
        Cursor cursor = DbUtil.query(STRINGS[10], new String[]{str}, s + STRINGS[22], sqlParams, null, null);
        String result = readStringColumn(cursor, str);
        return result;
    }

    /**
     * Sets the UserInfo.Gender enum from the gender string. A string that matches none of the
     * three comparisons leaves the enum as it was. A null gender string throws
     * NullPointerException at equals.
     */
    private static void normalizeGender(UserInfoImpl user) {
        String gender = user.getGenderString();
        if (gender.equals("")) {
            user.setGender(UserInfo.Gender.unknown);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.male);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.female);
        }

    }

    /**
     * Reads column STRINGS[8] on every row and keeps the last value. Returns true only when that
     * value is above 0. A null or empty cursor gives false.
     */
    private static boolean readExistsFlag(Cursor cursor) {
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    i = cursor.getInt(cursor.getColumnIndex(STRINGS[8]));
                }
            } finally {
                cursor.close();
            }
            return i > 0;
        } else if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Returns the first row's value of columnName, or "" when the cursor is null or empty. The
     * cursor is closed on every path that has one.
     */
    private static String readStringColumn(Cursor cursor, String columnName) {

        String result = "";

        if (cursor != null && cursor.getCount() > 0) {

            try {
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex(columnName));
                    return result;
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    /**
     * Returns the first row's int in column str, or 0 when there is no row. The cursor is closed
     * on every path.
     */
    private static int readIntColumn(Cursor cursor, String str) {
        int columnIndex = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }

        try {
            if (cursor.moveToNext()) {
                columnIndex = cursor.getInt(cursor.getColumnIndex(str));
                return columnIndex;
            }
        } finally {
            cursor.close();
        }

        return columnIndex;
    }

    /**
     * Builds a user from each row but returns only the last one. Returns null for a null or empty
     * cursor.
     */
    private static UserInfoImpl cursorToLastUser(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {

            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        UserInfoImpl userInfoImpl = null;

        try {
            while (cursor.moveToNext()) {
                userInfoImpl = cursorToUser(cursor);
            }
        } finally {
            cursor.close();
        }
        return userInfoImpl;
    }

    /**
     * Never returns null: a null or empty cursor gives an empty list, and otherwise each row is
     * added in cursor order.
     */
    private static List<UserInfo> cursorToUserList(Cursor cursor) {

        List<UserInfo> resultList = new ArrayList<UserInfo>();

        if (cursor != null && cursor.getCount() > 0) {

            try {
                while (cursor.moveToNext()) {
                    UserInfoImpl user = cursorToUser(cursor);
                    resultList.add(user);
                }
            } finally {
                cursor.close();
            }

        } else if (cursor != null) {
            cursor.close();
        }
        return resultList;
    }


    /**
     * A row whose ID is not already a key adds a new entry. A row whose ID is a key replaces the
     * value stored under it.
     */
    private static void readUsersInto(Cursor cursor, Map<Long, UserInfoImpl> userInfoImplMap) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            userInfoImplMap.values();
        } else {
            try {
                while (cursor.moveToNext()) {
                    UserInfoImpl user = cursorToUser(cursor);
                    userInfoImplMap.put(Long.valueOf(user.getUserID()), user);
                }
            } finally {
                cursor.close();
            }
            userInfoImplMap.values();
        }
    }

    /**
     * The array always has two slots, username first and appkey second. Both stay null when there
     * is no row.
     */
    private static String[] cursorToNameAndAppKey(Cursor cursor) {

        String[] result = new String[2];
        if (cursor != null && cursor.getCount() > 0) {

            try {
                if (cursor.moveToNext()) {

                    String username = cursor.getString(cursor.getColumnIndex(STRINGS[0]));
                    String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[1]));
                    result[0] = username;
                    result[1] = appKey;

                    return result;
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * The return inside the loop means only the first row is read. 0 is returned for no row.
     */
    private static long readUserIdColumn(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {

            if (cursor != null) {
                cursor.close();
            }
        } else {

            try {
                while (cursor.moveToNext()) {
                    long userId = cursor.getLong(cursor.getColumnIndex(STRINGS[7]));
                    return userId;
                }
            } finally {
                cursor.close();
            }
            return 0;
        }
        return 0;
    }


    /**
     * Reads one row at the cursor's current position into a new UserInfoImpl. It neither moves nor
     * closes the cursor; each caller does that. normalizeGender runs after setGenderString, so the
     * enum follows the stored string.
     */
    private static UserInfoImpl cursorToUser(Cursor cursor) {
        UserInfoImpl userInfoImpl = null;

        if (cursor != null) {
            userInfoImpl = new UserInfoImpl();
            userInfoImpl.setUserID(cursor.getLong(cursor.getColumnIndex(STRINGS[7])));
            userInfoImpl.setUserName(cursor.getString(cursor.getColumnIndex(STRINGS[0])));
            userInfoImpl.setNickname(cursor.getString(cursor.getColumnIndex(STRINGS[14])));

            userInfoImpl.setNotename(cursor.getString(cursor.getColumnIndex(STRINGS[13])));

            userInfoImpl.setNoteText(cursor.getString(cursor.getColumnIndex(STRINGS[32])));

            userInfoImpl.setSignature(cursor.getString(cursor.getColumnIndex(STRINGS[34])));

            userInfoImpl.setExtraField(cursor.getString(cursor.getColumnIndex(STRINGS[35])));

            userInfoImpl.setRegion(cursor.getString(cursor.getColumnIndex(STRINGS[40])));


            userInfoImpl.setAddress(cursor.getString(cursor.getColumnIndex(STRINGS[30])));

            userInfoImpl.setStar(cursor.getInt(cursor.getColumnIndex(STRINGS[39])));

            userInfoImpl.setBlacklist(cursor.getInt(cursor.getColumnIndex(STRINGS[26])));
            userInfoImpl.setNoDisturb(cursor.getInt(cursor.getColumnIndex(STRINGS[15])));
            String genderString = cursor.getString(cursor.getColumnIndex(STRINGS[31]));
            userInfoImpl.setFriend(cursor.getInt(cursor.getColumnIndex(STRINGS[9])) == 1);

            userInfoImpl.setExtraText(cursor.getString(cursor.getColumnIndex(STRINGS[36])));
            userInfoImpl.setGenderString(genderString);
            normalizeGender(userInfoImpl);

            userInfoImpl.setAvatar(cursor.getString(cursor.getColumnIndex(STRINGS[33])));
            userInfoImpl.setmTime(cursor.getInt(cursor.getColumnIndex(STRINGS[37])));

            String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[1]));

            // A row with an empty appkey gets the current app's key in memory. When the check
            // passes and the username is known, an async update also writes that key to every row
            // with this username. The update is not awaited, so the user is returned before the
            // row changes.
            if (TextUtils.isEmpty(appKey)) {
                userInfoImpl.setAppKey(JCoreInterface.getAppKey());

                String userName = userInfoImpl.getUserName();
                if (!ConfigChecker.isEnabled(STRINGS[41])) {
                    Task.forResult(false);
                } else if (userName == null) {
                    Logger.info(STRINGS[6], STRINGS[38]);
                    Task.forResult(false);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(STRINGS[1], JCoreInterface.getAppKey());
                    DbUtil.updateAsync(
                            STRINGS[10],
                            values,
                            TextHelper.buildAndSelection(new String[]{STRINGS[0]}),
                            new String[]{userName}
                    );
                }
            } else {
                userInfoImpl.setAppKey(appKey);
            }

        }
        return userInfoImpl;
    }

}

/*
 * Runs inserts, updates, deletes, queries and raw SQL against the session from DbManager, in
 * blocking and asynchronous forms, plus a transaction runner. Each single-statement helper first
 * passes a key from the string table, with the table name appended for table operations, to
 * ConfigChecker.check. On a failed check it returns 0, false or null, and execSql just returns. A
 * JMessageException from the session turns into the same default, so callers cannot tell a refused
 * call from a failed one.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;

import cn.jpush.im.android.AppContext;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.db.async.DbManager;
import cn.jpush.im.android.db.async.DbSession;

import java.util.concurrent.Callable;

public final class DbUtil {
    private static final String[] strings;

    /**
     * Returns the session's insert result, or 0 when the check fails or the session throws
     * JMessageException.
     */
    protected static long insert(String table, ContentValues values) {
        long result = 0;
        if (!ConfigChecker.check(new StringBuilder(strings[0]).append(table).toString())) {
            return 0L;
        }
        try {
            result = DbManager.getInstance(AppContext.context).getSession().insert(table, values);
        } catch (JMessageException e) {
        }
        return result;
    }

    /**
     * Uses its own check key. On a failed check or JMessageException it returns a value built by
     * e.a from 0 instead of the session's result.
     */
    protected static cn.jpush.im.android.a.e<Long> insertAsync(String table, ContentValues values) {
        if (!ConfigChecker.check(new StringBuilder(strings[2]).append(table).toString())) {
            return cn.jpush.im.android.a.e.a(Long.valueOf(0L));
        }
        try {
            return DbManager.getInstance(AppContext.context).getSession().insertAsync(cn.jpush.im.android.a.e.a((Object) null), table, values);
        } catch (JMessageException e) {
            return cn.jpush.im.android.a.e.a(Long.valueOf(0L));
        }
    }

    /**
     * Public, unlike the other single-statement helpers. false means the check failed, the session
     * threw, or the session itself returned false.
     */
    public static boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        boolean result = false;
        if (!ConfigChecker.check(new StringBuilder(strings[6]).append(table).toString())) {
            return false;
        }
        try {
            result = DbManager.getInstance(AppContext.context).getSession().update(table, values, whereClause, whereArgs);
        } catch (JMessageException e) {
        }
        return result;
    }

    protected static cn.jpush.im.android.a.e<Boolean> updateAsync(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (!ConfigChecker.check(new StringBuilder(strings[3]).append(table).toString())) {
            return cn.jpush.im.android.a.e.a(Boolean.valueOf(false));
        }
        try {
            return DbManager.getInstance(AppContext.context).getSession().updateAsync(cn.jpush.im.android.a.e.a((Object) null), table, values, whereClause, whereArgs);
        } catch (JMessageException e) {
            return cn.jpush.im.android.a.e.a(Boolean.valueOf(false));
        }
    }

    /**
     * Shares its check key with deleteAsync, so one configuration entry governs both delete forms.
     */
    protected static boolean delete(String table, String whereClause, String[] whereArgs) {
        boolean result = false;
        if (!ConfigChecker.check(new StringBuilder(strings[1]).append(table).toString())) {
            return false;
        }
        try {
            result = DbManager.getInstance(AppContext.context).getSession().delete(table, whereClause, whereArgs);
        } catch (JMessageException e) {
        }
        return result;
    }

    protected static cn.jpush.im.android.a.e<Boolean> deleteAsync(String table, String whereClause, String[] whereArgs) {
        if (!ConfigChecker.check(new StringBuilder(strings[1]).append(table).toString())) {
            return cn.jpush.im.android.a.e.a(Boolean.valueOf(false));
        }
        try {
            return DbManager.getInstance(AppContext.context).getSession().deleteAsync(cn.jpush.im.android.a.e.a((Object) null), table, whereClause, whereArgs);
        } catch (JMessageException e) {
            return cn.jpush.im.android.a.e.a(Boolean.valueOf(false));
        }
    }

    /**
     * Callers must test for null, which signals either a failed check or a JMessageException.
     */
    protected static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        Cursor result = null;
        if (!ConfigChecker.check(new StringBuilder(strings[7]).append(table).toString())) {
            return null;
        }
        try {
            result = DbManager.getInstance(AppContext.context).getSession().query(table, columns, selection, selectionArgs, groupBy, orderBy);
        } catch (JMessageException e) {
        }
        return result;
    }

    /**
     * Unlike the table helpers, no table name is appended to the key, and queryAsync uses the same
     * key, so one entry covers both raw queries.
     */
    protected static Cursor querySync(String sql, String[] selectionArgs) {
        Cursor result = null;
        if (!ConfigChecker.check(strings[5])) {
            return null;
        }
        try {
            result = DbManager.getInstance(AppContext.context).getSession().rawQuery(sql, selectionArgs);
        } catch (JMessageException e) {
        }
        return result;
    }

    protected static cn.jpush.im.android.a.e<Cursor> queryAsync(String sql, String[] selectionArgs) {
        if (!ConfigChecker.check(strings[5])) {
            return cn.jpush.im.android.a.e.a((Cursor) null);
        }
        try {
            return DbManager.getInstance(AppContext.context).getSession().rawQueryAsync(cn.jpush.im.android.a.e.a((Object) null), sql, selectionArgs);
        } catch (JMessageException e) {
            return cn.jpush.im.android.a.e.a((Cursor) null);
        }
    }

    /**
     * Returns nothing, so a failed check or a JMessageException leaves no trace for the caller.
     */
    protected static void execSql(String sql) {
        if (!ConfigChecker.check(strings[4])) {
            return;
        }
        try {
            DbManager.getInstance(AppContext.context).getSession().execSQL(sql);
        } catch (JMessageException e) {
        }
    }

    /**
     * Work run by runInTransaction with a session whose transaction is already open; throwing
     * JMessageException makes the runner skip the success mark and return null.
     */
    public interface Transaction<T> {
        T execInTransaction(DbSession dbSession) throws JMessageException;
    }

    /**
     * The Callable, passed together with DbSession.dbExecutor, logs the current thread and calls
     * runInTransaction. The continuation passed to b with DbSession.callbackExecutor returns the
     * task it receives unchanged.
     */
    public static <T> cn.jpush.im.android.a.e<T> runAsync(final Transaction<T> transaction) {
        return cn.jpush.im.android.a.e.a(new Callable<T>() {
            private static final String[] strings;

            @Override
            public final T call() {
                Logger.trace(strings[0], strings[1] + Thread.currentThread().getName());
                return DbUtil.runInTransaction(transaction);
            }

            // Decodes the string table: every character is XORed with a five-value key.
            static {
                String[] encoded = {"", ""};
                String[] decoded = new String[encoded.length];
                for (int n = 0; n < encoded.length; n++) {
                    char[] chars = encoded[n].toCharArray();
                    int k = 0;
                    do {
                        int key;
                        switch (k % 5) {
                            case 0:
                                key = 87;
                                break;
                            case 1:
                                key = 65;
                                break;
                            case 2:
                                key = 41;
                                break;
                            case 3:
                                key = 70;
                                break;
                            default:
                                key = 123;
                                break;
                        }
                        chars[k] = (char) (key ^ chars[k]);
                        k++;
                    } while (k < chars.length);
                    decoded[n] = new String(chars).intern();
                }
                strings = decoded;
            }
        }, DbSession.dbExecutor).b(new cn.jpush.im.android.a.d() {
            @Override
            public final Object then(cn.jpush.im.android.a.e task) throws Exception {
                return task;
            }
        }, DbSession.callbackExecutor);
    }

    /**
     * Returns the work's result, or null when the check fails, getSession throws, or the work
     * throws JMessageException. Exceptions other than JMessageException are not caught and
     * propagate after the finally block. Debug lines log the thread name and session id before
     * begin, after begin, after the work and before end.
     */
    public static <T> T runInTransaction(Transaction<T> transaction) {
        T result = null;
        if (ConfigChecker.check(strings[14])) {
            DbSession dbClient = null;
            try {
                dbClient = DbManager.getInstance(AppContext.context).getSession();
                Logger.debug(strings[12], strings[15] + Thread.currentThread().getName() + strings[11] + dbClient.getId());
                dbClient.beginTransaction();
                Logger.debug(strings[12], strings[10] + Thread.currentThread().getName() + strings[11] + dbClient.getId());
                result = transaction.execInTransaction(dbClient);
                Logger.debug(strings[12], strings[9] + Thread.currentThread().getName() + strings[11] + dbClient.getId());
                // Reached only when execInTransaction returns normally, so a throwing work unit
                // ends its transaction without this mark.
                dbClient.setTransactionSuccessful();
            } catch (JMessageException e) {
                // The exception is only logged; result stays null because it is assigned only when
                // execInTransaction returns.
                Logger.debug(strings[12], strings[13] + e.getMessage());
            } finally {
                // dbClient stays null if getSession threw, and then there is no transaction to
                // end.
                if (dbClient != null) {
                    Logger.debug(strings[12], strings[8] + Thread.currentThread().getName() + strings[11] + dbClient.getId());
                    dbClient.endTransaction();
                }
            }
        }
        return result;
    }

    // Decodes the string table: every character is XORed with a five-value key.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int k = 0;
            do {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 49;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 88;
                        break;
                    case 3:
                        key = 38;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[k] = (char) (key ^ chars[k]);
                k++;
            } while (k < chars.length);
            decoded[n] = new String(chars).intern();
        }
        // Assigned once, after all sixteen entries are processed; the helpers index into it by
        // fixed position.
        strings = decoded;
    }
}

/*
 * Writes a list of users to the user table, one UserDao.upsertUser call per element, as a
 * DbUtil.Transaction. execInTransaction logs once before the loop and once after it. Every user in
 * the batch gets the same notify flag and the same blacklist, no-disturb and note column choices,
 * which are fixed when the object is built.
 */
package cn.jpush.im.android.conversation2;

import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.conversation.UserInfoImpl;
import cn.jpush.im.android.db.async.DbSession;

import java.util.Iterator;
import java.util.List;

public final class UserBatchTransaction implements DbUtil.Transaction {
    private final static String STRINGS[];

    /**
     * Elements must be UserInfoImpl, or the cast in execInTransaction throws ClassCastException
     * and ends the batch.
     */
    final List users;
    final boolean notify;

    final boolean withBlacklist;

    final boolean withNoDisturb;

    final boolean withNotes;

    UserBatchTransaction(List users, boolean notify, boolean withBlacklist, boolean withNoDisturb, boolean withNotes) {
        this.users = users;
        this.notify = notify;
        this.withBlacklist = withBlacklist;
        this.withNoDisturb = withNoDisturb;
        this.withNotes = withNotes;
    }

    static {
        // Index 2 is the first argument of both Logger.debug calls; indexes 0 and 1 are logged
        // before and after the loop.
        STRINGS = (new String[]{
                decode(""), decode(""), decode("")
        });
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    @Override
    public Object execInTransaction(DbSession dbSession) throws JMessageException {
        Logger.debug(STRINGS[2], STRINGS[0]);
        // The boolean that upsertUser returns is not checked, so a user that is not written does
        // not stop the loop. Only an exception thrown out of upsertUser ends the loop early.
        for (Iterator it = this.users.iterator(); it.hasNext(); ) {
            UserInfoImpl user = (UserInfoImpl) it.next();
            UserDao.upsertUser(user, this.notify, this.withBlacklist, this.withNoDisturb, this.withNotes);
        }
        Logger.debug(STRINGS[2], STRINGS[1]);
        // The result is null whatever the per-user outcomes were.
        return null;
    }

}

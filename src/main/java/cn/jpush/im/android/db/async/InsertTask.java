/*
 * A Continuation that, when its Task reaches it, inserts one row of values into the named table of
 * the session's database.
 */
package cn.jpush.im.android.db.async;

import android.content.ContentValues;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

public final class InsertTask
    implements Continuation
{

    final int conflictAlgorithm;
    final DbSession dbSession;
    final String tableName;
    final ContentValues values;

    InsertTask(DbSession dbsession, String s, ContentValues contentvalues)
    {
        dbSession = dbsession;
        tableName = s;
        values = contentvalues;
        // 4 is the SQLiteDatabase conflict code for IGNORE, so a row that breaks a uniqueness
        // constraint is skipped instead of raising an error.
        conflictAlgorithm = 4;
    }

    @Override
    public final Object then(Task task)
        throws Exception
    {
        // The task argument is not read, and the returned row id comes back boxed as a Long.
        return dbSession.database.insertWithOnConflict(tableName, null, values, conflictAlgorithm);
    }
}

/*
 * Wraps an Android Cursor so that, below platform level 14, closing it is handed to an Executor
 * through Task.callAsync instead of being done directly by the caller. The static wrap factory is
 * the only way to build the wrapper, and on level 14 and up it returns the given cursor itself.
 * Every other Cursor method forwards straight to the wrapped cursor with the same arguments and
 * result. Reads, moves and observer registrations therefore behave exactly as on the inner cursor,
 * and only close differs.
 */
package cn.jpush.im.android.db.async;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.im.android.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class AsyncCursor
    implements Cursor
{

    /**
     * The cursor every call is forwarded to; it is set once in the constructor and never
     * reassigned.
     */
    private Cursor cursor;
    /**
     * Executor passed to Task.callAsync in close; no other method uses it.
     */
    private Executor executor;

    /**
     * Private, so instances come only from wrap, which decides by platform level whether a wrapper
     * is needed at all.
     */
    private AsyncCursor(Cursor cursor1, Executor executor1)
    {
        cursor = cursor1;
        executor = executor1;
    }

    // Below API 14 the cursor is closed on the given executor instead of the calling thread
    public static Cursor wrap(Cursor cursor1, Executor executor1)
    {
        // For example, on level 10 the caller gets an AsyncCursor, while on level 16 it gets
        // cursor1 back unchanged, so callers must not rely on the result being an AsyncCursor.
        if (Build.VERSION.SDK_INT < 14)
        {
            return new AsyncCursor(cursor1, executor1);
        } else
        {
            return cursor1;
        }
    }

    @Override
    public final void close()
    {
        // This method returns once the Callable is handed to Task.callAsync. The inner close runs
        // inside the Callable, so an exception it throws is raised there rather than in this
        // method. isClosed reports the inner cursor's state, which may still be open if the task
        // has not run yet.
        Task.callAsync(new Callable() {

            @Override
            public final Object call()
                throws Exception
            {
                cursor.close();
                return null;
            }
        }, executor);
    }

    /**
     * From here on, each method is a direct pass-through to the wrapped cursor.
     */
    @Override
    public final void copyStringToBuffer(int i, CharArrayBuffer chararraybuffer)
    {
        cursor.copyStringToBuffer(i, chararraybuffer);
    }

    @Override
    @Deprecated
    public final void deactivate()
    {
        cursor.deactivate();
    }

    @Override
    public final byte[] getBlob(int i)
    {
        return cursor.getBlob(i);
    }

    @Override
    public final int getColumnCount()
    {
        return cursor.getColumnCount();
    }

    @Override
    public final int getColumnIndex(String s)
    {
        return cursor.getColumnIndex(s);
    }

    @Override
    public final int getColumnIndexOrThrow(String s)
        throws IllegalArgumentException
    {
        return cursor.getColumnIndexOrThrow(s);
    }

    @Override
    public final String getColumnName(int i)
    {
        return cursor.getColumnName(i);
    }

    @Override
    public final String[] getColumnNames()
    {
        return cursor.getColumnNames();
    }

    @Override
    public final int getCount()
    {
        return cursor.getCount();
    }

    @Override
    public final double getDouble(int i)
    {
        return cursor.getDouble(i);
    }

    @Override
    public final Bundle getExtras()
    {
        return cursor.getExtras();
    }

    @Override
    public final float getFloat(int i)
    {
        return cursor.getFloat(i);
    }

    @Override
    public final int getInt(int i)
    {
        return cursor.getInt(i);
    }

    @Override
    public final long getLong(int i)
    {
        return cursor.getLong(i);
    }

    @Override
    @TargetApi(19)
    public final Uri getNotificationUri()
    {
        return cursor.getNotificationUri();
    }

    @Override
    public final int getPosition()
    {
        return cursor.getPosition();
    }

    @Override
    public final short getShort(int i)
    {
        return cursor.getShort(i);
    }

    @Override
    public final String getString(int i)
    {
        return cursor.getString(i);
    }

    @Override
    @TargetApi(11)
    public final int getType(int i)
    {
        return cursor.getType(i);
    }

    @Override
    public final boolean getWantsAllOnMoveCalls()
    {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public final boolean isAfterLast()
    {
        return cursor.isAfterLast();
    }

    @Override
    public final boolean isBeforeFirst()
    {
        return cursor.isBeforeFirst();
    }

    @Override
    public final boolean isClosed()
    {
        return cursor.isClosed();
    }

    @Override
    public final boolean isFirst()
    {
        return cursor.isFirst();
    }

    @Override
    public final boolean isLast()
    {
        return cursor.isLast();
    }

    @Override
    public final boolean isNull(int i)
    {
        return cursor.isNull(i);
    }

    /**
     * The offset is relative to the current position and is passed through unchanged.
     */
    @Override
    public final boolean move(int i)
    {
        return cursor.move(i);
    }

    @Override
    public final boolean moveToFirst()
    {
        return cursor.moveToFirst();
    }

    @Override
    public final boolean moveToLast()
    {
        return cursor.moveToLast();
    }

    @Override
    public final boolean moveToNext()
    {
        return cursor.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int i)
    {
        return cursor.moveToPosition(i);
    }

    @Override
    public final boolean moveToPrevious()
    {
        return cursor.moveToPrevious();
    }

    /**
     * Observers are attached to the wrapped cursor, so they get its notifications directly and the
     * wrapper never sees them.
     */
    @Override
    public final void registerContentObserver(ContentObserver contentobserver)
    {
        cursor.registerContentObserver(contentobserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver datasetobserver)
    {
        cursor.registerDataSetObserver(datasetobserver);
    }

    /**
     * Deprecated requery and deactivate still forward, so their effect is whatever the inner
     * cursor does.
     */
    @Override
    @Deprecated
    public final boolean requery()
    {
        return cursor.requery();
    }

    @Override
    public final Bundle respond(Bundle bundle)
    {
        return cursor.respond(bundle);
    }

    @Override
    public final void setNotificationUri(ContentResolver contentresolver, Uri uri)
    {
        cursor.setNotificationUri(contentresolver, uri);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentobserver)
    {
        cursor.unregisterContentObserver(contentobserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver datasetobserver)
    {
        cursor.unregisterDataSetObserver(datasetobserver);
    }

}

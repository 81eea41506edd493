package com.pelbelia.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Holds the application context for the version-B modules, whose helpers (ToastUtil, SpUtil,
 * RouteUtil ...) take no Context. Declared in the manifest as a provider, so sInstance is set
 * when the process starts, before any activity or service of these modules runs; AbsActivity
 * and AbsDialogFragment set it too.
 */
public class CommonAppContext extends ContentProvider {

    public static Context sInstance;

    public static void init(Context context) {
        if (context != null) {
            sInstance = context.getApplicationContext();
        }
    }

    @Override
    public boolean onCreate() {
        sInstance = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

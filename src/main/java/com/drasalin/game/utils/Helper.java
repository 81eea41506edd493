package com.drasalin.game.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drasalin.game.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database. On a schema change the tables are dropped and made again:
 * messages and sessions are local copies, and the user is fetched again at the next login.
 */
public class Helper extends DaoMaster.OpenHelper {

    public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}

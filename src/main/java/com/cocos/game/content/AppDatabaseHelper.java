/*
 * Keeps one process-wide SQLite helper for a version 1 database file holding a single apps table,
 * created on first open.
 */
package com.cocos.game.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The game runtime's database of apps that AppProvider serves: one "apps" table. */
public final class AppDatabaseHelper extends SQLiteOpenHelper {
    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        super(context, "cocos_apps.db", null, 1);
    }

    /**
     * Synchronized so concurrent first calls build one helper; it holds the application context,
     * not the caller's.
     */
    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

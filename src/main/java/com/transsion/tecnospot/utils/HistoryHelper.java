/*
 * Opens or creates the search history database and creates its single table.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search history database: the table history, one row (_id, h_content) a search text.
 */
public class HistoryHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "history.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which leaves the existing table
     * as it is.
     */
    private static final int DATABASE_VERSION = 1;

    public HistoryHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is first created, and autoincrement never reuses
        // the id of a deleted row.
        db.execSQL("create table history(_id integer primary key autoincrement, h_content text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

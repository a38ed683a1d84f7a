/*
 * Opens accounts.db through SQLiteOpenHelper and creates both tables on first open. When the
 * version rises, it drops the tables and rebuilds them.
 */
package com.velsatec.misdk.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velsatec.misdk.utils.L;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, AccountMetaData.DATABASE_NAME, null, AccountMetaData.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(AccountMetaData.AccountTable.SQL_CREATE_TABLE);
		db.execSQL(AccountMetaData.UserTable.SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		L.e("onUpgrade");
		// Dropping the tables before onCreate avoids "table already exists" errors, because the
		// CREATE statements have no IF NOT EXISTS.
		db.execSQL("DROP TABLE IF EXISTS "+ AccountMetaData.UserTable.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS "+ AccountMetaData.AccountTable.TABLE_NAME);
		// Reusing onCreate keeps the schema defined only in AccountMetaData.
		onCreate(db);
	}

}

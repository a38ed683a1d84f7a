/*
 * Holds the SQLite schema for the account store: the database file name and version, two provider
 * authorities, and, for each of two tables, its name, content URI, MIME types, column names and
 * CREATE TABLE statement. DatabaseHelper runs both CREATE statements when the file is first made.
 * Because SQLiteOpenHelper only rebuilds tables when the version rises, a column change here also
 * needs a higher DATABASE_VERSION.
 */
package com.velsatec.misdk.account;

import android.provider.BaseColumns;

public class AccountMetaData {
	public static final String DATABASE_NAME = "accounts.db";
	/**
	 * Raising this number makes DatabaseHelper.onUpgrade drop both tables and recreate them, so
	 * all stored rows are lost.
	 */
	public static final int DATABASE_VERSION = 2;
	public static final String ACCOUNT_AUTHORITY = "com.velsatec.misdk.account.AccountProvider";
	public static final String USER_AUTHORITY = "com.velsatec.misdk.account.UserProvider";

	/**
	 * BaseColumns supplies _ID, which becomes the INTEGER PRIMARY KEY and so aliases SQLite's
	 * rowid.
	 */
	public static final class AccountTable implements BaseColumns {

		public static final String TABLE_NAME = "accounts";

		public static final String CONTENT_URI = "content://" + ACCOUNT_AUTHORITY + "/" + TABLE_NAME;
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.jdoe.note";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.jdoe.note";

		public static final String EMAIL = "email";
		public static final String TOKEN = "token";
		/**
		 * Stored as VARCHAR text in this table, while UserTable.UID uses a column of type INTEGER.
		 */
		public static final String UID = "user_id";
		public static final String USERNAME = "user_name";
		public static final String PHONE = "phone";
		public static final String REGISTERDATE = "register_time";
		public static final String ACTIVESTATUS = "activeStatus";

		public static final String USER_TYPE = "user_type";
		public static final String USER_STATUS = "user_status";
		public static final String LAST_VISIT = "last_visit";
		public static final String MEMBER_ID = "member_id";

		/**
		 * SQLite does not enforce the VARCHAR lengths; they only give the columns text affinity.
		 * Each constant above must appear here to exist as a column.
		 */
		public static final String SQL_CREATE_TABLE = "CREATE TABLE "+TABLE_NAME +" ("
				+ _ID +" INTEGER PRIMARY KEY,"
				+ EMAIL +" VARCHAR(60),"
				+ TOKEN +" VARCHAR(40),"
				+ UID  +"  VARCHAR(30),"
				+ USERNAME +" VARCHAR(60),"
				+ PHONE +" VARCHAR(30),"
				+ USER_TYPE +" INTEGER,"
				+ LAST_VISIT +" VARCHAR(60),"
				+ MEMBER_ID +" VARCHAR(60),"
				+ REGISTERDATE +" VARCHAR(60),"
				+ USER_STATUS +" INTEGER,"
				+ ACTIVESTATUS +" INTEGER);";
	}

	/**
	 * Lives in the same database file as AccountTable but is published under the separate
	 * USER_AUTHORITY.
	 */
	public static final class UserTable implements BaseColumns {

		public static final String TABLE_NAME = "user";

		public static final String CONTENT_URI = "content://" + USER_AUTHORITY + "/" + TABLE_NAME;
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.jdoe.note";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.jdoe.note";

		public static final String UID = "uid";

		public static final String NAME = "name";
		public static final String ADDRESS = "address";
		public static final String BIRTHDATE = "age";
		public static final String COUNTRY = "country";
		public static final String GENDER = "gender";
		public static final String HEADPORTRAITURL = "headPortraitUrl";
		public static final String LASTLOGINTIME = "lastLoginTime";
		public static final String PHONECOUNTRYCODE = "phoneCountryCode";
		public static final String REGION = "region";
		public static final String HEADPORTRAITMD5 = "headPortraitMd5";
		public static final String MODIFYDATE = "modifyDate";
		public static final String SMSCODE = "smsCode";

		/**
		 * Any new column constant needs a matching entry here, plus a version bump, before queries
		 * can use it.
		 */
		public static final String SQL_CREATE_TABLE = "CREATE TABLE "+TABLE_NAME +" ("
				+ _ID +" INTEGER PRIMARY KEY,"
				+ NAME +" VARCHAR(60),"
				+ ADDRESS +" VARCHAR(100),"
				+ BIRTHDATE  +" VARCHAR(30),"
				+ COUNTRY +" VARCHAR(30),"
				+ GENDER +" INTEGER,"
				+ HEADPORTRAITURL +" VARCHAR(100),"
				+ UID+" INTEGER,"
				+ LASTLOGINTIME +" VARCHAR(30),"
				+ PHONECOUNTRYCODE +" VARCHAR(20),"
				+ REGION +" VARCHAR(30),"
				+ HEADPORTRAITMD5 +" VARCHAR(100),"
				+ MODIFYDATE +" VARCHAR(50),"
				+ SMSCODE +" VARCHAR(40));";
	}
}

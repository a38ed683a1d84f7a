/*
 * Gathers app-wide constants: preference keys, post-type query values, database and table names
 * with the history table's schema, a request code and an intent action. It also holds mutable
 * static fields that act as process-wide state shared between screens. The mutable fields live
 * only as long as the process and go back to their initial values after a restart.
 */
package com.transsion.tecnospot;

import android.os.Build;

import java.util.List;

public class Constance {
	
	public static final String TECNOSPOT_FROM = "apk";

	/**
	 * Keys for SharedPreferences entries; changing one makes values already saved under the old
	 * key unreachable.
	 */
	public static final String SHAREDPREFERENCES_BIRTHDAY = "user_birthday";
	public static final String SHAREDPREFERENCES_USER = "isUserFirst";
	public static final String SHAREDPREFERENCES_HOME = "isHomeFirst";
	public static final String SHAREDPREFERENCES_FORUM = "isForumFirst";
	public static final String SHAREDPREFERENCES_FORUMS = "forums";
	public static final String SHAREDPREFETENCES_COUNTRY = "country";
	public static final String SHAREDPREFERENCES_LOGIN = "needLogin";
	
	/**
	 * Values for a post-type parameter; the trailing comments give the matching labels.
	 */
	public static final String POST_TOP_TYPE = "popular";//Populars
    public static final String POST_LATEST_TYPE = "recent";//Newest
    public static final String POST_RECOMMEND_TYPE = "sticky";

    
    //import_db
    public static final String DB_NAME = "history.db";
    public static final String IMPORT_DB_NAME = "tecno_db";
    public static final String IMPORT_DB_TABLENAME = "tecno";
    
    public static final String HISTORY_TABLENAME = "history";
    /**
     * Schema for the history table. _id autoincrements and h_content must not be null, and the
     * table name here has to stay in step with HISTORY_TABLENAME.
     */
    public static final String CREAT_HISTORY = "create table history(_id integer primary key autoincrement, h_content text not null)";
    public static final String TAG_INFO = "import_db";
	
	public static final int SCANNIN_GREQUEST_CODE = 1;
	
	/**
	 * Mutable shared value that starts at 0 until some screen assigns it.
	 */
	public static int height = 0;
	
	public static final String LOGIN_ACTION = "com.transstion.tecnospot.login.action";
	
	/**
	 * Non-final static flags used to pass outcomes between screens; each stays set until code
	 * resets it.
	 */
	public static boolean UPDATE_PROFILE_SUCCESS = false;
	public static boolean UPDATE_AVATAR_SUCCESS = false;
	public static boolean FORUM_LOGIN_ACTON = false;
	public static final String PHOENIX_PACKAGENAME = "com.transsion.phoenix";

	public static final boolean BRAND_FREE = false;
	public static final String ACCOUNT_LOGIN_CHANNEL = "t_com.velsatec.tecnospot";

	public static boolean isAppAlive = false; 
	/**
	 * Null until assigned.
	 */
	public static String power = null;
	public static boolean NEED_TO_REFRESH = false;

	/**
	 * Computed once when the class loads; spaces in the model name become underscores, so "Model X
	 * 1" becomes "Model_X_1".
	 */
	public static final String DEVICE_NAME = Build.MODEL.replace(" ", "_");


	/**
	 * 10*60l evaluates to 600 as a long, because the l suffix makes the product a long.
	 */
	public static final long DELETE_TIME_LIMITED = 10*60l;
	public static final String TECNO_SPOT_GP_PATH = "https://play.google.com/store/apps/details?id=com.transsion.tecnospot";
	public static final String TECNO_SPOT_GP_LINK = "https://play.app.goo.gl/";
	/**
	 * Raw List, null until assigned.
	 */
	public static List Thrumil_url = null;
	public static boolean COMMENT_SUCCESS = false;
	public static boolean DELETE_SUCCESS = false;
}

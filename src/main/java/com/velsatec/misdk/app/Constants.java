/*
 * Shared file locations and flags for the app-update code. PATH is the external storage root with
 * a trailing separator, so file names append directly; all paths are computed once, at class load.
 */
package com.velsatec.misdk.app;

import android.os.Environment;

import java.io.File;

/**
 * 配置信息
 *
 */
public class Constants {
	public final static String TEST_PACKAGENAME = "com.sina.weibo";
	public static boolean is = false;
	public static final String PATH = Environment
			.getExternalStorageDirectory() + File.separator;
	public static final String UPLOADDATA = PATH + "appTimeData.txt";
	public static final String NEW_APK_PATH = PATH + "new.apk";
	public static final String APP_PATH = Environment.getExternalStorageDirectory() + File.separator + "rlk" + File.separator;
	/**
	 * downloadPacth writes this file, and the patch service combines it with OLD_APK_PATH.
	 */
	public static final String PATCH_PATH = PATH+ "patch.patch";
	public static final String OLD_APK_PATH = PATH+ "old.apk";

	public static boolean interruptUpload = false; // 是否中切上传数据

}

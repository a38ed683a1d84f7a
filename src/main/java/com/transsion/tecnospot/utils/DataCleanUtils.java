/*
 * Measures and clears the app's cache directories: the internal cache always, and the external
 * cache only when external storage is mounted. Sizes are summed recursively and formatted into a
 * unit string. Deletion removes files and keeps the directory tree.
 */
package com.transsion.tecnospot.utils;

import android.os.Environment;

import com.transsion.tecnospot.MyApp;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用程序Cache的工具类
 */
public class DataCleanUtils {



    /** * 清除保存在 data/data/PACKAGE_NAME/cache 路径中的 数据 */ 
    public static void cleanInternalCache() { 
        deleteDir(MyApp.getGlobalContext().getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteDir(MyApp.getGlobalContext().getExternalCacheDir());//接下来清理sd卡的cache  
		}
    }  
      
      
    /**
     * Recurses through directories and deletes each file it reaches. A directory itself is not
     * deleted and yields false, as does null, so only a plain file returns the result of delete().
     */
    private static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i=0; i<children.length; i++) {
                    deleteDir(new File(dir, children[i]));
                }
            } else {
                return dir.delete();
            }
        }
		return false;
    } 
    
    


	/**
	 * 获取app的内置目录+外置目录总的缓存大小
	 */
	public static String getTotalCacheSize() throws Exception {
		long totalSize = getFolderSize(MyApp.getGlobalContext()
				.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			totalSize += getFolderSize(MyApp.getGlobalContext()
					.getExternalCacheDir());//获取总的cache目录大小
		}
		return getFormatSize(totalSize);
	}

	/**
	 * 获取一个路径下的总大小
	 */
	public static long getFolderSize(File file) throws Exception {
		// Any exception, including a null listing for a missing or unreadable directory, is
		// printed, and the size summed so far is returned.
		long folderSize = 0;
		try {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					folderSize += getFolderSize(fileList[i]);
				} else {
					folderSize += fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return folderSize;
	}

	/**
	 * 将缓存大小转换为字符串
	 */
	public static String getFormatSize(double size) {
		// kb
		double kbSize = size / 1024;
		// Anything under 1024 bytes prints as "0 K". Otherwise the first unit whose value is under
		// 1024 wins, rounded half-up to two places: 1536000 bytes is 1500 KB and 1.46484375 MB,
		// giving "1.46MB".
		if (kbSize < 1) {
			return "0 K";
		}

		// Mb
		double mbSize = kbSize / 1024;
		if (mbSize < 1) {

			BigDecimal bd = new BigDecimal(Double.toString(kbSize));
			String kbit = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			return kbit + "KB";

		}

		// Gb
		double gbSize = mbSize / 1024;
		if (gbSize < 1) {
			BigDecimal bd = new BigDecimal(Double.toString(mbSize));
			String mbit = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			return mbit + "MB";
		}

		// Tb
		double tbSize = gbSize / 1024;
		if (tbSize < 1) {
			BigDecimal bd = new BigDecimal(Double.toString(gbSize));
			String gbit = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			return gbit + "GB";
		} else{
			// For terabytes the double itself goes into BigDecimal rather than its decimal string;
			// toPlainString keeps exponent notation out of every result.
			BigDecimal bd = new BigDecimal(tbSize);
			String tbit = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			return tbit + "TB";
		}
	}
    
}

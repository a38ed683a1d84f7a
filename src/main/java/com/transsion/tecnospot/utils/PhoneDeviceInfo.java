/*
 * Static helpers for screen metrics, time-zone text, local file and cache directories, and two
 * shared bean holders. init must run first: it stores the context and window manager that
 * getWinWidth, getWinHeight, getBaseDir (and so getLocalFilePath) and the fallback branch of
 * tempPictrueFileDir read. Screen size and density read the display metrics from the global
 * application context instead, and the disk-cache helper takes its context as an argument.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.model.beans.AdInfo;
import com.transsion.tecnospot.model.beans.AppInfo;

import java.io.File;
import java.util.TimeZone;

public class PhoneDeviceInfo
{
    private static PhoneDeviceInfo mStartUpInstant;
    private static WindowManager wm;
    private static Context mContext;

    /**
     * Hold the last values read by getWinWidth and getWinHeight.
     */
    private static int winWidth, winHeight;

    /**
     * Saves the context and the window manager to be used by this class.
     * 
     * @param context context for this specific session of the application
     */
    public static void init(Context context)
    {
        // The context is replaced on every call, while the window manager and the instance are
        // created only on the first call.
        mContext = context;
        if (wm == null) {
            wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (mStartUpInstant == null) {
            mStartUpInstant = new PhoneDeviceInfo();
        }

    }

    /**
     * Reads the current default display width in pixels on each call and stores it in winWidth; it
     * needs init to have set the window manager.
     */
    public static int getWinWidth()
    {
        return winWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Returns the screen diagonal in inches.
     */
    public static double getScreenSizeOfDevice()
    {
        DisplayMetrics displayMetrics = MyApp.getGlobalContext().getResources().getDisplayMetrics();
        int W = displayMetrics.widthPixels;
        int H = displayMetrics.heightPixels;
        // Diagonal in pixels divided by dots per inch: 1080×1920 at 480 dpi gives
        // sqrt(1080²+1920²) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 inches.
        double PPI = Math.sqrt(Math.pow(W, 2) + Math.pow(H, 2)) / displayMetrics.densityDpi;

        return PPI;
    }

    public static float getWinDensity()
    {
        DisplayMetrics dm = new DisplayMetrics();
        dm = MyApp.getGlobalContext().getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int getWinHeight()
    {
        return winHeight = wm.getDefaultDisplay().getHeight();
    }

    public static String getTimeZone()
    {
        TimeZone tz = TimeZone.getDefault();
        // Short standard-time name (the daylight flag is false), then a space, then the zone ID.
        return tz.getDisplayName(false, TimeZone.SHORT) + " " + tz.getID();
    }

    public static String getLocalFilePath(String url)
    {
        if (url == null)
            return null;

        // Treats the url as a path under the base directory, so "img/a.png" becomes the base
        // directory path, a separator, then "img/a.png".
        return getBaseDir() + File.separator + url;

    }

    /**
     * Deletes depth-first so each directory is empty before its own delete; the result reflects
     * only the top entry, not its children, and null gives false.
     */
    public static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录下
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    deleteDir(new File(dir, children[i]));
                }
            }
            return dir.delete();
        }
        else if (dir != null)
            return dir.delete();
        return false;
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String url)
    {
        // Last path segment: "a/b/c.png" gives "c.png", a string without "/" comes back whole, and
        // "a/b/" gives "b" because split drops trailing empty parts.
        String[] parts = url.split("/");
        return parts[parts.length - 1];
    }

    public static File getDiskCacheDir(Context context, String uniqueName)
    {
        String cachePath;

        // The external cache is used when storage is mounted or built in, and only if the platform
        // returns a directory; otherwise the internal cache is used. An empty uniqueName yields
        // the cache root followed by a separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null)
                cachePath = context.getExternalCacheDir().getPath();
            else
                cachePath = context.getCacheDir().getPath();
        }
        else {
            cachePath = context.getCacheDir().getPath();
        }

        return new File(cachePath + File.separator + uniqueName);

    }

    public static File tempPictrueFileDir()
    {
        File file = null;
        boolean canWrite = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (canWrite) {
            // Public Pictures/temp folder; mkdir creates only the last level, so the mkdirs call
            // below covers missing parents.
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator
                    + "temp" + File.separator);
            if (!file.exists()) { // 判断是否有这个文件夹 有·
                file.mkdir();
            }
        }
        else {
            if (mContext != null) {
                file = mContext.getFilesDir();
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File baseDir;

    public static File getBaseDir()
    {
        // Computed once from the init context, using the external app files directory or else the
        // internal files directory; later calls return the cached File even if init has since
        // received a new context.
        if (baseDir == null) {
            // 得到保存目录
            File externalfileDir = mContext.getExternalFilesDir(null);
            if (externalfileDir == null) {
                // 得到data目录
                externalfileDir = mContext.getFilesDir();
            }

            baseDir = new File(externalfileDir.getAbsolutePath());
        }
        return baseDir;
    }

    /**
     * Process-wide holders, null until set; each setter replaces the previous value.
     */
    private static AppInfo appInfo;
    private static AdInfo adInfo;

    public static void setAppInfo(AppInfo value)
    {
        appInfo = value;
    }

    public static AppInfo getAppInfo()
    {
        return appInfo;
    }

    public static void setAdInfo(AdInfo value)
    {
        adInfo = value;
    }

    public static AdInfo getAdInfo()
    {
        return adInfo;
    }

}

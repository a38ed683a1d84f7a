/*
 * Static helpers used across the app: they format byte counts, resolve media-store paths, clear
 * directories, reshape and re-encode bitmaps, check for right-to-left languages, check storage
 * state and free space, look up the package version, validate email addresses and compare dates.
 * The methods stand alone except for a few chains. The space checks compare getSdAvaliableSize or
 * getSystemAvaliableSize against the shared 10 MB floor. getCurrentFilename builds on
 * getCurrentTimeMillis, and imageCompressionAndSavePhotowall relies on computeSampleSize. The only
 * mutable state is the static image path, which setImagePath writes and getImagePath returns as
 * is.
 */
package com.transsion.tecnospot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class CommonUtils {
    /**
     * Byte thresholds in powers of 1024; the GB product, 1073741824, still fits in an int before
     * it is widened to long.
     */
    private static long GB_SIZE = 1024 * 1024 * 1024;
    private static long MB_SIZE = 1024 * 1024;
    private static long KB_SIZE = 1024;

    /**
     * Shared across the process; null until setImagePath is first called.
     */
    private static String imagePath;

    public static void setImagePath(String imgPath) {
        imagePath=imgPath;
    }
    public static String getImagePath() {
        return imagePath;
    }

    /**
     * Picks the largest unit whose threshold the size reaches and rounds half-up to two decimals;
     * for example 1536 bytes is below MB_SIZE, so 1536 / 1024 = 1.5 gives "1.5K". Because the
     * BigDecimal is turned back into a double, trailing zeros drop, so 2048 gives "2.0K" rather
     * than "2.00K".
     */
    public static String getSizeName(long size) {
        if (size < MB_SIZE) { // less than 1Mb
            double kSize = (double) size / (double) KB_SIZE;
            return new BigDecimal(kSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "K";
        } else if (size < GB_SIZE) {
            double mSize = (double) size / (double) MB_SIZE;
            return new BigDecimal(mSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "M";

        } else {
            double mSize = (double) size / (double) GB_SIZE;
            return new BigDecimal(mSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "G";
        }
    }

    /**
     * Queries the media store for the DATA column of the given content URI and returns the first
     * row's value, or null when the cursor is null or has no rows. managedQuery hands the cursor's
     * lifetime to the activity.
     */
    public static String getPath(Activity activity, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        String path = null;

        cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
        }

        return path;
    }

    /**
     * Empties a directory in place. A missing path is created as a single directory (mkdir, so
     * missing parents are not made) and the method returns; a path that is not a directory is left
     * alone. Files are deleted and subdirectories are emptied recursively, while the directories
     * themselves are kept.
     */
    public static void clearDir(final String path) {
        File file = new File(path);
        if (!file.exists()) {// 判断是否待删除目录是否存在
            file.mkdir();
            return;
        }
        if (!file.isDirectory()) // 如果dirPath不是一个目录
            return;
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Adds a separator only when the path lacks a trailing one, so "/a/" and "/a" both
            // give "/a/x".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                clearDir(path + "/" + tempList[i]);
                clearDir(path + "/" + tempList[i]);// 先删除文件夹里面的文件
            }
        }
    }


    /**
     * Returns a copy of the bitmap with its corners rounded at a 4-pixel radius. An opaque rounded
     * rectangle is drawn on a transparent ARGB_8888 canvas first. The source is then drawn with
     * SRC_IN, which keeps source pixels only where that mask has alpha, so the corners stay
     * transparent. Only the mask color's full alpha matters.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 4;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * 当前语言为阿拉伯语、乌尔都语或波斯语时，返回图标需反向显示
     */
    public static boolean isIconShouldRevert() {
        // Compares the bare language code of the default locale, so every regional variant of
        // these languages matches.
        String languages = getLocaleLanguage();

        if (!LAN_AR.equals(languages) && !LAN_UR.equals(languages)
                && !LAN_FA.equals(languages)) {
            return false;
        }

        return true;
    }

    /**
     * 获取当前的语言
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static final String LAN_AR = "ar";
    public static final String LAN_UR = "ur";
    public static final String LAN_FA = "fa";

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
     * reports a different state and gives false.
     */
    public static boolean isHasSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))// 判断sd卡是否存在
        {
            return true;
        }
        return false;
    }

    /*
     * 1) 没 sd 卡 2) sd 卡被占用
     */
    public static boolean IsCanUseSdCard() {
        try {
            // Same test as isHasSDCard, except that any exception thrown while reading the state
            // is printed and reported as false.
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

   public static String getRealPhoneNO(String phone){
       // Drops a single leading zero, so "0803" becomes "803" and "00803" becomes "0803"; null and
       // empty input come back unchanged.
       if(!TextUtils.isEmpty(phone)&&phone.startsWith("0")){
           return phone.substring(1);
       }
       return phone;
   }

   /**
    * Reads the whole raw resource as UTF-8 text into a buffer sized from available(). Any
    * exception is printed and the empty string is returned.
    */
   public static String readFromRaw(Context context,int rawId){
        String result = "";
       try {
           InputStream in = context.getResources().openRawResource(rawId);
           int length = in.available();
           byte[] buffer = new byte[length];
           in.read(buffer);
           result = EncodingUtils.getString(buffer,"UTF-8");
           in.close();
       } catch (Exception e) {
           e.printStackTrace();
       }
       return result;
   }

   /**
    * Returns null when the path is empty, when the file does not exist, or when decoding fails or
    * throws.
    */
   public static Bitmap getBitmapFromFile(String filePath){
       Bitmap b = null;
       try{
           if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
               b = BitmapFactory.decodeFile(filePath);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
       return b;
   }

    /**
     * Returns the current local time formatted as the literal prefix img_ followed by year, month
     * and day, an underscore, then hours, minutes and seconds. Two calls in the same second give
     * the same name.
     */
    public static String getCurrentTimeMillis(){
        String fileName = null;
        String format = "'img'_yyyyMMdd_HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        fileName = sdf.format(date);
        return fileName;
    }

    public static String getCurrentFilename(){
        // Adds ".jpg" to the timestamp name, giving a bare file name with no directory.
        return CommonUtils.getCurrentTimeMillis() + ".jpg";
    }

    /**
     * Derives an inSampleSize from the bounds decoded into options. It takes the larger of the two
     * ratios, then steps it down by one for each side that would fall below its target when
     * divided by it. For a 1200x1000 source and a 300x600 target the ratios are 4 and 1, so scale
     * is 4. 1200 / 4 = 300 is not below 300, but 1000 / 4 = 250 is below 600, so the result is 3.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int width = options.outWidth;
        int height = options.outHeight;

        // integer ratios of the source size to the target size
        float scaleWidth = (float) (width / targetWidth);
        float scaleHeight = (float) (height / targetHeight);
        float scale = Math.max(scaleWidth, scaleHeight);

        // Both ratios are 0 when the source is smaller than the target on both sides; 1 means
        // decode at full size.
        if(scale == 0)
            return 1;
        // test on margin
        if (scale > 1 && width > targetWidth && width / scale < targetWidth) {
            scale--;
        }
        if (scale > 1 && height > targetHeight && height / scale < targetHeight) {
            scale--;
        }
        return (int)scale;

    }

    /**
     * Decodes the image at path in two passes, downsampled toward 300x600 in RGB_565, and writes
     * it as JPEG at quality 60 to photowallName. Returns photowallName on success. Returns the
     * empty string when decoding yields no bitmap, when an exception is thrown, or when closing
     * the stream fails.
     */
    public static String imageCompressionAndSavePhotowall(String path, String photowallName) {
        FileOutputStream fos = null;
        File file = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, which is
            // what computeSampleSize reads.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            options.inSampleSize = computeSampleSize(options, 300, 600);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            //Decode the image file into a downsampled Bitmap
            bitmap = BitmapFactory.decodeFile(path, options);
            file = new File(photowallName);

            if (bitmap != null && !bitmap.isRecycled()) {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                // The decoded bitmap is not returned to the caller, so it is recycled right after
                // it is written.
                bitmap.recycle();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            return photowallName;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A return inside finally replaces whatever the try block was about to return.
                    return "";
                }
            }
        }
        return photowallName;
    }

    /**
     * Returns the versionName of this app's own package, or "" when the name is null or empty or
     * the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Returns this app's versionCode, or 0 when the lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    /**
     * Looks up package info by context.getPackageName() and returns its packageName, or "" on
     * failure.
     */
    public static String getAppPackageName(Context context) {
        String packageName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = pi.packageName;
            if (packageName == null || packageName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return packageName;
    }

    //验证邮箱地址正确性
    public static boolean verifyEmailAdress(String strEmail) {
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        if (TextUtils.isEmpty(strEmail))
            return false;
        else {
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            return m.matches();
        }
    }
    /**
     * Parses the three parts as yyyy-MM-dd. It enables the view when midnight of that date is
     * before the current instant, so today's date also passes. A future date or any parse failure
     * disables the view. Returns the same boolean the view's enabled state is set to.
     */
    public static boolean compareDate(CharSequence yearText,CharSequence monthNumberText,CharSequence countDayText,View view){
        SimpleDateFormat dtDest = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt = dtDest.parse(yearText+"-"+monthNumberText+"-"+countDayText);
            // 日期2
            Date dt2 = new Date();
            if((dt.getTime()-dt2.getTime())<0){
                view.setEnabled(true);
                view.setClickable(true);
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        view.setEnabled(false);
        view.setClickable(false);
        return false;
    }
    /**
     * 存储空间所需的最小可用大小
     */
    private static final int AF_USE_SPACE_MIN = 10 * 1024 * 1024;

    /**
     * Free space on the partition from Environment.getRootDirectory(), computed as available
     * blocks times block size and logged in KB next to the total size.
     */
    public static long getSystemAvaliableSize() {

        File path = Environment.getRootDirectory();
        String pathName = (path == null ? null : path.getPath());
        StatFs stat = new StatFs(pathName);
        long blockSize = (stat == null ? 0 : stat.getBlockSize());
        long totalBlocks = (stat == null ? 0 : stat.getBlockCount());
        long availableBlocks = (stat == null ? 0 : stat.getAvailableBlocks());

        Log.d("", "block_size:" + blockSize + ",block_numbers:" + totalBlocks
                + ",total_size:" + (totalBlocks * blockSize / 1024) + "KB");
        // Both factors are longs, so the product is computed in long.
        long systemAvaliableSize = availableBlocks * blockSize;
        Log.d("", "avaliable block numbers\ufffd\ufffd:" + availableBlocks
                + ",avaliable size:" + (systemAvaliableSize / 1024) + "KB");
        return systemAvaliableSize;
    }

    /**
     * SDCard 可用存储空间大小
     */
    public static long getSdAvaliableSize() {
        // Returns 0 when external storage is not mounted; otherwise returns available blocks times
        // block size on the external storage root.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)// 如果SD卡存在，则获取跟目录
        {
            File pathFile = Environment.getExternalStorageDirectory();
            String pathName = (pathFile == null ? null : pathFile.getPath());
            StatFs statfs = new StatFs(pathName);
            long blockSize = (statfs == null ? 0 : statfs.getBlockSize());
            long availableBlocks = (statfs == null ? 0 : statfs.getAvailableBlocks());
            return availableBlocks * blockSize;
        }
        return 0;
    }


    /**
     *  SDCard 存储空间是否有足够的空间
     */
    public static boolean isSDEnoughSpace() {
        // True at or above 10485760 bytes; an unmounted card gives 0 and so false.
        return getSdAvaliableSize() >= AF_USE_SPACE_MIN;
    }

    /**
     *  System 存储空间是否有足够的空间
     */
    public static boolean isSystemEnoughSpace() {
        return getSystemAvaliableSize() >= AF_USE_SPACE_MIN;
    }

    /**
     * 自定义路径 存储空间是否有足够的空间
     */
    public static boolean isEnoughSpace(String pathName) {
        // A null path counts as lacking space; the total block count read below does not affect
        // the result.
        if (pathName == null) {
            return false;
        }
        StatFs stat = new StatFs(pathName);
        long blockSize = (stat == null ? 0 : stat.getBlockSize());
        long totalBlocks = (stat == null ? 0 : stat.getBlockCount());
        long availableBlocks = (stat == null ? 0 : stat.getAvailableBlocks());

        return availableBlocks * blockSize >= AF_USE_SPACE_MIN;
    }

    public static String getVideoPixelType(boolean flag){
       // Maps true to "HK" and false to "MD".
       return flag?"HK":"MD";
    }
}

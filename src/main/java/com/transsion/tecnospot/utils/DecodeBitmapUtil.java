package com.transsion.tecnospot.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.transsion.tecnospot.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Decodes pictures no larger than they are shown, compresses picked pictures before upload, and
 * deletes the temporary picture files of a post.
 */
public class DecodeBitmapUtil {
    private static final String TAG = "DecodeBitmapUtil";

    /** The largest power of two by which the picture can shrink and still cover reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** The file's picture sampled down to about reqWidth x reqHeight; null when it can't be read. */
    public static Bitmap decodeSampledBitmapFromFd(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromFd(path, reqWidth, reqHeight);
    }

    /** Downloaded picture bytes sampled down to about reqWidth x reqHeight; null when they are no picture. */
    public static Bitmap decodeBitmapFromStream(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The extension of a path, without the dot: "a/b.GIF" gives "GIF", and "" when it has none. */
    public static String parsePathSuffix(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes the file of each path in the list (the pictures of a post once it is sent or given up). */
    public static void deleteAttachmentsList(List list) {
        if (list == null) {
            return;
        }
        for (Object item : list) {
            if (item instanceof File) {
                deleteFile((File) item);
            } else if (item != null) {
                deleteFile(item.toString());
            }
        }
    }

    /**
     * Re-encodes the picture, sampled down to the screen's size, into a copy in the cache folder,
     * off the main thread; the copy (null on failure) is handed to done on the main thread.
     */
    public static void compressWithRx(final File source, Action1<File> done, final Bitmap.CompressFormat format) {
        final Handler main = new Handler(Looper.getMainLooper());
        Observable.fromCallable(() -> compress(source, format))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(done, error -> {
                    Log.w(TAG, "compress failed", error);
                    done.call(null);
                });
    }

    static File compress(File source, Bitmap.CompressFormat format) throws IOException {
        DisplayMetrics screen = MyApp.getGlobalContext().getResources().getDisplayMetrics();
        Bitmap bitmap = decodeSampledBitmapFromFd(source.getAbsolutePath(), screen.widthPixels, screen.heightPixels);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File out = new File(MyApp.getGlobalContext().getCacheDir(), "compressed_" + System.currentTimeMillis() + ext);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(format, 80, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}

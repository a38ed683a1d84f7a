/*
 * Saves bitmaps as PNG files in the app's private files directory and reads them back. storeBitmap
 * writes to a temporary name first and replaces the target only after the stream opens and closes
 * without error. A failed open or close therefore leaves any earlier file in place. getStoreBitmap
 * takes the full file name, so callers pass pathName and type joined as storeBitmap named the
 * file.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static String TAG = "BitmapUtil";
    private static String BITMAP_TEMP_END = "_temp";

    /**
     * store bitmap as PNG in the app files dir under pathName + type,
     * writing to a temp file first and then renaming it
     */
    public static boolean storeBitmap(Context context, String pathName, String type, Bitmap bitmap) {

        if (pathName == null || pathName.isEmpty() || bitmap == null) {
            Log.e(TAG, "storeBitmap return false cause of pathName =" + pathName + "or  bitmap = " + bitmap);
            return false;
        }

        FileOutputStream out = null;
        // For pathName "avatar" and type ".png", the temporary and final names are
        // "avatar_temp.png" and "avatar.png" in the files directory.
        String prePath = context.getFilesDir().getPath() + "//";
        String preFileTemp = pathName + BITMAP_TEMP_END + type;
        String preFile = pathName + type;
        String prePathTemp = prePath + preFileTemp;
        String prePathFile = prePath + preFile;

        try {

            // Removes a temp file left from an earlier attempt before writing a new one.
            File fileTemp = new File(prePathTemp);
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
            // openFileOutput takes a bare name and resolves it in the same files directory as
            // prePath, so the File objects built later point at this file.
            out = context.openFileOutput(preFileTemp, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Log.e(TAG, "storeBitmap return false cause of FileNotFoundException e =" + e);
            return false;

        } finally {

            // Flushing and closing must finish before the rename; a close failure returns false
            // before the rename is reached.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "storeBitmap return false cause of IOException e =" + e);
                    return false;
                }
            }

        }

        File fileTemp = new File(prePathTemp);
        File fileDst = new File(prePathFile);
        // Deletes the old destination first so the temp file can take its name.
        if (fileDst.exists()) {
            fileDst.delete();
        }
        fileTemp.renameTo(fileDst);
        return true;
    }

    /**
     * Returns null for a null or empty name, a missing file, or data BitmapFactory cannot decode.
     * Once the stream opens, it is closed in every case.
     */
    public static Bitmap getStoreBitmap(Context context, String pathName) {

        if (pathName == null || pathName.isEmpty()) {
            return null;
        }

        Bitmap bitmap;
        try {
            FileInputStream fis = context.openFileInput(pathName);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}

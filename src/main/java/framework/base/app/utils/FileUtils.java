package framework.base.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Files the app keeps in a folder of its own storage (the start screen's advert picture). */
public class FileUtils {

    /** The path of name in the folder dir of the app's files; the folder is made when missing. */
    public static String getFilePath(Context context, String dir, String name) {
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        return new File(folder, name).getPath();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The picture of the file; null when it is none. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}

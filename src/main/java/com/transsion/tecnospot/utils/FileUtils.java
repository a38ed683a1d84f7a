package com.transsion.tecnospot.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes a small text file whole, as UTF-8; the folders and names of the downloads.
 */
public class FileUtils {

    /** The app's own folder for the files it keeps, such as the downloaded songs. */
    public static String getRootDir() {
        return com.transsion.tecnospot.MyApp.Companion.getInstance().getFilesDir().getPath();
    }

    /** The folder of the downloads (the app's own folder). */
    public static String getDownloadDir() {
        return getRootDir();
    }

    /** Where a download is written until it is whole. */
    public static String getTempPath(String path) {
        return path + ".temp";
    }

    /** The file's text; "" when it is missing or can't be read. */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the file's text, making its folder when needed; false when it can't be written. */
    public static boolean writeFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

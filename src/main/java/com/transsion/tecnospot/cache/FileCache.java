package com.transsion.tecnospot.cache;

import android.content.Context;

import java.io.File;

/**
 * The app's file cache: the folder under the cache directory where downloaded files are kept.
 * get creates it on its first call.
 */
public class FileCache {

    private static FileCache instance;

    private final File dir;

    private FileCache(Context context) {
        dir = new File(context.getCacheDir(), "files");
        dir.mkdirs();
    }

    public static synchronized FileCache get(Context context) {
        if (instance == null) {
            instance = new FileCache(context.getApplicationContext());
        }
        return instance;
    }
}

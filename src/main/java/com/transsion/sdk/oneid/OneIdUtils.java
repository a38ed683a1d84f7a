package com.transsion.sdk.oneid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.log.PalmUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import logging.PushLogger;

/**
 * The OneID SDK's helpers: its log, the OneID that the device's data service keeps, the files
 * that ids are read from, and the encoding of the ids that the app makes itself.
 */
public final class OneIdUtils {
    public static final PushLogger logger = new PushLogger("OneID");

    /** The data service's properties, one a row by name, as the account SDK reads them too. */
    private static final Uri PROPERTY = Uri.parse("content://com.transsion.dataservice.provider/property");

    private OneIdUtils() {
    }

    /**
     * The device's OneID from the data service's "oneid" property, "" when it has none. Without
     * the service's signature permission the query throws a SecurityException; a caller that
     * passes its callback gets that exception there instead (message 0, obj the exception), and "".
     */
    public static String fetchOneId(Context context, Handler.Callback callback) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PROPERTY, null, null, new String[]{"oneid"}, null);
            if (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                return id == null ? "" : id;
            }
            return "";
        } catch (SecurityException e) {
            if (callback == null) {
                throw e;
            }
            callback.handleMessage(Message.obtain(null, 0, e));
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The file's text with its line breaks dropped (files under /proc report no length). */
    public static String readFile(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        }
        return text.toString();
    }

    /** An id the app made itself (a boot id, a random one), kept only as its SHA-256 in hex. */
    public static String encodeId(String id) {
        return PalmUtils.sha256Hex(id);
    }

    /** The name that the SDK's preference files begin with: the app's package. */
    public static String prefsPrefix(Context context) {
        return context.getPackageName();
    }
}

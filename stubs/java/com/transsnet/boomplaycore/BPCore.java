package com.transsnet.boomplaycore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarinex.base.request.BPDataCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the music service's SDK (not served by a registry). It asks the app's API server
 * (the "apiBaseUrl" setting among the app's "special" preferences, as the forum's requests do) on
 * a worker thread and answers the callback on the main thread: the body when the server says 200,
 * else the status, or the network failure.
 */
public class BPCore {

    /** The address to stream a song from, as {"url": ...}, in the quality asked ("md"). */
    public static void requestMusicStreamUrl(String musicId, String quality, BPDataCallback callback) {
        get("/boomplay/music/stream?musicId=" + encode(musicId) + "&quality=" + encode(quality), callback);
    }

    /** The music service's albums, as {"data": [albums], "staticAddr": the address their pictures are under}. */
    public static void getGroupItemList(BPDataCallback callback) {
        get("/boomplay/group/items", callback);
    }

    /** An album's songs, as {"data": [songs], "staticAddr": ...}. */
    public static void getGroupItemMusics(String itemId, BPDataCallback callback) {
        get("/boomplay/group/musics?itemId=" + encode(itemId), callback);
    }

    /** The downloaded file ready to play: the service's files are kept as they come, so its own path. */
    public static String decryptMusicFile(File file) {
        return file.getPath();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void get(String path, BPDataCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                String base = app.getSharedPreferences("special", Context.MODE_PRIVATE).getString("apiBaseUrl", "https://api.forum.example");
                HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                int code = connection.getResponseCode();
                InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    in.close();
                }
                String body = out.toString("UTF-8");
                main.post(() -> {
                    if (code == 200) callback.onDataSuccess(body);
                    else callback.onDataError(code, body);
                });
            } catch (Exception e) {
                main.post(() -> callback.onNetError(e));
            }
        }).start();
    }
}

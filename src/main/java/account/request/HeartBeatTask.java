/*
 * A Callable run on the heartbeat controller's executor, where taskType picks the job. Type 0
 * drains every stored heartbeat into a gzip-compressed, base64-encoded JSON header string, and
 * type 1 stores one heartbeat for the current time. Any other value just returns the payload cast
 * to AssetFileDescriptor. Types 0 and 1 lock the controller, the same lock getHeartBeatInfo holds,
 * so storing and draining never overlap.
 */
package account.request;

import android.content.res.AssetFileDescriptor;
import android.util.Base64OutputStream;

import app.account.ui2.ChoreographerRef;

import library.LibraryVersions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {

    public final int taskType;
    public final Object payload;

    /**
     * For types 0 and 1 the payload must be a HeartBeatController, or the cast in call() throws
     * ClassCastException.
     */
    public HeartBeatTask(Object obj, int i) {
        this.taskType = i;
        this.payload = obj;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.taskType) {
            case 0: {
                HeartBeatController heartBeatController = (HeartBeatController) this.payload;
                synchronized (heartBeatController) {
                    ChoreographerRef choreographerRef = (ChoreographerRef) heartBeatController.heartBeatStorage.get();
                    ArrayList heartBeats = choreographerRef.getAllHeartBeats();
                    // Clearing straight after reading, still inside the lock, means a heartbeat
                    // stored by type 1 lands either in this header or in storage.
                    choreographerRef.deleteAllHeartBeats();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < heartBeats.size(); i++) {
                        HeartBeatResult heartBeatResult = (HeartBeatResult) heartBeats.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agent", heartBeatResult.userAgent);
                        // Each entry becomes {"agent": ..., "dates": [...]}. With nothing stored
                        // the array stays empty, and the header still carries "version": "2".
                        jsonObject.put("dates", new JSONArray(heartBeatResult.usedDates));
                        jsonArray.put(jsonObject);
                    }
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("heartbeats", jsonArray);
                    jsonObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The JSON is gzip-compressed and then base64-encoded
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        // The inner gzip stream closes first and writes its trailer into the
                        // base64 stream, which then flushes its last bytes when it closes.
                        try (OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
                        }
                    }
                    // Read only after both streams have closed, so the output is complete. It
                    // holds only base64 characters, so decoding it as UTF-8 is exact.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            }
            case 1:
                HeartBeatController heartBeatController2 = (HeartBeatController) this.payload;
                synchronized (heartBeatController2) {
                    ((ChoreographerRef) heartBeatController2.heartBeatStorage.get()).storeHeartBeat(System.currentTimeMillis(), ((LibraryVersions) heartBeatController2.userAgentProvider.get()).getVersionInfo());
                }
                return null;
            default:
                return (AssetFileDescriptor) this.payload;
        }
    }
}

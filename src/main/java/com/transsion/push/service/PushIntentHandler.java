/*
 * handleIntent picks a branch by service_type and catches any Exception, so a failure only logs.
 * The message branch parses the JSON into a PushMessage and tells the app's listener, then passes
 * on the data or builds a channel, an open intent and the notification. The sync branch posts the
 * client id, stored token and package name, and passes the answer's intervals to PushTimerUtils,
 * which re-arms its alarm. The report branch posts the kept receipts and drops them once post
 * returns an answer.
 */
package com.transsion.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.transsion.push.IClientIdListener;
import com.transsion.push.PushManager;
import com.transsion.push.TPushListener;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.PushTimerUtils;
import com.transsion.push.utils.TokenUtils;
import com.transsion.tecnospot.model.SpecialModel;

import gslb.GslbHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The push SDK's work, handed on by its services and its worker thread as an intent whose
 * "service_type" names it: "message" shows a message as a notification or hands it to the app's
 * TPushListener; "sync_config" and "force_update" send this install's client id and FCM token to
 * the push service and keep the timer intervals of its answer; "report_tracker" sends the kept
 * message receipts. The push service's address is a setting of the app ("pushApiServer" among
 * SpecialModel's preferences, e.g. http://127.0.0.1:8080); without it nothing is sent.
 */
public final class PushIntentHandler {
    /** A message of this type carries data for the app alone; the others are notifications. */
    public static final int TYPE_TRANSPARENT = 2;
    private static final String DEFAULT_CHANNEL = "tpush_default";

    private PushIntentHandler() {
    }

    public static void handleIntent(Intent intent) {
        Context context = GslbHelper.getContext();
        // Work arriving before GslbHelper yields a context is dropped, not queued.
        if (intent == null || context == null) {
            return;
        }
        String serviceType = intent.getStringExtra("service_type");
        PushLogUtils.LOG.log("handle push work: " + serviceType);
        try {
            if ("message".equals(serviceType)) {
                handleMessage(context, intent.getStringExtra("message"));
            } else if ("sync_config".equals(serviceType) || "force_update".equals(serviceType)) {
                syncConfig(context);
            } else if ("report_tracker".equals(serviceType)) {
                reportTracker(context);
            }
        } catch (Exception e) {
            PushLogUtils.LOG.warn(e);
        }
    }

    private static void handleMessage(Context context, String json) {
        // Empty JSON, or JSON that parses to null, ends the work with no listener call.
        PushMessage message = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, PushMessage.class);
        if (message == null) {
            return;
        }
        TPushListener listener = PushManager.getInstance().getPushListener();
        if (listener != null) {
            // Every parsed message reaches onPushReceive first, whatever its type.
            listener.onPushReceive(message.messageId, message, message.type);
        }
        if (message.type == TYPE_TRANSPARENT) {
            // A data message with empty transData gets no onMessageReceive call and is never
            // shown.
            if (listener != null && !TextUtils.isEmpty(message.transData)) {
                listener.onMessageReceive(message.messageId, message.transData, message.type);
            }
            return;
        }
        // Either part suffices: an empty title with the text "Sale" still shows a notification.
        if (TextUtils.isEmpty(message.notiTitle) && TextUtils.isEmpty(message.notiDes)) {
            PushLogUtils.LOG.warn("notification without title and text dropped: " + message.messageId);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = TextUtils.isEmpty(message.channelId) ? DEFAULT_CHANNEL : message.channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without a name the channel id stands in; isHeadsUp 1 asks for high importance, any
            // other value for default.
            String channelName = TextUtils.isEmpty(message.channelName) ? channelId : message.channelName;
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                    message.isHeadsUp == 1 ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Both the request code and the notify id are messageId cast to int, e.g. 4294967297
        // becomes 1, so messages with equal low bits replace each other's notification and open
        // intent.
        PendingIntent open = PendingIntent.getActivity(context, (int) message.messageId, openIntent(context, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An app icon of 0 means the app declares none, so the system's default icon stands in.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(message.notiTitle).setContentText(message.notiDes)
                .setContentIntent(open).setAutoCancel(true);
        manager.notify((int) message.messageId, builder.build());
        if (listener != null) {
            // The listener gets the raw JSON text, not the parsed message.
            listener.onNotificationShow(message.messageId, json);
        }
    }

    /**
     * A link to open (noti_open_content), else the app's start with the entries of the message's
     * JSON data as extras (the home reads "jumpType" and "url" from them).
     */
    private static Intent openIntent(Context context, PushMessage message) {
        Intent intent;
        if (!TextUtils.isEmpty(message.notiOpenContent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.notiOpenContent));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
            try {
                // Each entry of a JSON object becomes a string extra through optString, e.g.
                // {"jumpType":1,"url":"x"} gives the extras jumpType "1" and url "x"; empty
                // transData gives no extras.
                JSONObject data = new JSONObject(TextUtils.isEmpty(message.transData) ? "{}" : message.transData);
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    intent.putExtra(key, data.optString(key));
                }
            } catch (Exception notJson) {
                // The JSONObject constructor throws before the loop, so for text that is not a
                // JSON object no entry extras were set and the whole text goes under trans_data.
                intent.putExtra("trans_data", message.transData);
            }
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void syncConfig(Context context) throws Exception {
        // A one-slot array, so the anonymous listener can hand the id out.
        String[] clientId = new String[1];
        PushManager.getInstance().getClientId(new IClientIdListener() {
            @Override
            public void onSuccess(String id) {
                clientId[0] = id;
            }

            @Override
            public void onFail(String message) {
                PushLogUtils.LOG.warn("sync config: " + message);
            }
        });
        // The id is read as soon as getClientId returns, so only an id given to onSuccess by then
        // is seen; otherwise nothing is sent.
        if (clientId[0] == null) {
            return;
        }
        // The token is "" while none is stored.
        JSONObject body = new JSONObject().put("client_id", clientId[0])
                .put("token", TokenUtils.getToken(context)).put("package", context.getPackageName());
        String answer = post("/push/sync", body.toString());
        if (answer != null) {
            JSONObject config = new JSONObject(answer);
            // Missing keys fall back to 900 and 7200 seconds; e.g. {"check_interval":600} keeps
            // 600 and 7200, then the alarm is re-armed at 600 seconds.
            PushTimerUtils.saveIntervals(context, config.optLong("check_interval", 900),
                    config.optLong("upload_interval", 7200));
        }
    }

    private static void reportTracker(Context context) throws Exception {
        JSONArray receipts = Tracker.getInstance().getReceipts(context);
        // Only the count read here is dropped, from the front: with 5 read and 2 more kept
        // meanwhile, the drop leaves those 2; a null answer keeps all of them.
        if (receipts.length() > 0 && post("/push/report", receipts.toString()) != null) {
            Tracker.getInstance().dropReceipts(context, receipts.length());
        }
    }

    /** Posts JSON to the push service; its answer, or null where it has none or refuses. */
    private static String post(String path, String body) throws Exception {
        String server = SpecialModel.getInstance().prefs.getString("pushApiServer", null);
        if (TextUtils.isEmpty(server)) {
            PushLogUtils.LOG.info("no push service set (pushApiServer), nothing sent");
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status outside 200 to 299 gives null; a 204 passes with an empty answer, on
            // which syncConfig's JSON parse throws and handleIntent logs it.
            if (connection.getResponseCode() / 100 != 2) {
                PushLogUtils.LOG.warn("push service answered " + connection.getResponseCode() + " to " + path);
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // The bytes are decoded as UTF-8 whatever charset the answer declares.
            return answer.toString("UTF-8");
        } finally {
            // Runs on every path, including failed writes or reads.
            connection.disconnect();
        }
    }
}

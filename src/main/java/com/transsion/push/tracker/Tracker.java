package com.transsion.push.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import gslb.GslbHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push SDK's events: each goes to the analytics (Athena) SDK through AthenaTracker. The
 * receipts of messages are also kept until the tracker report ("report_tracker") hands them to the
 * push service.
 */
public final class Tracker {
    /** An event's name and the tracking id it is reported under (the push SDK's app id, 1041). */
    public enum KEY {
        BROADCAST("push_broadcast", 10410001L),
        BROADCAST_GCM("push_broadcast_gcm", 10410002L),
        MESSAGE_ARRIVE("push_msg_arrive", 10410003L),
        ACTIVE_SYNC_INIT("push_active_sync_init", 10410004L);

        public final String event;
        public final long tid;

        KEY(String event, long tid) {
            this.event = event;
            this.tid = tid;
        }
    }

    private static final String PREFS = "tpush_tracker";
    private static final String KEY_RECEIPTS = "receipts";
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /** A broadcast woke the push SDK. */
    public void trackBroadcastInfoeye() {
        AthenaTracker.trackEvent(KEY.BROADCAST, new Bundle());
    }

    /** The broadcast was an FCM message. */
    public void trackBroadcastGcmInfoeye() {
        AthenaTracker.trackEvent(KEY.BROADCAST_GCM, new Bundle());
    }

    /** A connectivity change started the config sync. */
    public void trackActiveSyncInit() {
        AthenaTracker.trackEvent(KEY.ACTIVE_SYNC_INIT, new Bundle());
    }

    /** A message arrived over the given channel ("all" for FCM) with the given status. */
    public void trackMessage(long messageId, int type, String timeStamp, String channel, int status) {
        Bundle bundle = new Bundle();
        bundle.putLong("msg_id", messageId);
        bundle.putInt("type", type);
        bundle.putString("ts", timeStamp);
        bundle.putString("channel", channel);
        bundle.putInt("status", status);
        AthenaTracker.trackEvent(KEY.MESSAGE_ARRIVE, bundle);
        Context context = GslbHelper.getContext();
        if (context == null) {
            return;
        }
        synchronized (this) {
            try {
                JSONArray receipts = getReceipts(context);
                receipts.put(new JSONObject().put("msg_id", messageId).put("type", type)
                        .put("ts", timeStamp).put("channel", channel).put("status", status));
                prefs(context).edit().putString(KEY_RECEIPTS, receipts.toString()).apply();
            } catch (JSONException ignored) {
            }
        }
    }

    /** The receipts kept for the tracker report, oldest first. */
    public synchronized JSONArray getReceipts(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY_RECEIPTS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Drops the first count receipts, once the report has handed them on. */
    public synchronized void dropReceipts(Context context, int count) {
        JSONArray receipts = getReceipts(context);
        JSONArray rest = new JSONArray();
        for (int i = count; i < receipts.length(); i++) {
            rest.put(receipts.opt(i));
        }
        prefs(context).edit().putString(KEY_RECEIPTS, rest.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

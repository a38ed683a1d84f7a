package com.transsion.push.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.transsion.push.broadcast.TimerBroadcastReceiver;

/**
 * The push SDK's timer: a repeating alarm ("tpush.intent.action.PUSH_ALARM") wakes
 * TimerBroadcastReceiver, which asks here whether the config sync and the tracker report are due.
 * Each is due once its interval (seconds, as the push service's config sets them) has passed since
 * it last ran; a due check starts the next interval.
 */
public final class PushTimerUtils {
    public static final String ACTION_ALARM = "tpush.intent.action.PUSH_ALARM";
    public static final String KEY_CHECK_INTERVAL = "app_check_interval";
    public static final String KEY_UPLOAD_INTERVAL = "app_upload_interval";
    private static final String PREFS = "tpush_timer";
    private static final long DEFAULT_CHECK_INTERVAL = 900;
    private static final long DEFAULT_UPLOAD_INTERVAL = 7200;

    private static volatile Context appContext;

    private PushTimerUtils() {
    }

    /** Arms the alarm at the config's check interval; arming again replaces the alarm. */
    public static void startTimer(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        long interval = prefs(appContext).getLong(KEY_CHECK_INTERVAL, DEFAULT_CHECK_INTERVAL) * 1000;
        Intent intent = new Intent(ACTION_ALARM).setClass(appContext, TimerBroadcastReceiver.class);
        PendingIntent alarm = PendingIntent.getBroadcast(appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + interval, interval, alarm);
    }

    /** Keeps the intervals of the push service's config and re-arms the alarm at the new one. */
    public static void saveIntervals(Context context, long checkInterval, long uploadInterval) {
        prefs(context).edit().putLong(KEY_CHECK_INTERVAL, checkInterval)
                .putLong(KEY_UPLOAD_INTERVAL, uploadInterval).apply();
        startTimer(context);
    }

    /** Due before the SDK has started in this process, when there is nothing to compare with. */
    public static boolean shouldSyncConfig() {
        return due("last_sync_config", KEY_CHECK_INTERVAL, DEFAULT_CHECK_INTERVAL);
    }

    public static boolean shouldReportTracker() {
        return due("last_report_tracker", KEY_UPLOAD_INTERVAL, DEFAULT_UPLOAD_INTERVAL);
    }

    private static synchronized boolean due(String lastKey, String intervalKey, long defaultInterval) {
        Context context = appContext;
        if (context == null) {
            return true;
        }
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(lastKey, 0);
        if (now - last < prefs.getLong(intervalKey, defaultInterval) * 1000) {
            return false;
        }
        prefs.edit().putLong(lastKey, now).apply();
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Stand-in for the analytics (Athena) SDK's start-up runnable that the facade posts first (see
 * handler.TrackHandler). Kind 2 registers the engine's receiver of connectivity and screen changes
 * on the engine's thread; the real engine uploads then, this one has no server and keeps its
 * events, so the receiver only notes whether the device is online.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import handler.TrackHandler;

public class TaskRunnable implements Runnable {
    public static volatile boolean online;

    public final TrackHandler handler;
    public final int kind;

    public TaskRunnable(TrackHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2 || Analytics.appContext == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                online = info != null && info.isConnected();
            }
        };
        ContextCompat.registerReceiver(Analytics.appContext, receiver, filter, null, handler, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}

/*
 * Reacts to connectivity-change broadcasts by starting a configuration sync once a network is
 * available. When an active network reports itself available, it starts a job thread with
 * service_type "sync_config" and records the sync through Tracker; any other action or network
 * state does nothing.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import gslb.GslbHelper;

import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.ServiceUtils;

public class PushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            GslbHelper.init(context.getApplicationContext());
            if (GslbHelper.getContext().getApplicationContext() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) GslbHelper.getContext().getApplicationContext()
                        .getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo info = null;
                    try {
                        // A thrown lookup is ignored and leaves info null, which skips the sync.
                        info = connectivityManager.getActiveNetworkInfo();
                    } catch (Exception ignore) {
                    }
                    if (info != null && info.isAvailable()) {
                        // Failures while starting the job or tracking are swallowed, so the
                        // receiver always returns normally.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("service_type", "sync_config");
                            ServiceUtils.startJobThread(context.getApplicationContext(), bundle);
                            Tracker.getInstance().trackActiveSyncInit();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }

    }
}

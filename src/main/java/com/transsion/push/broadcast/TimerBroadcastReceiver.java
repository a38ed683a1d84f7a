/*
 * Handles the push alarm broadcast by checking two timers independently and starting the target
 * intent service once for each task that is due, so one alarm can trigger both a config sync and a
 * tracker report. Other actions are ignored.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.PushManager;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.PushTimerUtils;
import com.transsion.push.utils.ServiceUtils;

public class TimerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("tpush.intent.action.PUSH_ALARM".equals(action)) {
            if (PushTimerUtils.shouldSyncConfig()) {
                // Only the config sync path initialises PushManager first; the tracker report is
                // started without it.
                PushManager.getInstance().init(context.getApplicationContext());
                PushLogUtils.LOG.info("broadcast, Active reporting lags behind, " +
                        "active reporting");
                Bundle param = new Bundle();
                // service_type tells the target service which task to run; the two branches differ
                // only in this value.
                param.putString("service_type", "sync_config");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), param);
            }

            if (PushTimerUtils.shouldReportTracker()) {
                Bundle param = new Bundle();
                param.putString("service_type", "report_tracker");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), param);
            }
        }
    }
}

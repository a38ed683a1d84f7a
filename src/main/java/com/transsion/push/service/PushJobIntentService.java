/*
 * Runs push intents as JobIntentService work by passing each one to PushIntentHandler, and logs
 * creation and destruction of the service.
 */
package com.transsion.push.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.transsion.push.utils.PushLogUtils;

public class PushJobIntentService extends JobIntentService {

    @Override
    public final void onHandleWork(Intent intent) {
        // All work is handed to PushIntentHandler; this service itself only adds lifecycle logging.
        PushIntentHandler.handleIntent(intent);
    }

    @Override
    public final void onCreate() {
        // The superclass is set up first so the log line runs only once the service exists, while
        // onDestroy logs before super tears it down.
        super.onCreate();
        PushLogUtils.LOG.log("PushJobIntentService---------->onCreate");
    }

    @Override
    public final void onDestroy() {
        PushLogUtils.LOG.log("PushJobIntentService---------->onDestroy");
        super.onDestroy();
    }
}

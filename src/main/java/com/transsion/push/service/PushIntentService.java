/*
 * Runs on an IntentService worker thread, taking queued intents one at a time and passing each to
 * PushIntentHandler; onCreate and onDestroy only log.
 */
package com.transsion.push.service;

import android.app.IntentService;
import android.content.Intent;

import com.transsion.push.utils.PushLogUtils;

public class PushIntentService extends IntentService {

    public PushIntentService() {
        super(PushIntentService.class.getName());
        // Redelivery makes the system restart the service with the last intent if the process dies
        // before onHandleIntent returns.
        setIntentRedelivery(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLogUtils.LOG.info("PushIntentService---------->onCreate");
    }

    @Override
    public void onDestroy() {
        PushLogUtils.LOG.info("PushIntentService---------->onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushLogUtils.LOG.info("PushIntentService ---> onHandleWork");
        PushIntentHandler.handleIntent(intent);
    }
}

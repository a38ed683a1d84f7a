package com.transsion.push.service;

import android.content.Intent;

import com.transsion.push.utils.PushLogUtils;

import jobs.PushWorkHandler;

public class PushJobIntentService extends JobIntentService {

    @Override
    public final void onHandleWork(Intent intent) {
        // All work is handed to PushWorkHandler; this service itself only adds lifecycle logging.
        PushWorkHandler.handleWork(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        PushLogUtils.LOG.log("PushJobIntentService---------->onCreate");
    }

    @Override
    public final void onDestroy() {
        PushLogUtils.LOG.log("PushJobIntentService---------->onDestroy");
        super.onDestroy();
    }
}

package com.transsion.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.transsion.push.service.PushIntentHandler;
import com.transsion.push.service.PushIntentService;
import com.transsion.push.service.PushJobIntentService;

import gslb.GslbHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands the push SDK's work (a bundle tagged by "service_type") to PushIntentHandler: through a
 * service, or on the SDK's own worker thread.
 */
public final class ServiceUtils {
    private static final int JOB_ID = 0x7075;
    private static final ExecutorService JOB_THREAD = Executors.newSingleThreadExecutor();

    private ServiceUtils() {
    }

    /**
     * Starts PushIntentService with the work; where the system refuses to start a service from
     * the background (Android 8 and later), the job scheduler runs it in PushJobIntentService.
     */
    public static void startTargetIntentService(Context context, Bundle bundle) {
        GslbHelper.init(context);
        Intent intent = new Intent(context, PushIntentService.class).putExtras(bundle);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            PushLogUtils.LOG.info("start PushIntentService refused, enqueue PushJobIntentService");
            JobIntentService.enqueueWork(context, PushJobIntentService.class, JOB_ID,
                    new Intent(context, PushJobIntentService.class).putExtras(bundle));
        }
    }

    /** Runs the work on the SDK's worker thread, one piece at a time. */
    public static void startJobThread(Context context, Bundle bundle) {
        GslbHelper.init(context);
        Intent intent = new Intent().putExtras(bundle);
        JOB_THREAD.execute(() -> PushIntentHandler.handleIntent(intent));
    }
}

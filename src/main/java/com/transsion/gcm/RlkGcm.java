package com.transsion.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * The app's push registration: init starts RegistrationIntentService, which asks GCM for the
 * device's token and registers it with the push server. That service is named, not referenced: it
 * is built on GCM's client library, which no registry serves, so it stays out of the build and is
 * not declared, and the start finds no service.
 */
public final class RlkGcm {

    public static void init(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.transsion.gcm.RegistrationIntentService");
        context.startService(intent);
    }
}

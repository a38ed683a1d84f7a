package com.transsion.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * The app's push registration: init starts RegistrationIntentService, which asks GCM for the
 * device's token and registers it with the push server.
 */
public final class RlkGcm {

    public static void init(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.transsion.gcm.RegistrationIntentService");
        context.startService(intent);
    }
}

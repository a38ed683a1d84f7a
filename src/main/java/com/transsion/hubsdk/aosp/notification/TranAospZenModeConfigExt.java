package com.transsion.hubsdk.aosp.notification;

import android.content.Context;
import android.service.notification.Condition;
import android.service.notification.ZenModeConfig;

/**
 * The platform's zen mode conditions, as the do-not-disturb settings build them.
 */
public class TranAospZenModeConfigExt {
    /**
     * A condition that ends do-not-disturb the given number of minutes from now.
     */
    public static Condition toTimeCondition(Context context, int minutesFromNow, int userHandle) {
        return ZenModeConfig.toTimeCondition(context, minutesFromNow, userHandle);
    }
}

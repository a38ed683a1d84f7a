/*
 * One volatile flag tracks initialization: assertFirstInit checks the init arguments and reports
 * whether setup already ran, assertInit guards later calls, and isInited sets the flag.
 */
package com.brarinex.base;

import android.content.Context;
import android.text.TextUtils;

public class MagCoreChecker {

    private static volatile boolean inited = false;

    public static boolean assertFirstInit(Context context, String channel, String token){
        // A nonzero serviceType skips every argument check, so serviceType 1 with a null context
        // returns the flag without throwing.
        if (MagSdkConfig.serviceType != 0){
            return inited;
        }
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!");
        }
        if (TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("channel can not be empty");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token can not be empty");
        }
        return inited;
    }

    public static void assertInit() {
        if (!inited) {
            throw new RuntimeException("You must init SDK first!");
        }
    }

    public static void isInited(){
        inited = true;
    }

}

/*
 * Checks whether a separate feedback app is installed and opens its submit screen. Both checks
 * build the same intent action aimed at one fixed package. A single instance is created eagerly
 * and shared through getInstance. When launchUI gets an Activity it uses startActivityForResult
 * with FB_REQUEST_CODE, so the result comes back to that activity; otherwise it uses plain
 * startActivity.
 */
package com.transsion.feedback_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import vg.R;

public class FeedbackSDK {
    public static final int FB_REQUEST_CODE = 44636;
    public static final FeedbackSDK instance = new FeedbackSDK();

    public static FeedbackSDK getInstance() {
        return instance;
    }

    public boolean isInstall(Context context) {
        if (context == null) return false;
        try {
            // Returns true only when at least one activity can handle the intent. Any exception
            // leads to false.
            return context.getPackageManager().queryIntentActivities(
                    new Intent("intent.action.SUBMIT_FEEDBACK").setPackage("com.transsion.xfeedback"),
                    8192).size() > 0;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public String getTag(Context context) {
        // Falls back to a fixed label when no context is given, so no resource lookup is
        // attempted.
        return null != context ? context.getString(R.xfeedback_name) : "Feedback";
    }

    public void launchUI(Context context) {
        if (context == null) return;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            Intent intent = new Intent("intent.action.SUBMIT_FEEDBACK").setPackage("com.transsion.xfeedback")
                    .putExtra("source", applicationInfo.name);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, FB_REQUEST_CODE);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Every failure is logged as a warning and swallowed, so callers get no error signal.
            Log.w("FeedbackSDK", "launchUI failed", e);
        }
    }
}

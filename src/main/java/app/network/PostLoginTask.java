/*
 * Posted to the main thread by BaseApiCallback, this Runnable either resumes after a credential
 * renewal or logs the user out. Mode 0 calls the callback's onPostLogin. Any other mode logs out
 * with the callback's context and sends an account-change notice through PalmIdNotifier. Then, if
 * the user center is enabled and the calling Activity is still reachable and not destroyed, it
 * opens the user center screen.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.notify.PalmIdNotifier;
import app.util2.AndroidUtils;
import mask.CloudDataQuery;

import java.lang.ref.SoftReference;

public final class PostLoginTask implements Runnable {
    /**
     * 0 resumes through onPostLogin; any other value logs out, and the callers in BaseApiCallback
     * pass 1.
     */
    public final int mode;
    public final BaseApiCallback callback;

    public PostLoginTask(BaseApiCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseApiCallback callback = this.callback;
                callback.onPostLogin();
                break;
            default:
                callback = this.callback;
                Context context = callback.context;
                AndroidUtils.logout(context);
                Uri.parse("content:///setting");
                PalmIdNotifier.sendPalmIdChange(context, null);
                Log.d("com.palm.id.log", " postLogin -----> 1");
                if (CloudDataQuery.isUserCenterEnabled(context)) {
                    SoftReference ref = callback.activityRef;
                    Activity activity = null;
                    if (ref != null) {
                        activity = (Activity) ref.get();
                    }

                    // The soft reference may have been cleared, or the screen destroyed, before
                    // this task ran, so both cases are checked before an activity is started from
                    // it.
                    if (activity != null && !activity.isDestroyed()) {
                        Log.d("com.palm.id.log", " postLogin -----> 2");
                        // Named, as PalmDefaultImpl names it, so the request client does not need the screen.
                        Intent intent = new Intent();
                        intent.setClassName(activity, CloudDataQuery.USER_CENTER);
                        // If the user center is already in the task, the activities above it are
                        // closed instead of a new instance being stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}

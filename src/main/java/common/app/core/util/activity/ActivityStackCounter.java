package common.app.core.util.activity;

import android.app.ActivityManager;
import android.content.Context;

import net.calnevio.store.ahacomponent.manager.AppManager;

/** How many of the app's screens stand below the one that asks, over all of its tasks. */
public final class ActivityStackCounter {

    private ActivityStackCounter() {
    }

    public static int getCount() {
        ActivityManager manager = (ActivityManager) AppManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            count += task.getTaskInfo().numActivities;
        }
        return Math.max(count - 1, 0);
    }
}

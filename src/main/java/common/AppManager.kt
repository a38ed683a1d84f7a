package common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first. MyApp registers it for the activity lifecycle, so each
 * activity is added when created and dropped when destroyed.
 */
object AppManager : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /** The activity opened last, on top; null when none is open. */
    @JvmStatic
    val topActivity: Activity?
        get() = activities.lastOrNull()

    /** Finishes every open activity. */
    @JvmStatic
    fun finishAllActivity() {
        for (activity in activities.toList()) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    /** Finishes the open activities of the given class. */
    @JvmStatic
    fun finishActivity(cls: Class<*>) {
        for (activity in activities.toList()) {
            if (activity.javaClass == cls && !activity.isFinishing) activity.finish()
        }
    }

    /** Back to the home: every activity opened above the first (the home at the bottom) is finished. */
    @JvmStatic
    fun returnToMain() {
        for (activity in activities.drop(1)) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    /** Leaves the app: every activity is finished. */
    @JvmStatic
    fun exitApp() {
        finishAllActivity()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

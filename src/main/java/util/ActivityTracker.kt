package util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Lifecycle hooks the base screens call. */
object ActivityTracker {
    /** A screen that goes to the background takes its soft keyboard with it. */
    @JvmStatic
    fun onPaused(activity: Activity) {
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}

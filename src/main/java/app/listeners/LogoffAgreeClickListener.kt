/*
 * Handles a tap on the logoff screen's agreement row: it logs an analytics event, then flips the
 * activity's agreement checkbox.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import com.transsion.xuanniao.account.logoff.view.LogoffActivity

/**
 * The logoff screen's agreement row (ViewClickDispatcher's kind 15).
 */
class LogoffAgreeClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = target as LogoffActivity
        val analytics = AnalyticsTracker.getInstance(activity.applicationContext)
        val params = Bundle()
        params.putInt("type", 0)
        analytics.logEvent(
            params, "account_quit_button_click",
        )
        val agreementBox = activity.agreementBox
        // The box's state is read first and its negation written back, so every tap inverts it.
        activity.agreementBox.setChecked(!agreementBox.isChecked)
    }
}

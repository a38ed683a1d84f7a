package app.listeners

import android.content.Intent
import android.view.View
import com.transsion.xuanniao.account.logoff.view.LogoffSuccessActivity
import mask.CloudDataQuery

/**
 * The logoff success screen's button (ViewClickDispatcher's kind 16): back to the user centre.
 */
class LogoffSuccessClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = target as LogoffSuccessActivity
        // Named, as PostLoginTask names it: the SDK's user centre only where the app holds it.
        if (!CloudDataQuery.isUserCenterEnabled(activity)) {
            activity.finish()
            return
        }
        val intent = Intent().setClassName(activity, CloudDataQuery.USER_CENTER)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }
}

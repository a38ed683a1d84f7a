package app.listeners

import android.content.Intent
import android.view.View
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.logoff.view.LogoffSuccessActivity

/**
 * The logoff success screen's button (ViewClickDispatcher's kind 16): back to the user centre.
 */
class LogoffSuccessClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = target as LogoffSuccessActivity
        val intent = Intent(activity, UserCenterActivity::class.java)
        intent.setFlags(0x4000000)
        activity.startActivity(intent)
    }
}

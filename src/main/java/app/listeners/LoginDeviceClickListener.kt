package app.listeners

import android.view.View
import app.account.ui2.LoginDeviceAdapter
import com.transsion.xuanniao.account.model.data.LoginDeviceListRes

/**
 * A row of the logoff screen's device list (ViewClickDispatcher's kind 21, which does nothing).
 */
class LoginDeviceClickListener(
    val target: Any,
    device: LoginDeviceListRes.LoginDevice,
    position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = target as LoginDeviceAdapter
    }
}

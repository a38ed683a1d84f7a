package app.pool3

import app.util4.TicketCallback
import com.transsion.xuanniao.account.center.view.PersonInfoActivity

/**
 * The personal info screen's avatar-saved callback (kind 15, target the PersonInfoActivity), which
 * the avatar save (SwitchRunnable kind 11) calls with the saved path. The other roles an optimiser
 * merged into this class stand in its merged rest (left out of the build).
 */
open class TaggedDispatcher : TicketCallback {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onTicket(s: String?) {
        (target as PersonInfoActivity).dismissDialog()
    }
}

package app.listeners

import android.view.View
import com.luck.picture.lib.picturepre.PictureEditActivity
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.login.view.CountrySelectActivity

/**
 * Click listener of the account screens; [kind] selects the target type and the action (14 the
 * country list's back, 22 the picture editor's done; 10, the user centre's menu, is
 * UserCenterMenuClickListener). The other kinds
 * stand in its merged rest (left out of the build).
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            14 -> {
                val activity = target as CountrySelectActivity
                activity.finish()
            }
            22 -> {
                (target as PictureEditActivity).onClick(view)
            }
        }
    }
}

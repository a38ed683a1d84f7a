package androidx.compose.foundation.lazy.layout

import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity

/**
 * The account SDK's presenter base (an app class, not Compose): presenterType is the presenter's
 * type and view its view, set while the view lives. The other roles an optimiser merged into this
 * class stand in its merged rest (left out of the build).
 */
abstract class BasePresenter {

    // The presenter's type.
    @JvmField
    val presenterType: Int

    @JvmField
    var view: Any? = null

    constructor(type: Int, z: Boolean) {
        presenterType = type
    }

    open fun hasView(): Boolean = (view as BaseActivity?) != null
}

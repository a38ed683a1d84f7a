package androidx.compose.foundation.lazy.layout

import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity

/**
 * The account SDK's presenter base (an app class under an obfuscated Compose name): a is the
 * presenter's type and b_3 its view, set while the view lives. The other roles an optimiser
 * merged into this class stand in its merged rest (left out of the build).
 */
abstract class s0_2 {

    // The presenter's type.
    @JvmField
    val a: Int

    @JvmField
    var b_3: Any? = null

    constructor(type: Int, z: Boolean) {
        a = type
    }

    open fun m(): Boolean = (b_3 as BaseActivity?) != null
}

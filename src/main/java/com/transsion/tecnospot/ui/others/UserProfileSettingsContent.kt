/*
 * Renders one profile settings row, chosen by caseIndex. Case 0 shows the user_name string with
 * the user's name. The other case shows a fixed label with loggedInInfo.tecnoId, or with the
 * bind_tecno_id_state_unbound string when tecnoId is null. When R returns the i_2.a marker, both
 * cases create ServiceFactory(25) and store it through o0. Later calls reuse the stored value as
 * the row's click action.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.ui.widget.ServiceFactory

/**
 * 用户资料设置页中的条目内容
 */
class UserProfileSettingsContent(
    @JvmField val loggedInInfo: LoggedInInfo,
    @JvmField val caseIndex: Int
) : xq.o_2 {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        p0 as androidx.compose.foundation.layout.c0_2
        val composer = p1 as androidx.compose.runtime.j_2
        val changed = p2 as Int
        when (caseIndex) {
            0 -> {
                val impl = composer as androidx.compose.runtime.g0_2
                // The row is emitted only when U returns true, given bit 0 of changed and whether
                // (changed and 0x11) differs from 16; otherwise X is called instead.
                if (impl.U(changed and 1, (changed and 0x11) != 16)) {
                    val s = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_name)
                    val b = loggedInInfo.userInfo.userName
                    var onClick = impl.R()
                    if (onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ServiceFactory(25)
                        impl.o0(onClick)
                    }
                    UserProfileSettingsPageKt.ProfileSettingsItem(s, null, b, onClick as xq.a_2, composer, 24576, 6)
                } else {
                    impl.X()
                }
            }

            else -> {
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(changed and 1, (changed and 0x11) != 16)) {
                    var e = loggedInInfo.tecnoId
                    // Each branch passes impl its own integer key: the null path through b.l,
                    // which also supplies the unbound text, and the other path through d0 followed
                    // by p(false).
                    if (e == null) {
                        e = com.transsion.hubsdk.aosp.trandreamanimation.b.l(
                            impl, 1383413008,
                            R.string.bind_tecno_id_state_unbound, composer, false
                        )
                    } else {
                        impl.d0(1383411489)
                        impl.p(false)
                    }
                    var onClick = impl.R()
                    if (onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ServiceFactory(25)
                        impl.o0(onClick)
                    }
                    UserProfileSettingsPageKt.ProfileSettingsItem(
                        "Contoso Account",
                        null,
                        e,
                        onClick as xq.a_2,
                        composer,
                        24582,
                        6
                    )
                } else {
                    impl.X()
                }
            }
        }
        return jq.v_2.a
    }
}

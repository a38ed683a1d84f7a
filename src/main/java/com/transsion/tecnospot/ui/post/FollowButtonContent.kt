package com.transsion.tecnospot.ui.post

import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.CustomFont

/**
 * 关注按钮文本内容
 */
class FollowButtonContent(
    val textColor: Long,
    val following: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val intValue = p3 as Int
        // Unlike the two-argument callbacks, this one tests bits 0 and 4 against 16 and never
        // reads p1.
        val changed = (intValue and 0x11) != 16
        val forceFlag = intValue and 1
        val impl = composer as ComposerImpl
        if (impl.U(forceFlag, changed)) {
            val groupKey: Int
            val textRes: Int
            // Each text has its own group key, so the two texts stay in distinct composition
            // groups.
            if (following) {
                groupKey = -1640853858
                textRes = R.string.following
            } else {
                groupKey = -1640774591
                textRes = R.string.follow
            }
            val s = com.transsion.hubsdk.aosp.trandreamanimation.b.l(impl, groupKey, textRes, composer, false)
            s4.b(s, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2.a(CustomFont.defaultStyle, textColor, 0L, androidx.compose.ui.text.font.x_2.i, null, null, 0L,
                    null, null, 0, 0L, null, null, 16777210), composer,
                0, 0, 131070)
        } else {
            impl.skipToGroupEnd()
        }
        return Unit
    }
}

/*
 * Implements a one-argument callback that, depending on caseIndex, either derives an alpha from
 * the sign-in state or writes the consecutive-day count into a Bundle.
 */
package com.transsion.tecnospot.ui.member

import android.os.BaseBundle
import android.os.Bundle
import com.transsion.tecnospot.model.DailySignInfo

class DailySignLambda(
    val info: DailySignInfo?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val layerScope = p0 as androidx.compose.ui.graphics.f0_2
                // Signed entries give 0.5 and unsigned ones give 1.0; info must be non-null on
                // this path or the !! throws, unlike the Bundle path, which skips a null info.
                val alpha = if (info!!.signed) 0.5f else 1.0f
                (layerScope as androidx.compose.ui.graphics.t0).b(alpha)
            }
            else -> {
                val bundle: BaseBundle = p0 as Bundle
                val info = this.info
                if (info != null) {
                    bundle.putInt("num_consec", info.consecutiveDays)
                }
            }
        }
        return Unit
    }
}

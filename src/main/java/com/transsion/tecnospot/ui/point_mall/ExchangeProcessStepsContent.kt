/*
 * Implements a three-argument function object that takes a Composer and a changed-flags Int and
 * emits four step entries through stepItem, with a stepDivider call between each pair. mode picks
 * the content: 0 uses the phase1 to phase4 strings and the redemption_detail_page assets. Any
 * other value keeps phase1 but uses the online_phase2 to online_phase4 strings and the assets
 * under process2. Both branches use the same flag values and the same U/X branching, so the two
 * lists differ only in their strings and asset paths.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.k2_2
import androidx.compose.runtime.Composer
import com.transsion.tecnospot.R

/**
 * stepItem is invoked with a label, an asset URI, the composer and a flags Int; stepDivider is
 * invoked with the composer and a flags Int.
 */
class ExchangeProcessStepsContent(
    val stepItem: androidx.compose.runtime.internal.a_2,
    val stepDivider: androidx.compose.runtime.internal.a_2,
    val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Arguments arrive untyped; if composerArg is not a Composer or changedArg is not an Int, the
     * casts throw.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val currentMode = mode
        scope as k2_2
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (currentMode) {
            0 -> {
                val dividerFlags = 6
                val itemFlags = 432
                // True unless bits 0 and 4 of changed are exactly 0 and 1: changed 16 gives false,
                // while 17 or 0 give true.
                val shouldCompose = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // When U returns false, no step is emitted and X is called instead.
                if (composerImpl.U(skipBit, shouldCompose)) {
                    val phase1 = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_phase1)
                    stepItem.invoke(phase1, "file:///android_asset/vector/redemption_detail_page/编组 5.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_phase2),
                        "file:///android_asset/vector/redemption_detail_page/编组 6.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_phase3),
                        "file:///android_asset/vector/redemption_detail_page/编组 7.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_phase4),
                        "file:///android_asset/vector/redemption_detail_page/编组 8.svg", composer, itemFlags)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val dividerFlags = 6
                val itemFlags = 432
                val shouldCompose = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipBit, shouldCompose)) {
                    val phase1 = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_phase1)
                    stepItem.invoke(phase1, "file:///android_asset/vector/redemption_detail_page/编组 5.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_online_phase2),
                        "file:///android_asset/vector/redemption_detail_page/process2/编组 6.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_online_phase3),
                        "file:///android_asset/vector/redemption_detail_page/process2/编组 7.svg", composer, itemFlags)
                    stepDivider.invoke(composer, dividerFlags)
                    stepItem.invoke(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_process_online_phase4),
                        "file:///android_asset/vector/redemption_detail_page/process2/编组 8.svg", composer, itemFlags)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}

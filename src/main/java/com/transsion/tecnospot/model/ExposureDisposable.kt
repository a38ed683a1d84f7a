/*
 * The dispose result for the exposure-duration modifier. When its effect is disposed, it reports
 * one exposure event, with dur computed at that moment.
 */
package com.transsion.tecnospot.model

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import analytics.EventReporter
import kotlin.time.TimeSource

class ExposureDisposable(
    private val page: String,
    private val action: String,
    private val mark: TimeSource.Monotonic.ValueTimeMark,
    private val block: Bundle.() -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        EventReporter("tspot_common_exposure", 9492)
            .putParams(buildCommonArgs(page, action, ExposureBundleBlock(mark, block))).report()
    }

}

/*
 * A function object used as a Bundle builder: it puts the milliseconds since mark as dur, then
 * runs the optional block.
 */
package com.transsion.tecnospot.model

import android.os.Bundle
import kotlin.time.TimeSource

internal class ExposureBundleBlock(
    private val mark: TimeSource.Monotonic.ValueTimeMark,
    private val block: (Bundle.() -> Unit)?
) :
    (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        p1.putLong("dur", mark.elapsedNow().inWholeMilliseconds)
        block?.invoke(p1)
    }
}

/*
 * Fills Bundles for the mine page refresh tracking event. Markers 0 and 2 call fillCommonArgs with
 * "mine" and "mine_page_refresh", passing a new instance with marker 1 or 3. That instance writes
 * fixed pull, manual and down fields, a duration derived from startMark, and a status taken from
 * the shared refreshed flag.
 */
package com.transsion.tecnospot.ui.member

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs
import kotlin.jvm.internal.Ref

class RefreshTrackingCallback(
    private val startMark: Long,
    private val refreshed: Ref.BooleanRef,
    private val marker: Int,
) : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        when (marker) {
            0 -> {
                p1.fillCommonArgs("mine",
                    "mine_page_refresh",
                    RefreshTrackingCallback(startMark, refreshed, 1)
                )
            }
            1 -> {
                p1.putString("refresh_type", "pull")
                p1.putString("auto_type", "manual")
                p1.putString("direction", "down")
                // dur is the string form of fr.a_2.d applied to fr.l_2.b(startMark), computed when
                // the Bundle is filled, not at construction.
                p1.putString("dur", fr.a_2.d(fr.l_2.b(startMark)).toString())
                // refreshed is a shared Ref, so the status reflects its value at fill time: "1"
                // when true, "0" otherwise.
                p1.putString("status", if (refreshed.element) "1" else "0")
            }
            2 -> {
                p1.fillCommonArgs("mine",
                    "mine_page_refresh",
                    RefreshTrackingCallback(startMark, refreshed, 3)
                )
            }
            else -> {
                p1.putString("refresh_type", "pull")
                p1.putString("auto_type", "manual")
                p1.putString("direction", "down")
                p1.putString("dur", fr.a_2.d(fr.l_2.b(startMark)).toString())
                p1.putString("status", if (refreshed.element) "1" else "0")
            }
        }
    }
}

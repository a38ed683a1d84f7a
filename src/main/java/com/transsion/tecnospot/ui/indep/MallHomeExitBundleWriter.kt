/*
 * Writes the home page's exit event into a Bundle: the time on the page, the exit type, and how
 * far down the sections the user got, as a whole percentage.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs

/**
 * id 0 writes the exit fields itself. Any other id wraps an id-0 writer in fillCommonArgs under
 * "homepage" / "homepage_exit".
 */
class MallHomeExitBundleWriter(
    @JvmField val capture: MallHomeDynamiteState,
    @JvmField val customTitle: Boolean,
    @JvmField val id: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        when (id) {
            0 -> {
                val home = capture
                val enterMark = home.enterTimeMark
                if (enterMark != null) {
                    // dur is written only when an enter mark exists; otherwise the key is left
                    // out.
                    bundle.putLong("dur", fr.a_2.d(fr.l_2.b(enterMark.a)))
                }
                bundle.putString("exit_type", if (customTitle) "sub_task" else "abort")
                val scrollState = home.scrollState
                // The ratio is |offset / maxOffset|. It is 0 when there is no scroll state or
                // maxOffset is 0 or less, so there is never a division by zero.
                val scrollRatio = if (scrollState != null && !(scrollState.maxOffset <= 0.0f)) {
                    Math.abs(scrollState.offset / scrollState.maxOffset)
                } else {
                    0.0f
                }
                val gridState = home.gridState
                // progress stays null, and so the depth is 0, when the grid state is missing, the
                // sections are null or empty, or nothing is visible.
                var progress: Float? = null
                if (gridState != null) {
                    var sections: List<*>? = home.sections
                    if (sections == null || sections.isEmpty()) {
                        sections = null
                    }
                    if (sections != null) {
                        val visibleItems = gridState.g().m
                        if (!visibleItems.isEmpty()) {
                            val firstItem = visibleItems.first() as androidx.compose.foundation.lazy.staggeredgrid.r
                            // at the top of the grid the page scroll decides the depth
                            progress = if (firstItem.a <= 0 && (firstItem.t and 0xffffffffL).toInt() == 0) {
                                // Worked cases: a scroll ratio of 0.5 with 4 visible items and 8
                                // sections gives 0.25. Away from the top, a last visible index of
                                // 9 with 20 sections gives 10 / 20 = 0.5.
                                scrollRatio * visibleItems.size / sections.size
                            } else {
                                ((visibleItems.last() as androidx.compose.foundation.lazy.staggeredgrid.r).a + 1)
                                    .toFloat() / sections.size
                            }
                        }
                    }
                }
                val allSections = home.sections
                val depth = if (allSections != null && !allSections.isEmpty() && progress != null) progress else 0.0f
                // The depth is scaled to a percentage and rounded up, so 0.5 becomes 50 and 0.251
                // becomes 26.
                bundle.putInt("scroll_depth", Math.ceil((depth * 100).toDouble()).toFloat().toInt())
            }

            else -> {
                bundle.fillCommonArgs("homepage", "homepage_exit", MallHomeExitBundleWriter(capture, customTitle, 0))
            }
        }
    }
}

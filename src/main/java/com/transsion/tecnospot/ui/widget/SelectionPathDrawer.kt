/*
 * Serves two unrelated jobs chosen by kind, and the meaning of start, end and target changes with
 * it. For kind 0, start is a page index, end only labels the log tag, and target is a BannerScope.
 * For other kinds, start and end are offsets mapped through the receiver, and target is the path
 * that receives the result.
 */
package com.transsion.tecnospot.ui.widget

import android.graphics.Path
import android.util.Log
import kotlin.math.abs

// Kind 0 scales and fades a banner page by its offset; any other kind adds the
// selection path between two offsets of the text layout to the target path.
class SelectionPathDrawer(
    val start: Int,
    val target: Any?,
    val end: Int,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val bannerScope = target as BannerScope
                val pageOffset = abs(getPageOffset(bannerScope, start))
                Log.d("$end=======", pageOffset.toString())
                val scale = k9.a_2.F(0.85f, 1.0f, 1f - ob.k.N(pageOffset, 0f, 1f))
                val layer = receiver as androidx.compose.ui.graphics.t0
                layer.h(scale)
                layer.j(scale)
                layer.b(k9.a_2.F(0.5f, 1.0f, 1f - ob.k.N(pageOffset, 0f, 1f)))
            }
            else -> {
                val selectionPath = target as androidx.compose.ui.graphics.j_2
                val info = receiver as x2.x_2
                val layout: nt.a_2 = info.a
                val startOffset = info.d(start)
                val endOffset = info.d(end)
                val text = layout.e as CharSequence
                // The bounds check runs on the mapped offsets, not on the raw start and end.
                if (startOffset < 0 || startOffset > endOffset || endOffset > text.length) {
                    b3.a_2.a(
                        "start($startOffset) or end($endOffset) is out of range [0..${text.length}], or start > end!"
                    )
                }
                val androidPath = Path()
                val paragraph = layout.d as y2.j_2
                paragraph.f.getSelectionPath(startOffset, endOffset, androidPath)
                val topPadding: Int = paragraph.h_2
                // The offset is skipped for zero padding or an empty path, since shifting either
                // changes nothing.
                if (topPadding != 0 && !androidPath.isEmpty) {
                    androidPath.offset(0f, topPadding.toFloat())
                }
                val cursorPath = androidx.compose.ui.graphics.j_2(androidPath)
                // Shift vertically by the line offset (packed x = 0, y = info.f)
                cursorPath.n((0f.toRawBits().toLong() shl 32) or (info.f.toRawBits().toLong() and 0xffffffffL))

                androidx.compose.ui.graphics.p0_2.c(selectionPath, cursorPath)
            }
        }
    }
}

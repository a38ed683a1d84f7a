/*
 * Lays out up to count attachment tiles in one row, sizing them from the width of the incoming
 * layout scope's constraints. One tile body is built per run and called once per index, with a
 * 3-wide spacer between neighbours. Only the last tile gets the count of attachments beyond count.
 * attachments is indexed from 0 to count − 1, so the post must hold at least count entries.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.platform.y0_2
import com.transsion.tecnospot.model.Post
import jq.v_2

/**
 * Lays out the first [count] attachments of the post in a row; the last item gets the number of
 * attachments beyond [count] out of [total].
 */
class PostRowLambda(
    @JvmField val count: Int,
    @JvmField val total: Int,
    @JvmField val postState: o2_2,
) : xq.o_2 {
    /**
     * p1 is the layout scope, p2 the composer and p3 the change flags. Returns v_2.a.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as y_2
        val composer = p2 as androidx.compose.runtime.j_2
        var changed = p3 as Int
        val constraints = scope.b
        // When the mask-6 bits are empty, 4 or 2 is OR-ed in depending on f(scope). The mask 0x13
        // is then tested against 18 to decide between building and X().
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as g0_2).f(scope)) 4 else 2
        }
        val composerImpl = composer as g0_2
        if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
            val itemCount = count
            val itemWidth: Float
            val itemHeight: Float
            // A single attachment takes the whole constraint width converted by Z, with a fixed
            // height of 178.
            if (itemCount == 1) {
                composerImpl.d0(2129404553)
                itemWidth = (composerImpl.j(y0_2.h) as h3.c_2).Z(h3.a_2.i(constraints))
                itemHeight = 178f
                composerImpl.p(false)
            } else {
                // Each gap costs 3 and the tiles are square. For example, width 360 with 3 items
                // gives (360 − 2·3) / 3 = 118. A count of 0 gives Infinity in float arithmetic,
                // and the loop below then runs no times.
                composerImpl.d0(2129542689)
                // Share the available width between the items, leaving 3 between neighbours.
                itemWidth = ((composerImpl.j(y0_2.h) as h3.c_2).Z(h3.a_2.i(constraints)) - (itemCount - 1) * 3) / itemCount
                composerImpl.p(false)
                itemHeight = itemWidth
            }
            // The tile body is created once with the computed width and height under key
            // −427547510, then invoked for every index.
            val itemContent = e2.b.d(-427547510, true, AttachmentTileLambda(itemWidth, itemHeight), composer)
            val rowPolicy = h2_2.a(androidx.compose.foundation.layout.k.a, androidx.compose.ui.b.j, composer, 0)
            val rowKeyHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val modifier = androidx.compose.ui.l_2.a
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeFactory = f_2.b
            // Reuse the current layout node or create a new one, then apply its state.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            p_2.H(composer, rowPolicy, f_2.f)
            p_2.H(composer, rowLocals, f_2.e)
            p_2.H(composer, rowKeyHash, f_2.g)
            p_2.D(composer, f_2.h)
            p_2.H(composer, rowMaterialized, f_2.d)
            composerImpl.d0(1888964735)
            for (i in 0 until itemCount) {
                val attachment = (postState.value as Post).attachments[i]
                // Only the last index receives total − count, and only when that is positive. For
                // example, count 3 and total 7 give 4 on index 2 and 0 on indices 0 and 1.
                var remaining = total - itemCount
                if (remaining <= 0 || i != itemCount - 1) {
                    remaining = 0
                }
                itemContent.invoke(l2_2.a, attachment, remaining, composer, 3078)
                // A spacer of 3 follows every tile but the last, matching the 3 per gap subtracted
                // from the width.
                if (i < itemCount - 1) {
                    composerImpl.d0(-1571190135)
                    d_2.g(composer, n2_2.n(modifier, 3f))
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-1571098840)
                    composerImpl.p(false)
                }
            }
            // Closes the loop's group, then the row node.
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return v_2.a
    }
}

/*
 * Draws one row of a lazy list for the index in p2: itemContent receives the entry at that index
 * from state's observable list, and a separator tinted colorScheme.fillWeaker follows every row
 * but the last. The list is read afresh on each call, so index must lie within its current size.
 * The p3 composer and the p4 flags decide, through U, whether the row is built or X is called
 * instead.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.theme.OsColorScheme

class PointMallItemDividerContent(
    private val itemContent: a_2,
    private val colorScheme: OsColorScheme,
    private val state: UpdatableState,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val `$this$items` = p1 as androidx.compose.foundation.lazy.c_2
        val index = p2 as Int
        val `$composer` = p3 as androidx.compose.runtime.j_2
        var `$dirty` = p4 as Int
        // When p4 carries neither bit of 0x30, one is derived from d(index): 0x20 if it returns
        // true, else 0x10.
        if (`$dirty` and 0x30 == 0) {
            `$dirty` = `$dirty` or if ((`$composer` as androidx.compose.runtime.g0_2).d(index)) 0x00000020 else 0x00000010
        }
        val composerImpl = `$composer` as androidx.compose.runtime.g0_2
        // Worked flags: p4 = 0 becomes 0x10 or 0x20, which masks with 0x91 to 0x10 or 0x00, so the
        // second argument is true; p4 = 0x90 keeps its bits and masks to 0x90, giving false.
        if (composerImpl.U(
                `$dirty` and 1, `$dirty` and 0x0000_0091 != 0x0000_0090,
            )
        ) {
            // Column holding the item and, except after the last one, a thin divider
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n,
                `$composer`, 0,
            )
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.a_2.c(
                `$composer`,
                androidx.compose.ui.l_2.a,
            )
            val factory = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(`$composer`, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(`$composer`, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(`$composer`, compoundKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(`$composer`, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(`$composer`, modifier, androidx.compose.ui.node.f_2.d)
            composerImpl.d0(576228786)
            itemContent.invoke(
                (state.observableState as l2_2<List<Any?>>).value
                    .get(index), `$composer`, 0x0000_0030,
            )
            // With three entries, rows 0 and 1 get the separator and row 2 does not.
            if (index != (state.observableState as l2_2<List<Any?>>).value
                    .size - 1
            ) {
                androidx.compose.material3.m_2.e(
                    null, 0.4f,
                    colorScheme.fillWeaker, `$composer`, 0x0000_0030, 1,
                )
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

}

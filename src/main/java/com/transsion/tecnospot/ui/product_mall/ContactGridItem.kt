/*
 * Draws one contact cell inside a grid. When the composer reports a change, it shows a tinted
 * contact-person SVG and then calls itemContent for initialItem and for each entry of
 * remainingItems, fetching a new valueSupplier() result for each call. Otherwise it calls X.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.b
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.l_2
import androidx.compose.ui.layout.g_2
import com.transsion.tecnospot.ui.widget.AsyncImageEx


import kotlin.Pair

import unnamed.AlignElement
import unnamed.GridScope

/**
 * valueSupplier is called once per item on each pass, so items drawn in one pass can receive
 * different values.
 */
class ContactGridItem(
    val padding: Float,
    val tintColor: Long,
    val itemContent: a_2,
    val initialItem: Pair<String, String>,
    val valueSupplier: () -> String,
    val remainingItems: Iterable<Pair<String, String>>
) : (GridScope, Composer, Int) -> Unit {

    override fun invoke(grid: GridScope, composer: Composer, changed: Int) {
        var dirty = changed
        val composerImpl = composer as g0_2
        // Records whether the grid scope changed since the last composition.
        if ((dirty and 6) == 0) {
            // Runs only when bits 6 are clear. Bit 8 decides whether f or h checks grid, and the
            // result adds 4 or 2. For example, changed=0 becomes dirty=4 or dirty=2.
            dirty = dirty or (if (if ((dirty and 8) == 0) composerImpl.f(grid) else composerImpl.h(grid)) 4 else 2)
        }
        // Masks 0x13 and compares with 18 (0x12). For example, dirty=0x12 gives false, and
        // dirty=0x14 gives true.
        val parametersChanged = (dirty and 0x13) != 18
        val flags = dirty and 1
        if (composerImpl.U(flags, parametersChanged)) {
            val alignment = b.e
            val modifier = n2_2.j(AlignElement(alignment), padding)
            val colorFilter = o_2(tintColor, 5)
            AsyncImageEx(
                "file:///android_asset/vector/store/v3/store_contact_person.svg", null, modifier,
                null, g_2.b, 0.0f, colorFilter, false, false, false, null, null, false, composer,
                24630, 0, 8104
            )
            val (name, contact) = initialItem
            val value = valueSupplier()
            // Keeps the low three grid bits and adds 0x6000, so dirty=4 gives 0x6004.
            val itemFlags = dirty and 0xe or 0x6000
            itemContent.invoke(grid, name, contact, value, composer, itemFlags)

            // A fresh iterator on every pass, so a recomposition draws every item again.
            val items = remainingItems.iterator()
            while (items.hasNext()) {
                val (name2, contact2) = items.next()
                // Runs before each remaining item only, so nothing of this kind comes before
                // initialItem.
                d_2.g(composer, l_2.a)
                itemContent.invoke(grid, name2, contact2, valueSupplier(), composer, itemFlags)
            }
        } else {
            composerImpl.X()
        }
    }
}

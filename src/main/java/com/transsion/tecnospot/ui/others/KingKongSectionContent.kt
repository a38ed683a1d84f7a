/*
 * Supplies the composable bodies for a section of HomeConfigureBean entries read from configState,
 * as a four-argument function called with a position, the Composer and change flags. The private
 * kind, fixed by the constructor used, picks the branch. Kind 0 treats the position as an index
 * and emits one KingKongItem. Kind 1 treats it as a page number and lays out a row of up to four
 * cells. Both branches read configState.value at call time and build KingKongItemClick handlers,
 * which they rebuild only when inputs are flagged as changed or impl.R() returns emptySlot. The
 * composer calls in each branch are paired and must keep their order.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

/**
 * Kind 0 renders one entry of a lazy list, kind 1 renders one pager page holding up to four entries.
 */
class KingKongSectionContent private constructor(
    private val kind: Int,
    private val configState: MutableState<List<HomeConfigureBean>>,
    private val onItemClick: (HomeConfigureBean, String) -> Unit
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Kind 1 constructor: only the argument order (state first) sets it apart from the kind 0
     * overload below, so swapping the arguments at a call site switches the rendering mode.
     */
    constructor(
        configState: MutableState<List<HomeConfigureBean>>,
        onItemClick: (HomeConfigureBean, String) -> Unit
    ) : this(1, configState, onItemClick)

    /**
     * Kind 0 constructor, taking the click callback first.
     */
    constructor(
        onItemClick: (HomeConfigureBean, String) -> Unit,
        configState: MutableState<List<HomeConfigureBean>>
    ) : this(0, configState, onItemClick)

    /**
     * The first argument is never read; o2 is the index (kind 0) or page number (kind 1), o3 the
     * Composer and o4 the integer change flags, and every path returns Unit.
     */
    override fun invoke(
        o: Any?,
        o2: Any?,
        o3: Any?,
        o4: Any?
    ): Any? {
        // Compared by identity with the result of impl.R() to detect a slot that holds no click
        // handler yet.
        val emptySlot = androidx.compose.runtime.i_2.a
        val modifier = androidx.compose.ui.l_2.a
        when (kind) {
            0 -> {
                val index = o2 as Int
                val composer = o3 as Composer
                var changed = o4 as Int
                // When bits 0x30 are clear, the flags say nothing about the index, so 32 or 16 is
                // ORed in according to impl.d(index); the staleness check below tests these bits.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).d(index)) 32 else 16)
                }
                // 0x91 keeps bits 0x80, 0x10 and 0x01. Example: changed = 0x90 gives 144, so
                // shouldCompose is false; changed = 0xA0 gives 0x80, so it is true.
                val shouldCompose = (changed and 0x91) != 144
                val impl = composer as ComposerImpl
                // If impl.U returns false, the body is skipped and impl.X() is called instead.
                if (impl.U(changed and 1, shouldCompose)) {
                    // The index must lie inside configState.value, or this throws
                    // IndexOutOfBoundsException.
                    val item = configState.value[index]
                    // The handler is stale when the index bits (changed and 0x70) equal 32 or when
                    // impl.f flags the callback or the item; the non-short-circuit or evaluates
                    // all three.
                    val invalid = ((changed and 0x70) == 32) or (impl.f(onItemClick) or impl.f(item))
                    var onClick = impl.R()
                    // A new handler is built and passed to impl.o0 only when stale or when nothing
                    // is stored yet; otherwise the value from impl.R() is used as is.
                    if (invalid || onClick === emptySlot) {
                        // Kind 0 passes the entry index and 1; kind 1 below passes the page number
                        // and 2.
                        onClick = KingKongItemClick(onItemClick, item, index, 1)
                        impl.o0(onClick)
                    }
                    val clickable = androidx.compose.foundation.j_2.i(modifier, null, false, onClick as () -> Unit, 15)
                    val title = item.title
                    val subTitle = item.subTitle
                    // A list entry always shows the icon from iconUncheckedOrEmpty(), and a null
                    // subTitle becomes an empty string.
                    KingKongItem(
                        clickable,
                        item.iconUncheckedOrEmpty(),
                        title,
                        subTitle ?: "",
                        composer,
                        0
                    )
                } else {
                    impl.X()
                }
                return Unit
            }

            else -> {
                val page = o2 as Int
                val composer = o3 as Composer
                val changed = o4 as Int
                val rowModifier = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f)
                val spacing = 4f
                // The same 4f feeds both paddedRowModifier through d_2.z and the k.h argument of
                // rowPolicy.
                val paddedRowModifier = androidx.compose.foundation.layout.d_2.z(rowModifier, spacing)
                val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                    androidx.compose.foundation.layout.k.h(spacing, androidx.compose.ui.b.n),
                    androidx.compose.ui.b.j,
                    composer,
                    6
                )
                val impl = composer as ComposerImpl
                // The row collects four values before the node calls: this hash, the locals from
                // impl.l(), rowPolicy and the modifier from a_2.c. The H calls below hand them
                // over in a fixed order.
                val rowKeyHash = impl.T.hashCode()
                val rowLocals = impl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, paddedRowModifier)
                val rowFactory = androidx.compose.ui.node.f_2.b
                // impl.S selects between impl.k(rowFactory) and impl.r0(). The five p_2 calls must
                // follow this step, and each cell's column repeats the same sequence.
                impl.h0()
                if (impl.S) {
                    impl.k(rowFactory)
                } else {
                    impl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, rowLocals, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, rowKeyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, rowMaterialized, androidx.compose.ui.node.f_2.d)
                // Each page shows the next four entries of the list
                val start = page * 4
                // Example: with 10 entries, page 2 starts at 8 and takes min(4, 2) = 2 entries, so
                // subList covers indices 8 and 9.
                val subList = configState.value.subList(
                    start,
                    Math.min(4, configState.value.size - start) + start
                )
                impl.d0(1749338085)
                // Always runs four times. Each slot opens a d0 group keyed 907280674 when empty or
                // 907280675 when filled, so an empty slot and a filled slot never share a key.
                for (slot in 0 until 4) {
                    val data = subList.getOrNull(slot)
                    // A missing entry emits nothing inside its group, so a last page with two
                    // entries shows only two cells.
                    if (data == null) {
                        impl.d0(907280674)
                        impl.p(false)
                    } else {
                        impl.d0(907280675)
                        if (!(1.0f > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Every filled cell gets the same chain from s1(1.0f, true), 68f and
                        // roundedCornerShape(12, 2); none of it depends on the slot.
                        val cellModifier = androidx.compose.ui.draw.g_2.b(
                            androidx.compose.foundation.layout.n2_2.g(
                                androidx.compose.foundation.layout.s1(1.0f, true),
                                68f,
                                0.0f,
                                2
                            ),
                            roundedCornerShape(12, 2)
                        )
                        // Unlike kind 0, staleness here also depends on the page through
                        // pageChanged.
                        val depsChanged = impl.f(onItemClick) or impl.f(data)
                        // Example: changed = 0x20 gives 0x20 xor 0x30 = 16 <= 32, but (changed and
                        // 0x30) == 32, so pageChanged is true; changed = 0 gives 48 > 32 and 0 !=
                        // 32, so pageChanged equals impl.d(page).
                        val pageChanged =
                            if ((((changed and 0x70) xor 0x30) <= 32 || !impl.d(page)) && (changed and 0x30) != 32) {
                                false
                            } else {
                                true
                            }
                        val invalid = depsChanged or pageChanged
                        var onClick = impl.R()
                        if (invalid || onClick === emptySlot) {
                            onClick = KingKongItemClick(onItemClick, data, page, 2)
                            impl.o0(onClick)
                        }
                        val clickableCell = androidx.compose.foundation.j_2.i(
                            cellModifier,
                            null,
                            false,
                            onClick as () -> Unit,
                            15
                        )
                        // Each cell repeats the row's node setup, this time with columnPolicy and
                        // clickableCell.
                        val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.e,
                            androidx.compose.ui.b.p,
                            composer,
                            54
                        )
                        val columnKeyHash = impl.T.hashCode()
                        val columnLocals = impl.l()
                        val columnMaterialized = androidx.compose.ui.a_2.c(composer, clickableCell)
                        val columnFactory = androidx.compose.ui.node.f_2.b
                        impl.h0()
                        if (impl.S) {
                            impl.k(columnFactory)
                        } else {
                            impl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, columnLocals, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, columnKeyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, columnMaterialized, androidx.compose.ui.node.f_2.d)
                        // A null icon falls back to iconUncheckedOrEmpty(), so kind 1 prefers icon
                        // while kind 0 always uses the unchecked one.
                        val icon = data.icon ?: data.iconUncheckedOrEmpty()
                        AsyncImageEx(
                            icon,
                            null,
                            androidx.compose.foundation.layout.n2_2.j(modifier, 30f),
                            null,
                            androidx.compose.ui.layout.g_2.b,
                            0.0f,
                            null,
                            false,
                            false,
                            false,
                            null,
                            null,
                            false,
                            composer,
                            25008,
                            0,
                            8168
                        )
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            androidx.compose.foundation.layout.n2_2.e(modifier, 9f)
                        )
                        val title = data.title
                        // The label style combines CustomFont.itemLabel,
                        // CustomFontWeight.itemLabel and the textPrimary color read from
                        // LocalOsColorScheme at this point.
                        val titleStyle = x2.u0_2.a(
                            CustomFont.itemLabel,
                            (impl.j(LocalOsColorScheme) as OsColorScheme).textPrimary,
                            0L,
                            CustomFontWeight.itemLabel,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777210
                        )
                        androidx.compose.material3.s4.b(
                            title,
                            androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f),
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            g3.j_2(3),
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            titleStyle,
                            composer,
                            48,
                            24960,
                            109564
                        )
                        // Closes the cell in reverse of its opening order: p(true) answers the
                        // column's h0 and p(false) answers the slot's d0.
                        impl.p(true)
                        impl.p(false)
                    }
                }
                // Closes the row the same way: p(false) answers d0(1749338085) before the loop,
                // then p(true) answers the row's h0.
                impl.p(false)
                impl.p(true)
                return Unit
            }
        }
    }
}

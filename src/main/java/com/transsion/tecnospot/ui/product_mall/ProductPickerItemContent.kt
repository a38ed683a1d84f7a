/*
 * Composes one item, either of a product list or of a wheel picker, chosen by caseId, from the
 * index and composer arguments. Each public constructor fixes caseId and stores its arguments in
 * the same shared fields, so each field name fits only one case. Case 0 looks the item up by
 * index, labels it, marks it selected by equality and gives it a cached click action. Case 1
 * passes the index to the label and style lambdas of a WheelPickerItem sized from spacing and the
 * item height state.
 */
package com.transsion.tecnospot.ui.product_mall

import com.transsion.tecnospot.ui.widget.picker.WheelPickerItem
import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import com.transsion.tecnospot.ui.widget.picker.bean.getText

/**
 * Item content lambda. Case 0 renders an item of a lazy list, case 1 renders an item of a wheel picker.
 */
class ProductPickerItemContent private constructor(
    @JvmField val caseId: Int,
    @JvmField val spacing: Float,
    @JvmField val items: Any?,
    @JvmField val itemLabel: xq.k<Any?, Any?>,
    @JvmField val itemContent: jq.e_2<*>,
    @JvmField val selection: Any?,
    @JvmField val listState: Any?,
) : xq.p_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Picker case, caseId 1: density is stored in items, itemStyle in itemContent, onSelect in
     * selection and itemHeight in listState.
     */
    constructor(
        spacing: Float,
        density: h3.c_2,
        itemLabel: xq.k<Any?, Any?>,
        itemStyle: xq.k<Any?, Any?>,
        onSelect: xq.a_2<*>,
        itemHeight: androidx.compose.runtime.i2_2<*>,
    ) : this(1, spacing, density, itemLabel, itemStyle, onSelect, itemHeight)

    /**
     * List case, caseId 0: onItemClick is stored in listState, while selection keeps the item that
     * counts as selected.
     */
    constructor(
        items: List<*>,
        itemContent: androidx.compose.runtime.internal.a_2,
        itemLabel: xq.k<Any?, Any?>,
        selection: Any?,
        spacing: Float,
        onItemClick: xq.n_2<*, *, *>,
    ) : this(0, spacing, items, itemLabel, itemContent, selection, onItemClick)

    override fun invoke(itemScope: Any?, index: Any?, composerArg: Any?, changed: Any?): Any? {
        when (caseId) {
            0 -> {
                val list = items as List<*>
                val content = itemContent as androidx.compose.runtime.internal.a_2
                val onItemClick = listState as xq.n_2<*, *, *>
                val position = index as Int
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = changed as Int
                // When bits 0x30 are clear, the index is checked: a change ORs in 32 and no change
                // ORs in 16. Flags 128 with an unchanged index become 144, and 144 and 0x91 = 144,
                // so shouldExecute is false.
                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).d(position)) 32 else 16
                }
                val shouldExecute = (flags and 0x91) != 144
                val skipFlag = flags and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipFlag, shouldExecute)) {
                    val item = list[position]
                    val label = itemLabel.invoke(item)
                    // This uses equals, so every item equal to selection is marked, including
                    // duplicates in the list. list[position] throws for an index out of range.
                    val isSelected = item == selection
                    val modifier = androidx.compose.foundation.layout.d_2.A(
                        androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0f),
                        0f,
                        spacing
                    )
                    // (flags and 0x70) == 32 is true when the index was seen as changed, which
                    // makes a new ItemClickAction that captures the new position.
                    val keysChanged = composerImpl.f(onItemClick) or ((flags and 0x70) == 32) or composerImpl.h(item)
                    var onClick = composerImpl.R()
                    if (keysChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ItemClickAction(onItemClick, position, item, 0)
                        composerImpl.o0(onClick)
                    }
                    content.invoke(label, isSelected, modifier, onClick as xq.a_2<*>, composer, 24576)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            else -> {
                val density = items as h3.c_2
                val itemStyle = itemContent as xq.k<Any?, Any?>
                val onSelect = selection as xq.a_2<*>
                val itemHeight = listState as androidx.compose.runtime.i2_2<*>
                val boxedIndex = index as Int
                val position: Int = boxedIndex
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = changed as Int
                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).d(position)) 32 else 16
                }
                val shouldExecute = (flags and 0x91) != 144
                val skipFlag = flags and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipFlag, shouldExecute)) {
                    // The height comes from itemHeight.g() as an Int, is converted through
                    // density.Z and is then combined with spacing by ob.h.a.
                    val itemHeightValue = density.Z(itemHeight.g() as Int)
                    val itemSize = ob.h.a(spacing, itemHeightValue)
                    // Example: flags 32 give (32 shr 3) and 0xe = 4, and OR 0x6000 gives 0x6004,
                    // so the index bits move down for WheelPickerItem.
                    WheelPickerItem(
                        position,
                        (itemLabel.invoke(boxedIndex) as JWheelPickerItemInfo).getText(composer, 0),
                        itemSize,
                        itemStyle.invoke(boxedIndex) as x2.u0_2,
                        onSelect,
                        composer,
                        ((flags shr 3) and 0xe) or 0x6000
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}

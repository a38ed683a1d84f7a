/*
 * Composes one lazy-list row for a given index and picks between two layouts by kind. Kind 0
 * builds a clickable option row whose content comes from the extra lambda. When enabled, it adds a
 * radio button that is checked when selectedIndex holds this index, and both the row and the radio
 * call onSelect. Any other kind reads the Store at the index from a list state, renders it with
 * StoreItemViewV2 and draws a divider below every row but the last. Both kinds cache their click
 * actions in the composer and rebuild them only when their inputs are flagged as changed.
 */
package com.transsion.tecnospot.ui.others

import android.location.Location
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.product_mall.StoreItemClickAction
import com.transsion.tecnospot.ui.product_mall.StoreItemViewKt
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController

// Kind 0 renders an option row with an optional radio button; any other kind renders a store row.
class ItemListContent(
    val selectedIndex: androidx.compose.runtime.z0_2,
    val payload: Any?,
    val extra: Any?,
    val enabled: Boolean,
    val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * p1 to p4 are the item scope, the item index, the composer and the change bits; the index is
     * also the value that selection is compared against.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val onSelect = payload as (Any?) -> Any?
                val itemContent = extra as (Any?, Any?, Any?, Any?) -> Any?
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                // When neither of the 0x30 bits is set, one is filled in: 32 if composer.d(index)
                // returns true, 16 otherwise.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                // changed and 0x91 equals 144 only when bits 0x80 and 0x10 are set and bit 1 is
                // clear; for example 0x90 gives 144 and shouldCompose false, while 0xA0 gives 0x80
                // and true.
                val shouldCompose = (changed and 0x91) != 144
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // If U returns false, no row is built and only X is called.
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    val indexChanged = changed and 0x70
                    // The cached action is replaced when f flags selectedIndex or onSelect, or
                    // when the index bits are exactly 32; otherwise the stored instance is reused.
                    val clickInvalid = composerImpl.f(selectedIndex) or (indexChanged == 32) or composerImpl.f(onSelect)
                    var clickAction: Any? = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    // A slot value equal to the sentinel i_2.a also forces a new action to be
                    // created and stored with o0.
                    if (clickInvalid || clickAction === empty) {
                        clickAction = OptionItemClickAction(index, onSelect, selectedIndex)
                        composerImpl.o0(clickAction)
                    }
                    val modifier = androidx.compose.ui.l_2.a
                    // The click action is attached to the base modifier first, and the outer calls
                    // then apply the 24, 1.0 and 50 arguments in that order.
                    val rowModifier = androidx.compose.foundation.layout.n2_2.g(
                        androidx.compose.foundation.layout.n2_2.c(
                            androidx.compose.foundation.layout.d_2.B(
                                androidx.compose.foundation.j_2.i(modifier, null, false, clickAction as () -> Any?, 15),
                                24f, 0.0f, 2
                            ), 1.0f
                        ), 50f, 0.0f, 2
                    )
                    val verticalAlignment = androidx.compose.ui.b.k
                    val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a,
                        verticalAlignment, composer, 48
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // S picks between k with nodeFactory and r0; the H and D calls that follow
                    // then pass measure policy, local map, key hash and materialized modifier with
                    // their f_2 keys in a fixed sequence.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    // Flags 6 combined with this row's index bits are passed on, so the content
                    // lambda receives the same index-change bits computed above.
                    itemContent(androidx.compose.foundation.layout.l2_2.a, index, composer, 6 or indexChanged)
                    // Each d0 opened on either branch is closed by a matching p(false), and the
                    // single p(true) after the branch follows the node setup above.
                    if (enabled) {
                        composerImpl.d0(-2144498668)
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            androidx.compose.foundation.layout.n2_2.n(modifier, 6f)
                        )
                        composerImpl.d0(-2144313474)
                        val value = selectedIndex.value as Int?
                        val isSelected = value != null && value == index
                        val radioInvalid = composerImpl.f(selectedIndex) or (indexChanged == 32) or composerImpl.f(onSelect)
                        var radioAction: Any? = composerImpl.R()
                        // The radio action uses the same invalidation inputs as the row click but
                        // is cached separately, as an OptionRadioClickAction.
                        if (radioInvalid || radioAction === empty) {
                            radioAction = OptionRadioClickAction(index, onSelect, selectedIndex)
                            composerImpl.o0(radioAction)
                        }
                        OsDialogKt.OsRadioButtonAndroid(isSelected, radioAction as (Any?) -> Any?, composer, 0)
                        composerImpl.p(false)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-2143658754)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                // stores holds a List of Store that is read by index, while location may be null
                // and is passed straight to StoreItemViewV2.
                val stores = payload as androidx.compose.runtime.o2_2
                val location = extra as Location?
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val shouldCompose = (changed and 0x91) != 144
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // The controller comes from the composition local, so the click action
                    // captures whichever controller the surrounding screen provides.
                    val controller = composerImpl.j(FlutterNavKt.LocalNavigatorController) as NavigatorController
                    val store = (stores.value as List<*>)[index] as Store
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n, composer, 0
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    composerImpl.d0(209261412)
                    // A null value leaves every store unselected, while a value of 1 selects only
                    // the second store.
                    val value = selectedIndex.value as Int?
                    val isSelected = value != null && index == value
                    // Besides the index bits and selectedIndex, changes to enabled, the controller
                    // or the store itself also rebuild the click action.
                    val clickInvalid = ((changed and 0x70) == 32) or composerImpl.f(selectedIndex) or
                        composerImpl.g(enabled) or composerImpl.h(controller) or composerImpl.h(store) or
                        composerImpl.f(null)
                    var clickAction: Any? = composerImpl.R()
                    if (clickInvalid || clickAction === androidx.compose.runtime.i_2.a) {
                        clickAction = StoreItemClickAction(index, enabled, controller, store, selectedIndex)
                        composerImpl.o0(clickAction)
                    }
                    StoreItemViewKt.StoreItemViewV2(store, location, isSelected, false, null, clickAction as () -> Any?, composer, 0, 24)
                    // Only the last row skips the divider: with three stores, indexes 0 and 1 get
                    // one and index 2 does not. Both paths end with p(false), closing the
                    // d0(209261412) group.
                    if (index == (stores.value as List<*>).size - 1) {
                        composerImpl.p(false)
                    } else {
                        androidx.compose.material3.m_2.e(
                            null,
                            (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2).d0(1.0f),
                            androidx.compose.ui.graphics.e0.c(731355031), composer, 384, 1
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}

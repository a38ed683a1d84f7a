/*
 * Supplies three bodies for product mall lists and grids, chosen by kind: 0 draws one product row
 * with exposure tracking and a divider, 1 draws one operate-type tab, and any other kind draws a
 * grid or an empty indicator. The three data fields are untyped, and each branch casts them to its
 * own types, so pairing a kind with the wrong field types fails with ClassCastException on the
 * first invoke. Each branch reads its position or list from the first two arguments, the composer
 * from the third and an Int of flag bits from the fourth, and returns Unit.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposure
import com.transsion.tecnospot.model.product_mall.OperateType
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.NavigatorController

class ProductCategoryListContent : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * What the fields hold depends on kind: for kind 0 they hold a
     * DynamiteExposureFilteredStateV2, an UpdatableState and a NavigatorController; for kind 1 an
     * exposure state, a List of OperateType and a ProductCategoryPage2Model; for any other kind a
     * grid state, a Function1 and a Function5.
     */
    val kind: Int
    val exposureState: Any?
    val state: Any?
    val controller: Any?

    constructor(exposureState: Any?, kind: Int, state: Any?, controller: Any?) {
        this.kind = kind
        this.exposureState = exposureState
        this.state = state
        this.controller = controller
    }

    /**
     * This constructor always yields kind 1, the tab branch, with state taking the list and
     * controller taking the model, which matches the casts in that branch.
     */
    constructor(listOperateType: List<OperateType>, model: ProductCategoryPage2Model, exposureState2: DynamiteExposureFilteredStateV2) {
        kind = 1
        this.state = listOperateType
        this.controller = model
        this.exposureState = exposureState2
    }

    override operator fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        // Cached callbacks and params objects below are compared with empty by identity to decide
        // whether they must be built anew.
        val empty = androidx.compose.runtime.i_2.a
        when (this.kind) {
            0 -> {
                // Product row with exposure tracking and a divider below all but the last item
                val exposureState2 = this.exposureState as DynamiteExposureFilteredStateV2
                val state = this.state as UpdatableState
                val controller = this.controller as NavigatorController
                a as androidx.compose.foundation.lazy.c_2
                val index = b as Int
                val composer = c as Composer
                var changed2 = d as Int
                // Bits 0x30 carry the index state; when the caller left them zero they become 0x20
                // if d(index) returns true and 0x10 otherwise.
                if ((changed2 and 0x30) == 0) {
                    changed2 = changed2 or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
                }
                // shouldRun is false only when bits 0x80 and 0x10 are set and bit 0x01 is clear,
                // so 0x90 gives false while 0xA0 or 0x91 gives true.
                val shouldRun = (changed2 and 0x91) != 0x90
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed2 and 1, shouldRun)) {
                    // The item is reread from state.data on every call, so index must stay below
                    // the current list size or an IndexOutOfBoundsException follows.
                    val item = ((state.data as androidx.compose.runtime.l2_2).value as List<*>)[index] as Product
                    val sharedSource = item.id
                    val itemChanged = composerImpl.f(item)
                    var exposureParams = com.transsion.tecnospot.R()
                    // A new ProductExposureParams is built only when f(item) is true or
                    // exposureParams is identical to empty; the new object is then passed to o0.
                    if (itemChanged || exposureParams === empty) {
                        exposureParams = ProductExposureParams(item, 0)
                        composerImpl.o0(exposureParams)
                    }
                    // item.id is the first argument to dynamiteExposure, and every row passes the
                    // same exposureState2, so all rows of one list report into one shared state.
                    val itemModifier = Modifier.dynamiteExposure(sharedSource, exposureState2, exposureParams as (Bundle) -> Unit)
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n, composer, 0
                    )
                    // keyHash, localMap and materialized are written through p_2.H with the f_2
                    // keys only after h0 and the S branch; p(true) further down follows the
                    // product view and divider, so both are emitted between this setup and that
                    // call.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, itemModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The click action is rebuilt when f(item) or h(controller) is true, so it
                    // does not keep an old item or an old controller.
                    val clickChanged = composerImpl.f(item) or composerImpl.h(controller)
                    var onClick = com.transsion.tecnospot.R()
                    if (clickChanged || onClick === empty) {
                        onClick = ProductClickAction(controller, item, 0)
                        composerImpl.o0(onClick)
                    }
                    ProductViewV2(
                        item,
                        androidx.compose.foundation.layout.d_2.B(
                            androidx.compose.foundation.j_2.i(Modifier, null, false, onClick as () -> Unit, 15),
                            12f, 0f, 2
                        ),
                        composer, 0, 0
                    )
                    // The test uses equals against G0 of the current list rather than comparing
                    // positions, so any product equal to that element skips the divider, not only
                    // the one stored at that position.
                    if (item != kotlin.collections.p_2.G0((state.data as androidx.compose.runtime.l2_2).value as List<*>)) {
                        composerImpl.d0(1557459627)
                        androidx.compose.material3.m_2.e(
                            null, 0.5f,
                            if (androidx.compose.foundation.j_2.o(composer)) androidx.compose.ui.graphics.e0.c(536870911)
                            else androidx.compose.ui.graphics.e0.c(335544320),
                            composer, 48, 1
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1557790211)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                // Operate type tab with its label, selection state and click handler
                val listOperateType = this.state as List<*>
                val model = this.controller as ProductCategoryPage2Model
                val exposureState2 = this.exposureState as DynamiteExposureFilteredStateV2
                a as androidx.compose.foundation.lazy.c_2
                val index = b as Int
                val composer = c as Composer
                val changedFlags = d as Int
                // This uses the same bit rule as kind 0: the index bits become 32 if d(index) is
                // true and 16 otherwise, but only when the caller's 0x30 bits are zero.
                val i = if ((changedFlags and 0x30) == 0)
                    changedFlags or (if ((composer as ComposerImpl).d(index)) 32 else 16) else changedFlags
                val shouldRun = (i and 0x91) != 0x90
                val composerImpl = composer as ComposerImpl
                if (!composerImpl.U(i and 1, shouldRun)) {
                    composerImpl.X()
                } else {
                    val item2 = listOperateType[index] as OperateType
                    // Find stores and hot sales use fixed string resources, while a product
                    // category shows its category name exactly as stored.
                    val label = when (item2) {
                        is OperateType.FindStores -> {
                            com.transsion.hubsdk.aosp.trandreamanimation.b.l(composerImpl, 890626550, R.string.find_stores, composer, false)
                        }
                        is OperateType.HotSales -> {
                            com.transsion.hubsdk.aosp.trandreamanimation.b.l(composerImpl, 890629887, R.string.hot_sales, composer, false)
                        }
                        is OperateType.ProductCategory -> {
                            composerImpl.d0(890633153)
                            composerImpl.p(false)
                            item2.category.name
                        }
                        else -> {
                            composerImpl.d0(890624770)
                            composerImpl.p(false)
                            // Any other OperateType subtype throws NoWhenBranchMatchedException,
                            // so a new subtype needs its own branch here.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // The comparison uses equals against the model's current selectedType; when
                    // that selection is null, every tab is unselected.
                    val selected: Boolean = item2 == (model.selectedType as androidx.compose.runtime.l2_2).value as OperateType?
                    composerImpl.d0(890640437)
                    var modifier: Modifier = androidx.compose.foundation.layout.d_2.A(
                        androidx.compose.foundation.layout.n2_2.c(Modifier, 1.0f), 10f, 24f
                    )
                    // Only category tabs get exposure tracking; find stores and hot sales keep the
                    // plain modifier built by d_2.A.
                    if (item2 is OperateType.ProductCategory) {
                        composerImpl.d0(524731480)
                        val category = item2.category
                        val categoryId = category.id
                        val categoryChanged = composerImpl.f(category)
                        var exposureParams = com.transsion.tecnospot.R()
                        // A new CategoryExposureParams is built only when f(category) is true or
                        // exposureParams is identical to empty, and category.id is then passed as
                        // the first argument to dynamiteExposure.
                        if (categoryChanged || exposureParams === empty) {
                            exposureParams = CategoryExposureParams(category, 3)
                            composerImpl.o0(exposureParams)
                        }
                        modifier = modifier.dynamiteExposure(categoryId, exposureState2, exposureParams as (Bundle) -> Unit)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(525070837)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                    // (i and 0x70) == 32 holds when the index bits were set to 32 above or were
                    // passed in as 32. Together with item and model changes, it decides whether to
                    // rebuild OperateTypeClickAction, which captures index.
                    val clickChanged = composerImpl.f(item2) or ((i and 0x70) == 32) or composerImpl.h(model)
                    var onClick = com.transsion.tecnospot.R()
                    if (clickChanged || onClick === empty) {
                        onClick = OperateTypeClickAction(item2, model, index, 2)
                        composerImpl.o0(onClick)
                    }
                    `ComposableSingletons$ProductCategoryPage2Kt`.d.invoke(
                        label,
                        selected,
                        modifier,
                        onClick as () -> Unit,
                        composer,
                        24576
                    )
                }
                return Unit
            }
            else -> {
                // Grid of items, or an empty indicator when the list is empty
                val gridState = this.exposureState as androidx.compose.foundation.lazy.grid.v_2
                val onItem = this.state as Function1<*, *>
                val itemContent = this.controller as Function5<*, *, *, *, *, *>
                val scope = a as androidx.compose.foundation.layout.v_2
                val listState: androidx.compose.runtime.o2_2 = b as androidx.compose.runtime.z0_2
                val composer = c as Composer
                val changedFlags = d as Int
                var mask = changedFlags
                // Bits 0x06 track scope (4 if f(scope) is true, else 2) and bits 0x30 track
                // listState (32 or 16); each pair is filled only when the caller left it zero.
                if ((changedFlags and 6) == 0) {
                    mask = (if ((composer as ComposerImpl).f(scope)) 4 else 2) or changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    mask = mask or if ((composer as ComposerImpl).f(listState)) 32 else 16
                }
                // shouldRun is false only when the masked bits equal 0x92. For example, mask 0x12
                // gives 0x12 and true, mask 0x92 gives false, and any mask with bit 0x01 set gives
                // true.
                val shouldRun = (mask and 0x93) != 146
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(mask and 1, shouldRun)) {
                    // listState.value is read on every call, so a list that empties later switches
                    // back to EmptyIndicator, which is placed through scope.a with b.e.
                    if ((listState.value as List<*>).isEmpty()) {
                        composerImpl.d0(-2083835462)
                        EmptyIndicator(scope.a(Modifier, androidx.compose.ui.b.e), null, false, composer, 0, 6)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-2083734557)
                        composerImpl.p(false)
                        // Portrait gives two columns, and any other orientation, including
                        // undefined, gives three; a landscape screen therefore shows three
                        // columns.
                        val columns = if ((composerImpl.j(androidx.compose.ui.platform.a0_2.a) as Configuration).orientation == Configuration.ORIENTATION_PORTRAIT) {
                            2
                        } else {
                            3
                        }
                        val contentPadding = androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.e(composer).e, composer
                        )
                        val cells = androidx.compose.foundation.lazy.grid.a_2(columns)
                        val fillModifier = androidx.compose.foundation.layout.n2_2.c
                        val listChanged = (mask and 0x70) == 32
                        // The content lambda captures listState, onItem, itemContent and columns,
                        // and the check covers the same four inputs. Rotating from portrait to
                        // landscape changes columns from 2 to 3, and d(columns) is part of that
                        // check.
                        val contentChanged = composerImpl.f(onItem) or listChanged or composerImpl.d(columns) or composerImpl.f(itemContent)
                        var content = com.transsion.tecnospot.R()
                        if (contentChanged || content === empty) {
                            content = androidx.compose.foundation.layout.i2_2(listState, onItem, itemContent, columns, 3)
                            composerImpl.o0(content)
                        }
                        androidx.compose.foundation.lazy.grid.m_2.c(
                            cells, fillModifier, gridState, contentPadding, null, null, null, false, null,
                            content as Function1<Any?, Unit>, composer, 48, 1008
                        )
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}

/*
 * Runs one of four composable bodies, chosen by kind, and reads its two captured values and the
 * four invoke arguments through unchecked casts. Kinds 0 and 1 render the entry at an index of a
 * captured list. Kind 0 hands a HomePageSectionData to captured content, while kind 1 draws a
 * ProductCategory label with a selected flag and a cached click action. Kind 2 builds a price
 * string from an optional currency symbol, a number-formatted price and an optional styled VAT
 * suffix. Any other kind remembers a coroutine scope and a refresh callback and passes them, with
 * a modifier and content, to the refresh layout.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l2_2

import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.OperateType
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo

import java.text.Format
import java.text.NumberFormat

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The casts in each branch fix what first, second and p1 to p4 must be for that kind; passing the
 * wrong kind's values fails with a ClassCastException.
 */
class ProductCategoryLambda(
    val kind: Int, val first: Any?, val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val items = first as List<*>
                val content = second as androidx.compose.runtime.internal.a_2
                p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as j_2
                var i = p4 as Int
                // When bits 0x30 of the flags are unset, ORs in 32 if d(index) is true and 16
                // otherwise.
                if ((i and 0x30) == 0) i = i or if ((composer as g0_2).d(index)) 32 else 16
                // This is false only when bits 0x91 are exactly 144: 0x90 gives false, but 0xA0 or
                // 0x91 gives true. When U rejects it, X is called instead of drawing.
                val shouldRun = (i and 0x91) != 144
                val composerImpl = composer as g0_2
                if (composerImpl.U(i and 1, shouldRun)) {
                    // Moves bits 4 to 6 down by three and adds 0x180; for example, i = 0x20 gives
                    // 4 or 0x180 = 0x184.
                    content.invoke(index, items[index] as HomePageSectionData, composer, i shr 3 and 0xe or 0x180)
                } else composerImpl.X()
            }

            1 -> {
                val items = first as List<*>
                val vm = second as ProductCategoryPage3Model
                p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as j_2
                var i = p4 as Int
                if ((i and 0x30) == 0) i = i or if ((composer as g0_2).d(index)) 32 else 16
                val shouldRun = (i and 0x91) != 144
                val composerImpl = composer as g0_2
                if (composerImpl.U(i and 1, shouldRun)) {
                    val item = items[index] as OperateType
                    // Every list entry must be a ProductCategory; any other OperateType throws.
                    if (item !is OperateType.ProductCategory) throw NoWhenBranchMatchedException()
                    val label = item.category.name
                    // Selected by equality with the current value of the model's selectedType,
                    // which may be null, and then nothing is selected.
                    val selected = item == ((vm.selectedType as l2_2).value as OperateType?)
                    val modifier = androidx.compose.foundation.layout.d_2.A(
                        n2_2.c(androidx.compose.ui.l_2.a, 1.0f), 10, 20
                    )
                    val vmChanged = composerImpl.h(vm)
                    val invalid = composerImpl.f(item) or vmChanged
                    var onClick = composerImpl.R()
                    // The stored click action is reused unless the view model or item reports a
                    // change, or nothing is stored yet; only then is a new action built and
                    // stored.
                    if (invalid || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ProductCategoryClickAction(vm, item)
                        composerImpl.o0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickAction = onClick as () -> Unit
                    `ComposableSingletons$ProductCategoryPage3Kt`.c.invoke(
                        label, selected, modifier, clickAction, composer, 24960
                    )
                } else composerImpl.X()
            }

            2 -> {
                val currencyInfo = first as StoreCurrencyInfo
                val showVat = second as Boolean?
                val price = p1 as Float
                val smallStyle = p2 as x2.u0_2
                val composer = p3 as j_2
                val changed = p4 as Int
                var i = if ((changed and 6) == 0) {
                    (if ((composer as g0_2).c(price)) 4 else 2) or changed
                } else changed
                if ((changed and 0x30) == 0) i = i or if ((composer as g0_2).f(smallStyle)) 32 else 16
                // False only when bits 0x93 are exactly 146, so both arguments must be unchanged
                // and bit 0 unset to skip.
                val shouldRun = (i and 0x93) != 146
                val composerImpl = composer as g0_2
                if (composerImpl.U(i and 1, shouldRun)) {
                    // Uses the default locale's number format, so the separators follow the device
                    // locale.
                    val numberInstance: Format = NumberFormat.getNumberInstance()
                    val builder = x2.c_2()
                    val symbol = currencyInfo.currencySymbol
                    if (symbol != null) builder.b(symbol)
                    val formatted = numberInstance.format(price)
                    builder.b(formatted)
                    // The VAT suffix is appended only when the flag is present and false
                    if (showVat != null && showVat.takeUnless { it } != null) {
                        // The suffix style takes a value derived from smallStyle minus 4, never
                        // below 6.0: 12 gives 8, and 9 gives 6.
                        val styleIndex = builder.g(
                            x2.u0_2.a(
                                smallStyle, 0L,
                                t.e_2.J(4294967296L, Math.max(6.0f, h3.n_2.c(smallStyle.a.b) - 4.0f)),
                                androidx.compose.ui.text.font.x_2.h_2, null, null, 0L, null, null, 0, 0L, null,
                                null, 16777209
                            ).a
                        )
                        // The finally block always pairs the g call with d on the returned index,
                        // even if the append throws.
                        try {
                            builder.b(" +VAT")
                        } finally {
                            builder.d(styleIndex)
                        }
                    }
                    // Shifts bits 4 to 6 of i up to bits 25 to 27; for example, i = 0x10 gives
                    // 0x2000000.
                    s4.c(
                        builder.h(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, smallStyle, composer, 0,
                        i shl 21 and 0xe000000, 262142
                    )
                } else composerImpl.X()
            }

            else -> {
                val vm = first as IndependentSiteModel
                val categoryModel = second as ProductCategoryPage3Model
                val modifier = p1 as androidx.compose.ui.o_2
                @Suppress("UNCHECKED_CAST")
                val content = p2 as (Any?, Any?) -> Unit
                val composer = p3 as j_2
                val changed = p4 as Int
                var i = if ((changed and 6) == 0) {
                    (if ((composer as g0_2).f(modifier)) 4 else 2) or changed
                } else changed
                if ((changed and 0x30) == 0) i = i or if ((composer as g0_2).h(content)) 32 else 16
                val shouldRun = (i and 0x93) != 146
                val composerImpl = composer as g0_2
                if (composerImpl.U(i and 1, shouldRun)) {
                    var remembered = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    // The scope is created only on the first pass, when nothing is stored yet, and
                    // later passes reuse it.
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(remembered)
                    }
                    val scope = remembered as kotlinx.coroutines.b0_2
                    val invalid = composerImpl.h(scope) or composerImpl.h(vm) or composerImpl.h(categoryModel)
                    var onRefresh = composerImpl.R()
                    // The refresh callback is rebuilt whenever the scope, vm or categoryModel
                    // reports a change, so it never captures stale models.
                    if (invalid || onRefresh === empty) {
                        onRefresh = RefreshCallback(scope, 0, categoryModel, vm)
                        composerImpl.o0(onRefresh)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val refreshState: com.lt.compose_views.refresh_layout.h =
                        com.lt.compose_views.refresh_layout.d_2.c(composer, onRefresh as (Any?) -> Unit)
                    val position = ComposePosition.Top
                    // Bits 1 to 3 of i move to bits 7 to 9 (i = 4 gives 0x100), and bits 4 to 6
                    // move down to bits 1 to 3 (0x20 gives 4).
                    com.lt.compose_views.refresh_layout.d_2.a(
                        `ComposableSingletons$ProductCategoryPage3Kt`.a, refreshState, modifier,
                        null, position, false, 0.0f, false, false, false, content, composer,
                        i shl 6 and 0x380 or 0x30006006, i shr 3 and 0xe, 488
                    )
                } else composerImpl.X()
            }
        }
        // Every kind returns Unit.
        return Unit
    }

}

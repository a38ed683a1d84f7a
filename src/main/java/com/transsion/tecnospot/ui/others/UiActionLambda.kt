/*
 * Holds four single-argument callbacks behind one function type; kind picks the branch and four
 * captured values supply its inputs. Kind 0 launches a coroutine in a captured scope for the
 * chosen SiteItem. Kind 1 handles a promotion popup by calling a callback, launching work on
 * GlobalScope and navigating. Kind 2 fills a LazyListScope with a header and one row per item. The
 * default branch draws content built from a list, at an offset combined from two states. Every
 * kind returns Unit, and the coroutine kinds return before their work finishes.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.model.PromotionPopup
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The primary constructor takes first, third, second, fourth in that order, so the field named
 * third is filled from the second argument.
 */
class UiActionLambda(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * This constructor stores onClick in the field second and navigator in third, and fixes kind
     * at 1.
     */
    constructor(
        first: PromotionPopup,
        second: () -> Unit,
        third: NavigatorController,
        fourth: Context,
    ) : this(first, third, second, fourth, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val navigator = third as NavigatorController
                val name = second as String
                val context = fourth as Context
                val item = p1 as SiteItem
                // launch returns at once. The block runs later in the captured scope and is
                // cancelled together with that scope.
                scope.launch(
                    block = `CountrySelectorPageKt$CountrySwitchButton$1$1$1$1$1$1$1`(navigator, name, item, context, null)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                val popup = first as PromotionPopup
                val onClick = second as () -> Unit
                val navigator = third as NavigatorController
                val context = fourth as Context
                // With a null url nothing happens: the callback is not called, nothing is launched
                // and no navigation occurs.
                if (popup.url != null) {
                    onClick.invoke()
                    val block = `PromotionPopupKt$PromotionPopupDialog$1$1$1$1$1$1$1$1`(popup, navigator, context, null)
                    // A GlobalScope job is not cancelled with any captured scope. pushNothing
                    // below runs right away, not after the block finishes.
                    GlobalScope.launch(block = block as suspend CoroutineScope.() -> Unit)
                    navigator.pushNothing()
                }
            }
            2 -> {
                val items = first as List<*>
                val selected = third as MutableState<*>
                val onSelect = second as (Any?) -> Any?
                val state = fourth as MutableState<*>
                val lazy = p1 as LazyListScope
                // A header item always comes first, even for an empty list, followed by items.size
                // rows. The header receives items and the selected state; each row receives the
                // list, onSelect and the other state.
                val header = HeaderItemLambda(0, items, selected)
                lazy.item(
                    content = composableLambdaInstance(-690002117, true, header)
                        as @Composable LazyItemScope.() -> Unit,
                )
                val size = items.size
                val row = ListRowLambda(items, 0, onSelect, state)
                // The row count is fixed when this builder runs, so later changes to items only
                // show after the builder runs again.
                lazy.items(
                    size,
                    itemContent = composableLambdaInstance(411955806, true, row)
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                val state = first as MutableState<*>
                val other = third as MutableState<*>
                val direction = second as LayoutDirection
                val list = fourth as List<*>
                val scope = p1 as k2.e_2
                val value = state.value as h3.l_2?
                var offset: j2.d_2? = null
                // Both states must hold non-null values; if either is null, offset stays null and
                // nothing is drawn.
                if (value != null) {
                    val firstPacked = value.a
                    val otherValue = other.value as h3.l_2?
                    if (otherValue != null) {
                        // Each 32-bit half is read as an Int before conversion to Float. For
                        // example, a first value holding 10 and 20 with the other value's low half
                        // at 5 gives 10f and 25f, and the other value's high half is ignored.
                        val secondPacked = otherValue.a
                        // x of the first value, y of both values added together
                        val packed = ((firstPacked shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                            (((firstPacked and 0xffffffffL).toInt() + (secondPacked and 0xffffffffL).toInt()).toFloat()
                                .toRawBits().toLong() and 0xffffffffL)
                        offset = j2.d_2(packed)
                    }
                }
                if (offset != null) {
                    val drawSize = offset.a
                    val drawContext = scope.o0()
                    // The value read here is handed back in finally, so it is restored even if
                    // drawing throws.
                    val previousSize = drawContext.y()
                    drawContext.q().e()
                    try {
                        val transform = drawContext.b_3 as com.google.android.gms.auth.api.signin.internal.h
                        // Only right-to-left layouts get this extra call on the transform before
                        // drawing.
                        if (direction == LayoutDirection.Rtl) {
                            com.google.android.gms.auth.api.signin.internal.h.x(transform)
                        }
                        k2.e_2.P0(
                            scope,
                            `MinePageKt$MinePage$1$1$1$1$1$2$1`(list),
                            com.facebook.appevents.cloudbridge.d_2.d(0L, drawSize).g(),
                            drawSize,
                            0.0f,
                            null,
                            0,
                            120,
                        )
                    } finally {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(drawContext, previousSize)
                    }
                }
            }
        }
        return Unit
    }
}

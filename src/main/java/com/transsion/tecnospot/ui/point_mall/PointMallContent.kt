/*
 * Supplies three composable content lambdas, chosen by kind; each takes its data from holder and
 * its composition inputs from the four untyped arguments. Kind 0 draws AnimatedLoadingContent for
 * a PullToRefreshState inside the layout scope passed as arg1. Kind 1 picks the records page or
 * the orders page by the page index in arg2. Every other kind lays out a row that holds a styled
 * title followed by caller-supplied tail content. Kinds 1 and above cast the Composer in arg3 to
 * g0_2, and the last kind also reads its changed bitmask from arg4.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class PointMallContent(
    val holder: Any?,
    val kind: Int
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ) {
        when (kind) {
            0 -> {
                // Kind 0 ignores arg2 and arg4 and passes 0 for both of the trailing
                // AnimatedLoadingContent arguments.
                val pullToRefreshState = holder as PullToRefreshState
                val scope = arg1 as androidx.compose.foundation.layout.v_2
                val composer = arg3 as Composer
                SmallWidgetKt.AnimatedLoadingContent(
                    pullToRefreshState,
                    n2_2.q(
                        scope.a(Modifier, androidx.compose.ui.b.h),
                        androidx.compose.ui.b.l,
                        true
                    ),
                    composer,
                    0,
                    0
                )
            }

            1 -> {
                val pageModel = holder as RecordsAndOrdersPageModel
                val page = arg2 as Int
                val composer = arg3 as Composer
                val composerImpl = composer as g0_2
                // Every branch pairs a d0 call carrying its own key with p(false), including the
                // empty branch for page values other than 0 and 1; keep that pairing when adding a
                // page.
                when (page) {
                    0 -> {
                        composerImpl.d0(772102476)
                        RecordsAndOrdersPage2Kt.RecordsPage2(pageModel, null, composer, 0, 2)
                        composerImpl.p(false)
                    }

                    1 -> {
                        composerImpl.d0(772104069)
                        // Remembered coroutine scope for the orders page
                        var coroutineScope = composerImpl.R()
                        // The scope is created once and then reused. When R returns the i_2.a
                        // marker, a scope is built through p_2.l with EmptyCoroutineContext and
                        // saved with o0; later passes get the saved one back instead of a new
                        // scope.
                        if (coroutineScope === androidx.compose.runtime.i_2.a) {
                            coroutineScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                            composerImpl.o0(coroutineScope)
                        }
                        RecordsAndOrdersPage2Kt.OrdersPage2(pageModel, coroutineScope as CoroutineScope, composer, 0)
                        composerImpl.p(false)
                    }

                    else -> {
                        composerImpl.d0(-1834513527)
                        composerImpl.p(false)
                    }
                }
            }

            else -> {
                val osColorScheme = holder as OsColorScheme
                val title = arg1 as String
                // tail is invoked later with a scope, the composer and a changed value, so it must
                // accept those three arguments in that order.
                val tail = arg2 as (Any?, Any?, Any?) -> Any?
                val composer = arg3 as Composer
                val changed = arg4 as Int
                val composerImpl = composer as g0_2
                // Bits 0x6 carry the title's change state and bits 0x30 the tail's; a slot is
                // filled in only when the caller left it as 0. Example: with changed 0, f(title)
                // true and h(tail) false, titleDirty is 4 and dirty is 4 or 16, which is 20.
                val titleDirty = if (changed and 6 == 0) {
                    (if (composerImpl.f(title)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if (changed and 0x30 == 0) {
                    titleDirty or (if (composerImpl.h(tail)) 32 else 16)
                } else {
                    titleDirty
                }
                // The second argument is false only when the bits under 0x93 equal 146, that is,
                // the title slot holds 2, the tail slot holds 16 and bit 128 is set. For dirty 20
                // from the example, 20 and 0x93 is 16, so the row is composed.
                if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
                    // Row: title text, a spacer, then the tail content
                    val spacing = 12f
                    val rowModifier = androidx.compose.foundation.layout.d_2.B(
                        n2_2.g(n2_2.c(Modifier, 1f), 46.5f, 0f, 2),
                        0f,
                        spacing,
                        1
                    )
                    val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.f,
                        androidx.compose.ui.b.k,
                        composer,
                        54
                    )
                    // These values are written to the row's node by the H and D calls below; they
                    // must stay between the S branch and the Text call so they reach the node
                    // before its children are emitted.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The title's bits (dirty and 0xe) are passed to the text. Its style is
                    // CustomFont.baseStyle with the scheme's textColor and the x_2.i font value.
                    s4.b(
                        title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.a(
                            CustomFont.baseStyle, osColorScheme.textColor, 0L,
                            androidx.compose.ui.text.font.x_2.i,
                            null, null, 0L, null, null, 0, 0L, null, null, 16777210
                        ),
                        composer, dirty and 0xe, 0, 131070
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(Modifier, spacing))
                    // The tail's bits under 0x70 are passed on, with 6 added for the l2_2.a
                    // argument. The p(true) that follows closes the row only after the tail has
                    // been emitted.
                    tail.invoke(l2_2.a, composer, (dirty and 0x70) or 6)
                    composerImpl.p(true)
                } else {
                    // X runs only on the path where U returned false, in which case the row, title
                    // and tail are not emitted.
                    composerImpl.X()
                }
            }
        }
    }
}

/*
 * Casts three untyped arguments and runs one of four composable bodies chosen by caseIndex. The
 * captured first, second and third values are cast to a different type in each case. Case 0 wraps
 * caller content in a ScaffoldTemplate. Case 1 lays out the home page model's point ranges and
 * gives each one a PointMallActions callback. Case 2 shows an order's point amount next to an
 * icon, and every other index shows the order's time. A captured value or argument of the wrong
 * type for its case throws ClassCastException at the cast.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.i_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import java.text.Format
import java.text.NumberFormat

// Composable lambdas of the point mall screens, selected by caseIndex
class PointMallContentLambda3(
    val first: Any?,
    val caseIndex: Int,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Any caseIndex other than 0, 1 or 2 falls through to invokeOrderDate, so an out-of-range
     * index still renders a date. changed must arrive as a boxed Int.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> return invoke(
                scope as androidx.compose.foundation.layout.v_2,
                composer as Composer,
                changed as Int,
            )

            1 -> return invoke(
                scope as androidx.compose.foundation.layout.c1_2,
                composer as Composer,
                changed as Int,
            )

            2 -> return invoke(
                scope as k2_2,
                composer as Composer,
                changed as Int,
            )

            else -> return invokeOrderDate(
                scope as k2_2,
                composer as Composer,
                changed as Int,
            )
        }
    }

    fun invoke(
        pointMallBgScope: androidx.compose.foundation.layout.v_2,
        composer: Composer,
        changed: Int,
    ): Unit {
        // Case 0 expects first to be an o_2 modifier, second the title String and third a
        // three-argument function.
        val modifier = first as androidx.compose.ui.o_2
        val title = second as String
        val content = third as Function3<*, *, *, *>
        // The second argument is true unless bits 1 and 16 of changed are exactly 16. For example,
        // changed = 16 gives false, while 17 or 0 gives true. When U returns false, X is called
        // instead of drawing.
        if ((composer as ComposerImpl).U(
                (changed and 1),
                (changed and 17) != 16
            )
        ) {
            // The caller's modifier is chained last, after d_2.E and n2_2.c. The content function
            // is wrapped in PointMallScaffoldContent case 0 under the fixed key -1316999393.
            ScaffoldTemplate(
                title,
                androidx.compose.foundation.layout.d_2.E(androidx.compose.ui.l_2.a)
                    .w(n2_2.c)
                    .w(modifier),
                null,
                null,
                androidx.compose.ui.graphics.v_2.l,
                androidx.compose.ui.graphics.v_2.f,
                androidx.compose.ui.graphics.v_2.l,
                false,
                false,
                null,
                e2.b.d(-1316999393, true, PointMallScaffoldContent(content, 0), composer),
                composer,
                1794048,
                6,
                908,
            )
        } else {
            composer.X()
        }
        return Unit
    }

    fun invoke(
        flowRowScope: androidx.compose.foundation.layout.c1_2,
        composer: Composer,
        changed: Int,
    ): Unit {
        // Case 1 expects the home page model, a per-item content lambda and a coroutine scope.
        val homePageModel = first as PointMallHomePageModel
        val itemContent = second as androidx.compose.runtime.internal.a_2
        val coroutineScope = third as kotlinx.coroutines.b0_2
        var dirty = changed
        // Flags are added only when bits 6 of changed are clear. For example, changed = 0 gives
        // dirty = 4 if f(flowRowScope) is true and 2 otherwise.
        if ((changed and 6) == 0) {
            dirty = changed or if ((composer as ComposerImpl).f(flowRowScope)) 4 else 2
        }
        if ((composer as ComposerImpl).U(
                (dirty and 1),
                (dirty and 19) != 18
            )
        ) {
            // Items are emitted in pointRanges order. An empty list emits nothing, but the else
            // branch is still skipped.
            val iterator = (homePageModel.pointRanges as List<Pair<*, *>>).iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Pairs are compared with equals, so a null selectedRange marks no item as
                // selected. Two equal pairs in the list would both be marked.
                val selected = ((homePageModel.selectedRange as l2_2<*>).value as Pair<*, *>?) == item
                // Kotlin's Boolean or does not short-circuit, so all three composer calls run on
                // every item.
                val invalid = composer.h(homePageModel) or composer.f(item) or composer.h(coroutineScope)
                var cached = composer.R()
                // A new PointMallActions is built only when a check reports a change or R returned
                // i_2.a. Otherwise the object from R is reused as the click callback.
                if (invalid || cached === i_2.a) {
                    val value = PointMallActions(
                        homePageModel,
                        item,
                        coroutineScope,
                    )
                    composer.o0(value)
                    cached = value
                }
                // The flags keep dirty's low scope bits and add 0x6000. For example, dirty = 4
                // gives 0x6004.
                itemContent.invoke(
                    flowRowScope,
                    item,
                    selected,
                    cached as Function0<*>,
                    composer,
                    (dirty and 14) or 0x6000
                )
            }
        } else {
            composer.X()
        }
        return Unit
    }

    fun invoke(
        kvRowScope: k2_2,
        composer: Composer,
        changed: Int,
    ): Unit {
        // Case 2 expects a NumberFormat, the RedemptionOrder and the colour scheme. The formatter
        // is used through the Format type.
        val numberFormat: Format = first as NumberFormat
        val order = second as RedemptionOrder
        val colors = third as OsColorScheme
        if ((composer as ComposerImpl).U(
                (changed and 1),
                (changed and 17) != 16
            )
        ) {
            // Inline Row with vertically centered children: point icon, spacer, point amount
            val measurePolicy: j2_2 = androidx.compose.foundation.layout.h2_2.a(
                androidx.compose.foundation.layout.k.a,
                androidx.compose.ui.b.k,
                composer,
                48
            )
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = androidx.compose.ui.l_2.a
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            composer.h0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            // The icon is a fixed SVG from the app's assets, with no content description.
            AsyncImageEx(
                "file:///android_asset/vector/points/point.svg",
                null,
                n2_2.e(n2_2.n(modifier, 13), 14),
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
                25014,
                0,
                8168
            )
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifier, 6))
            // The grouping and digits of the point amount depend on the NumberFormat the caller
            // captured. The text uses valueFont in textPrimary.
            s4.b(
                numberFormat.format(order.points),
                null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2.a(
                    CustomFont.valueFont, colors.textPrimary, 0L, androidx.compose.ui.text.font.x_2.k,
                    null, null, 0L, null, null, 0, 0L, null, null, 16777210
                ),
                composer,
                0,
                0,
                131070
            )
            composer.p(true)
        } else {
            composer.X()
        }
        return Unit
    }

    fun invokeOrderDate(
        kvRowScope: k2_2,
        composer: Composer,
        changed: Int,
    ): Unit {
        // The default branch expects a Context, the RedemptionOrder and the colour scheme.
        val context = first as Context
        val order = second as RedemptionOrder
        val colors = third as OsColorScheme
        if ((composer as ComposerImpl).U(
                (changed and 1),
                (changed and 17) != 16
            )
        ) {
            // order.time is rendered through DateTimeUtils.formatDateTime with the context and
            // fixed extra arguments. The text uses textFont in textSecondary.
            s4.b(
                DateTimeUtils.formatDateTime(context, order.time, 0, null, 124),
                null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2.a(
                    CustomFont.textFont, colors.textSecondary, 0L, null,
                    null, null, 0L, null, null, 0, 0L, null, null, 16777214
                ),
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.X()
        }
        return Unit
    }
}

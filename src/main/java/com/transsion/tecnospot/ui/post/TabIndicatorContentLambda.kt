/*
 * Builds a pager's tab indicator: each call casts the first argument to the indicator scope and
 * the second to a Boolean, then draws a FancyAnimatedIndicator tied to the held pager state, using
 * a draw callback made from the held float and color scheme.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.o3_2
import androidx.compose.runtime.remember
import com.transsion.tecnospot.ui.coupon.FancyIndicatorDrawLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.FancyAnimatedIndicator

class TabIndicatorContentLambda(
    val first: PagerState,
    val second: OsColorScheme,
    val third: Float,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?): Any {
        val indicatorScope = firstArg as o3_2
        val selected = secondArg as Boolean
        FancyAnimatedIndicator(
            tabPositions = indicatorScope,
            pagerState = first,
            fancyWidth = selected,
            onIndicatorDraw = remember(second) {
                FancyIndicatorDrawLambda(third, second, 6)
            }
        )
        return Unit
    }
}

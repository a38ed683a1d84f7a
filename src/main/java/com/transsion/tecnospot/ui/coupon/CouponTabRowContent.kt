package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.FancyAnimatedIndicator

@Composable
private fun TabIndicatorScope.CouponTabRowContent(
    pagerState: PagerState,
    scrollable: Boolean,
    tabOffset: Float,
    colorScheme: OsColorScheme
) {
    // 动画指示器
    val indicatorDrawScope = remember(colorScheme, tabOffset) {
        // The lambda is remembered per colorScheme and tabOffset, so recompositions with the same
        // scheme and offset reuse this instance.
        FancyIndicatorDrawLambda(tabOffset, colorScheme)
    }
    // The indicator follows the same PagerState that drives the pages.
    FancyAnimatedIndicator(pagerState, scrollable, indicatorDrawScope = indicatorDrawScope)
}

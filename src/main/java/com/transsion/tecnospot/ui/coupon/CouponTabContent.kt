/*
 * Shows a two-tab coupon area: a row of two InvalidCouponPage headers, labelled with the used and
 * expired strings, sits above a box holding two fading lists. One remembered index holds the
 * selected tab. Each header's click writes its own index, and the AnimatedVisibility whose
 * condition matches that index shows its filtered list. Both lists share one Box, so during a
 * switch the outgoing and incoming lists overlap while they fade.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

@Composable
internal fun CouponTabContent(
    modifier: Modifier,
    coupons: List<Coupon>,
) {
    // Index 0 is the first header and 1 the second; it starts at 0 and survives recomposition,
    // but, being plain remember, is not saved across configuration changes.
    val selectedTab = remember { mutableIntStateOf(0) }
    Column(modifier = modifier.fillMaxSize()) {
        // 分隔线
        HorizontalDivider(
            thickness = 0.5.dp,
            color = LocalOsColorScheme.current.fillWeaker
        )

        // 顶部二级页签
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(LocalOsColorScheme.current.layerHigh)
        ) {
            // Each header takes weight 1f, so the two split the row's width equally around the
            // divider.
            InvalidCouponPage(
                text = stringResource(R.string.used),
                isSelected = selectedTab.value == 0,
                modifier = Modifier.fillMaxHeight().weight(1f),
            ) { selectedTab.value = 0 }

            VerticalDivider(
                modifier = Modifier.padding(vertical = 7.dp),
                thickness = 0.5.dp,
                color = LocalOsColorScheme.current.fillWeaker
            )

            InvalidCouponPage(
                text = stringResource(R.string.expired),
                isSelected = selectedTab.value == 1,
                modifier = Modifier.fillMaxHeight().weight(1f),
            ) { selectedTab.value = 1 }
        }

        // 通用内容区域（带动画）
        Box {
            // 第一个页签的内容需要在已使用的
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedTab.value == 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Tab 0 lists coupons whose isReceived is true; the filter runs again whenever
                // this block recomposes.
                CouponListView(coupons.filter { it.isReceived })
            }

            // 第二个页签的内容，优惠卷列表
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedTab.value == 1,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Tab 1 lists coupons with canReceive true, so a coupon with both flags set
                // appears in both lists.
                CouponListView(coupons.filter { it.canReceive })
            }
        }
    }
}

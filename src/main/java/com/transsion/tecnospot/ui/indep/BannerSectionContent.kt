/*
 * Draws a banner carousel section as a composable lambda that receives the surrounding
 * BoxWithConstraintsScope. The width from those constraints decides whether the banner gets side
 * padding. The section config's optional height sets the banner's size, and the banner's position
 * is reported through observePosition with a remembered BannerLayoutCallback. Each page is drawn
 * by BannerPage with the shared scope, navigator and dynamite state. A worm-style indicator,
 * reading from the same BannerStateV2, is added below only when there are several items.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.z0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.indep.HomePageSectionConfig
import com.transsion.tecnospot.ui.observePosition
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.BannerV2
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

class BannerSectionContent(
    private val measurer: s_2,
    private val onBannerTap: () -> Unit,
    private val bannerState: BannerStateV2,
    private val bannerItems: List<*>,
    private val sectionConfig: HomePageSectionConfig,
    private val pagerState: z0_2<*>,
    private val scope: CoroutineScope,
    private val navigator: NavigatorController,
    private val dynamiteState: MallHomeDynamiteState,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        val constraints = p1
        // The pixel maxWidth is converted to dp with the current density so it can be compared
        // with the 375dp baseline below.
        val screenWidth = with(LocalDensity.current) { constraints.constraints.maxWidth.toDp() }
        Column {
            var bannerModifier = Modifier.fillMaxWidth(1f)
            // An earlier height modifier is the outer one, so a configured height bounds the fixed
            // 234.8dp height added next and wins when present.
            sectionConfig.height?.let { bannerModifier = bannerModifier.height(it.dp) }
            // The callback is remembered and rebuilt only when onBannerTap changes, so
            // recomposition does not hand observePosition a new instance each time.
            val onPositionChanged = remember(onBannerTap) { BannerLayoutCallback(2, onBannerTap, pagerState) }
            val trackedModifier = bannerModifier.height(234.8.dp).observePosition(measurer, onPositionChanged, 2)
            // Screens wider than 375dp by more than 120dp centre the banner with side padding.
            val extraWidth = maxOf(0f, screenWidth.value - 375f)
            val sideWidth = if (extraWidth > 120f) extraWidth else null
            // For a 600dp screen, extraWidth is 225, which is over 120, so each side gets 112.5dp.
            // For a 480dp screen, extraWidth is 105, so no padding is used.
            val contentPadding = if (sideWidth != null) PaddingValues(horizontal = (sideWidth / 2).dp) else PaddingValues()
            val items = bannerItems
            BannerV2(
                trackedModifier,
                contentPadding,
                10.dp,
                beyondBoundsPageCount = 1,
                state = bannerState,
            ) { index -> BannerPage(index, items, scope, navigator, dynamiteState, constraints) }
            // With zero or one item, both the spacer and the indicator are skipped.
            if (items.size > 1) {
                val tokens: OsColorScheme = LocalOsColorScheme.current
                Spacer(Modifier.height(16.dp))
                val inactive = tokens.textTertiary
                val active = tokens.fillWeaker
                // A lambda is passed, so the indicator reads the size when it needs it rather than
                // a fixed snapshot.
                val pageCount = { items.size }
                // Two readers over the same banner state, told apart by their integer argument,
                // supply the current page and the page offset. Each is remembered per bannerState.
                val currentPage = remember(bannerState) { BannerStateReader(bannerState, 1) }
                val pageOffset = remember(bannerState) { BannerStateReader(bannerState, 2) }
                Indicator(
                    pageCount,
                    currentPage,
                    pageOffset,
                    Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                    inactive,
                    active,
                    RoundedCornerShape(10.dp),
                    6.dp,
                    6.dp,
                    6.dp,
                    6.dp,
                    mode = IndicatorMode.Worm,
                )
            }
        }
    }
}

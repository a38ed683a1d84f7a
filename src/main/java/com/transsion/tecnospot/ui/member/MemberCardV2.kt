package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.ui.others.defaultDialogShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlin.math.min

@Composable
fun MemberCardV2(modifier: Modifier = Modifier, memberClass: MemberClass2, points: Int) {
    val navigatorController = LocalNavigatorController.current
    val (gradientColors, topColor, bottomColor) = memberClass.colorsV2

    // The progress bar's muted colour is the class's top colour.
    val progressBarMutedColor = topColor

    val nameMemberClass = I18nUtil.stringForMemberClassName(memberClass)
    val pointsToUpgrade = memberClass.pointsToUpgrade
    // This is the fraction of pointsToUpgrade reached, capped at 1: 300 of 1200 gives 0.25 and
    // 1500 gives 1.0. A null pointsToUpgrade gives 0.
    val progressCaptured: Float = if (pointsToUpgrade != null) {
        pointsToUpgrade.toInt().let { maxPoints ->
            min(points, maxPoints).toFloat() / maxPoints
        }
    } else {
        0f
    }

    val cardHeader: @Composable (Modifier) -> Unit = { headerModifier ->
        MemberCardContent(
            memberClass,
            nameMemberClass,
            navigatorController,
            points,
            progressCaptured,
            progressBarMutedColor,
            gradientColors,
            headerModifier
        )
    }
    val benefitItems: @Composable () -> Unit = {
        MemberBenefitItemsContent(topColor, bottomColor)
    }
    val benefitSection: @Composable (Modifier) -> Unit = { sectionModifier ->
        Box(sectionModifier) {
            benefitItems()
        }
    }
    defaultDialogShape()
    Box(
        modifier = modifier.fillMaxWidth().pointerInput(Unit) {
            detectTapGestures(onTap = {
                myCommunityNavigate(navigatorController)
            })
        }
    ) {
        // matchParentSize children take the Box's size without adding to it, so the card's height
        // comes from the Column. FillBounds stretches the background to that size regardless of
        // aspect ratio.
        AsyncImageEx(
            model = memberClass.bgV2,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // The image is scaled to the card height and pinned top-start, inset 28 dp.
        AsyncImageEx(
            model = "file:///android_asset/bitmap/level_card_v2/v.png",
            contentDescription = null,
            modifier = Modifier
                .padding(start = 28.dp)
                .matchParentSize()
                .align(Alignment.TopStart),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.FillHeight
        )
        //Component Card V2
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, bottom = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            cardHeader(Modifier.padding(horizontal = 14.dp))
            // The same 10 dp serves as the vertical gap and as the benefit section's side inset.
            val spaceHeight = 10.dp
            Spacer(Modifier.height(spaceHeight))
            benefitSection(
                Modifier
                    .padding(horizontal = spaceHeight)
                    .graphicsLayer {
                        // The section is drawn into its own offscreen buffer first, so blending
                        // inside it combines only with the section's own pixels, not the card
                        // background.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
            )
        }
        val iconRequest = ImageRequest.Builder(LocalContext.current)
            .data(memberClass.iconV2)
            .crossfade(enable = true)
            .build()
        val iconModifier = Modifier.size(107.dp).align(Alignment.TopEnd)
        val iconOffsetX = with(LocalDensity.current) { 16.dp.toPx() }
        val iconOffsetY = with(LocalDensity.current) { 12.dp.toPx() }
        // Translation does not affect layout. The 107 dp icon is drawn 16 dp right and 12 dp up,
        // past the card's top-right corner, without changing the card's size.
        AsyncImage(
            model = iconRequest,
            contentDescription = null,
            modifier = iconModifier.graphicsLayer {
                translationX = iconOffsetX
                translationY = -iconOffsetY
            },
            alignment = Alignment.TopEnd
        )
    }
}

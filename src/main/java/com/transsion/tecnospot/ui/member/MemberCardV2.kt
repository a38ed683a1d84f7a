/*
 * Composes a member card from a stretched background image, a decorative overlay, a column holding
 * the class header and benefit items, and a large class icon pinned to the top end and shifted
 * partly outside it. Colors, background, icon and the upgrade threshold all come from the
 * MemberClass2, while points drives the progress bar and the counter. Tapping the card opens
 * "member_rights" and tapping the QR icon opens "member_code". The header and benefit section are
 * local composable lambdas that the column invokes with their padding.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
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
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlin.math.min

@Composable
fun MemberCardV2(modifier: Modifier = Modifier, memberClass: MemberClass2, points: Int) {
    val navigatorController = LocalNavigatorController.current
    // colorsV2 unpacks into the progress gradient list, a color used for benefit labels and the
    // empty-gradient fallback, and the color used for the header text and the QR tint.
    val (gradientColors, topColor, bottomColor) = memberClass.colorsV2

    val progressBarMutedColor = topColor

    val nameMemberClass = I18nUtil.stringForMemberClassName(memberClass)
    val pointsToUpgrade = memberClass.pointsToUpgrade
    // Progress is points over the threshold, with points capped at the threshold: 250 of 1000
    // gives 0.25 and 1500 of 1000 gives 1.0. A class without a threshold shows an empty bar.
    val progressCaptured: Float = if (pointsToUpgrade != null) {
        pointsToUpgrade.toInt().let { maxPoints ->
            min(points, maxPoints).toFloat() / maxPoints
        }
    } else {
        0f
    }

    val cardHeader: @Composable (Modifier) -> Unit = { headerModifier ->
        // The class name with the QR code icon, the growth points (or the benefits hint when the
        // class has no threshold), and the progress bar.
        Column(headerModifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = nameMemberClass,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = CustomFont.style16.copy(color = bottomColor, fontWeight = CustomFontWeight.bold, letterSpacing = 0.4.sp)
                )
                Spacer(Modifier.width(4.dp))
                AsyncImageEx(
                    model = "file:///android_asset/vector/qrcode.svg",
                    contentDescription = null,
                    modifier = Modifier.size(19.5.dp).clickable { navigatorController.onPushController("member_code") },
                    colorFilter = ColorFilter.tint(bottomColor)
                )
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = pointsToUpgrade?.let { stringResource(R.string.growth_points) + min(points, it) + "/" + it }
                    ?: stringResource(R.string.enjoy_all_the_benefits),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = CustomFont.defaultStyle.copy(color = bottomColor, fontWeight = CustomFontWeight.medium, letterSpacing = 0.36.sp)
            )
            Spacer(Modifier.height(4.dp))
            // The track is a 4 dp pill of translucent white that shows behind the fill.
            Box(
                Modifier.fillMaxWidth().height(4.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.27f))
            ) {
                Box(
                    Modifier.fillMaxWidth(progressCaptured).fillMaxHeight()
                        .background(Brush.horizontalGradient(gradientColors.ifEmpty { listOf(progressBarMutedColor, progressBarMutedColor) }), CircleShape)
                )
            }
        }
    }
    val benefitItems: @Composable () -> Unit = {
        MemberBenefitItemsContent({ itemModifier, text, icon, onClick ->
            Column(itemModifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
                AsyncImageEx(model = icon, contentDescription = null, modifier = Modifier.size(24.dp))
                Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = CustomFont.style10.copy(color = topColor))
            }
        }, 0)(Modifier)
    }
    val benefitSection: @Composable (Modifier) -> Unit = { sectionModifier ->
        Box(sectionModifier) {
            benefitItems()
        }
    }
    cornerShape()
    Box(
        modifier = modifier.fillMaxWidth().pointerInput(Unit) {
            detectTapGestures(onTap = {
                navigatorController.onPushController("member_rights")
            })
        }
    ) {
        AsyncImageEx(
            model = memberClass.bgV2,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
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
            val spaceHeight = 10.dp
            Spacer(Modifier.height(spaceHeight))
            benefitSection(
                Modifier
                    .padding(horizontal = spaceHeight)
                    .graphicsLayer {
                        // An offscreen layer renders the benefit items into their own buffer
                        // before compositing, so any blending inside them applies against that
                        // buffer instead of the card background.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
            )
        }
        // The request enables crossfade and is rebuilt on each recomposition.
        val iconRequest = ImageRequest.Builder(LocalContext.current)
            .data(memberClass.iconV2)
            .crossfade(enable = true)
            .build()
        val iconModifier = Modifier.size(107.dp).align(Alignment.TopEnd)
        // graphicsLayer translations are in pixels, so the dp offsets are converted with the
        // current density.
        val iconOffsetX = with(LocalDensity.current) { 16.dp.toPx() }
        val iconOffsetY = with(LocalDensity.current) { 12.dp.toPx() }
        AsyncImage(
            model = iconRequest,
            contentDescription = null,
            modifier = iconModifier.graphicsLayer {
                // This moves the icon 16 dp right and 12 dp up at draw time only; translation does
                // not change layout, so the column's content keeps its place.
                translationX = iconOffsetX
                translationY = -iconOffsetY
            },
            alignment = Alignment.TopEnd
        )
    }
}

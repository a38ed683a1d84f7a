/*
 * Provides the shared Compose building blocks of the product mall screens: a shadowed full-width
 * button, a row layout that centers its first child, swatch pickers with a sliding selection
 * outline, a product card and a screen scaffold. Each picker draws its swatches in a Row and
 * overlays the selection outline in the same start-aligned Box. It places the outline by pixel
 * offset from selectedIndex plus offsetFraction, so a caller can pass a page and a fractional
 * swipe offset to move the outline between swatches. ScaffoldTemplate remembers one
 * SnackbarHostState and publishes it through LocalSnackbarHostState, so content nested in it shows
 * snackbars on that scaffold's host.
 */
@file:JvmName("WidgetKt")

package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.applyShadow
import com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Snackbar host state provided by [ScaffoldTemplate].
 */
val LocalSnackbarHostState = staticCompositionLocalOf { SnackbarHostState() }

/**
 * 自定义按钮
 */
@Composable
fun ElevatedButton(
    modifier: Modifier = Modifier,
    text: String, onClick: (() -> Unit)?,
    containerColor: Color = Color(0xFF008BFF),
    textStyle: TextStyle = TextStyle(color = Color.White, fontSize = 18.sp),
    enabled: Boolean = true, elevation: Dp = 16.dp
) {
    // One shape serves the shadow, the clip and the background, so all three outlines match.
    val shape = RoundedCornerShape(6.dp)
    // The outer 12dp padding lies outside the shadow and the clip, leaving room for the blur
    // around the body, which is at least 44dp tall.
    var mutable = modifier
        .padding(12.dp)
        .fillMaxWidth()
        .heightIn(min = 44.dp)

    // Only an active button (non-null onClick and enabled) gets a shadow. The shadow is applied
    // before the clip, so the rounded clip does not cut off the blur.
    if (onClick != null && enabled) {
        val shadowColor = OsColorScheme.autoDarkModeGray(Color.Black.copy(alpha = 0.3f), false, false)
        // The elevation converts to pixels and becomes the blur radius; the default 16dp at
        // density 2 gives 32px.
        val blurRadius = with(LocalDensity.current) { elevation.toPx() }
        mutable = mutable.applyShadow(Shadow(color = shadowColor, blurRadius = blurRadius), shape)
    }

    // Clipping before background and clickable keeps both the fill and the click ripple inside the
    // rounded corners.
    mutable = mutable.clip(shape)

    // Without a click handler, or when disabled, the button is drawn in the theme's gray
    val backgroundColor = if (onClick != null && enabled) {
        containerColor
    } else {
        OsColorScheme.autoSolidGray(LocalOsColorScheme.current.fillWeaker)
    }
    mutable = mutable.background(backgroundColor, shape)

    if (onClick != null && enabled) {
        // The handler is added after the clip, so the ripple is bounded by the shape. The 4dp
        // padding that follows lies inside the clickable area, so the whole body responds to taps.
        mutable = mutable.clickable { onClick() }
    }

    mutable = mutable.padding(4.dp)

    Box(
        modifier = mutable,
        contentAlignment = Alignment.Center
    ) {
        // The label is one line with an ellipsis, so a long text is cut short instead of making
        // the button taller.
        Text(text = text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = textStyle)
    }
}

@Composable
fun ExpandableBox(
    expanded: Boolean
) {
    LaunchedEffect(expanded) {
    }

    Box(
        modifier = Modifier
    ) {
    }
}

@Composable
fun FirstCenteredRow(
    verticalAlignment: Alignment.Vertical,
    content: @Composable () -> Unit
) {
    // The policy is remembered per verticalAlignment, so it is rebuilt only when the alignment
    // changes.
    val measurePolicy = remember(verticalAlignment) {
        // Each child is measured with the incoming constraints unchanged, so the children do not
        // share or split the width.
        MeasurePolicy { measurables, constraints ->
            var maxHeight = 0
            var maxWidth = 0
            val placeables = measurables.map { measurable ->
                val placeable = measurable.measure(constraints)
                maxWidth = max(placeable.width, maxWidth)
                maxHeight = max(placeable.height, maxHeight)
                placeable
            }
            // The layout takes the full maxWidth and the tallest child's height. Shorter children
            // are positioned within that height by verticalAlignment.
            layout(constraints.maxWidth, maxHeight) {
                // The first child is centered horizontally, the others follow on its right
                var x = (constraints.maxWidth - (placeables.firstOrNull()?.width ?: 0)) / 2
                // Example: with maxWidth 300 and children 100 and 40 wide, the first starts at
                // x=100 and the second at x=200. Nothing keeps the later children inside the
                // width.
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, verticalAlignment.align(placeable.height, maxHeight))
                    x += placeable.width
                }
            }
        }
    }
    Layout(content = content, measurePolicy = measurePolicy)
}

@Composable
fun IndicatorColor2(
    count: Int,
    selectedIndex: Int,
    offsetFraction: Float,
    width: Dp,
    height: Dp,
    color: Color,
    indicatorShape: Shape,
    spacing: Int
) {
    // width is in Dp but spacing is already in pixels, so each slot is widthPx + spacing pixels
    // from the previous one.
    val widthPx = with(LocalDensity.current) { width.roundToPx() }
    // The clamp keeps the outline between the first and last slot. count must be at least 1, since
    // coerceIn throws when its upper bound is below its lower bound.
    val position = (selectedIndex + offsetFraction).coerceIn(0f, (count - 1).toFloat())
    // fraction is the weight of the ceil slot. Example: selectedIndex 2 and offsetFraction -0.3
    // give position 1.7 and fraction 0.7, so slot 1 is drawn at alpha 0.3 and slot 2 at alpha 0.7.
    val fraction = if (offsetFraction >= 0f) offsetFraction else 1 - abs(offsetFraction)

    // Two outlines cross-fade between the neighbouring positions
    Box {
        // This outline sits on the floor slot and fades out as fraction grows.
        Box(
            modifier = Modifier
                .offset { IntOffset((floor(position) * (widthPx + spacing)).roundToInt(), 0) }
                .graphicsLayer { alpha = 1 - fraction }
                .size(width, height)
                .border(0.5.dp, color, indicatorShape)
        )

        // This outline sits on the ceil slot. At a whole position both outlines land on the same
        // slot, and their alphas add up to 1.
        Box(
            modifier = Modifier
                .offset { IntOffset((ceil(position) * (widthPx + spacing)).roundToInt(), 0) }
                .graphicsLayer { alpha = fraction }
                .size(width, height)
                .border(0.5.dp, color, indicatorShape)
        )
    }
}

@Composable
fun ProductEditionIndicatorV2(
    colors: List<ColorOrImage>,
    selectedIndex: Int,
    offsetFraction: Float,
    modifier: Modifier = Modifier,
    dotSize: Dp = 15.dp,
    spacing: Dp = 5.dp,
    onSelect: ((Int) -> Unit)? = null
) {
    // spacing is converted to pixels for the overlay, so the overlay's slot distance matches the
    // Row's spacedBy gap.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    val shape = RoundedCornerShape(2.dp)
    val dotSizePx = with(LocalDensity.current) { dotSize.roundToPx() }
    val fraction = if (offsetFraction >= 0f) offsetFraction else 1 - abs(offsetFraction)

    // CenterStart makes the overlay's zero offset line up with the Row's first cell.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            colors.forEachIndexed { index, item ->
                var boxModifier = Modifier
                    .size(dotSize)
                    .clip(shape)
                // The click handler sits on the inner swatch only, so taps in the 5dp margin
                // around it do not select.
                if (onSelect != null) {
                    boxModifier = boxModifier.clickable { onSelect(index) }
                }

                // Each cell is dotSize + 10dp square with the swatch centered inside. The overlay
                // outline uses the same cell size, so it surrounds the swatch with a 5dp margin.
                Box(
                    modifier = Modifier.size(10.dp + dotSize),
                    contentAlignment = Alignment.Center
                ) {
                    when (item) {
                        is ColorOrImage.Image -> {
                            // The image is requested at the swatch's pixel size and fitted inside
                            // the clipped swatch.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(item.image)
                                    .crossfade(true)
                                    .size(dotSizePx, dotSizePx)
                                    .build(),
                                contentDescription = null,
                                modifier = boxModifier,
                                contentScale = ContentScale.Fit
                            )
                        }
                        is ColorOrImage.Color -> {
                            Box(
                                modifier = boxModifier
                                    .background(item.color, shape)
                            )
                        }
                    }
                }
            }
        }

        // The outline cell size and the slot distance (cell size plus spacingPx) match the Row's
        // cells. Example: at density 1 with dotSize 15dp and spacing 5dp, cells are 25px, so the
        // outline for index 2 sits at 60px.
        IndicatorColor2(
            count = colors.size,
            selectedIndex = selectedIndex,
            offsetFraction = offsetFraction,
            width = dotSize + 10.dp,
            height = dotSize + 10.dp,
            color = Color.Gray,
            indicatorShape = shape,
            spacing = spacingPx
        )
    }
}

@Composable
fun ProductView(
    item: Product,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 7.dp, top = 11.dp, end = 7.dp, bottom = 11.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 12.5dp padding around the 125dp image gives a 150dp image area.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.img)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(12.5.dp)
                .size(125.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The name stays on one line without wrapping.
        Text(
            text = item.name,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.14.sp
            )
        )

        Spacer(modifier = Modifier.height(5.dp))

        // A null description shows as an empty string. The fixed 30dp height holds up to two
        // lines, so cards keep the same height whatever the text length.
        AutoSizeText(
            text = item.simpleDescribe ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            alignment = Alignment.Center,
            maxLines = 2,
            style = TextStyle(
                color = Color(0xFF666666),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.09.sp
            )
        )

        // The extra spacer and row appear only when the SpecialModel singleton has a non-null
        // independentSiteModel.
        if (SpecialModel.getInstance().independentSiteModel != null) {
            Spacer(modifier = Modifier.height(6.dp))
            FirstCenteredRow(verticalAlignment = Alignment.CenterVertically) {
            }
        }
    }
}

@Composable
fun RingCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    color: Color
) {
    // 30dp corners on a 17dp box give a full circle, because the corner radius cannot exceed half
    // the side.
    val shape = RoundedCornerShape(30.dp)
    // The caller's modifier is chained after size and clip, so it acts inside the clipped 17dp
    // circle.
    val ringModifier = Modifier
        .size(17.dp)
        .clip(shape)
        .then(modifier)

    Box(
        modifier = (if (checked) {
            ringModifier
                .border(1.dp, color, shape)
                .padding(3.dp)
        } else {
            ringModifier.padding(3.dp)
        }).background(color, shape)
    )
}

@Composable
fun RingCheckIndicator(
    colors: List<Color>,
    selectedIndex: Int,
    offsetFraction: Float,
    modifier: Modifier = Modifier,
    dotSize: Dp = 17.dp,
    spacing: Dp = 1.dp,
    onSelect: ((Int) -> Unit)? = null
) {
    // The ring's pixel offset uses the same gap as the Row's spacedBy.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    val shape = RoundedCornerShape(30.dp)

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            colors.forEachIndexed { index, color ->
                var dotModifier = Modifier
                    .size(dotSize)
                    .clip(shape)
                // The whole 17dp dot is clickable, including its 3dp inset.
                if (onSelect != null) {
                    dotModifier = dotModifier.clickable { onSelect(index) }
                }
                Box(
                    modifier = dotModifier
                        .padding(3.dp)
                        .background(color, shape)
                )
            }
        }

        val dotSizePx = with(LocalDensity.current) { dotSize.roundToPx() }
        // colors must not be empty: coerceIn would throw and colors[fromIndex] has no element.
        // Example: at density 1, dotSize 17dp, spacing 1dp, selectedIndex 1 and offsetFraction 0.4
        // place the ring at 1.4 × 18 = 25px.
        val position = (selectedIndex + offsetFraction).coerceIn(0f, (colors.size - 1).toFloat())
        val ringModifier = Modifier
            .offset { IntOffset((position * (dotSizePx + spacingPx)).roundToInt(), 0) }
            .size(dotSize)
            .clip(shape)

        // The ring color blends from the current color towards the next one
        var fromIndex = if (offsetFraction >= 0f) {
            selectedIndex
        } else if (selectedIndex == 0) {
            colors.size - 1
        } else {
            selectedIndex - 1
        }
        val fromColor = colors[fromIndex]
        // The target color is the one after the start color, taken modulo the list size, so the
        // last color blends into the first.
        fromIndex++
        val blend = if (offsetFraction >= 0f) {
            offsetFraction
        } else if (offsetFraction < 0f) {
            offsetFraction + 0.5f + 0.5f
        } else {
            1f
        }

        // The ring is drawn over the dots. Its border uses the blended color, and the 3dp padding
        // matches the dots' inset.
        Box(
            modifier = ringModifier
                .border(1.dp, lerp(fromColor, colors[fromIndex % colors.size], blend), shape)
                .padding(3.dp)
        )
    }
}

/**
 * 自定义Scaffold - 模板
 */
@Composable
fun ScaffoldTemplate(
    title: String,
    modifier: Modifier = Modifier,
    topBar: (@Composable RowScope.() -> Unit)? = null,
    titleAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    containerColor: Color = LocalOsColorScheme.current.bgPrimary,
    contentColor: Color = LocalOsColorScheme.current.textPrimary,
    topBarColor: Color = LocalOsColorScheme.current.layerHigh,
    enabled: Boolean = false,
    visible: Boolean = false,
    onAction: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // The host state is remembered, so the scaffold keeps the same state across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // The provider wraps the whole Scaffold, so the top bar and the content both read this host
    // through LocalSnackbarHostState.
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        Scaffold(
            modifier = modifier,
            topBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(topBarColor),
                    horizontalAlignment = titleAlignment
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The title is clickable only when onAction is given.
                        Text(
                            text = title,
                            modifier = if (onAction != null) Modifier.clickable { onAction() } else Modifier,
                            color = contentColor
                        )
                        // topBar runs in the title Row's scope, so its content follows the title
                        // and is centered vertically with it.
                        topBar?.invoke(this)
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = containerColor,
            contentColor = contentColor
        ) { innerPadding ->
            content(innerPadding)
        }
    }
}

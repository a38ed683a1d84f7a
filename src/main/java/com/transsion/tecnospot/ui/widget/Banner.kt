/*
 * Draws a horizontal page carousel on Compose's HorizontalPager and a row of page-indicator dots
 * that follows it. Banner can fake endless looping. It gives the pager Int.MAX_VALUE pages, starts
 * in the middle and folds each pager page back onto an item with floorMod. It stores the pager,
 * the item count and the start page in the BannerState, which is where ActionsRow and
 * getPageOffset read them. Indicator lays out the inactive dots and overlays one active-dot
 * composable picked by IndicatorMode, and each of those turns the current page plus its fraction
 * into pixel offsets, alphas or scales.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Draws pageCount inactive dots in a row and overlays the active marker for the chosen mode; the
 * inputs are lambdas and are called here during composition. The active marker steps by activeSize
 * plus spacing while the row steps by indicatorSize plus spacing, so the two line up only when
 * both sizes match, as they do by default. The default heights make circles square and other
 * shapes half as tall as wide.
 */
@Composable
fun Indicator(
    pageCount: () -> Int,
    currentPage: () -> Int,
    indicatorProgress: () -> Float,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.Magenta,
    inactiveColor: Color = Color.Gray,
    shape: Shape = CircleShape,
    indicatorSize: Dp = 8.dp,
    indicatorHeight: Dp = if (shape == CircleShape) indicatorSize else indicatorSize / 2,
    activeSize: Dp = indicatorSize,
    activeHeight: Dp = if (shape == CircleShape) activeSize else activeSize / 2,
    spacing: Dp = indicatorSize,
    mode: IndicatorMode = IndicatorMode.Normal,
    elevation: Float = 1.2f
) {
    // Spacing is turned into whole pixels once here so every active-dot mode steps by the same
    // integer pitch.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // 未被激活的指示点
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One modifier is built and shared by all inactive dots; they use indicatorSize, not
            // activeSize.
            val dotModifier = Modifier.size(indicatorSize, indicatorHeight).background(inactiveColor, shape)
            repeat(pageCount()) {
                Box(modifier = dotModifier)
            }
        }
        // Every branch but Smooth passes arguments by position in the order pageCount,
        // currentPage, progress; IndicatorSmooth declares currentPage first and so is called with
        // named arguments. Normal and any other mode fall to the else branch.
        when (mode) {
            is IndicatorMode.Smooth -> {
                IndicatorSmooth(
                    pageCount = pageCount(),
                    currentPage = currentPage(),
                    progress = indicatorProgress(),
                    activeSize = activeSize,
                    activeHeight = activeHeight,
                    activeColor = activeColor,
                    indicatorShape = shape,
                    spacing = spacingPx
                )
            }
            is IndicatorMode.Scale -> {
                IndicatorScale(
                    pageCount(),
                    currentPage(),
                    indicatorProgress(),
                    activeSize,
                    activeHeight,
                    activeColor,
                    shape,
                    spacingPx,
                    elevation
                )
            }
            is IndicatorMode.Color -> {
                IndicatorColor(
                    pageCount(),
                    currentPage(),
                    indicatorProgress(),
                    activeSize,
                    activeHeight,
                    activeColor,
                    shape,
                    spacingPx
                )
            }
            is IndicatorMode.Worm -> {
                IndicatorWorm(
                    pageCount(),
                    currentPage(),
                    indicatorProgress(),
                    activeSize,
                    activeHeight,
                    activeColor,
                    shape,
                    spacingPx
                )
            }
            else -> {
                IndicatorNormal(
                    pageCount(),
                    currentPage(),
                    indicatorProgress(),
                    activeSize,
                    activeHeight,
                    activeColor,
                    shape,
                    spacingPx
                )
            }
        }
    }
}

/**
 * Cross-fades two active dots: one at the slot left of the fractional position fades out and one
 * at the slot right of it fades in. Example: page 2 with progress -0.3 gives position 1.7 and
 * scale 0.7, so the dot at slot 1 has alpha 0.3 and the dot at slot 2 alpha 0.7. When the position
 * is whole, floor and ceil coincide and the two alphas add up on one spot.
 */
@Composable
fun IndicatorColor(
    pageCount: Int,
    currentPage: Int,
    progress: Float,
    activeSize: Dp,
    activeHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacing: Int
) {
    val activeSizePx = with(LocalDensity.current) { activeSize.roundToPx() }
    // pageCount must be at least 1, because coerceIn throws when its upper bound, pageCount - 1,
    // is below zero.
    val currentPage = (currentPage + progress).coerceIn(0f, pageCount - 1f) // 当前页 + 偏移量，用于平滑过渡
    val isRightAnim = progress >= 0 // 标识轮播方向是否向右
    // Scale is the share of the way from the floor slot to the ceil slot. Swiping right, progress
    // 0.3 is already that share; swiping left the position sits below the page, so page 2 with
    // -0.3 is 0.7 of the way from 1 to 2.
    val scale = if (isRightAnim) {
        progress
    } else {
        1 - abs(progress)
    }

    Box {
        // 当前页逐渐淡出
        Box(
            modifier = Modifier
                .offset {
                    // Each dot slot is activeSizePx + spacing wide, so slot n starts at n times
                    // that pitch.
                    IntOffset(x = (floor(currentPage) * (activeSizePx + spacing)).roundToInt(), y = 0)
                }
                .graphicsLayer { alpha = 1 - scale }
                .size(activeSize, activeHeight)
                .background(activeColor, indicatorShape)
        )
        // 下一页逐渐显现
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(x = (ceil(currentPage) * (activeSizePx + spacing)).roundToInt(), y = 0)
                }
                .graphicsLayer { alpha = scale }
                .size(activeSize, activeHeight)
                .background(activeColor, indicatorShape)
        )
    }
}

/**
 * Slides a single active dot continuously to the fractional position. Example: position 1.7 with a
 * 16 px dot and 16 px spacing puts it at 1.7 × 32 = 54.4, rounded to 54 px.
 */
@Composable
fun IndicatorNormal(
    pageCount: Int,
    currentPage: Int,
    progress: Float,
    activeSize: Dp,
    activeHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacing: Int
) {
    val activeSizePx = with(LocalDensity.current) { activeSize.roundToPx() }
    val currentPage = (currentPage + progress).coerceIn(0f, pageCount - 1f)
    Box(
        modifier = Modifier
            .offset {
                IntOffset(x = (currentPage * (activeSizePx + spacing)).roundToInt(), y = 0)
            }
            .size(activeSize, activeHeight)
            .background(activeColor, indicatorShape)
    )
}

/**
 * Works like IndicatorColor but changes size instead of alpha: the floor dot shrinks from
 * elevation to 1 while the ceil dot grows from 1 to elevation. With elevation 1.2 and scale 0.7,
 * the floor dot is drawn at 1 + 0.2 × 0.3 = 1.06 and the ceil dot at 1.14. At a whole position
 * both dots share one slot and the larger one is at elevation.
 */
@Composable
fun IndicatorScale(
    pageCount: Int,
    currentPage: Int,  // 当前页
    progress: Float,   // 偏移量
    activeSize: Dp,
    activeHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacing: Int,
    elevation: Float   // 最大缩放倍数
) {
    val activeSizePx = with(LocalDensity.current) { activeSize.roundToPx() }
    val currentPage = (currentPage + progress).coerceIn(0f, pageCount - 1f)
    val isRightAnim = progress >= 0
    val scale = if (isRightAnim) {
        progress
    } else {
        1 - abs(progress)
    }

    Box {
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(x = (floor(currentPage) * (activeSizePx + spacing)).roundToInt(), y = 0)
                }
                .graphicsLayer {
                    val factor = 1 + (elevation - 1) * (1 - scale)
                    scaleX = factor
                    scaleY = factor
                }
                .size(activeSize, activeHeight)
                .background(activeColor, indicatorShape)
        )
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(x = (ceil(currentPage) * (activeSizePx + spacing)).roundToInt(), y = 0)
                }
                .graphicsLayer {
                    val factor = 1 + (elevation - 1) * scale
                    scaleX = factor
                    scaleY = factor
                }
                .size(activeSize, activeHeight)
                .background(activeColor, indicatorShape)
        )
    }
}

/**
 * Draws the same sliding dot as IndicatorNormal: one active dot offset by the fractional position
 * times the dot pitch. Its parameters start with currentPage, not pageCount.
 */
@Composable
fun IndicatorSmooth(
    currentPage: Int,
    progress: Float,   // 偏移量
    pageCount: Int,
    activeSize: Dp,
    activeHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacing: Int
) {
    val activeSizePx = with(LocalDensity.current) { activeSize.roundToPx() }
    val currentPage = (currentPage + progress).coerceIn(0f, pageCount - 1f)
    Box(
        modifier = Modifier
            .offset {
                IntOffset(x = (currentPage * (activeSizePx + spacing)).roundToInt(), y = 0)
            }
            .size(activeSize, activeHeight)
            .background(activeColor, indicatorShape)
    )
}

/**
 * Stretches the active dot into a bar toward the next slot during the first half of a swipe and
 * pulls its tail after it in the second half, drawn directly on a Canvas with the given shape.
 */
@Composable
fun IndicatorWorm(
    pageCount: Int,
    currentPage: Int,
    progress: Float,
    activeSize: Dp,
    activeHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacing: Int
) {
    // Direction is read here because only the sign of the x translation depends on it; the bar
    // geometry itself is computed left to right.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val density = LocalDensity.current
    val activeSizePx = with(density) { activeSize.roundToPx() }
    val activeHeightPx = with(density) { activeHeight.roundToPx() }
    // 相邻两个指示点之间的距离
    val pitch = spacing + activeSizePx
    val isRightAnim = progress >= 0
    // Same share-of-the-way value as in IndicatorColor, here driving the bar's head and tail
    // instead of alpha.
    val colorScale = if (isRightAnim) {
        progress
    } else {
        1 - abs(progress)
    }
    val currentPage = (currentPage + progress).coerceIn(0f, pageCount - 1f)
    Canvas(modifier = Modifier.wrapContentSize()) {
        // The row holds pageCount dots and one less gap.
        val totalWidth = pageCount * pitch - spacing
        val base = floor(currentPage) * pitch
        // 前半程拉伸头部，后半程收回尾部
        val left = if (colorScale <= 0.5f) base else base + (colorScale - 0.5f) * 2 * pitch
        // Example with pitch 32, a 16 px dot and base 0: at 0.25 the bar spans 0 to 32; at 0.5 it
        // spans 0 to 48, reaching the far edge of the next dot; at 0.75 it spans 16 to 48; at 1.0
        // it spans 32 to 48, which is the next dot alone.
        val right = if (colorScale <= 0.5f) {
            base + activeSizePx + colorScale * 2 * pitch
        } else {
            base + activeSizePx + pitch
        }
        // In RTL the canvas sits at the right end of the row, so the bar is mirrored leftwards
        // from it. A bar spanning 0..8 is drawn at -8.
        val x = if (isRtl) -right else left
        // The outline is built at the bar's current width, so a rounded shape keeps rounded ends
        // while the bar stretches; the draw scope passes its own layout direction and density.
        val outline = indicatorShape.createOutline(
            Size(right - left, activeHeightPx.toFloat()),
            layoutDirection,
            this
        )
        // createOutline places the shape at the origin, so the canvas is shifted to x before
        // drawing.
        translate(left = x) {
            drawOutline(outline, activeColor)
        }
    }
}

/**
 * Demo screen with a five-item looping Banner, an Indicator bound to its state, radio groups
 * choosing the indicator shape and mode, and an ActionsRow of navigation buttons. The selections
 * use remember, not rememberSaveable, so they start over from Circle and Worm when the composable
 * is recreated.
 */
@Composable
fun IndicatorTest() {
    val shapes = listOf("Circle", "Dash", "RoundRect")
    val (selectedShape, setSelectedShape) = remember {
        mutableStateOf(shapes[0])
    }
    // Keys must match the strings in shapes, since the lookup below casts the result to Shape and
    // a missing key would make that cast throw.
    val shapeObj = mapOf(
        "Circle" to CircleShape,
        "Dash" to RectangleShape,
        "RoundRect" to RoundedCornerShape(10.dp)
    )

    val modes = listOf("Normal", "Scale", "Color", "Smooth", "Worm")
    val (selectedMode, setSelectedMode) = remember {
        mutableStateOf(modes[4])
    }
    // Keys must match the strings in modes for the same reason as shapeObj.
    val modeObj = mapOf(
        "Normal" to IndicatorMode.Normal,
        "Scale" to IndicatorMode.Scale,
        "Color" to IndicatorMode.Color,
        "Smooth" to IndicatorMode.Smooth,
        "Worm" to IndicatorMode.Worm
    )

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        val bannerState = rememberBannerState()
        Box(modifier = Modifier.height(300.dp).fillMaxWidth()) {
            Banner(
                modifier = Modifier.matchParentSize(),
                pageCount = 5,
                looping = true,
                contentPadding = PaddingValues(50.dp),
                cornerRadius = (-10).dp,
                bannerState = bannerState,
                alignment = Alignment.Top
            ) {
                Text(text = "$it")
            }
        }
        // pageCount here must stay equal to the Banner's pageCount of 5, since the indicator has
        // no other link to it; the current page and fraction are read from the shared bannerState.
        Indicator(
            pageCount = { 5 },
            currentPage = { bannerState.pageCount() },
            indicatorProgress = { bannerState.pageState.currentPageOffsetFraction },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp),
            shape = shapeObj[selectedShape] as Shape,
            mode = modeObj[selectedMode] as IndicatorMode,
        )

        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            Text(
                text = "指示器类型",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            shapes.forEach { shape ->
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(
                        selected = shape == selectedShape,
                        onClick = { setSelectedShape(shape) }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = shape == selectedShape,
                        onClick = { setSelectedShape(shape) }
                    )
                    Text(text = shape, style = MaterialTheme.typography.bodyMedium)
                }
            }

            Text(
                text = "指示器模式",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            modes.forEach { mode ->
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(
                        selected = mode == selectedMode,
                        onClick = { setSelectedMode(mode) }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = mode == selectedMode,
                        onClick = { setSelectedMode(mode) }
                    )
                    Text(text = mode, style = MaterialTheme.typography.bodyMedium)
                }
            }
            Box(modifier = Modifier.fillMaxWidth().height(60.dp)) {
                // The buttons act on the same bannerState, so the pager, the indicator and these
                // controls stay in step.
                ActionsRow(bannerState = bannerState, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * 当前页相对于 [page] 的偏移量（含滑动中的小数部分）
 */
fun BannerScope.getPageOffset(page: Int): Float {
    // Works only with the BannerScopeImpl that Banner creates; any other BannerScope makes this
    // cast throw. Example: with bannerState.pageCount() at 3, page 2 and a fraction of 0.4, the
    // result is 1.4.
    val impl = this as BannerScopeImpl
    val index = impl.state.pageCount()
    return index - page + impl.state.pageState.currentPageOffsetFraction
}

/**
 * Returns a result with the sign of y, unlike %, whose result takes the sign of x; Banner relies
 * on this to map pages left of the start page onto valid items. With y of zero it returns x
 * unchanged instead of dividing.
 */
fun floorMod(x: Int, y: Int): Int { // floorMod = 数学模 : 5 % 3 = 2,  -5 % 3 = 1
    if (y == 0) {
        return x
    }
    // Integer division truncates toward zero, so when x and y differ in sign and the division is
    // inexact, the quotient is lowered by one. Example: -7 and 3 give r = -2, lowered to -3, so
    // the result is -7 + 9 = 2.
    val r = x / y
    // check if signs differ
    return x - (if ((x xor y) < 0 && r * y != x) r - 1 else r) * y
}

/**
 * Pages item content through a HorizontalPager, with cornerRadius passed on as the spacing between
 * pages and an optional timed auto advance. When looping, the pager gets Int.MAX_VALUE virtual
 * pages and starts at Int.MAX_VALUE / 2, so the user can swipe about a billion pages either way
 * before reaching an end. In both modes, content receives an item index rather than a pager page.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    pageCount: Int,
    looping: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    cornerRadius: Dp = 0.dp,
    autoPlay: Boolean = false,
    interval: Int = 0,
    bannerState: BannerState = rememberBannerState(), // 统一的状态管理
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable BannerScope.(Int) -> Unit
) {
    Logger.d("!!BannerV1(): recompose")

    val pagerPageCount = if (looping) Int.MAX_VALUE else pageCount
    // 循环时从中间开始，模拟无限循环
    val startIndex = if (looping) {
        Int.MAX_VALUE / 2
    } else {
        bannerState.initialPage
    }
    // rememberPagerState uses initialPage only when the state is first created, so a later change
    // of looping needs the explicit scroll below.
    val pagerState = rememberPagerState(initialPage = startIndex) { pagerPageCount }

    // Runs only when pageCount, bannerState or startIndex changes. It publishes into bannerState
    // the pager, the item count in pageIndex and the start page that ActionsRow uses as the origin
    // of its round arithmetic. ActionsRow and Indicator reach the pager only through
    // bannerState.pageState, which is set here.
    val scope = remember(pageCount, bannerState, startIndex) {
        bannerState.pageState = pagerState
        if (pageCount != bannerState.pageIndex.value) {
            bannerState.pageIndex.value = pageCount   // 轮播数量
        }
        bannerState.initialPage = startIndex
        BannerScopeImpl(bannerState)
    }

    // The saved looping value skips the first run, so a restored pager keeps its page. When
    // looping is toggled, it jumps to the start index of the new mode.
    val lastLooping = rememberSaveable { mutableStateOf(looping) }
    LaunchedEffect(looping) {
        if (lastLooping.value != looping) {
            lastLooping.value = looping
            pagerState.scrollToPage(startIndex)
        }
    }
    // Auto play turns to the next page every interval milliseconds.
    LaunchedEffect(autoPlay, interval) {
        // The effect restarts whenever autoPlay or interval changes, which cancels the running
        // loop; when autoPlay is false it ends at once.
        while (autoPlay) {
            kotlinx.coroutines.delay(interval.toLong())
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSpacing = cornerRadius,
        verticalAlignment = alignment,
    ) { page ->
        // 循环时把虚拟页码映射回真实页码
        val index = if (looping) floorMod(page - startIndex, pageCount) else page
        // Example with pageCount 5: pager page startIndex + 7 gives item 2 and startIndex - 1
        // gives item 4, because floorMod(-1, 5) is 4.
        scope.content(index)
    }
}

/**
 * Pager variant driven entirely by a BannerStateV2 passed in by the caller. It has no looping or
 * index mapping, so content receives the raw pager page with the state as receiver. Auto play
 * advances one page every interval milliseconds, as in Banner.
 */
@Composable
fun BannerV2(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    cornerRadius: Dp = 0.dp,
    autoPlay: Boolean = false,
    interval: Int = 0,
    state: BannerStateV2,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable BannerStateV2.(Int) -> Unit
) {
    Logger.d("!!BannerV2(): recompose")
    LaunchedEffect(autoPlay, interval) {
        while (autoPlay) {
            kotlinx.coroutines.delay(interval.toLong())
            state.pagerState.animateScrollToPage(state.pagerState.currentPage + 1)
        }
    }

    HorizontalPager(
        state = state.pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSpacing = cornerRadius,
        verticalAlignment = alignment,
    ) { page ->
        state.content(page)
    }
}

/**
 * Shows four buttons that animate bannerState.pageState: one page back, back to the first item, to
 * the last pager page, and one page forward. The back buttons are enabled while
 * bannerState.pageCount() is above zero and the forward ones while it is below the pager's last
 * page; disabled turns all four off.
 */
@Composable
fun ActionsRow(bannerState: BannerState, modifier: Modifier = Modifier, disabled: Boolean = false) {
    Row(
        modifier = modifier
    ) {
        // Clicks run outside composition, so the suspending scroll calls are launched in a scope
        // tied to this row.
        val coroutineScope = rememberCoroutineScope()
        IconButton(
            onClick = {
                coroutineScope.launch {
                    bannerState.pageState.animateScrollToPage(bannerState.pageState.currentPage - 1)
                }
            },
            enabled = !disabled && bannerState.pageCount() > 0
        ) {
            Text("<")
        }
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // While looping (Int.MAX_VALUE virtual pages) the target is the first item's
                    // page in the current round, mapped back as Banner maps pages to items.
                    val pager = bannerState.pageState
                    val looping = pager.pageCount == Int.MAX_VALUE
                    // Example: with initialPage 1073741823, five items and currentPage at
                    // initialPage + 7, floorMod gives 2, so the target is initialPage + 5, which
                    // Banner maps to item 0. Without looping, the first item is page 0.
                    pager.animateScrollToPage(if (looping) pager.currentPage - floorMod(pager.currentPage - bannerState.initialPage, bannerState.pageIndex.value) else 0)
                }
            },
            enabled = !disabled && bannerState.pageCount() > 0
        ) {
            Text("<<")
        }
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // Targets the pager's own last page, which while looping is Int.MAX_VALUE - 1
                    // rather than the page of the last item.
                    bannerState.pageState.animateScrollToPage(bannerState.pageState.pageCount - 1)
                }
            },
            enabled = !disabled && bannerState.pageCount() < bannerState.pageState.pageCount - 1
        ) {
            Text(">>")
        }
        IconButton(
            onClick = {
                coroutineScope.launch {
                    bannerState.pageState.animateScrollToPage(bannerState.pageState.currentPage + 1)
                }
            },
            enabled = !disabled && bannerState.pageCount() < bannerState.pageState.pageCount - 1
        ) {
            Text(">")
        }
    }
}

/**
 * Creates the BannerState once and restores it through BannerState.Saver after recreation;
 * initialPage is used only when nothing is restored.
 */
@Composable
fun rememberBannerState(initialPage: Int = 0): BannerState {
    return rememberSaveable(saver = BannerState.Saver) {
        BannerState(
            initialPage
        )
    }
}

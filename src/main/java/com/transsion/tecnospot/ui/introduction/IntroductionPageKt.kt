/*
 * Builds a four-page introduction screen from localized titles and descriptions, asset paths and
 * background colors, and shows them in a full-screen horizontal pager. Each page draws a
 * gradient-filled curved backdrop and crossfades its text. A bottom row overlays the pager with a
 * smooth page indicator and, depending on the current page, either a button that animates one page
 * forward or a get-started box that calls the finish callback. Pager position changes are also
 * streamed through snapshotFlow into a collector.
 */
@file:JvmName("IntroductionPageKt")

package com.transsion.tecnospot.ui.introduction

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode

import kotlinx.coroutines.launch

/**
 * Shows one pager page per list entry, and the pageCount lambda reads list.size each time it is
 * called.
 */
@Composable
fun IntroductionBanner(list: List<Introduction>, onFinish :() -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(pageCount = { list.size })

    // Keyed on pagerState, so collection restarts only when a new pager state is remembered.
    // snapshotFlow emits whenever the tuple changes, and the second flag becomes true from page
    // index 2 on.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            Pair(pagerState.currentPage, pagerState.currentPageOffsetFraction) to
                Pair(pagerState.isScrollInProgress, pagerState.currentPage > 1)
        }.collect(IntroductionBannerCollector(pagerState))
    }
    Box {
        // The pager fills the Box, and the Row declared after it is drawn on top of the pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = {
                IntroductionPage(it, list[it])
            }
        )

        // Anchored to the bottom edge with a minimum height of 88dp, and padded above the
        // navigation bar before the extra 20dp bottom padding is applied.
        Row(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .heightIn(min = 88.dp)
                .navigationBarsPadding()
                .padding(start = 30.dp, end = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Count, current page and offset fraction are passed as lambdas rather than values,
            // and the Smooth mode is selected.
            Indicator(
                { list.size },
                { pagerState.currentPage },
                { pagerState.currentPageOffsetFraction },
                Modifier,
                Color(0xFF4BA6FF),
                Color(0xFFD9E6FF),
                RectangleShape,
                20.dp,
                2.dp,
                20.dp,
                2.dp,
                1.dp,
                IndicatorMode.Smooth
            )

            // With 4 pages, pages 0 to 2 show the next button and page 3 shows the get-started box
            // instead.
            if(pagerState.currentPage < pagerState.pageCount - 1){
                Button(onClick = {
                    coroutineScope.launch {
                        // The min keeps the target at or below the last index even if currentPage
                        // has changed by the time the launched coroutine runs.
                        pagerState.animateScrollToPage(
                            Math.min(pagerState.currentPage + 1, pagerState.pageCount - 1)
                        )
                    }
                }) {
                    // The button's content is a 38dp CurvedBox drawn with its default curve points
                    // and color.
                    CurvedBox(Modifier.size(38.dp))
                }
            }else{
                // Clipping and background both use 4dp rounded corners, and clickable comes before
                // padding, so the 20dp horizontal padding is part of the tap area.
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFF3B9CFC), RoundedCornerShape(4.dp))
                        .clickable { onFinish() }
                        .padding(horizontal = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.get_started),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W800
                        )
                    )
                }
            }
        }
    }
}

/**
 * Default curve points convert design fractions to pixels. At density 2, (0, 0.7) becomes (0, 896)
 * and (1, 0.61) becomes (720, 780.8).
 */
@Composable
fun CurvedBox(modifier: Modifier,
              // Points are given as fractions of a 360dp x 640dp design size
              curvePoints: List<Offset> = listOf(
                  Offset(0f, 0.7f),
                  Offset(1f, 0.61f)
              ).map { curvePoint ->
                  Offset(
                      with(LocalDensity.current) { 360.dp.toPx() } * curvePoint.x,
                      with(LocalDensity.current) { 640.dp.toPx() } * curvePoint.y
                  )
              },
              color: Color = Color(0xFFDADEFF)
) {
    Canvas(modifier) {
        val path = Path()
        // Only the first two points are read, so a list with fewer than two points throws an
        // IndexOutOfBoundsException here.
        path.moveTo(curvePoints[0].x, curvePoints[0].y)
        path.addStepCurve(curvePoints[0], curvePoints[1])

        // From the curve's end the path runs to the top-right corner, then to the top-left corner,
        // so the closed shape fills the region above the curve.
        path.lineTo(size.width, 0f)
        path.lineTo(0f, 0f)
        path.close()

        // A new brush is created on each draw, and its gradient spans the canvas height from white
        // to the given color.
        drawPath(path, CurvedShaderBrush(color))
    }
}

@Composable
fun IntroductionPage(onFinish :() -> Unit) {
    val list = listOf(
        Introduction(
            stringResource(R.string.intro_title_v4_6_page1),
            stringResource(R.string.intro_description_v4_6_page1),
            "file:///android_asset/vector/introduction/1.png",
            Color(0xFFE5F5FF)
        ),
        Introduction(
            stringResource(R.string.intro_title_v4_6_page2),
            stringResource(R.string.intro_description_v4_6_page2),
            "file:///android_asset/vector/introduction/2.png",
            Color(0xFFFDEBE9)
        ),
        Introduction(stringResource(R.string.intro_title_v4_6_page3),
            stringResource(R.string.intro_description_v4_6_page3),
            "file:///android_asset/vector/introduction/3.png",
            Color(0xFFFFF8E1)
        ),
        Introduction(
            stringResource(R.string.intro_title_v4_6_page4),
            stringResource(R.string.intro_description_v4_6_page4),
            "file:///android_asset/vector/introduction/4.png",
            Color(0xFFEBEFFD)
        )
    )

    // The banner is wrapped in ScriptMapping with ByWidth(360f), the same 360 width as the curve's
    // design size.
    ScriptMapping(
        ScriptMappingType.ByWidth(360f),
    ) {
        IntroductionBanner(list, onFinish)
    }
}

/**
 * Adds a step curve to the Path, connecting two points with two control points.
 * Both control points lie horizontally halfway between the points, at the y-values of the start and end points.
 * @param start The start point of the curve.
 * @param end The end point of the curve.
 */
fun Path.addStepCurve(
    start: Offset,
    end: Offset
) {
    // Calculate the first control point
    val ctl1 = Offset(start.x + (end.x - start.x) / 2.0f, start.y)

    // Calculate the second control point
    val ctl2 = Offset(start.x + (end.x - start.x) / 2.0f, end.y)

    // Add a cubic Bezier curve to the Path using the control points
    cubicTo(ctl1.x, ctl1.y, ctl2.x, ctl2.y, end.x, end.y)
}

/**
 * This internal overload renders one pager page: a full-size white box whose constraints give
 * IntroductionItem its maxWidth and maxHeight.
 */
@Composable
internal fun IntroductionPage(index: Int, item: Introduction) {
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape)
    ) {
        IntroductionItem(index, item)
    }
}

// Background curve of an introduction page; the curve's edge heights alternate between even and odd pages.
@Composable
fun BoxWithConstraintsScope.IntroductionItem(page: Int, introduction: Introduction) {
    // On page 0 with a 1000px-tall box, the left edge sits at 610px and the right edge at 700px,
    // and page 1 swaps them. As a result, each page's right edge has the same height as the next
    // page's left edge.
    val boxList = listOf(
        Pair(0f, if (page % 2 == 0) 0.61f else 0.7f),
        Pair(1f, if (page % 2 == 0) 0.7f else 0.61f)
    )
    CurvedBox(
        modifier = Modifier.fillMaxSize(),
        curvePoints = boxList.map {
            // Fractions are scaled by this page's actual constraints rather than by the fixed
            // 360x640dp design size.
            Offset(
                with(LocalDensity.current) { maxWidth.toPx() } * it.first,
                with(LocalDensity.current) { maxHeight.toPx() } * it.second
            )
        },
        color = introduction.color
    )
    ScriptMapping(ScriptMappingType.ByWidth(360.0f)) {
        // Crossfade animates between the old and new title and description column whenever the
        // Introduction passed for this page changes.
        Crossfade(targetState = introduction, label = "") { introduction ->
            Column {
                Text(text = introduction.title)
                Text(text = introduction.description)
            }
        }
    }
}

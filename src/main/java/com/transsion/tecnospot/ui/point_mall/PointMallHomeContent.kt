/*
 * Lays out the point mall home page in one of three variants, chosen by the variant argument. Each
 * variant turns the status bar inset plus a 54dp title bar into pixels and writes that value into
 * the shared NestedScrollViewState. Each variant also starts model.loadPage, then hosts
 * PointMallPageContent inside a VerticalNestedScrollView. Variants 0 and 1 wrap the scroll view in
 * PointMallRefreshContent and use an overlapping Spacer top bar. Every other value draws a
 * transparent title bar and attaches an exposure-tracking modifier.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView

@Composable
fun PointMallHomeContent(
    variant: Int,
    scrollState: NestedScrollViewState,
    model: PointMallHomePageModel,
    paddings: Modifier,
) {
    when (variant) {
        // For example, a 24dp status bar at density 2.75 gives (24 + 54) × 2.75 = 214.5px.
        0 -> {
            // Status bar height plus the 54dp title bar, in pixels
            val topPadding = with(LocalDensity.current) {
                (WindowInsets.statusBars.getTop(this).toDp() + 54.dp).toPx()
            }
            // Keyed on the pixel value, so scrollState is rewritten whenever the inset or the
            // density changes after the first frame.
            LaunchedEffect(topPadding) {
                scrollState.topPadding = topPadding
            }
            // Runs once each time this branch enters composition, so a change of variant starts a
            // new loadPage in the branch it moves to.
            LaunchedEffect(Unit) {
                model.loadPage()
            }

            // The same model drives the refresh wrapper and the page content, and
            // PointMallPageContent also receives scrollState.
            PointMallRefreshContent(model = model, modifier = Modifier) {
                VerticalNestedScrollView(
                    modifier = Modifier,
                    state = scrollState,
                    topBar = { Spacer(modifier = Modifier.fillMaxWidth()) },
                    topBarOverlap = true
                ) {
                    PointMallPageContent(
                        variant = 0,
                        model = model,
                        scrollState = scrollState
                    )


                }
            }
        }

        // Reads the inset through asPaddingValues().calculateTopPadding() rather than getTop(),
        // but yields the same dp sum before converting to pixels.
        1 -> {
            // Status bar height plus the 54dp title bar, in pixels
            val topPadding = with(LocalDensity.current) {
                (WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 54.dp).toPx()
            }
            LaunchedEffect(topPadding) {
                scrollState.topPadding = topPadding
            }
            LaunchedEffect(Unit) {
                model.loadPage()
            }

            PointMallRefreshContent(model = model, modifier = Modifier) {
                VerticalNestedScrollView(
                    modifier = Modifier,
                    state = scrollState,
                    topBar = { Spacer(modifier = Modifier.fillMaxWidth()) },
                    topBarOverlap = true
                ) {
                    PointMallPageContent(
                        variant = 1,
                        model = model,
                        scrollState = scrollState
                    )

                }
            }
        }

        else -> {
            // Status bar height plus the 54dp title bar, in pixels
            val topPadding = with(LocalDensity.current) {
                (WindowInsets.statusBars.getTop(this).toDp() + 54.dp).toPx()
            }
            // Any variant other than 0 or 1 lands here, for example 2 or -1.
            LaunchedEffect(topPadding) {
                scrollState.topPadding = topPadding
            }
            LaunchedEffect(Unit) {
                model.loadPage()
            }

            VerticalNestedScrollView(
                modifier = Modifier.dynamiteExposureDuration(
                    "pointsmall",
                    "pointsmall_page_exposure"
                ) {
                    // The lambda passed to the exposure modifier calls loadLogoConfigs; the
                    // modifier decides when it runs.
                    model.loadLogoConfigs()
                },
                state = scrollState,
                topBar = { WithTitleBar(direction = 1, themeColor = Color.Transparent) { } },
            ) {
                // Unlike the other branches, this one passes no scrollState and has no refresh
                // wrapper.
                PointMallPageContent(
                    variant = 2,
                    model = model
                )
            }
        }
    }
}

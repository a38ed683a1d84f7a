/*
 * Lays out the records and redemption orders screens, which both show AnimatedRecordsOrdersPage
 * with isRecordsPage true at index 0 and false at index 1, sharing one RecordsAndOrdersPageModel.
 * RecordsAndOrdersTabs makes a pager state the single source of truth: the tab row reads its
 * current page for selection and the indicator, and tab clicks scroll the pager in the caller's
 * coroutine scope. RecordsAndOrdersContent instead keeps its own selected index, switched by two
 * TabView clicks, and fades between the two pages stacked in a Box. The caller supplies that model
 * here, along with the starting page.
 */
package com.transsion.tecnospot.ui.introduction

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.smoothShadow
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.point_mall.AnimatedRecordsOrdersPage
import com.transsion.tecnospot.ui.point_mall.TabView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Card with a scrollable tab row over a pager of records and redemption orders.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordsAndOrdersTabs(modifier: Modifier, page: Int, scope: CoroutineScope) {
    val colors = LocalOsColorScheme.current
    // One 16 dp value serves as the card's side and bottom inset, the tab row's horizontal padding
    // and the indicator width.
    val onItemSize = 16.dp
    val shape = cornerShape()
    // Modifier order matters: the outer padding insets the card, shadow and background are then
    // drawn in the rounded shape, and the final top padding only spaces content inside it.
    Column(
        modifier = modifier
            .padding(start = onItemSize, end = onItemSize, bottom = onItemSize)
            .navigationBarsPadding()
            .smoothShadow(shape)
            .background(colors.background, shape)
            .padding(top = 8.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list order fixes the page indexes, so records is page 0 and redemption orders page
        // 1, matching the when branches below.
        val tabList = listOf(
            stringResource(id = R.string.records),
            stringResource(id = R.string.redemption_orders),
        )
        // Page count follows the tab list, so it is 2. The page argument only seeds the initial
        // page, because the state is remembered after the first composition.
        val pagerState = rememberPagerState(initialPage = page) { tabList.size }
        // derivedStateOf makes the tab row recompose only when currentPage actually changes, not
        // on every scroll offset frame.
        val selectedIndex by remember(pagerState) { derivedStateOf { pagerState.currentPage } }
        // Zero edge padding and zero minimum tab width let the tabs shrink to their labels. The
        // indicator tracks pagerState.currentPage, and the divider slot is left empty because a
        // full-width HorizontalDivider follows.
        PrimaryScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.padding(horizontal = onItemSize),
            containerColor = Color.Transparent,
            contentColor = TabRowDefaults.primaryContentColor,
            edgePadding = 0.dp,
            indicator = {
                TabRowDefaults.PrimaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(pagerState.currentPage, matchContentSize = false),
                    width = onItemSize,
                    color = colors.divider
                )
            },
            divider = {},
            minTabWidth = 0.dp,
        ) {
            // A click does not set the selection directly: it animates the pager, and selection
            // changes once currentPage moves to the clicked index.
            tabList.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = title) }
                )
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = colors.divider)
        // Remembered without keys, so both pages see the same model instance for as long as this
        // composable stays in composition.
        val model = remember { RecordsAndOrdersPageModel() }
        // beyondViewportPageCount is tabList.size - 1, which is 1 here, so both pages stay
        // composed and switching tabs does not rebuild the other page.
        HorizontalPagerWithLifecycle(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(vertical = 8.dp),
            beyondViewportPageCount = tabList.size - 1,
            verticalAlignment = Alignment.Top
        ) { index ->
            when (index) {
                // Only indexes 0 and 1 have branches. Any other index would render an empty page.
                0 -> {
                    AnimatedRecordsOrdersPage(
                        model = model,
                        isRecordsPage = true,
                        modifier = Modifier
                    )
                }
                1 -> {
                    AnimatedRecordsOrdersPage(
                        model = model,
                        isRecordsPage = false,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

// Two equal tabs separated by a divider; the selected tab's page fades in below.
@Composable
fun RecordsAndOrdersContent(modifier: Modifier, page: Int, model: RecordsAndOrdersPageModel) {
    val colors = LocalOsColorScheme.current
    // The page argument is read only on first composition. Later changes to page do not move the
    // selection, which afterwards changes only through the tab clicks.
    var selectedIndex by remember { mutableIntStateOf(page) }
    // This scope is tied to this composable and is handed to both pages.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.fillMaxSize()) {
        HorizontalDivider(
            modifier = Modifier.background(colors.background),
            thickness = 0.5.dp,
            color = colors.divider
        )
        // A fixed 44 dp strip. The two tabs get weight 1f each, so they split the width equally
        // around the divider.
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(colors.background)
        ) {
            TabView(
                text = stringResource(id = R.string.records),
                selected = selectedIndex == 0,
                modifier = Modifier.fillMaxHeight().weight(1f),
            ) {
                selectedIndex = 0
            }
            VerticalDivider(
                modifier = Modifier.padding(vertical = 7.dp),
                thickness = 0.5.dp,
                color = colors.divider
            )
            TabView(
                text = stringResource(id = R.string.redemption_orders),
                selected = selectedIndex == 1,
                modifier = Modifier.fillMaxHeight().weight(1f)
            ) {
                selectedIndex = 1
            }
        }
        // The two AnimatedVisibility blocks overlap in the Box, so during a switch one page fades
        // out while the other fades in on top of it.
        Box {
            AnimatedVisibility(
                visible = selectedIndex == 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Both pages share the caller's model and this scope. Only isRecordsPage differs
                // between them.
                AnimatedRecordsOrdersPage(
                    model = model,
                    scope = scope,
                    isRecordsPage = true,
                    modifier = Modifier
                )
            }
            AnimatedVisibility(
                visible = selectedIndex == 1,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                AnimatedRecordsOrdersPage(
                    model = model,
                    scope = scope,
                    isRecordsPage = false,
                    modifier = Modifier
                )
            }
        }
    }
}

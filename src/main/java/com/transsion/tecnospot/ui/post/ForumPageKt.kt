/*
 * Builds the forum screen: a column holding a header and a pager whose pages come from the home
 * configuration entries filtered to the home tab list location. ForumPage picks the tab list and
 * starting page, wraps the pager's current page in a State, and passes it with the pager state and
 * a coroutine scope to the header. The header draws the toolbar and tab row and logs tab switches.
 * Tapping a tab launches an animated pager scroll in that scope, and swiping changes the current
 * page, which moves the tab highlight and indicator. Each page turns its configured link into a
 * composable or shows an error text.
 */
@file:JvmName("ForumPageKt")

package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.DynamiteExposureDurationEffect
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.filterByLocation
import com.transsion.tecnospot.ui.ComposableForName
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.transsion.tecnospot.ui.home.parseNavLink
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.placeholderContent
import com.transsion.tecnospot.ui.theme.OsColorSchemeProvider
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.iconButtonStyle
import com.transsion.tecnospot.ui.others.CountrySwitchButton
import com.transsion.tecnospot.ui.others.MessageButton
import com.transsion.tecnospot.ui.others.OsSearchFieldFake
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Analytics and toolbar title names looked up by pager index; they are not tied to the configured
 * tabs, so any index of 3 or more finds no name.
 */
val tabNames = listOf("Video", "ForYou", "Following")

/**
 * The visible flag reaches ForumPageToolbar as showSearch, which decides whether the leading back
 * icon is shown.
 */
@Composable
fun ForumPage(visible: Boolean = false) {
    ThemeV2 {
        // When this is non-null, Video detection uses its own tabs and selected index instead of
        // the pager's page.
        val model = placeholderContent.current
        Column(modifier = Modifier.fillMaxSize()) {
            // Read on every recomposition; the remember below only recomputes when this value
            // differs from the previous one.
            val configures = SpecialModel.getInstance().homeConfigures
            // The tab list and the initial tab are computed together, only when configures change.
            val (tabs, initialPage) = remember(configures) {
                // Example: with entries [News, "For you", Deals] and none flagged as checked, the
                // start page is 1; with no entries it is 0.
                val tabs = configures.filterByLocation(ModuleLocation.HomePageTabList)
                // Initial tab: the one flagged as default, else "For you", else the first one.
                val initial = tabs.indexOfFirst { it.checkedState }.takeIf { it >= 0 }
                    ?: tabs.indexOfFirst { it.moduleName == "For you" }.takeIf { it >= 0 }
                    ?: 0
                Pair(tabs, initial)
            }
            // The page count lambda reads tabs, so an empty tab list gives a pager with no pages.
            val pagerState = rememberPagerState(initialPage) { tabs.size }
            val scope = rememberCoroutineScope()
            // Wrapped as State so the header can read it lazily; readers recompose only when the
            // page index itself changes.
            val currentPage = remember(pagerState) { derivedStateOf { pagerState.currentPage } }
            // Compares against the literal "Video": a bean id on the placeholder path, the
            // configured moduleName otherwise.
            val videoSelected = if (model != null) {
                model.tabs.value.getOrNull(model.selectedIndex.value)?.id == "Video"
            } else {
                tabs.getOrNull(currentPage.value)?.moduleName == "Video"
            }
            // Video mode always forces the dark theme.
            val darkTheme = if (videoSelected) true else isSystemInDarkTheme()
            OsColorSchemeProvider(darkTheme) {
                ForumPageHeader(darkTheme, currentPage, visible, pagerState, tabs, scope)
            }
            // Keeps every other page composed beyond the visible one, e.g. 4 tabs keep 3 extra
            // pages alive; swiping is disabled when there is one page or none.
            HorizontalPagerWithLifecycle(
                pagerState,
                Modifier.weight(1.0f),
                beyondBoundsPageCount = pagerState.pageCount - 1,
                userScrollEnabled = pagerState.pageCount > 1,
            ) { page ->
                val pagerItem = tabs[page]
                // Records how long each page is exposed, tagged with that page's moduleName.
                DynamiteExposureDurationEffect("Forum", "home_page_browse", "tspot_common_browse", null) {
                    putString("tab_name", pagerItem.moduleName)
                }
                // Renders the page named by the configured link, or an error text when it can't be parsed
                val link = pagerItem.moduleUrl
                val target = if (link != null) {
                    // Any exception thrown while parsing is logged and treated like a missing
                    // link, so a bad entry shows the error text instead of crashing the pager.
                    runCatching { parseNavLink(link) }
                        .onFailure { Logger.d(it, "") { "!!parseComposableLink()" } }
                        .getOrNull()
                } else {
                    null
                }
                if (target != null) {
                    // The three parsed parts are handed on in order to resolve the page's content.
                    ComposableForName(target.first, target.second, target.third)
                } else {
                    Text(
                        text = "Unexpected page loading error.",
                        modifier = Modifier
                            .background(LocalOsColorScheme.current.bgPrimary, RectangleShape)
                            .fillMaxSize()
                            .wrapContentSize()
                    )
                }
            }
        }
    }
}

/**
 * The forum page header: the toolbar, the tab-change tracking, then a tab row whose type depends
 * on the pager's page count.
 */
@Composable
private fun ForumPageHeader(
    dark: Boolean,
    selectedIndexState: State<Int>,
    hasToolbar: Boolean,
    pagerState: PagerState,
    tabs: List<HomeConfigureBean>,
    scope: CoroutineScope,
) {
    val osColorScheme = LocalOsColorScheme.current
    // When dark is set, a fixed color replaces the scheme's layerHigh.
    val backgroundColor = animateColorAsState(if (dark) Color(0xFF303030) else osColorScheme.layerHigh)
    // Reads the state only when invoked, so the toolbar gets the title of the tab selected at
    // click time; an index outside tabNames gives an empty string.
    val titleSupplier = remember(selectedIndexState) {
        { tabNames.getOrNull(selectedIndexState.value) ?: "" }
    }
    // The background is handed over as a lambda remembered per animation state, so the toolbar
    // reads the current animated color.
    ForumPageToolbar(titleSupplier, hasToolbar, remember(backgroundColor) { { backgroundColor.value } })
    // Keyed on Unit, so it starts once for the header's lifetime and keeps watching the first
    // State instance it was given.
    LaunchedEffect(Unit) {
        collectTabChanges(selectedIndexState)
    }
    val tabsContent: @Composable () -> Unit = {
        // Labels are each HomeConfigureBean's moduleLocalName, in list order, so a label keeps the
        // index of its bean.
        tabs.map { it.moduleLocalName }.forEachIndexed { index, label ->
            val selected = selectedIndexState.value == index
            // The tap handler is installed with a Unit key, so the scope, pager state and index it
            // captures are the ones from the first composition of this label.
            Text(
                text = label,
                modifier = Modifier
                    .height(36.dp)
                    .pointerInput(Unit, tabTapHandler(scope, pagerState, index))
                    .padding(horizontal = 16.dp)
                    .wrapContentSize(),
                maxLines = 1,
                style = CustomFont.style14.copy(
                    color = if (selected) osColorScheme.brandPrimary else osColorScheme.textTertiary,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            )
        }
    }
    // A 3dp bar on the bottom edge, the tab less 16dp each side, at most 32dp wide.
    val indicatorDraw: DrawScope.() -> Unit = {
        val height = 3.dp.toPx()
        val width = minOf(size.width - 16.dp.toPx() * 2, 32.dp.toPx())
        drawRoundRect(
            color = osColorScheme.brandPrimary,
            topLeft = Offset((size.width - width) / 2, size.height - height),
            size = Size(maxOf(0f, width), height),
            cornerRadius = CornerRadius(height, height),
        )
    }
    // Positions the indicator by pagerState.currentPage, the same value selectedIndexState wraps,
    // so the bar and the highlighted label move together.
    val indicatorContent: @Composable TabIndicatorScope.() -> Unit = {
        Box(
            Modifier
                .tabIndicatorOffset(pagerState.currentPage, matchContentSize = false)
                .fillMaxSize()
                .drawBehind(indicatorDraw)
        )
    }
    // more than three pages use a scrollable tab row, two or three a fixed one
    if (pagerState.pageCount > 3) {
        // With zero edge padding the first tab starts flush at the row's left edge.
        SecondaryScrollableTabRow(
            selectedTabIndex = selectedIndexState.value,
            modifier = Modifier.background(backgroundColor.value, RectangleShape),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = indicatorContent,
            divider = {},
            tabs = tabsContent,
        )
    } else if (pagerState.pageCount > 1) {
        // With one page or none, neither branch runs and no tab row is drawn.
        SecondaryTabRow(
            selectedTabIndex = selectedIndexState.value,
            modifier = Modifier.background(backgroundColor.value, RectangleShape),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            indicator = indicatorContent,
            divider = {},
            tabs = tabsContent,
        )
    }
}

/**
 * The title supplier is only called when the search field is clicked; a null background falls back
 * to the scheme's bgPrimary.
 */
@Composable
fun ForumPageToolbar(currentTab: () -> String, showSearch: Boolean, background: (() -> Color)?) {
    // Null until the keyword fetch succeeds; the search field shows the default string until then.
    val suggests = remember { mutableStateOf<List<String>?>(null) }
    // Runs once per toolbar lifetime; after a successful fetch it waits 2 seconds before showing
    // the keywords, and on failure it prints the error and keeps the default.
    LaunchedEffect(Unit) {
        runCatching {
            val idList = RemoteApi.getInstance().fetchHotKeyWords()
            delay(2000)
            suggests.value = idList
        }.onFailure {
            it.printStackTrace()
        }
    }
    val navigator = DefaultStateSaver.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background?.invoke() ?: LocalOsColorScheme.current.bgPrimary, RectangleShape)
            .statusBarsPadding()
            .height(54.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When shown, the icon pops the current entry off the navigator.
        if (showSearch) {
            Text(
                text = "\uE973",
                modifier = Modifier
                    .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                    .iconButtonStyle()
                    .clip(CircleShape)
                    .clickable(onClick = {
                        navigator.pop()
                    })
                    .padding(4.dp)
                    .wrapContentSize(Alignment.Center),
                style = TextStyle(
                    color = LocalOsColorScheme.current.iconPrimary,
                    fontSize = 18.sp,
                    fontFamily = TranIconFont.fontFamily
                )
            )
        }
        CountrySwitchButton()
        // Shows the first hot keyword as its placeholder; a click logs the current tab name and
        // then pushes the forum search page.
        OsSearchFieldFake(
            modifier = Modifier.weight(1f),
            text = suggests.value?.firstOrNull() ?: stringResource(R.string.search),
            onClick = {
                trackClick("Forum", "search_click") {
                    putString("tab", currentTab())
                }
                navigator.push { ForumSearchPage() }
            }
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpecialModel.getInstance().independentSiteModel
            MessageButton(pageName = "Forum")
        }
    }
}

// Reports every tab change after the initial one, together with the previously selected tab.
private suspend fun collectTabChanges(selectedIndex: State<Int>) {
    // Seeded with the current index so the first logged switch can name the tab it came from;
    // drop(1) skips the value snapshotFlow emits straight away. Example: moving from page 1 to 0
    // logs last_tab ForYou and tab Video.
    var lastTab: Int? = selectedIndex.value
    snapshotFlow { selectedIndex.value }
        .drop(1)
        .collect { index ->
            trackClick("Forum", "tab_click") {
                putString("last_tab", lastTab?.let { tabNames.getOrNull(it) })
                // An index outside tabNames is logged without a name.
                putString("tab", tabNames.getOrNull(index))
            }
            // Updated only after logging, so each event pairs the new tab with the one before it.
            lastTab = index
        }
}

/**
 * Turns each tap into a coroutine in the given scope, so the scroll animation runs outside the
 * pointer handler.
 */
private fun tabTapHandler(scope: CoroutineScope, pagerState: PagerState, index: Int) = PointerInputEventHandler {
    detectTapGestures(onTap = {
        scope.launch {
            scrollToTab(pagerState, index)
        }
    })
}

private suspend fun scrollToTab(pagerState: PagerState, index: Int) {
    // Suspends until the animation ends, or stops early if the launching scope is cancelled.
    pagerState.animateScrollToPage(index)
}

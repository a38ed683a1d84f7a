/*
 * Wraps Compose's HorizontalPager so each page gets its own ScreenLifecycle through
 * LocalScreenLifecycle, and that lifecycle's resume and pause callbacks fire as the page becomes
 * or stops being the pager's current page. HorizontalPagerWithLifecycle sends every page through
 * PagerLifecycleProvider, which also needs the enclosing screen's lifecycle to be resumed before a
 * page counts as resumed. The V2 pager reacts to the current page alone. LazyPage shows a
 * placeholder instead of a page's content until that page is first current or a delay runs out.
 * PagerLifecycleProviderV1 is a variant of the provider driven by composition side effects instead
 * of a snapshot flow.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/**
 * Drop-in HorizontalPager whose pages get a lifecycle that is resumed only while the page is
 * current and the enclosing screen is resumed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPagerWithLifecycle(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    keyProvider: ((index: Int) -> Any)? = null,
    nestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        state,
        Orientation.Horizontal
    ),
    snapPosition: SnapPosition = SnapPosition.Start,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    tag: String? = null,
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    // beyondBoundsPageCount is passed on as beyondViewportPageCount, and tag is only used in
    // PagerLifecycleProvider's debug logging.
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondViewportPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = keyProvider,
        pageNestedScrollConnection = nestedScrollConnection,
        snapPosition = snapPosition,
        overscrollEffect = overscrollEffect,
        pageContent = {
            PagerLifecycleProvider(state, it, tag, pageContent)
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPagerWithLifecycleV2(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    keyProvider: ((index: Int) -> Any)? = null,
    nestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        state,
        Orientation.Horizontal
    ),
    snapPosition: SnapPosition = SnapPosition.Start,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondViewportPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = keyProvider,
        pageNestedScrollConnection = nestedScrollConnection,
        snapPosition = snapPosition,
        overscrollEffect = overscrollEffect,
        pageContent = { page ->
            val lifecycleForChild = remember(page) { ScreenLifecycle() }
            CompositionLocalProvider(LocalScreenLifecycle provides lifecycleForChild) {
                // Only the current page composes this effect. When currentPage moves away, the
                // branch leaves composition and the coroutine is cancelled, so the finally block
                // runs the pause listeners. remember(page) keeps one lifecycle per page index.
                if (state.currentPage == page) {
                    // 启动一个协程，负责监听协程被取消的时机
                    LaunchedEffect(lifecycleForChild) {
                        try {
                            // Listeners are read straight from onResumeListeners and run in list
                            // order. The parent screen's state is not consulted here.
                            for (listener in lifecycleForChild.onResumeListeners) {
                                listener.invoke()
                            }
                            // 挂起直到协程被取消
                            awaitCancellation()
                        } finally {
                            // 销毁阶段：协程被取消时会来到这里
                            for (listener in lifecycleForChild.onPauseListeners) {
                                listener.invoke()
                            }
                        }
                    }
                }
                // Content is composed for every laid-out page, current or not, inside the provider
                // so it can register on LocalScreenLifecycle.
                pageContent.invoke(this, page)
            }
        }
    )
}

/**
 * Shows placeholder until the page has been current once or the optional delay has passed, then
 * keeps showing pageContent for as long as this key stays the same.
 */
@Composable
fun PagerScope.LazyPage(
    index: Int,
    state: PagerState,
    key: Any? = index,
    delay: Long? = null,
    placeholder: @Composable () -> Unit = {},
    pageContent: @Composable (PagerScope.(index: Int) -> Unit),
) {
    // Keying resets hasLoad and loadAfter whenever key changes. The default key is the page index.
    androidx.compose.runtime.key(key) {
        val inCurrentPage = state.currentPage == index
        var hasLoad by remember { mutableStateOf(false) }
        var loadAfter by remember { mutableStateOf(false) }
        // Example: index 2 while currentPage is 0, with delay = 300. The placeholder shows until
        // the timer sets loadAfter after 300 ms. With delay null, it shows until currentPage
        // becomes 2.
        val showPlaceholder = !inCurrentPage && !hasLoad && !loadAfter

        delay?.let {
            // Keyed on Unit, the timer starts once per key scope and is cancelled if the page
            // leaves composition first.
            LaunchedEffect(Unit) {
                kotlinx.coroutines.delay(it)
                loadAfter = true
            }
        }

        if (showPlaceholder) {
            placeholder.invoke()
        } else {
            // hasLoad is set after the composition commits, so once content has shown, swiping off
            // the page keeps the content instead of going back to the placeholder.
            SideEffect { hasLoad = true }
            pageContent.invoke(this, index)
        }
    }
}


@Composable
fun PagerScope.PagerLifecycleProvider(
    state: PagerState,
    index: Int,
    tag: String? = null,
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    // A fresh lifecycle is created whenever index or state changes, matching the keys of the
    // collecting effect below.
    val lifecycleForChild = remember(index, state) { ScreenLifecycle() }
    // Stays null until a ScreenLifecycleEffect callback runs. Because the flow tests == true, null
    // counts as not resumed.
    var isParentOnResumeOrOnPause by remember { mutableStateOf<Boolean?>(null) }

    LaunchedEffect(index, state) {
        // Main.immediate runs the lifecycle callbacks on the main thread, with no extra dispatch
        // when the coroutine is already there.
        withContext(Dispatchers.Main.immediate) {
            var previous: Boolean? = null
            try {
                // Example: page 1 with currentPage 0 emits false while previous is null, so
                // nothing is dispatched. After a swipe to page 1 with the parent resumed, it emits
                // true, resume fires and previous becomes true. Swiping away emits false and pause
                // fires.
                snapshotFlow {
                    state.currentPage == index && isParentOnResumeOrOnPause == true
                }.collect { isCurrent ->
                    Logger.d("!!PagerLifecycleProvider()($tag/$index): $isCurrent/$previous, ${isParentOnResumeOrOnPause}")
                    if (previous == isCurrent) {
                        // 状态未变化则忽略
                        return@collect
                    }
                    // previous stays null here, so later false values are also skipped until the
                    // first resume.
                    if (previous == null && !isCurrent) {
                        // 尚未 resume 过时不触发 pause
                        return@collect
                    }
                    if (isCurrent) {
                        lifecycleForChild.invokeOnResume()
                    } else {
                        lifecycleForChild.invokeOnPause()
                    }
                    previous = isCurrent
                }
            } finally {
                // Reached when the effect is cancelled because the provider leaves composition or
                // index or state changes. Pausing only when previous is true keeps resume and
                // pause paired.
                if (previous == true) {
                    lifecycleForChild.invokeOnPause()
                }
            }
        }
    }

    // The first callback sets the parent flag to true and the second sets it to false. The
    // snapshotFlow above reacts to either change.
    ScreenLifecycleEffect(
        { isParentOnResumeOrOnPause = true },
        { isParentOnResumeOrOnPause = false }
    )

    CompositionLocalProvider(LocalScreenLifecycle provides lifecycleForChild) {
        pageContent.invoke(this, index)
    }
}

/**
 * Gives the page a ScreenLifecycle and resumes or pauses it by comparing the wanted state with the
 * last dispatched one after each composition.
 */
@Composable
fun PagerScope.PagerLifecycleProviderV1(
    state: PagerState,
    index: Int,
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    val currentLifecycle = remember(index) { ScreenLifecycle() }
    // Despite its name, this holds the state reported by the ScreenLifecycleEffect callbacks
    // below, not whether the page is current.
    var isCurrentPage by remember { mutableStateOf<Boolean?>(null) }
    var shownState by remember { mutableStateOf<Boolean?>(null) }


    // Read during composition, so a change of currentPage recomposes this provider and the
    // SideEffect below reruns.
    val isCurrent = state.currentPage == index
    // 根据当前页与父页面状态分发 resume/pause
    val updateLifecycle = {
        val shown = isCurrent && isCurrentPage == true
        if ((shownState ?: false) != shown) {
            // A null shownState counts as not shown, so an initial hidden state dispatches
            // nothing. Pause can only follow a resume.
            if (shown) {
                currentLifecycle.invokeOnResume()
            } else {
                currentLifecycle.invokeOnPause()
            }
            shownState = shown
        }
    }
    // Runs after every committed composition of this provider, dispatching only when the computed
    // state differs from shownState.
    SideEffect { updateLifecycle() }
    // On leaving composition or when index changes, the same check runs once more with the values
    // captured by this lambda.
    DisposableEffect(index) {
        onDispose {
            updateLifecycle()
        }
    }


    ScreenLifecycleEffect(
        { isCurrentPage = true },
        { isCurrentPage = false }
    )

    CompositionLocalProvider(LocalScreenLifecycle provides currentLifecycle) {
        pageContent.invoke(this, index)
    }
}

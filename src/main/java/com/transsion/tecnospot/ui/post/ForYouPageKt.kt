/*
 * Shows the For You feed: a pull-to-refresh post list whose header holds an auto-advancing banner
 * carousel and a grid of configured entries. When the page first composes, banners load in a child
 * coroutine while posts load in the effect itself. Each post load, whether first load, pull
 * refresh, reload or load more, times only loadPosts and reports the elapsed milliseconds and
 * whether posts ended in LoadingState.Ok to requestCommonRefresh. The banner header reads
 * model.bannerItems, disappears once that list has loaded empty, and restarts its three-second
 * advance loop by flipping a keyed flag. Entry taps send web links outside the app and route other
 * links through the navigator.
 */
@file:JvmName("ForYouPageKt")

package com.transsion.tecnospot.ui.post

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import androidx.compose.runtime.rememberUpdatedState
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.filterByLocation
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.others.KingKongArea
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.BannerV2
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.model.BannerItem
import coil3.compose.AsyncImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Entry point that renders ForYouPageRaw inside ScriptMappingFoldable with a ByWidth(360f)
 * mapping.
 */
@Composable
fun ForYouPage() {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        ForYouPageRaw()
    }
}

@Composable
fun ForYouPageRaw() {
    // The model is remembered, so the same instance and its loaded posts and banners outlast
    // recompositions but not leaving composition.
    val model = remember { ForYouPageModel() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val nav = LocalNavigatorController.current
    val indep = SpecialModel.getInstance().independentSiteModel

    // Keyed on Unit, this runs once each time the page enters composition. The third
    // requestCommonRefresh argument is true only on the load-more path, and the fourth is true
    // only here.
    LaunchedEffect(Unit) {
        launch {
            model.loadBannerItems(true)
        }
        // The mark is taken after the banner coroutine starts, so the reported time covers only
        // loadPosts.
        val mark = TimeSource.Monotonic.markNow()
        model.loadPosts()
        requestCommonRefresh(
            mark.elapsedNow().inWholeMilliseconds,
            model.posts.loadingState is LoadingState.Ok<*>,
            false,
            true,
            "forYou"
        )
    }

    // Pull-to-refresh wrapper: reloads banners and posts together
    val refreshView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
        val refreshState = rememberRefreshLayoutState {
            // Pull refresh loads banners with false, while the first load and the banner retry
            // pass true. Posts load with isRefresh = true alongside the banner job.
            scope.launch {
                val job = launch {
                    model.loadBannerItems(false)
                }
                val mark = TimeSource.Monotonic.markNow()
                model.loadPosts(isUserAction = false, isRefresh = true)
                requestCommonRefresh(
                    mark.elapsedNow().inWholeMilliseconds,
                    model.posts.loadingState is LoadingState.Ok<*>,
                    false,
                    false,
                    "forYou"
                )
                // Waiting for the banner job keeps the refresh indicator spinning until both
                // banners and posts have finished. Without it, the indicator would stop while
                // banners could still be loading.
                job.join()
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(refreshLayoutState = refreshState, modifier = modifier) {
            content()
        }
    }

    refreshView(
        Modifier.background(LocalOsColorScheme.current.bgPrimary, RectangleShape)
    ) {
        PostListView(
            state = model.posts,
            header = {
                maybeTopBanner(model, contentScale = ContentScale.Crop)
                HomeConfigureEntries(site = indep) { item, link ->
                    scope.launch {
                        // The link is the entry's moduleUrl, so isOuterLink picks the path. Links
                        // starting with "http" go to openExternalLink, and all others go to
                        // handleLink with the navigator.
                        if (item.isOuterLink) SpecialUtil.openExternalLink(context, link, null)
                        else SpecialUtil.handleLink(context, link, null, nav)
                    }
                }
            },
            onReload = {
                scope.launch {
                    // Reload calls loadPosts with its default arguments, the same call as the
                    // first load, but passes false for the fourth report argument.
                    val mark = TimeSource.Monotonic.markNow()
                    model.loadPosts()
                    requestCommonRefresh(
                        mark.elapsedNow().inWholeMilliseconds,
                        model.posts.loadingState is LoadingState.Ok<*>,
                        false,
                        false,
                        "forYou"
                    )
                }
            },
            onLoadMore = { loadMoreState ->
                val mark = TimeSource.Monotonic.markNow()
                model.loadPosts(isLoadMore = true)
                loadMoreState.finishLoadMore()
                requestCommonRefresh(
                    mark.elapsedNow().inWholeMilliseconds,
                    model.posts.loadingState is LoadingState.Ok<*>,
                    true,
                    false,
                    "forYou"
                )
            },
            onEntryClick = {
                scope.launch {
                    // Any exception from login or navigation is printed instead of propagated. The
                    // point mall page is pushed only when performLoginNoCatching returns true.
                    runCatching {
                        if (MainLoginModel.performLoginNoCatching(nav)) {
                            nav.push {
                                PointMallHomePage()
                            }
                        }
                    }.exceptionOrNull()?.printStackTrace()
                }
            }
        )
    }
}

@Composable
fun maybeTopBanner(
    model: ForYouPageModel,
    topPadding: Dp = 12.dp,
    contentScale: ContentScale
) {
    // Reading state.value here subscribes this composable, so it recomposes whenever the banner
    // loading state changes.
    val state = model.bannerItems.state.value
    // Nothing to show once the banner list has loaded empty
    if (state is LoadingState.Ok<*> && (state.data as List<*>).isEmpty()) {
        return
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val nav = LocalNavigatorController.current

    // Loading and failed states also reach ReloadableContent, which gets a fixed height of 136dp.
    // The cast assumes bannerItems only ever holds a List of BannerItem.
    ReloadableContent(
        modifier = Modifier
            .padding(top = topPadding)
            .fillMaxWidth()
            .height(136.dp),
        state = state as LoadingState<List<BannerItem>>,
        onReload = {
            scope.launch {
                model.loadBannerItems(true)
            }
        }
    ) { banners ->
        val bannerState = remember(banners) { BannerStateV2(true) { banners.size } }
        // This flag is the key of the auto-scroll effect below, so flipping it cancels the running
        // loop and starts a fresh one.
        var relaunchFlag by remember { mutableStateOf(false) }

        BannerV2(
            state = bannerState,
            modifier = Modifier.padding(horizontal = topPadding)
        ) { page ->
            val banner = banners[toActualPage(page)]
            // Each page fills the pager. A tap opens the banner's _url in the app, and a banner
            // without a _url ignores taps.
            AsyncImage(
                model = banner.imageUrl,
                contentDescription = banner.description,
                contentScale = contentScale,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { banner._url?.let { SpecialUtil.handleLink(context, it, null, nav) } }
            )
        }

        // Every 3000 ms the loop animates one page forward over 800 ms, and it runs until the
        // effect is cancelled.
        LaunchedEffect(relaunchFlag) {
            try {
                while (true) {
                    delay(3000)
                    val pagerState = bannerState.pagerState
                    pagerState.animateScrollToPage(
                        pagerState.currentPage + 1,
                        animationSpec = tween(800)
                    )
                }
            } catch (e: CancellationException) {
                // Flipping relaunchFlag re-keys the effect so the advance loop starts over. The
                // separately launched scrollToPage then jumps one page forward without animation.
                e.printStackTrace()
                // Toggling the key restarts the auto-scroll loop
                relaunchFlag = !relaunchFlag
                scope.launch {
                    val pagerState = bannerState.pagerState
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
            } catch (e: Exception) {
                // Any other failure ends the loop with no restart until relaunchFlag changes or
                // the banner list changes.
                e.printStackTrace()
            }
        }
    }
}

/**
 * The For-You entries: the home modules of the For-You King Kong area; a tap hands the entry and
 * its link on.
 */
@Composable
fun HomeConfigureEntries(site: IndependentSiteModel?, onClick: (HomeConfigureBean, String) -> Unit) {
    // Entries are read from SpecialModel on every composition, filtered to the For You King Kong
    // location.
    val entries = SpecialModel.getInstance().homeConfigures.filterByLocation(ModuleLocation.ForYouKingKongArea)
    // With no entries, the area and its 12dp top padding are left out of the header.
    if (entries.isEmpty()) return
    // rememberUpdatedState hands KingKongArea a State object that always holds the latest filtered
    // list.
    KingKongArea(Modifier.padding(top = 12.dp), rememberUpdatedState(entries)) { item, _ ->
        val entry = item as HomeConfigureBean
        // The cast assumes KingKongArea passes back the HomeConfigureBean items it was given.
        // Entries without a moduleUrl ignore taps, so onClick always receives a non-null link.
        entry.moduleUrl?.let { onClick(entry, it) }
    }
}

/** A module whose link is a web address opens outside the app. */
val HomeConfigureBean.isOuterLink: Boolean
    get() = moduleUrl?.startsWith("http") == true

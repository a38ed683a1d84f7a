/*
 * Supplies the composable body for one of two pages, chosen by kind. Kind 0 is the favorite list:
 * a sign-in error view when there is no login info, otherwise a two-tab row over a pager. Kind 1
 * wraps the following list's content in auto load-more. The two constructors fix kind and decide
 * what info and model hold. invoke casts arg, info and model to match, so a mismatched argument
 * throws ClassCastException.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ErrorView
import com.transsion.tecnospot.ui.coupon.TabIndicatorLambda
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.CoroutineScope

// Kind 0: favorite list page content; kind 1: auto-loading content of the following list
class PageContentLambda3 private constructor(
    val kind: Int,
    val pageIndex: Int,
    val info: Any?,        // LoggedInInfo | LazyListState
    val model: Any?,       // NavigatorController | FollowingListPageModel
    val scope: CoroutineScope,
) : @Composable (Any) -> Unit {

    /**
     * Kind 1 constructor: info is the list's scroll state, model is the following-list page model,
     * and invoke expects arg to be composable content.
     */
    constructor(
        listState: LazyListState,
        scope: CoroutineScope,
        pageIndex: Int,
        model: FollowingListPageModel,
    ) : this(1, pageIndex, listState, model, scope)

    /**
     * Kind 0 constructor: info is the login info, where null means signed out, model is the
     * navigator, and invoke expects arg to be a Modifier.
     */
    constructor(
        loggedInInfo: TecnoIdLoginModel.LoggedInInfo?,
        scope: CoroutineScope,
        navigator: NavigatorController,
        pageIndex: Int,
    ) : this(0, pageIndex, loggedInInfo, navigator, scope)

    @Composable
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val modifier = arg as Modifier
                val navigator = model as NavigatorController
                // The retry action is remembered with scope and navigator as keys, so a new
                // instance is made only when either of them changes.
                if (info == null) {
                    // Not signed in: show the sign-in prompt
                    ErrorView(
                        Modifier.fillMaxSize(),
                        stringResource(R.string.sign_in_required),
                        onRetry = remember(scope, navigator) { SignInRetryAction(scope, navigator, 0) },
                    )
                } else {
                    // With no keys, the same page model survives recompositions while this branch
                    // stays composed. Signing out drops it, so a later sign-in starts with a fresh
                    // model.
                    val pageModel = remember { FavoriteListPageModel() }
                    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // listOf builds a new list on each composition, but remember compares keys
                        // with equals. Equal titles therefore reuse the same count provider.
                        val tabs = listOf(
                            stringResource(R.string.topic_title),
                            stringResource(R.string.mine_topics),
                        )
                        // pageIndex is read only when the pager state is first created; later
                        // changes to it do not move the pager.
                        val pagerState = rememberPagerState(
                            initialPage = pageIndex,
                            pageCount = remember(tabs) { TabCountProvider(tabs, 0) },
                        )
                        val colorScheme = LocalOsColorScheme.current
                        val coroutineScope = rememberCoroutineScope()
                        // derivedStateOf recomputes when the state it reads changes and notifies
                        // readers only when the result differs, so the TabRow is not invalidated
                        // by unrelated pager updates.
                        val selectedTab = remember(pagerState) { derivedStateOf(CurrentPageProvider(pagerState, 0)) }
                        val tabPadding = 16.dp
                        // The empty divider lambda stops the TabRow from drawing its own divider.
                        // The 0.5 dp divider below is drawn separately in the divider color from
                        // the OS color scheme.
                        TabRow(
                            selectedTabIndex = selectedTab.value,
                            modifier = Modifier.background(colorScheme.background),
                            containerColor = Color.Transparent,
                            contentColor = Color.Transparent,
                            indicator = TabIndicatorLambda(pagerState, colorScheme, tabPadding, 1),
                            divider = {},
                            tabs = TabsLambda(tabs, colorScheme, coroutineScope, pagerState, tabPadding, selectedTab, 0),
                        )
                        HorizontalDivider(thickness = 0.5.dp, color = colorScheme.divider)
                        // beyondViewportPageCount of pageCount - 1 keeps every page composed when
                        // off screen; with two pages that is 1. weight(1f) gives the pager the
                        // column height left under the tab row and divider.
                        HorizontalPagerWithLifecycle(
                            pagerState,
                            Modifier.weight(1f),
                            beyondViewportPageCount = pagerState.pageCount - 1,
                            pageContent = FavoritePageLambda(pageModel, 0),
                        )
                    }
                }
            }
            else -> {
                // In kind 1 the argument is the list content, which AutoLoadMore draws.
                val content = arg as @Composable () -> Unit
                val widgetState = rememberGetLazyWidgetState(info as LazyListState)
                val followingModel = model as FollowingListPageModel
                AutoLoadMore(
                    state = rememberAutoLoadMoreState(
                        widgetState,
                        remember(scope, pageIndex, followingModel) {
                            // The load action is remembered with scope, pageIndex and model as
                            // keys, so a change to any of them builds an action with the new
                            // values.
                            LoadMoreAction(scope, pageIndex, followingModel, 0)
                        },
                        5,
                    ),
                    content = content,
                )
            }
        }
    }
}

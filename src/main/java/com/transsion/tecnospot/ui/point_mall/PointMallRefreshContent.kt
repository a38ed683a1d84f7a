/*
 * Supplies the pull-to-refresh wrapper for the point mall home page and picks one of two refresh
 * layouts by kind. Both branches build a refresh callback bound to a composition-scoped coroutine
 * scope and the home page model. Each branch remembers that callback so recomposition does not
 * replace it, and passes the caller's modifier and content through unchanged.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshLayout
import com.transsion.tecnospot.ui.widget.endless_list.rememberPullToRefreshState

/**
 * 积分商城首页的下拉刷新容器：0 使用 RefreshLayout，其余使用 PullToRefreshLayout。
 */
class PointMallRefreshContent(
    val model: PointMallHomePageModel,
    val kind: Int,
) : @Composable (Modifier, @Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier, content: @Composable () -> Unit) {
        when (kind) {
            0 -> {
                val scope = rememberCoroutineScope()
                // The action object is rebuilt only when scope or model changes.
                // rememberRefreshLayoutState then drives the RefreshLayout, which shows
                // PointMallRefreshIndicator at the top and blocks scrolling while refreshing.
                val onRefresh = remember(scope, model) {
                    PointMallRefreshLayoutAction(scope, model, 0)
                }
                val refreshState = rememberRefreshLayoutState(onRefresh)

                RefreshLayout(
                    refreshContent = { PointMallRefreshIndicator() },
                    refreshLayoutState = refreshState,
                    modifier = modifier,
                    composePosition = ComposePosition.Top,
                    refreshingCanScroll = false,
                    content = content,
                )
            }

            else -> {
                val scope = rememberCoroutineScope()
                // The action and the indicator both receive the same pull state object that the
                // layout is given. Each is remembered against that state, so a new state yields a
                // new callback and a new indicator.
                val pullToRefreshState = rememberPullToRefreshState(50.dp)
                // The indicator background follows the theme's primary background colour.
                val backgroundColor = LocalOsColorScheme.current.bgPrimary
                val onRefresh = remember(scope, model, pullToRefreshState) {
                    PointMallRefreshAction(
                        scope,
                        0,
                        model,
                        pullToRefreshState,
                    )
                }

                PullToRefreshLayout(
                    pullToRefreshState,
                    onRefresh = onRefresh,
                    modifier = modifier,
                    indicator = remember(pullToRefreshState) {
                        PullToRefreshIndicatorContent(pullToRefreshState, 0)
                    },
                    indicatorBackgroundColor = backgroundColor,
                    content = content)
            }
        }
    }
}

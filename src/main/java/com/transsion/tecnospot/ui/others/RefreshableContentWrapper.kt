/*
 * Wraps content in a pull-to-refresh layout whose header sits at the top.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@Composable
fun RefreshableContentWrapper(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Each refresh only waits two seconds on the remembered scope and then sets the state to Stop,
    // ending the refresh indicator.
    val refreshState = rememberRefreshLayoutState(onRefresh = {
        coroutineScope.launch {
            delay(2.seconds)
            setRefreshState(RefreshContentStateEnum.Stop)
        }
    })
    // refreshingCanScroll is false, so the content does not scroll while refreshing.
    RefreshLayout(
        {

        },
        refreshState,
        modifier,
        composePosition = ComposePosition.Top,
        refreshingCanScroll = false,
        content = content,
    )
}

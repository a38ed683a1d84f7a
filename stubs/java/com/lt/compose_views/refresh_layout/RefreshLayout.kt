// Stand-in for the refresh layout of the ComposeViews library (not served by any registry):
// a pull-to-refresh container written from the app's calls. Dragging the content past the edge
// shows the refresh content; releasing past its height starts a refresh (onRefresh), and
// setRefreshState(Stop) puts it away again.
package com.lt.compose_views.refresh_layout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.lt.compose_views.util.ComposePosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class RefreshLayoutState(internal val onRefresh: RefreshLayoutState.() -> Unit) {
    internal val refreshContentState: MutableState<RefreshContentStateEnum> = mutableStateOf(RefreshContentStateEnum.Stop)
    internal val offset = Animatable(0f)
    internal val threshold = mutableFloatStateOf(0f)
    internal var composePosition = ComposePosition.Top
    internal var scope: CoroutineScope? = null

    fun getRefreshContentState(): State<RefreshContentStateEnum> = refreshContentState

    /** How far the refresh content is pulled out, in px. */
    fun getRefreshContentOffset(): Float = offset.value

    fun setRefreshState(state: RefreshContentStateEnum) {
        val old = refreshContentState.value
        refreshContentState.value = state
        scope?.launch {
            when (state) {
                RefreshContentStateEnum.Stop -> offset.animateTo(0f)
                RefreshContentStateEnum.Refreshing -> offset.animateTo(threshold.floatValue)
                RefreshContentStateEnum.Dragging -> Unit
            }
        }
        if (state == RefreshContentStateEnum.Refreshing && old != RefreshContentStateEnum.Refreshing) {
            onRefresh()
        }
    }
}

@Composable
fun rememberRefreshLayoutState(onRefresh: RefreshLayoutState.() -> Unit): RefreshLayoutState =
    remember { RefreshLayoutState(onRefresh) }

@Composable
fun RefreshLayout(
    refreshContent: @Composable RefreshLayoutState.() -> Unit,
    refreshLayoutState: RefreshLayoutState,
    modifier: Modifier = Modifier,
    composePosition: ComposePosition = ComposePosition.Top,
    clipHeight: Boolean = false,
    refreshingCanScroll: Boolean = false,
    content: @Composable () -> Unit,
) {
    val state = refreshLayoutState
    state.scope = rememberCoroutineScope()
    // A sign flip happens only for Bottom. Every other position, Start and End included, is laid
    // out and dragged as Top here. The library refreshes horizontally from the Start and End
    // edges.
    state.composePosition = composePosition
    // A pull at the top edge is positive, one at the bottom edge negative.
    val sign = if (composePosition == ComposePosition.Bottom) -1f else 1f
    val connection = remember(state, sign) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (state.refreshContentState.value == RefreshContentStateEnum.Refreshing) {
                    return if (refreshingCanScroll) Offset.Zero else available
                }
                // While pulled out, a scroll back first takes the refresh content in.
                val pulled = state.offset.value
                if (pulled > 0f && available.y * sign < 0f && source == NestedScrollSource.UserInput) {
                    val used = maxOf(-pulled, available.y * sign)
                    drag(pulled + used)
                    return Offset(0f, used * sign)
                }
                return Offset.Zero
            }

            /**
             * The overscroll past the edge is always halved here. The library lets its caller set
             * this damping through its drag efficiency argument, which defaults to one half.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || available.y * sign <= 0f ||
                    state.refreshContentState.value == RefreshContentStateEnum.Refreshing) return Offset.Zero
                // The content is at its edge: the rest of the drag pulls the refresh content out, damped by half.
                drag(state.offset.value + available.y * sign / 2)
                return available
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (state.refreshContentState.value != RefreshContentStateEnum.Dragging) return Velocity.Zero
                val release = state.threshold.floatValue > 0f && state.offset.value >= state.threshold.floatValue
                state.setRefreshState(if (release) RefreshContentStateEnum.Refreshing else RefreshContentStateEnum.Stop)
                return available
            }

            private fun drag(to: Float) {
                val value = to.coerceAtLeast(0f)
                state.refreshContentState.value = if (value > 0f) RefreshContentStateEnum.Dragging else RefreshContentStateEnum.Stop
                state.scope?.launch { state.offset.snapTo(value) }
            }
        }
    }
    Layout(
        content = {
            Box { state.refreshContent() }
            Box { content() }
        },
        modifier = modifier.nestedScroll(connection).let { if (clipHeight) it.clipToBounds() else it },
    ) { measurables, constraints ->
        val header = measurables[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
        val body = measurables[1].measure(constraints)
        // The release point is always the refresh content's measured height here. The library also
        // accepts a threshold from its caller.
        state.threshold.floatValue = header.height.toFloat()
        val pulled = state.offset.value.toInt()
        layout(body.width, body.height) {
            if (sign > 0) {
                body.place(0, pulled)
                header.place((body.width - header.width) / 2, pulled - header.height)
            } else {
                body.place(0, -pulled)
                header.place((body.width - header.width) / 2, body.height - pulled)
            }
        }
    }
}

@Composable
fun PullToRefresh(
    refreshLayoutState: RefreshLayoutState,
    modifier: Modifier = Modifier,
    refreshContent: @Composable RefreshLayoutState.() -> Unit = { DefaultRefreshContent() },
    content: @Composable () -> Unit,
) = RefreshLayout(refreshContent, refreshLayoutState, modifier, ComposePosition.Top, content = content)

@Composable
fun VerticalRefreshableLayout(
    topRefreshLayoutState: RefreshLayoutState? = null,
    bottomRefreshLayoutState: RefreshLayoutState? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val bottom: @Composable () -> Unit = {
        if (bottomRefreshLayoutState == null) content()
        else RefreshLayout({ DefaultRefreshContent() }, bottomRefreshLayoutState, composePosition = ComposePosition.Bottom, content = content)
    }
    if (topRefreshLayoutState == null) Box(modifier) { bottom() }
    else RefreshLayout({ DefaultRefreshContent() }, topRefreshLayoutState, modifier, content = bottom)
}

@Composable
private fun RefreshLayoutState.DefaultRefreshContent() {
    Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
        if (getRefreshContentState().value != RefreshContentStateEnum.Stop) {
            CircularProgressIndicator(Modifier.height(24.dp))
        }
    }
}

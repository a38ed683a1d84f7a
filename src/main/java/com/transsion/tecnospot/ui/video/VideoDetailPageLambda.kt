/*
 * Composes the video detail screen for an UpdatableState holding a playlist of posts. It hooks
 * dislike or delete handling and post events into the page model, starts a pager-keyed launched
 * effect, and lays out a full-screen vertical pager whose pages are drawn by
 * VerticalPagerItemLambda. An empty playlist adds an empty indicator with a refresh button over
 * the pager; otherwise a detail overlay is drawn.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.post.PostDislikedOrDeletedEffect
import com.transsion.tecnospot.ui.post.PostEventEffect
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.CoroutineScope

class VideoDetailPageLambda(
    private val pageModel: VideoDetailPageModel,
    private val scope: CoroutineScope,
    private val autoPlay: Boolean,
) {

    @Composable
    operator fun invoke(state: UpdatableState) {
        // Reading this delegate subscribes the function to the playlist, so it recomposes when the
        // list changes.
        val playlist by (state.observableState as State<List<Post>>)
        // Prints the playlist size each time this function recomposes.
        println("!!playlist size: ${playlist.size}")
        val playerModel = pageModel.playerModel
        val pagerState = pageModel.pagerState
        // Remembered against model and scope so the same handler instance is passed across
        // recompositions.
        val onDisliked = remember(pageModel, scope) { VideoDetailPageLaunchAction(pageModel, scope) }
        PostDislikedOrDeletedEffect(state, onDisliked)
        val onEvent = remember(pageModel) { VideoDetailPageEventAction(pageModel) }
        PostEventEffect(onEvent)
        // Keyed on the pager state, so the effect restarts only when the model supplies a
        // different PagerState.
        LaunchedEffect(pagerState) {
            VideoDetailPageLaunchedEffect1(
                pagerState = pagerState,
                state = state,
                scope = scope,
                pageModel = pageModel
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Each page builds a fresh item lambda and calls it with the pager scope and its page
            // index.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
               VerticalPagerItemLambda( playerModel=playerModel,
                   state=state,
                   pagerState=pagerState,
                   detailModel=pageModel,
                   scope=scope,
                   autoPlay=autoPlay).invoke(this,page)
            }

            // The pager stays in the box either way; the empty branch draws a centred indicator
            // and a refresh button above it instead of the overlay.
            if (playlist.isEmpty()) {
                Column(
                    Modifier
                        .align(Alignment.Center)
                        .padding(2.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyIndicator(showIndicator = true)
                    Spacer(modifier = Modifier.height(2.dp))
                    // Remembered against scope and model so clicks reuse the same refresh action.
                    val onRefresh = remember(scope, pageModel) { VideoDetailPageRefreshAction(scope, pageModel) }
                    IconButton(onClick = onRefresh) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            } else {
                VideoDetailOverlay(Modifier.fillMaxSize())
            }
        }
    }

}

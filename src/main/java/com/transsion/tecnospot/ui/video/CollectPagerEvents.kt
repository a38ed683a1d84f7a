/*
 * Watches three snapshot values and routes each change to its collector: video id changes go to
 * VideoSwitchCollector, the value from pagerState.o() goes to PagerChangeCollector, and scroll
 * state goes to LoadingMoreCollector.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectPagerEvents(
    scope: CoroutineScope,
    model: VideoDetailPageModel,
    pagerState: PagerState,
    playlist: UpdatableState<List<Post>>,
) {
    // The first two collectors run as child coroutines of the receiver, so all three run
    // concurrently.
    launch {
        snapshotFlow { model.videoId }.collect(VideoSwitchCollector(model))
    }

    launch {
        snapshotFlow { pagerState.o() }.collect(
            PagerChangeCollector(
                model = model,
                scope = scope,
                playlist = playlist
            )
        )
    }

    // Collected in the calling coroutine itself, so this function stays suspended until cancelled.
    snapshotFlow { pagerState.isScrollInProgress }.collect(
        LoadingMoreCollector(
            pagerState = pagerState,
            model = model,
            scope = this
        )
    )
}

/*
 * Decides on each scroll-state change whether to append more videos to the list.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.pager.PagerState
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoadingMoreCollector(
    private val pagerState: PagerState,
    private val model: VideoDetailPageModel,
    private val scope: CoroutineScope,
) : FlowCollector<Boolean> {
    /**
     * The emitted value is not read, so both scroll start and scroll end trigger this check.
     */
    override suspend fun emit(value: Boolean) {
        val index = pagerState.currentPage
        val loadingState = model.videos.getLoadingState()
        if (loadingState is LoadingState.Ok) {
            val size = ((loadingState.data as UpdatableState<*>).observableState.value as List<*>).size
            //后面还有两个以上的视频时不载入
            if (size - (index + 1) > 2) {
                return
            }
        } else if (loadingState is LoadingState.Loading) {
            // A load already in progress blocks a second one, while any other state falls through
            // and loads.
            return
        }
        println("!!loading more videos...")
        scope.launch { model.submitWatchHistory() }
        model.loadVideos(isAppend = true)
    }
}

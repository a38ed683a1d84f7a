/*
 * On each page index, switches the model to that video and queues the matching playlist post for
 * watch history.
 */
package com.transsion.tecnospot.ui.video

import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

//切换视频
class PagerChangeCollector(
    private val model: VideoDetailPageModel,
    private val scope: CoroutineScope,
    private val playlist: UpdatableState<out List<Post>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.switchVideo(value, scope)
        //记录播放历史
        playlist.observableState.value.getOrNull(value)?.let {
            model.pendingHistory.add(it)
        }
    }
}

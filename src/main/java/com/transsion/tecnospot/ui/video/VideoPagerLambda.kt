/*
 * A class holding two callbacks; which one runs depends on the constructor used. The feed
 * constructor turns on autoplay and switches the following-feed model to this page's video, unless
 * that page is already current. The pager constructor is a graphics-layer block that hides its
 * page until the player has started and the pager rests on that page. In the feed role the
 * pagerState field holds a CoroutineScope.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope

class VideoPagerLambda : (Any?) -> Unit {
    val pagerState: Any
    val pageIndex: Int
    val kind: Int
    val model: Any

    constructor(
        pageIndex: Int,
        model: FollowingContentPageModel,
        scope: CoroutineScope
    ) {
        this.model = model
        this.kind = 0
        // The scope is kept in pagerState and cast back in invoke.
        this.pagerState = scope
        this.pageIndex = pageIndex
    }

    constructor(model: VideoPlayerModel, pagerState :PagerState, pageIndex: Int) {
        this.model = model
        kind = 1
        this.pagerState = pagerState
        this.pageIndex = pageIndex
    }

    override fun invoke( p1: Any?) {
        when (kind) {
            0 -> {
                val scope= pagerState as CoroutineScope
                val model= model as FollowingContentPageModel
                model.setAutoPlay(true)
                val current= model.currentIndex
                // A null current index means no video is selected yet, so it switches as well.
                if (current == null || current != pageIndex) {
                    model.switchVideo(pageIndex,scope)
                }
            }

            else -> {
                val scrollScope = p1 as GraphicsLayerScope
                val model = model as VideoPlayerModel
                val pagerState= pagerState as PagerState
                // Both conditions must hold: if the player has started but the pager shows page 2,
                // page 1 gets alpha 0.
                val alpha =
                    if (model.hasStarted.value && pagerState.currentPage == pageIndex) 1f else 0f
                scrollScope.alpha = alpha
            }
        }

    }
}

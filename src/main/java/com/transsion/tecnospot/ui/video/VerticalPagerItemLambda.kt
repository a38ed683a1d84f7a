/*
 * Renders one page of a vertical video pager: the player surface, post info and, on the current
 * page only, a controller layer. A remembered visibility flag is shared by the gesture handler and
 * the player effect, which toggle and react to it. The post for the page comes from the
 * UpdatableState list by page index.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope

class VerticalPagerItemLambda(
    private val playerModel: VideoPlayerModel,
    private val state: UpdatableState,
    private val pagerState: PagerState,
    private val detailModel: VideoDetailPageModel,
    private val scope: CoroutineScope,
    private val autoPlay: Boolean,
) {

    @Composable operator fun invoke(content: PagerScope, page: Int) {
        content.run {
            // The unchecked cast assumes the state holds a list of posts, and page must be below
            // its size or posts[page] throws.
            val posts by (state.observableState as State<List<Post>>)
            val post = posts[page]
            // Survives recomposition of this page and is read by the effect, the gesture handler
            // and the controller layer.
            val visibility = remember {
                mutableStateOf(false)
            }
            val showControllerLayer = visibility.value
            val currentIsPlaying = playerModel.isPlaying()

            // Restarts whenever the controller visibility or the playing flag changes, cancelling
            // the previous run first.
            LaunchedEffect(showControllerLayer, currentIsPlaying) {
                videoDetailPlayerEffect(pageModel = playerModel, visibilityState = visibility)

            }
            val onGestureCallback =  remember { videoDetailPointerHandler(visibilityState = visibility)}
            val pagerVideoLambda = remember(playerModel, pagerState, page) {
                VideoPagerLambda(playerModel, pagerState, page)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit, onGestureCallback),
                contentAlignment = Alignment.Center,
            ) {
                val videoRatio = playerModel.videoAspectRatio.value
                // Remembered per page and detail model so the surface keeps one callback instance
                // across recompositions.
                val onSurfaceEvent = remember(page, detailModel) { VideoSurfaceLambda(page, detailModel) }
                // Without a known aspect ratio the surface falls back to 0.5625, a 9:16
                // width-to-height frame.
                VideoPlayerSurface(
                    modifier = Modifier
                        .graphicsLayer(pagerVideoLambda)
                        .fillMaxSize()
                        .aspectRatio(videoRatio ?: 0.5625f)
                        .wrapContentSize(),
                    onSurfaceEvent
                )

                // The holder is created once and then overwritten with the latest post on each
                // pass, so VideoPostInfo keeps one stable state object whose value follows the
                // page's post.
                val currentPost = remember {
                    mutableStateOf(post)
                }
                currentPost.value = post
                VideoPostInfo(
                    pageModel = detailModel,
                    page = page,
                    currentPost = currentPost,
                    scope = scope,
                    autoPlay = autoPlay
                )

                // Controller layer
                if (page == pagerState.currentPage) {
                    // Drawn only for the page the pager reports as current, so neighbouring pages
                    // composed by the pager show no controls.
                    ControllerLayer(
                        showControllerLayer,
                        playerModel,
                        callback = null,
                        autoPlay = autoPlay,
                    )
                }
            }
        }
    }
}

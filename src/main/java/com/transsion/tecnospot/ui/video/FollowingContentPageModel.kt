/*
 * Backs a feed of posts from followed authors in which each post may play an inline video.
 * loadPosts, run one call at a time under a mutex, fills the cached posts list page by page.
 * switchVideoInViewport maps the most visible list row to a post index and calls switchVideo,
 * which reads posts and the surfaces map and drives the one shared videoPlayer; currentIndex
 * records the item last chosen. A full reload releases the player and clears currentIndex, so the
 * next switch loads media afresh. The follow, like and favorite actions log in, retry once on
 * NotLoginException, then edit the Post or user object in place and call update.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import android.view.Surface
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UserRecommended
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.TimeSource

class FollowingContentPageModel(
    context: Context,
    scope: CoroutineScope
) {
    /**
     * Counts the pages loaded after page 1. A reload resets it to 0, and each non-empty load-more
     * adds 1.
     */
    var page = 0
    /**
     * The lambda passes each Boolean it receives to setAutoPlay and returns that Boolean
     * unchanged.
     */
    val videoPlayer = VideoPlayerModel(context, scope, { setAutoPlay(it); it })

    val posts = CachedLoadableValue<MutableList<Post>>(mutableListOf())
    val recommendedUsers = CachedLoadableValue<MutableList<UserRecommended>>(mutableListOf())
    /**
     * Read by switchVideo for two things: whether loadUrl starts playback, and the repeat mode.
     * When it is false, repeat is REPEAT_MODE_ONE; when it is true, repeat is REPEAT_MODE_OFF. A
     * reload sets it to false.
     */
    private val autoPlay = mutableStateOf(true)
    fun setAutoPlay(n: Boolean) {
        autoPlay.value = n
    }

    /**
     * Keyed by post index, with no header offset. switchVideo attaches the entry for the chosen
     * index, so a missing entry hands null to setVideoSurface.
     */
    val surfaces = mutableStateOf(mutableMapOf<Int, Surface>())
    /**
     * Index into posts of the item last passed to switchVideo. It is null before the first switch
     * and after each reload.
     */
    private val currentIndex = mutableStateOf<Int?>(null)
    /**
     * Makes concurrent loadPosts calls run one after another, so page changes and list edits from
     * two loads cannot interleave.
     */
    private val loadMutex = Mutex()

    /**
     * Returns the share of the item's size that lies inside the viewport. With a viewport of
     * 0..1000 and an item at offset 900 of size 300, the visible part is 900..1000, giving 100/300
     * ≈ 0.33. An item lying wholly outside the viewport gives a negative value.
     */
    private fun visibilityFraction(
        layoutInfo: LazyListLayoutInfo,
        item: LazyListItemInfo
    ): Float {
        val visibleStart = maxOf(layoutInfo.viewportStartOffset, item.offset)
        val visibleEnd = minOf(layoutInfo.viewportEndOffset, item.offset + item.size)
        val visibleSize = (visibleEnd - visibleStart).toFloat()
        return visibleSize / item.size
    }

    /**
     * Chooses the current row and switches playback to it. If no row qualifies, or the chosen post
     * has no videoUrl, it only turns keep-screen-on off and leaves the player as it is.
     */
    fun switchVideoInViewport(
        scrollState: LazyListState,
        data: List<Post>,
        scope: CoroutineScope
    ) {
        val layoutInfo = scrollState.layoutInfo
        val scrollInfo = layoutInfo
            .visibleItemsInfo
            .filter {
                // The header row is dropped, so it can never become the current item.
                it.key != "header"
            }
            .let { list ->
                list
                    .firstOrNull {
                        // The first row in list order that is at least two-thirds visible wins.
                        // With rows at 50% and 70%, the 70% row is chosen. Only if no row reaches
                        // 2/3 is the most visible row taken instead.
                        visibilityFraction(layoutInfo, it) >= 2f / 3f
                    }
                    ?: list
                        .maxByOrNull {
                            visibilityFraction(layoutInfo, it)
                        }
            }
            ?.let {
                (it.index to it)
            }

        // outsideIndex has offset for header, thus "-1"
        scrollInfo
            ?.let { (outsideIndex, it) ->
                println("!!scrollInfo: ${it.index}, ${it.key}, ${it.offset}, ${it.size}")
                val realIndex = outsideIndex - 1

                // If the row index runs past data, for example when the list shown is older than
                // data, it returns without touching the player.
                val vv = data.getOrNull(realIndex)
                    ?: run {
                        Logger.d("") { "!!determineCurItemInViewportAndSwitchVideo(): ui过期需要重组" }
                        return
                    }
                if (vv.videoUrl != null) {
                    switchVideo(realIndex, scope)
                } else {
                    videoPlayer.setKeepScreenOn(false)
                }
            }
            ?: run {
                // Reached when no rows are visible or only the header is.
                videoPlayer.setKeepScreenOn(false)
            }
    }

    private suspend fun loadPostsInner(
        refreshAllVideos: Boolean,
        loadMore: Boolean,
        refreshPage: Boolean
    ) {
        // Only a full reload with refreshAllVideos true sets the loading state. A load-more or a
        // quiet reload never does.
        if (!loadMore && refreshAllVideos) {
            posts.setLoading()
        }
        runCatching {
            // A reload fetches page 1 and resets page; load-more fetches page + 2. For
            // example, with page = 2, a reload fetches 1 and load-more fetches 4, and a successful
            // load-more then makes page 3.
            val pageToLoad = if (refreshPage || !loadMore) {
                1
            } else {
                (if (loadMore) page + 1 else page) + 1
            }
            val result = RemoteApi
                .fetchPostsPage(RemoteApi.getInstance(), "/forumPlate/getPlateFollow", pageToLoad) as List<Post>
            try {
                // The refreshPage branch and the !loadMore branch do the same thing: reset page
                // and replace the list. refreshPage takes precedence even when loadMore is true.
                if (refreshPage) {
                    page = 0
                    posts.updatable.value.clear()
                    posts.updatable.value.addAll(result)
                } else {
                    if (!loadMore) {
                        page = 0
                        posts.updatable.value.clear()
                        posts.updatable.value.addAll(result)
                    } else {
                        if (result.isNotEmpty()) {
                            page++
                            posts.updatable.value.addAll(result)
                        } else {
                            // An empty load-more page leaves page unchanged, so the next load-more
                            // asks for the same page again. The finally block still runs.
                            return
                        }
                    }
                }
            } finally {
                // The list is edited in place through updatable.value, and then update is called
                // with an empty block. The action methods follow the same pattern after changing a
                // Post.
                posts.update {
                }
                // This runs only if the fetch succeeded, because a failed fetch throws before the
                // try. On a reload it stops autoplay, releases the player and clears currentIndex,
                // so the next switchVideo sees no playing index and loads media again.
                if (!loadMore) {
                    setAutoPlay(false)
                    videoPlayer.release()
                    currentIndex.value = null
                }
            }
        }.onFailure {
            it.printStackTrace()
            // A failed load-more is only printed, and posts keeps its current state.
            if (!loadMore) {
                posts.setError(it)
            }
        }
    }

    /**
     * Called with the defaults, it performs a full reload of page 1 that shows the loading state.
     */
    suspend fun loadPosts(
        refreshAllVideos: Boolean = true,
        loadMore: Boolean = false,
        refreshPage: Boolean = false
    ) {
        loadMutex.withLock {
            loadPostsInner(refreshAllVideos, loadMore, refreshPage)
        }
    }

    /**
     * Runs without the mutex. setLoading is called only when refreshAll is true, and any Throwable
     * from the fetch is stored with setError.
     */
    suspend fun loadRecommendedUsers(refreshAll: Boolean) {
        if (refreshAll) {
            recommendedUsers.setLoading()
        }
        try {
            val result = RemoteApi
                .getInstance()
                .fetchRecommendedUsers()
            recommendedUsers.setValue(result)
        } catch (t: Throwable) {
            recommendedUsers.setError(t)
        }
    }

    fun switchVideo(indexToSwitch: Int, scope: CoroutineScope) {
        val playingIndex = getCurrentIndex()
        // Loads media when nothing is current, when a different item is requested, or when the
        // player has no media item, as after release. Otherwise it takes the same-item branch.
        if (playingIndex == null || playingIndex != indexToSwitch ||
            videoPlayer.getOrCreatePlayer().currentMediaItem == null
        ) {
            // The index is recorded before the checks below. If posts are not loaded yet, onResume
            // can later retry the same index.
            currentIndex.value = indexToSwitch

            val state = posts.loadingState
            if (state !is LoadingState.Ok) {
                return
            }
            val posts = this.posts.updatable.value
            // Stops when the index is past the end of the list. With 3 posts and index 3, 3 < 4
            // holds, so it returns.
            if (posts.size < indexToSwitch + 1) {
                return
            }
            val actualIndex = indexToSwitch
            val indexPost = posts[actualIndex]
            val post = indexPost.videoUrl
            if (post != null) {
                println("!!switching vid: $actualIndex, $post")
                videoPlayer.loadUrl(
                    indexPost.videoUrl,
                    autoPlay = autoPlay.value
                )
                // With autoplay off, the video loops; with autoplay on, it plays once.
                videoPlayer.getOrCreatePlayer().repeatMode =
                    if (!autoPlay.value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

                // The same index picks both the post and its surface, so the surface entry must be
                // stored under that post index.
                val surfaceToUse = surfaces.value[actualIndex]
                videoPlayer
                    .getOrCreatePlayer()
                    .setVideoSurface(surfaceToUse)
                videoPlayer.startUpdateStates(scope)
            }
        } else {
            // already playing this item
            if (autoPlay.value && videoPlayer.getPlayerState() != VideoPlayerState.Ended) {
                val player = videoPlayer.getOrCreatePlayer()
                if (player.playerError == null) {
                    videoPlayer.setKeepScreenOn(true)
                }
            }
        }
    }

    /**
     * Can only follow: it always sends false and then marks the author as followed. A declined
     * first login throws CanceledLoginException, which onFailure prints.
     */
    suspend fun followUser(itemIndex: Int) {
        val posts = posts.getOkValue() ?: return
        val post = posts[itemIndex] ?: return

        runCatching {
            TecnoIdLoginModel
                .getInstance()
                .login(true)
                ?: throw CanceledLoginException()
            // The mark is taken after the first login and handed to the retry login.
            val loginMark = TimeSource.Monotonic.markNow()
            // on an expired session, log in again and retry once
            try {
                RemoteApi
                    .getInstance()
                    .requestFollowUser(post.authorId, false)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel
                    .getInstance()
                    .login(false, false, loginMark)
                    ?: throw e
                RemoteApi
                    .getInstance()
                    .requestFollowUser(post.authorId, false)
            }

            post.isFollowingThisAuthor = true

            this@FollowingContentPageModel.posts.update {
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * following is the current state. The request sends it as given, and on success the stored
     * flag becomes its opposite, so true means unfollow.
     */
    suspend fun followRecommendedUser(itemIndex: Int, following: Boolean) {
        val recommendedUsers = recommendedUsers.getOkValue() ?: return
        val user = recommendedUsers[itemIndex] ?: return

        runCatching {
            TecnoIdLoginModel
                .getInstance()
                .login(true)
                ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // on an expired session, log in again and retry once
            try {
                RemoteApi
                    .getInstance()
                    .requestFollowUser(user.uid, following)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel
                    .getInstance()
                    .login(false, false, loginMark)
                    ?: throw e
                RemoteApi
                    .getInstance()
                    .requestFollowUser(user.uid, following)
            }

            user.isFollowingThisUser = !following

            this@FollowingContentPageModel.recommendedUsers.update {
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Needs the logged-in user's uid. If login fails or the uid is null, the return inside the
     * inline runCatching leaves likePost without sending anything.
     */
    suspend fun likePost(postIndex: Int, cancel: Boolean) {
        val allPosts = posts.getOkValue() ?: return
        val post = allPosts[postIndex] ?: return

        runCatching {
            val loggedIn = TecnoIdLoginModel
                .getInstance()
                .login(true) != null
            val currentUserId = (
                if (loggedIn) {
                    TecnoIdLoginModel
                        .getInstance()
                        .getLoggedInInfo()
                        ?.userInfo
                        ?.uid
                } else {
                    null
                }
                ) ?: return

            TecnoIdLoginModel
                .getInstance()
                .login(true)
                ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // on an expired session, log in again and retry once
            val succeeded = try {
                RemoteApi
                    .getInstance()
                    .submitLikePost(post.pid, currentUserId, cancel)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel
                    .getInstance()
                    .login(false, false, loginMark)
                    ?: throw e
                RemoteApi
                    .getInstance()
                    .submitLikePost(post.pid, currentUserId, cancel)
            }

            if (succeeded) {
                post.isRate = !cancel

                if (cancel) {
                    // Unliking never drops below zero: with rates 0 and cancel true, rates stays
                    // 0. The counts change only when the server reports success.
                    post.rates = (post.rates - 1).coerceAtLeast(0)
                } else {
                    post.rates = post.rates + 1
                }

                posts.update {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Sends the post's tid, whereas likePost sends pid. The favTimes count changes as rates does
     * in likePost.
     */
    suspend fun addToFavorite(postIndex: Int, cancel: Boolean) {
        val allPosts = posts.getOkValue() ?: return
        val post = allPosts[postIndex] ?: return

        runCatching {
            TecnoIdLoginModel
                .getInstance()
                .login(true)
                ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // on an expired session, log in again and retry once
            val succeeded = try {
                RemoteApi
                    .getInstance()
                    .submitAddToFavorite(post.tid, cancel)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel
                    .getInstance()
                    .login(false, false, loginMark)
                    ?: throw e
                RemoteApi
                    .getInstance()
                    .submitAddToFavorite(post.tid, cancel)
            }

            if (succeeded) {
                post.isFavorite = !cancel

                if (cancel) {
                    post.favTimes = (post.favTimes - 1).coerceAtLeast(0)
                } else {
                    post.favTimes = post.favTimes + 1
                }

                posts.update {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /** On the page's resume, the item that was current plays on (switchVideo's same-item branch). */
    fun onResume(scope: CoroutineScope) {
        getCurrentIndex()?.let { switchVideo(it, scope) }
    }

    fun getCurrentIndex(): Int? {
        return currentIndex.value
    }
}

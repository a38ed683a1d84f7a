/*
 * Holds the state of a paged video feed: the loaded posts, a pager whose page count follows them,
 * one surface slot per post and one player. loadVideos fills or extends the post list from the
 * remote API and republishes it. The follow, like and favorite actions log in, call the API,
 * change the affected Post in place and then republish the same list so observers recompose.
 * switchVideo loads a post's URL into the player and attaches the surface stored at the pager's
 * current page, so that slot should be filled before it runs. Watched posts wait in pendingHistory
 * until submitWatchHistory sends them as one batch.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import android.view.Surface
import androidx.compose.foundation.pager.PagerState
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CoroutineScope
import kotlin.time.TimeSource

class VideoDetailPageModel(
    context: Context,
    scope: CoroutineScope,
    val userId: Long?,
    val tagId: Long?,
    val singleVideo: Boolean,
    val source: RemoteApi.VideoPostSource
) {

    /**
     * Zero-based count of pages appended after the first; the server page fetched is this plus
     * one.
     */
    private var page = 0

    val playerModel = VideoPlayerModel(context, scope)

    val videos = CachedLoadableValue(ArrayList<Post>())

    /**
     * Page count is zero until the list has loaded successfully, so the pager shows nothing while
     * loading or after an error.
     */
    val pagerState = object : PagerState() {
        override val pageCount: Int
            get() = videos.getOkValue()?.size ?: 0
    }

    /**
     * Kept the same length as the post list: it is replaced on a fresh load and grown on append,
     * with null until a page supplies its surface.
     */
    var surfaces = emptyArray<Surface?>()

    /**
     * Points the player at the surface of the page the pager currently shows, creating the player
     * if needed.
     */
    fun decideSurface() {
        val s = surfaces[pagerState.currentPage]
        println("!!decideSurface: $s")
        playerModel.getOrCreatePlayer().setVideoSurface(s)
    }

    /**
     * A non-append load first shows the loading state; an append keeps the current list visible
     * and, on failure, leaves it untouched instead of showing an error.
     */
    suspend fun loadVideos(isAppend: Boolean = false, forceRefresh: Boolean = false) {
        if (!isAppend) {
            videos.setLoading()
        }
        // Example: the first load fetches server page 1 with page = 0; an append fetches 0 + 2 = 2
        // and sets page to 1, so the next append fetches 3.
        val currentPage = if (forceRefresh || singleVideo) {
            1
        } else if (isAppend) {
            page + 2
        } else {
            1
        }
        runCatching {
            var res: List<Post> =
                RemoteApi.Companion.getInstance()
                    .fetchVideoPosts(
                        currentPage,
                        if (singleVideo) 1 else 5,
                        userId,
                        tagId,
                        source
                    )
            // a single video page only keeps the first result
            if (singleVideo && res.size > 1) {
                res = mutableListOf(res.first())
            }
            try {
                if (forceRefresh || singleVideo) {
                    page = 0
                    videos.updatable.value.clear()
                    videos.updatable.value.addAll(res)
                    surfaces = arrayOfNulls(res.size)
                } else if (isAppend) {
                    if (res.isEmpty()) {
                        // An empty append stops here without moving page, so the same server page
                        // is asked for again next time; the finally block still republishes.
                        return
                    }
                    page++
                    videos.updatable.value.addAll(res)
                    surfaces += arrayOfNulls<Surface>(res.size)
                } else {
                    page = 0
                    videos.updatable.value.clear()
                    videos.updatable.value.addAll(res)
                    surfaces = arrayOfNulls(res.size)
                }
            } finally {
                // Runs on every path, including the early return, so the list is always
                // republished as Ok.
                val updatable = videos.updatable
                updatable.state.value = updatable.value
                videos.state.value = LoadingState.Ok(updatable)
                if (forceRefresh || singleVideo) {
                    // Forced and single-video loads also move the pager back to the first post.
                    pagerState.scrollToPage(0)
                }
            }
        }.onFailure {
            it.printStackTrace()
            if (!isAppend) {
                videos.setError(it)
            }
        }
    }

    val pendingHistory: ArrayList<Post> = ArrayList()

    /**
     * Takes a snapshot and clears the queue before the network call, so posts queued during the
     * call stay queued.
     */
    suspend fun submitWatchHistory() {
        val list = pendingHistory.toList()
        pendingHistory.clear()
        try {
            if (list.isNotEmpty()) {
                RemoteApi.Companion.getInstance().submitWatchedVideoList(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // rollback
            pendingHistory.addAll(0, list)
        }
    }

    /**
     * isFollowingCurrentUser is the state before the tap; on success the flag is flipped. A
     * cancelled login or any API error is only printed.
     */
    suspend fun followUser(position: Int, isFollowingCurrentUser: Boolean) {
        val list = videos.getOkValue() ?: return
        val u = list[position] ?: return
        runCatching {
            // A null login result means the user cancelled; the exception ends the action without
            // changes.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // retry once after logging in again
            try {
                RemoteApi.Companion.getInstance().requestFollowUser(u.authorId, isFollowingCurrentUser)
            } catch (e: NotLoginException) {
                // The time mark from the first login is passed into the second login call before
                // the request is retried once.
                TecnoIdLoginModel.getInstance().login(false, false, loginMark) ?: throw e
                RemoteApi.Companion.getInstance().requestFollowUser(u.authorId, isFollowingCurrentUser)
            }
            val following = !isFollowingCurrentUser
            u.isFollowingThisAuthor = following
            // apply to the same author's videos within 100 positions
            runCatching {
                // Example: position 150 in a list of 200 gives 50..199, and subList(50, 200)
                // covers it; an error here is swallowed so the author's own post still updates.
                val range = Math.max(0, position - 100)..Math.min(
                    position + 100,
                    videos.updatable.value.size - 1
                )
                videos.updatable.value.subList(range.start, range.endInclusive + 1).filter {
                    it.authorId == u.authorId
                }.forEach {
                    it.isFollowingThisAuthor = following
                }
            }
            val updatable = videos.updatable
            updatable.state.value = updatable.value
            videos.state.value = LoadingState.Ok(updatable)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * isLiked is the state before the tap; the count and flag only change when the server reports
     * success.
     */
    suspend fun likeVideo(position: Int, isLiked: Boolean) {
        val list = videos.getOkValue() ?: return
        val u = list[position] ?: return
        runCatching {
            val login = TecnoIdLoginModel.getInstance().login(true) != null
            // Without a logged-in user id the action ends with no request and no change.
            val currentUserId = (if (login) {
                TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo?.uid
            } else {
                null
            }) ?: return
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // retry once after logging in again
            val success = try {
                RemoteApi.Companion.getInstance().submitLikePost(u.pid, currentUserId, isLiked)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel.getInstance().login(false, false, loginMark) ?: throw e
                RemoteApi.Companion.getInstance().submitLikePost(u.pid, currentUserId, isLiked)
            }
            if (success) {
                u.isRate = !isLiked
                if (isLiked) {
                    // Un-liking cannot push the count below zero: rates 0 with isLiked true stays
                    // 0.
                    u.rates = Math.max(0, u.rates - 1)
                } else {
                    u.rates++
                }
                val updatable = videos.updatable
                updatable.state.value = updatable.value
                videos.state.value = LoadingState.Ok(updatable)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Same pattern as likeVideo, keyed by the post's tid, with favTimes clamped at zero on
     * removal.
     */
    suspend fun addToFavorite(position: Int, isFavorite: Boolean) {
        val list = videos.getOkValue() ?: return
        val u = list[position] ?: return
        runCatching {
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()
            // retry once after logging in again
            val success = try {
                RemoteApi.Companion.getInstance().submitAddToFavorite(u.tid, isFavorite)
            } catch (e: NotLoginException) {
                TecnoIdLoginModel.getInstance().login(false, false, loginMark) ?: throw e
                RemoteApi.Companion.getInstance().submitAddToFavorite(u.tid, isFavorite)
            }
            if (success) {
                u.isFavorite = !isFavorite
                if (isFavorite) {
                    u.favTimes = Math.max(0, u.favTimes - 1)
                } else {
                    u.favTimes++
                }
                val updatable = videos.updatable
                updatable.state.value = updatable.value
                videos.state.value = LoadingState.Ok(updatable)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Does nothing unless the list is loaded and has an entry at currentPage; for example a list
     * of 3 accepts indexes 0 to 2.
     */
    fun switchVideo(currentPage: Int, scope: CoroutineScope) {
        val state = videos.getLoadingState()
        if (state is LoadingState.Ok<*>) {
            val list = (state.data as UpdatableState<*>).state.value as List<*>
            if (list.size >= currentPage + 1) {
                println("!!switching vid: $currentPage")
                val v = list[currentPage] as Post
                // As the top surface: the new video plays on when the player was playing (the page's start sets it playing).
                playerModel.loadUrl(v.videoUrl ?: "", true)
                decideSurface()
                playerModel.startUpdateStates(scope)
            }
        }
    }

    companion object {
        /**
         * Splits content into pieces: the text of each span becomes its own piece paired with that
         * span's value, and any text in between is paired with null.
         */
        fun splitContentWithRegex(
            content: String,
            spans: ArrayList<Pair<String, Any>>
        ): ArrayList<Pair<String?, Any?>> {
            // When two spans share a text, the value of the later one wins.
            val map = spans.associate { (text, value) -> text to value }
            // Sorting in descending order puts a longer text before any shorter prefix of it, so
            // "@abc" is tried before "@ab"; each text is escaped so it matches literally.
            val regexPattern =
                spans.map { it.first }.sortedByDescending { it }.distinct()
                    .joinToString("|", "(", ")") { Regex.escape(it) }.toRegex()
            val splitContent = ArrayList<String>()
            var last = 0
            // Example: spans "@ab" and "@abc" with content "hi @abc!" give "hi ", "@abc" and "!".
            for (match in regexPattern.findAll(content)) {
                val (start, end) = match.range.first to match.range.last + 1
                if (start > last) {
                    splitContent.add(content.substring(last, start))
                }
                splitContent.add(match.value)
                last = end
            }
            if (last < content.length) {
                splitContent.add(content.substring(last))
            }
            // Empty pieces are dropped; the rest pair with their span value or null.
            return splitContent.mapNotNullTo(ArrayList()) {
                if (it.isEmpty()) {
                    null
                } else if (map.containsKey(it)) {
                    it to map[it]
                } else {
                    it to null
                }
            }
        }
    }
}

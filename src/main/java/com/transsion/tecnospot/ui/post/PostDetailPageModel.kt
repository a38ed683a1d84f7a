/*
 * Holds the state of one post's detail page and the actions taken on it. Each LoadableValue field
 * is filled by its load method. loadPostDetail fetches the post, then runs loadUserInfo and
 * loadTopicInfo in parallel, so they can read the author and the first topic from the loaded
 * detail. The follow, like and favorite actions first require a login and retry their request once
 * after a second login when it throws NotLoginException. On success they publish an edited copy of
 * the loaded value. Comment changes go through updateReplyCount so that the post's reply count
 * tracks the comment list.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.time.TimeSource
import androidx.compose.foundation.ScrollState
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.NestedScrollViewState

/**
 * Either postId or post must be non-null: the detail fetch falls back to post.tid, and
 * commentViewModel is built with the same fallback, so construction throws NullPointerException
 * when both are null.
 */
class PostDetailPageModel(val postId: Long?, val post: Post?) {

    val postDetail = LoadableValue<PostDetail>()
    val userInfo = LoadableValue<UserInfo>()
    val topicDetail = LoadableValue<TopicDetail>()
    val recommendedPosts = LoadableValue<List<Post>>()

    suspend fun loadPostDetail(force: Boolean) {
        try {
            if (force) {
                // With force false the state is not reset to loading, so a previous value stays in
                // place while the refetch runs.
                postDetail.setLoading()
            }
            // coroutineScope returns only after both launched loads finish. They start after
            // setValue, so their null ids resolve from the new detail. Each catches its own
            // errors, so a failed author or topic load does not mark the post detail as failed.
            coroutineScope {
                postDetail.setValue(RemoteApi.instance.fetchPostDetail(postId ?: post!!.tid))
                launch { loadUserInfo(null, force) }
                launch { loadTopicInfo(null, force) }
            }
        } catch (ex: Throwable) {
            postDetail.setError(ex)
        }
    }

    suspend fun loadUserInfo(userId: Long?, force: Boolean) {
        // A null userId falls back to the loaded post's authorId. When no post detail is loaded
        // yet, the call returns without touching userInfo.
        val userId0 = userId
            ?: (postDetail.valueOrNull?.authorId ?: return)
        try {
            if (force) {
                userInfo.setLoading()
            }
            userInfo.setValue(RemoteApi.instance.fetchUserInfo(userId0))
        } catch (ex: Throwable) {
            userInfo.setError(ex)
        }
    }

    suspend fun loadTopicInfo(topicId: Long?, force: Boolean) {
        // A null topicId takes the first component of the post's first topic entry. The call
        // returns unchanged when no detail is loaded or its topic list is empty.
        val topicId0 = topicId ?: kotlin.run {
            postDetail.valueOrNull?.topics?.firstOrNull()?.first ?: return
        }
        try {
            if (force) {
                topicDetail.setLoading()
            }
            topicDetail.setValue(RemoteApi.instance.fetchTopicDetail(topicId0))
        } catch (ex: Throwable) {
            topicDetail.setError(ex)
        }
    }

    suspend fun loadRecommendedPosts(postId: Long?, categoryId: Long, force: Boolean) {
        // Unlike the other two loaders, this one is not started by loadPostDetail, so a null
        // postId only works once the detail is already loaded.
        val postId0 = postId ?: kotlin.run {
            postDetail.valueOrNull?.tid ?: return
        }
        try {
            if (force) {
                recommendedPosts.setLoading()
            }
            recommendedPosts.setValue(RemoteApi.instance.fetchRecommendedPosts(postId0, categoryId))
        } catch (ex: Throwable) {
            recommendedPosts.setError(ex)
        }
    }

    /**
     * The follow flag is the current state: it goes unchanged to requestFollowUser, the local
     * state becomes its opposite, and the event is typed "unfollow" when it is true. Failures are
     * tracked as a miss and then rethrown, including CanceledLoginException when the login is
     * declined.
     */
    suspend fun followUserNoCatching(follow: Boolean) {
        // Edits go to the result of copy() and reach observers only through the setValue below,
        // after the request succeeds.
        val postDetail0 = postDetail.valueOrNull?.copy() ?: return
        try {
            if (TecnoIdLoginModel.instance.login(true) == null) {
                throw CanceledLoginException()
            }
            // Marked before the request so that the retry's login call receives the time of the
            // first attempt as validDate.
            val loginTime = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.requestFollowUser(
                    postDetail0.authorId,
                    follow
                )
            } catch (ex: NotLoginException) {
                // Retry once after re-login
                if (TecnoIdLoginModel.instance.login(!true, validDate = loginTime) == null) {
                    // Rethrows the original NotLoginException when the second login yields null. A
                    // failure of the retried request also propagates.
                    throw ex
                }
                RemoteApi.instance.requestFollowUser(
                    postDetail0.authorId,
                    follow
                )
            }
            val followState = !follow
            postDetail0.isFollowingThisAuthor = followState
            postDetail.setValue(postDetail0)
            val userInfo0 = userInfo.valueOrNull
            // userInfo changes only when it is already loaded, with follow set to 1 or 0 to match
            // hasFollowed.
            if(userInfo0 != null){
                userInfo.setValue(userInfo0.copy(follow = if (followState) 1 else 0, hasFollowed = followState))
            }
            trackClick(prefix, "postcmnt_follow_click") {
                putString("type", if(follow) "unfollow" else "follow")
                putBoolean("hit", true)
                putInt("hitCount", 0)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            trackClick(prefix, "postcmnt_follow_click") {
                putString("type", if(follow) "unfollow" else "follow")
                putBoolean("hit", false)
                putInt("hitCount", 0)
            }
            throw ex
        }
    }

    /**
     * Follows the same login-and-retry pattern as followUserNoCatching, but every error, a
     * declined login included, is only printed. In that case the topic keeps its old isFavorite
     * and nothing is tracked.
     */
    suspend fun followTopic(follow: Boolean) {
        val topic0 = topicDetail.valueOrNull?.copy() ?: return
        try {
            if (TecnoIdLoginModel.instance.login(true) == null) {
                throw CanceledLoginException()
            }
            val loginTime = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.followTopic(
                    topic0.id,
                    follow
                )
            } catch (ex: NotLoginException) {
                if (TecnoIdLoginModel.instance.login(!true, validDate = loginTime) == null) {
                    throw ex
                }
                RemoteApi.instance.followTopic(
                    topic0.id,
                    follow
                )
            }
            topic0.isFavorite = !follow
            topicDetail.setValue(topic0)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns true only when the request reports success; like is the current state, so true
     * removes the like. A false result from the request, or a null login inside the attempt,
     * returns false without tracking, while a thrown error is tracked as a miss.
     */
    suspend fun likePost(like: Boolean): Boolean {
        val postDetail0 = postDetail.valueOrNull?.copy() ?: return false
        try {
            if (TecnoIdLoginModel.instance.login(true) == null) {
                throw CanceledLoginException()
            }
            val loginTime = TimeSource.Monotonic.markNow()
            try {
                // The uid sent with the like comes from this login response, not from the check
                // above.
                val loginRsp = TecnoIdLoginModel.instance.login(true) ?: return false
                RemoteApi.instance.submitLikePost(
                    postDetail0.pid,
                    loginRsp.userInfo.uid,
                    like
                )
            } catch (ex: NotLoginException) {
                if (TecnoIdLoginModel.instance.login(!true, validDate = loginTime) == null) {
                    throw ex
                }
                val loginRsp = TecnoIdLoginModel.instance.login(true) ?: return false
                RemoteApi.instance.submitLikePost(
                    postDetail0.pid,
                    loginRsp.userInfo.uid,
                    like
                )

            }.also { success ->
                if (!success) {
                    // success is the value of whichever branch ran, so a false from either the
                    // first or the retried request ends here before the local state changes.
                    return false
                }
            }
            postDetail0.isRate = !like
            if (like) {
                // Example: rates 5 with like true becomes 4, and rates 0 stays 0 because of
                // coerceAtLeast; with like false, 5 becomes 6.
                postDetail0.rates = (postDetail0.rates - 1).coerceAtLeast(0)
            } else {
                postDetail0.rates++
            }
            postDetail.setValue(postDetail0)
            // The reported count is the updated one, whereas the catch below reports the count
            // still unchanged.
            reportAction(if (like) "unlike" else "like", true, postDetail0.rates)
            return true
        } catch (ex: Throwable) {
            ex.printStackTrace()
            reportAction(if (like) "unlike" else "like", false, postDetail0.rates)
        }
        return false
    }

    /**
     * Mirrors likePost step by step, with tid instead of pid, no uid, and favTimes as the counter.
     * Here like is the current favorite state.
     */
    suspend fun addToFavorite(like: Boolean): Boolean {
        val postDetail0 = postDetail.valueOrNull?.copy() ?: return false
        try {
            if (TecnoIdLoginModel.instance.login(true) == null) {
                throw CanceledLoginException()
            }
            val loginTime = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.submitAddToFavorite(
                    postDetail0.tid,
                    like
                )
            } catch (ex: NotLoginException) {
                if (TecnoIdLoginModel.instance.login(!true, validDate = loginTime) == null) {
                    throw ex
                }
                RemoteApi.instance.submitAddToFavorite(
                    postDetail0.tid,
                    like
                )

            }.also { success ->
                if (!success) {
                    return false
                }
            }
            postDetail0.isFavorite = !like
            if (like) {
                postDetail0.favTimes = (postDetail0.favTimes - 1).coerceAtLeast(0)
            } else {
                postDetail0.favTimes++
            }
            postDetail.setValue(postDetail0)
            reportAction(if (like) "removefavorite" else "favorite", true, postDetail0.favTimes)
            return true
        } catch (ex: Throwable) {
            ex.printStackTrace()
            reportAction(if (like) "removefavorite" else "favorite", false, postDetail0.favTimes)
        }
        return false
    }

    /**
     * Shared by the like and favorite actions. A null hitCount leaves the hitCount key out of the
     * event.
     */
    fun reportAction(type: String, hit: Boolean, hitCount: Int?) {
        trackClick(
            prefix,
            "postcmnt_comment_click"
        ) {
            putString("type", type)
            putBoolean("hit", hit)
            hitCount?.let { putInt("hitCount", it) }
        }
    }

    /**
     * Clamps at zero, so replyComments 3 with offset -5 gives 0. Does nothing before the detail is
     * loaded.
     */
    fun updateReplyCount(offset: Int) {
        val value = postDetail.valueOrNull
        if (value != null) {
            postDetail.setValue(value.copy(replyComments = (value.replyComments + offset).coerceAtLeast(0)))
        }
    }

    /**
     * Event prefix used by every trackClick call in this class.
     */
    private val prefix = "postcmnt"

    /**
     * Built eagerly at construction, with the same id fallback as loadPostDetail.
     */
    val commentViewModel =
        PostCommentListViewModel(postId = (postId ?: post?.tid)!!, post = post, null)

    /** The scroll of the page's body, which holds the post and then its comments. */
    val scrollState = ScrollState(0)

    /** Brings the comments, which end the page's body, into view. */
    suspend fun scrollToComments(postDetail: PostDetail, commentListState: NestedScrollViewState) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    /**
     * Opens the comment editor on the post; a comment that is sent reloads the comments and counts
     * one more reply.
     */
    fun addComment(nav: NavigatorController, commentListViewModel: PostCommentListViewModel, postDetail: PostDetail) {
        val onCommentResult: (Boolean) -> Unit = { sent ->
            if (sent) {
                updateReplyCount(1)
                // Runs in the navigator's scope and restarts the comment list from its first page.
                nav.scope.launch { commentListViewModel.loadComments(firstPage = true) }
            }
        }
        // The argument list is positional: the post's tid, a null, then the result callback
        // defined above.
        SpecialUtil.openComposePage(null, nav, COMMENT_INPUT_PAGE, listOf(postDetail.tid, null, onCommentResult))
    }

    /**
     * A comment of the list changed: [changed] false when it was deleted (it leaves the list, and
     * the post counts it and its replies less), null when its like changed.
     */
    fun onCommentChanged(model: PostCommentListViewModel, comment: PostComment, changed: Boolean?) {
        model.comments.update { list ->
            if (changed == false && list.remove(comment)) {
                updateReplyCount(-1 - comment.replyCount)
            }
        }
    }

    private companion object {
        /**
         * Page name handed to openComposePage to open the comment editor.
         */
        const val COMMENT_INPUT_PAGE = "com.transsion.tecnospot.ui.post.CommentInputViewKt.CommentInputView"
    }
}

/*
 * Keeps the state of one topic's page: the topic detail and two paged post lists, one fetched with
 * the flag true and one with false. Each loader fetches from RemoteApi and writes the result, or
 * its error, into an observable holder. followTopic works only after loadTopicDetail has stored a
 * value. A page counter per list decides which page the next load-more asks for.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class TopicDetailPageModel(private val topicId: Long) {

    val topicDetail = LoadableValue<TopicDetail>()
    /**
     * Counts the extra pages added by load-more; 0 means only page 1 is held. Refresh and first
     * loads reset it.
     */
    private var postPage = 0
    val posts = CachedLoadableValue<MutableList<Post>>(mutableListOf())
    private var latestPage = 0
    val latestPosts = CachedLoadableValue<MutableList<Post>>(mutableListOf())

    suspend fun loadTopicDetail(showLoading: Boolean) {
        try {
            if (showLoading) this.topicDetail.setLoading()
            // Any failure, in the fetch or after, is stored as the holder's error.
            val topicDetail = RemoteApi.instance.fetchTopicDetail(topicId)
            this.topicDetail.setValue(topicDetail)
        } catch (e: Throwable) {
            topicDetail.setError(e)
        }
    }

    suspend fun followTopic(follow: Boolean) {
        // Returns quietly when no detail is loaded yet. The update goes through setValue on a
        // copy.
        val topic = topicDetail.getValueOrNull()?.copy() ?: return
        try {
            // A null login result means the user cancelled. The thrown exception is caught below
            // and only printed.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            // Taken after the first login so the retry login can be passed this time as its
            // validDate.
            val loginCheckTime = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.followTopic(topic.id, follow)
            } catch (e: NotLoginException) {
                // Session expired: log in again and retry once
                TecnoIdLoginModel.getInstance().login(false, validDate = loginCheckTime)
                    ?: throw e
                RemoteApi.instance.followTopic(topic.id, follow)
            }
            topic.isFavorite = !follow
            topicDetail.setValue(topic)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun loadPosts(isTopicDetail: Boolean, isLoadMore: Boolean = false, isRefresh: Boolean = false) {
        // A loading state is shown only for a first load on the detail page. Refresh and load-more
        // keep the current list visible.
        if (!isLoadMore && isTopicDetail) posts.setLoading()
        try {
            // Example: with postPage 0, load-more asks for page 2; a non-empty result raises
            // postPage to 1, so the next asks for page 3. An empty result leaves the counter, so
            // the same page is asked for again.
            val page = if (isRefresh) 1 else (if (isLoadMore) postPage + 2 else 1)
            val comment: MutableList<Post> =
                RemoteApi.instance.fetchTopics(topicId, true, page)
            try {
                if (isRefresh) {
                    postPage = 0
                    posts.updatable.value.clear()
                    posts.updatable.value.addAll(comment)
                } else {
                    if (!isLoadMore) {
                        postPage = 0
                        posts.updatable.value.clear()
                        posts.updatable.value.addAll(comment)
                    } else if (comment.isNotEmpty()) {
                        postPage++
                        posts.updatable.value.addAll(comment)
                    }
                }
            } finally {
                // force notify
                posts.updatable.let { it.observableState.value = it.value }
                posts.state.value = LoadingState.Ok(posts.updatable)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed load-more keeps the list already shown. Only a first load or refresh turns
            // into an error state.
            if (!isLoadMore) {
                posts.setError(e)
            }
        }
    }

    suspend fun loadPostsLatest(isTopicDetail: Boolean, isLoadMore: Boolean = false, isRefresh: Boolean = false) {
        if (!isLoadMore && isTopicDetail) latestPosts.setLoading()
        try {
            // Same paging as loadPosts, with its own counter latestPage and the fetch flag false.
            val page = if (isRefresh) 1 else (if (isLoadMore) latestPage + 2 else 1)
            val comment: MutableList<Post> = RemoteApi.instance.fetchTopics(topicId, false, page)
            try {
                if (isRefresh) {
                    latestPage = 0
                    latestPosts.updatable.value.clear()
                    latestPosts.updatable.value.addAll(comment)
                } else {
                    if (!isLoadMore) {
                        latestPage = 0
                        latestPosts.updatable.value.clear()
                        latestPosts.updatable.value.addAll(comment)
                    } else if (comment.isNotEmpty()) {
                        latestPage++
                        latestPosts.updatable.value.addAll(comment)
                    }
                }
            } finally {
                // force notify
                latestPosts.updatable.let { it.observableState.value = it.value }
                latestPosts.state.value = LoadingState.Ok(latestPosts.updatable)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!isLoadMore) {
                latestPosts.setError(e)
            }
        }
    }

}

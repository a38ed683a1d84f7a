/*
 * Holds the user's favorite posts and favorite topics as paged, observable lists and changes the
 * follow state of one topic. Each remote call first requires a login; if the server answers with
 * NotLoginException, the code logs in again once, passing the time the first login finished, and
 * repeats the same call. Loaded pages are written in place into the list held by each
 * CachedLoadableValue and then pushed to its observable state by publish. The page counters are
 * shared by every later load, so refresh and append calls depend on the count left by earlier
 * ones.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource

class FavoriteListPageModel : ViewModel() {
    /**
     * Counts the pages appended after the first one, so 0 means only page 1 is shown. It is reset
     * on refresh or reload and raised only when an append returns items.
     */
    var pageIndex: Int = 0
    var topicPageIndex: Int = 0
    /**
     * The wrapped lists are never replaced. Loads clear and refill the same instance, so any
     * reference taken from updatable.value sees the changes.
     */
    val posts = CachedLoadableValue<MutableList<Post>>(mutableListOf())
    val topics = CachedLoadableValue<MutableList<TopicDetail>>(mutableListOf())
    private fun updatePostList(topics: MutableList<Post>) {}

    private fun updateTopicList(topics: MutableList<TopicDetail>) {}

    // Pushes the current list into its observable state and marks the value as loaded.
    private fun <T> publish(
        stateValue: CachedLoadableValue<T>
    ) {
        stateValue.run {
            // The observable state gets the current list first, and the state then switches to Ok,
            // so anything reacting to Ok reads the new list.
            updatable.observableState.value = updatable.value
            state.value = LoadingState.Ok(updatable)
        }
    }

    suspend fun followTopic(topicId: Long, isFavorite: Boolean) {
        // An id that is not in the loaded list ends the call without login or network work.
        val index = topics.updatable.value.indexOfFirst { it.id == topicId }
        if (index < 0) {
            return
        }
        // The change is made on a copy, so the shown entry stays as it was unless the request
        // succeeds.
        val topic = topics.updatable.value[index].copy()
        try {
            // A null login result means the user cancelled. The CanceledLoginException is caught
            // below and only printed.
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            // The mark is taken after the first login and passed as validDate when logging in
            // again after a rejected request.
            val loginStartAt = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.getInstance().followTopic(topic.id, isFavorite)
            } catch (e: NotLoginException) {
                // Session expired: log in again and retry once.
                TecnoIdLoginModel.getInstance().login(false, validDate = loginStartAt)
                    ?: throw e
                RemoteApi.getInstance().followTopic(topic.id, isFavorite)
            }
            topic.isFavorite = !isFavorite
            val list = topics.updatable.value
            // The list may have changed while the request was suspended. The copy replaces the
            // entry only if the same id is still at that index; otherwise the list is published
            // unchanged.
            if (index < list.size) {
                if (list[index].id == topic.id) {
                    list[index] = topic
                }
            }
            publish(topics)
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it propagates. Any other failure is printed
            // and leaves the list as it was.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }


    suspend fun loadPosts(loadLast: Boolean = false, reload: Boolean = false, showLoading: Boolean = true) {
        val topics = posts.updatable.value
        // Appends never show the loading state, so items already loaded stay visible.
        if (!loadLast && showLoading) {
            posts.setLoading()
        }
        try {
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            val loginStartAt = TimeSource.Monotonic.markNow()

            // Pages are 1-based with 10 items each. After a refresh pageIndex is 0, so an append
            // asks for page 2, and a successful append makes the next one ask for page 3. reload
            // is checked before loadLast.
            val pageToLoad = when {
                reload -> 1
                loadLast -> pageIndex + 2
                else -> 1
            }
            val newTopics = try {
                RemoteApi.getInstance().fetchFavoritePosts(pageToLoad, 10)
            } catch (e: NotLoginException) {
                // Session expired: log in again and retry once.
                TecnoIdLoginModel.getInstance().login(false, validDate = loginStartAt)
                    ?: throw e
                RemoteApi.getInstance().fetchFavoritePosts(pageToLoad, 10)
            }
            try {
                when {
                    reload -> {
                        pageIndex = 0
                        topics.clear()
                        topics.addAll(newTopics)
                    }

                    // An empty page leaves pageIndex unchanged, so the next append asks for the
                    // same page again.
                    loadLast -> if (newTopics.isNotEmpty()) {
                        pageIndex++
                        topics.addAll(newTopics)
                    }

                    else -> {
                        pageIndex = 0
                        topics.clear()
                        topics.addAll(newTopics)
                    }
                }
            } finally {
                // Runs in finally, so whatever the list holds is published even if changing it
                // threw.
                updatePostList(topics)
                publish(posts)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            // A failed append only prints the error and keeps the existing list and state.
            if (!loadLast) {
                posts.setError(e)
            }
        }
    }

    /**
     * Works like loadPosts, but for favorite topics and topicPageIndex.
     */
    suspend fun loadTopics(loadLast: Boolean = false, reload: Boolean = false, showLoading: Boolean = true) {
        val topics = this.topics.updatable.value
        if (!loadLast && showLoading) {
            this.topics.setLoading()
        }
        try {
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            val loginStartAt = TimeSource.Monotonic.markNow()
            val newTopics = try {
                val pageToLoad = when {
                    reload -> 1
                    loadLast -> topicPageIndex + 2
                    else -> 1
                }
                RemoteApi.getInstance().fetchFavoriteTopics(pageToLoad, 10)
            } catch (e: NotLoginException) {
                // Session expired: log in again and retry once.
                TecnoIdLoginModel.getInstance().login(false, validDate = loginStartAt)
                    ?: throw e
                // The page is worked out again for the retry. It has the same value because
                // topicPageIndex only changes after the fetch.
                val pageToLoad = when {
                    reload -> 1
                    loadLast -> topicPageIndex + 2
                    else -> 1
                }
                RemoteApi.getInstance().fetchFavoriteTopics(pageToLoad, 10)
            }
            try {
                when {
                    reload -> {
                        topicPageIndex = 0
                        topics.clear()
                        topics.addAll(newTopics)
                    }

                    loadLast -> if (newTopics.isNotEmpty()) {
                        topicPageIndex++
                        topics.addAll(newTopics)
                    }

                    else -> {
                        topicPageIndex = 0
                        topics.clear()
                        topics.addAll(newTopics)
                    }
                }
            } finally {
                updateTopicList(topics)
                publish(this.topics)
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!loadLast) {
                this.topics.setError(e)
            }
        }
    }
}

/*
 * Runs a paged forum search over three result lists (posts, topics and users), each with its own
 * page counter and LoadableValue. Each search method picks a page number from its counter, asks
 * RemoteApi for 10 items, and edits one shared list in place. It then publishes a Triple of total
 * count, list holder and generation. The follow methods look up an entry in the published topic or
 * user list, log in if needed, call the server, and flip the entry's flag in that same list.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.time.TimeSource

class ForumSearchPageModel {
    val mutex = TextFieldState()

    /** The result tab shown: 0 posts, 1 topics, 2 users. */
    val currentPageIndex = mutableStateOf(0)

    /** Whether a query is typed. */
    var hasSearch by mutableStateOf(false)
    /**
     * No replay and room for two buffered events, so emitters never suspend. When the buffer is
     * full the oldest event is dropped, and events emitted while nobody collects are lost.
     */
    val eventFlow = MutableSharedFlow<Any>(0, 2, BufferOverflow.DROP_OLDEST)

    /**
     * Counts the extra pages that load-more has added after the first page. A refresh asks for
     * page 1 and resets the counter to 0. A load-more asks for counter + 2 and adds 1 only when
     * that page has items. For example, starting from 0, two load-mores fetch pages 2 and 3 and
     * leave the counter at 2.
     */
    var postPage: Int = 0
    var topicPage: Int = 0
    var userPage: Int = 0

    /**
     * Each Triple holds the total shown (the server count, but never less than the list size), the
     * list holder, and a generation number.
     */
    val postResults = LoadableValue<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>()
    val topicResults = LoadableValue<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>()
    val userResults = LoadableValue<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>()

    /**
     * Searches posts. With loadMore it appends the next page; otherwise it replaces the list. With
     * showLoading false the previous results stay visible while the new page loads.
     */
    suspend fun searchPosts(
        q: String,
        showLoading: Boolean = true,
        loadMore: Boolean = false,
        refresh: Boolean = false
    ) {

        // A load-more never shows the loading state, so the list already on screen stays put.
        if (!loadMore && showLoading)
            this.postResults.setLoading()
        try {
            val targetPage = when {
                refresh -> 1
                loadMore -> this.postPage + 2
                else -> this.postPage + 1
            }
            val posts = RemoteApi.instance.searchPosts(q, targetPage, 10)
            val pair = this.postResults.getValueOrNull()
            // Reuses the holder of the last result so the list is edited in place. The first
            // search creates it empty.
            val holder = pair?.second
                ?: UpdatableState(ArrayList<Any>())
            // counts the result sets that replaced the list
            val generation = (this.postResults.getValueOrNull()?.third ?: 0L) + if (loadMore) 0L else 1L
            // Generation example: the first search gives 1, a load-more keeps 1, and a later
            // refresh gives 2.
            try {
                holder.state.value.apply {
                    when {
                        refresh -> {
                            this@ForumSearchPageModel.postPage = 0
                            clear()
                            addAll(posts.second)
                        }

                        !loadMore -> {
                            clear()
                            addAll(posts.second)
                        }

                        else -> {
                            if (posts.second.isNotEmpty()) {
                                this@ForumSearchPageModel.postPage++
                                addAll(posts.second)
                            }
                        }
                    }
                }
            } finally {
                // publish the list even when updating it failed
                holder.state.value = holder.value
                // If the server reports 0 but the list holds 12 items, the total becomes 12.
                this.postResults.setValue(
                    Triple(
                        maxOf(posts.first.toLong(), holder.state.value.size.toLong()),
                        holder,
                        generation
                    )
                )
            }
        } catch (err: Throwable) {
            // A failed request or list update on a first page or refresh turns the whole result
            // into an error. A failed load-more only logs the error and keeps the current list. If
            // updating the list throws, the finally block publishes it first, and then this catch
            // replaces it with the error.
            err.printStackTrace()
            if (!loadMore) {
                // first page to load
                this.postResults.setError(err)
            }
        }
    }

    /**
     * Searches users with the same paging and generation rules as searchPosts.
     */
    suspend fun searchUsers(
        q: String,
        showLoading: Boolean = true,
        loadMore: Boolean = false,
        refresh: Boolean = false
    ) {
        if (!loadMore && showLoading)
            this.userResults.setLoading()
        try {
            val targetPage = when {
                refresh -> 1
                loadMore -> this.userPage + 2
                else -> this.userPage + 1
            }
            // The user endpoint returns only a list, so the total is taken from the last user's
            // searchResultsCount. An empty page gives 0.
            val posts = RemoteApi.instance.searchUsers(q, targetPage, 10).let { Pair(it.lastOrNull()?.searchResultsCount ?: 0L, it) }
            val pair = this.userResults.getValueOrNull()
            val holder = pair?.second
                ?: UpdatableState(ArrayList<Any>())
            // counts the result sets that replaced the list
            val generation = (this.userResults.getValueOrNull()?.third ?: 0L) + if (loadMore) 0L else 1L
            try {
                holder.state.value.apply {
                    when {
                        refresh -> {
                            this@ForumSearchPageModel.userPage = 0
                            clear()
                            addAll(posts.second)
                        }

                        !loadMore -> {
                            clear()
                            addAll(posts.second)
                        }

                        else -> {
                            if (posts.second.isNotEmpty()) {
                                this@ForumSearchPageModel.userPage++
                                addAll(posts.second)
                            }
                        }
                    }
                }
            } finally {
                // publish the list even when updating it failed
                holder.state.value = holder.value
                this.userResults.setValue(
                    Triple(
                        maxOf(posts.first.toLong(), holder.state.value.size.toLong()),
                        holder,
                        generation
                    )
                )
            }
        } catch (err: Throwable) {
            err.printStackTrace()
            if (!loadMore) {
                // first page to load
                this.userResults.setError(err)
            }
        }
    }

    /**
     * Searches topics with the same paging and generation rules as searchPosts.
     */
    suspend fun searchTopics(
        q: String,
        showLoading: Boolean = true,
        loadMore: Boolean = false,
        refresh: Boolean = false
    ) {

        if (!loadMore && showLoading)
            this.topicResults.setLoading()
        try {
            val targetPage = when {
                refresh -> 1
                loadMore -> this.topicPage + 2
                else -> this.topicPage + 1
            }
            val posts = RemoteApi.instance.searchTopics(q, targetPage, 10)
            val pair = this.topicResults.getValueOrNull()
            val holder = pair?.second
                ?: UpdatableState(ArrayList<Any>())
            // counts the result sets that replaced the list
            val generation = (this.topicResults.getValueOrNull()?.third ?: 0L) + if (loadMore) 0L else 1L
            try {
                holder.state.value.apply {
                    when {
                        refresh -> {
                            this@ForumSearchPageModel.topicPage = 0
                            clear()
                            addAll(posts.second)
                        }

                        !loadMore -> {
                            clear()
                            addAll(posts.second)
                        }

                        else -> {
                            if (posts.second.isNotEmpty()) {
                                this@ForumSearchPageModel.topicPage++
                                addAll(posts.second)
                            }
                        }
                    }
                }
            } finally {
                // publish the list even when updating it failed
                holder.state.value = holder.value
                this.topicResults.setValue(
                    Triple(
                        maxOf(posts.first.toLong(), holder.state.value.size.toLong()),
                        holder,
                        generation
                    )
                )
            }
        } catch (err: Throwable) {
            err.printStackTrace()
            if (!loadMore) {
                // first page to load
                this.topicResults.setError(err)
            }
        }
    }

    /**
     * Follows or unfollows a topic found by id in the current topic results. It returns false if
     * there are no results, the id is not listed, login is cancelled, or any request fails. Every
     * listed item must be a TopicDetail. The cast runs outside the try, so a ClassCastException
     * reaches the caller instead of returning false.
     */
    suspend fun followTopic(id: Long, wasFollowed: Boolean): Boolean {
        val holder = this.topicResults.getValueOrNull()?.second ?: return false
        // Takes the first match, so a topic listed twice is updated only at its first position.
        val entry = holder.state.value.withIndex().firstOrNull { (it.value as TopicDetail).id == id }
        val topic = when {
            entry == null -> return false
            else -> entry.value as TopicDetail
        }
        try {
            TecnoIdLoginModel.instance.login(true)
                ?: throw CanceledLoginException()
            // Taken after the first login succeeds and passed as validDate to the second login,
            // which runs only if the server rejects the session. The retry happens at most once;
            // if it fails too, the error ends in the Throwable catch.
            val start = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.followTopic(
                    topic.id,
                    wasFollowed
                )
            } catch (err: NotLoginException) {
                // the session ran out during the request: log in again and retry once
                TecnoIdLoginModel.instance.login(false, validDate = start) ?: throw err
                RemoteApi.instance.followTopic(
                    topic.id,
                    wasFollowed
                )
            }

            // Only runs after the server call succeeds, so a failed call leaves the local flag
            // unchanged.
            topic.isFavorite = !wasFollowed
            holder.state.value = holder.value
            return true
        } catch (err: CanceledLoginException) {
            err.printStackTrace()
            return false
        } catch (err: Throwable) {
            err.printStackTrace()
            return false
        }
    }
    /**
     * Follows or unfollows a user found by uid in the current user results. It uses the same
     * login, retry and false-on-failure rules as followTopic, and every listed item must be a
     * UserInfo.
     */
    suspend fun followUser(id: Long, wasFollowed: Boolean): Boolean {
        val holder = this.userResults.getValueOrNull()?.second ?: return false
        // Takes the first match, so a user listed twice is updated only at their first position.
        val entry = holder.state.value.withIndex().firstOrNull { (it.value as UserInfo).uid == id }
        val user = when {
            entry == null -> return false
            else -> entry.value as UserInfo
        }
        try {
            TecnoIdLoginModel.instance.login(true)
                ?: throw CanceledLoginException()
            val start = TimeSource.Monotonic.markNow()
            try {
                RemoteApi.instance.requestFollowUser(
                    user.uid,
                    wasFollowed
                )
            } catch (err: NotLoginException) {
                // the session ran out during the request: log in again and retry once
                TecnoIdLoginModel.instance.login(false, validDate = start) ?: throw err
                RemoteApi.instance.requestFollowUser(
                    user.uid,
                    wasFollowed
                )
            }

            // The flag is flipped on the object inside the shared list, so a later load-more keeps
            // the change. A new search that replaces the list does not.
            user.hasFollowed = !wasFollowed
            holder.state.value = holder.value
            return true
        } catch (err: CanceledLoginException) {
            err.printStackTrace()
            return false
        } catch (err: Throwable) {
            err.printStackTrace()
            return false
        }
    }
}

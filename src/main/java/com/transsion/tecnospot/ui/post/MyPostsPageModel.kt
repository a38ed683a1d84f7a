/*
 * Holds the current user's remote post list and local draft list as cached loadable values, and
 * carries app-wide post and draft events through shared flows in the companion. loadPosts logs in,
 * fetches a 20-item page from the remote API, merges it into the updatable list of posts by mode,
 * and retries once after a fresh login if the session has expired. loadDrafts replaces the draft
 * list with rows from the local draft database. Both publish by writing the list into its state
 * and then setting LoadingState.Ok.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.time.TimeSource

class MyPostsPageModel {

    companion object {
        /**
         * Emitters use tryEmit, which never suspends; a false result means the 128 extra buffer
         * slots could not take the event.
         */
        val postEvents = MutableSharedFlow<Any>(extraBufferCapacity = 128)

        val draftEvents = MutableSharedFlow<Pair<PostDraftEntity, Boolean>>(extraBufferCapacity = 128)

        /**
         * Unlike markShared, which ignores the tryEmit result, this throws when the draft event
         * cannot be buffered.
         */
        fun emitDraftEvent(newDraft: PostDraftEntity, toRemove: Boolean) {
            if (!draftEvents.tryEmit(Pair(newDraft, toRemove))) {
                throw RuntimeException("too many onDraftEvent")
            }
        }

        fun markShared(tid: Long) {
            postEvents.tryEmit(PostEvent.Shared(tid))
        }
    }

    val posts = CachedLoadableValue<MutableList<Post>>(mutableListOf())
    val drafts = CachedLoadableValue<MutableList<PostDraftEntity>>(mutableListOf())

    /**
     * Counts pages appended after the first, so an append requests pageNumber + 2: after a refresh
     * (0) it asks for page 2, and after that succeeds (1) it asks for page 3.
     */
    private var pageNumber = 0

    private fun assertUpdatable(list : List<*>) {
    }

    /**
     * refresh reloads page 1 and resets paging; append alone adds the next page; both false
     * reloads page pageNumber + 1 in place. Only when append is false are the loading and error
     * states shown.
     */
    suspend fun loadPosts(append: Boolean = true, refresh: Boolean = true) {
        if (!append) {
            posts.setLoading()
        }

        try {
            // A null result means the user canceled login, which goes to the outer catch like any
            // other failure.
            var loginResult = TecnoIdLoginModel.getInstance().login(true)
            if (loginResult == null) {
                throw CanceledLoginException()
            }
            // Passed as validDate to the login call in the retry path.
            val loginMark = TimeSource.Monotonic.markNow()

            try {
                val loadPage = run {
                    if (refresh) {
                        1
                    } else if (append) {
                        pageNumber + 2
                    } else {
                        pageNumber + 1
                    }
                }
                val moreList = RemoteApi.getInstance().fetchMyPosts(loadPage, 20)
                val newList = posts.updatable

                val theList = newList.value
                try {
                    if (refresh) {
                        pageNumber = 0
                        theList.clear()
                        theList.addAll(moreList)
                    } else {
                        if (append) {
                            // An empty page leaves pageNumber unchanged, so the same page is asked
                            // for again next time.
                            if (moreList.isNotEmpty()) {
                                pageNumber++;  // 只要成功了就增加一页
                                theList.addAll(moreList)
                            }
                        } else {
                            theList.clear()
                            theList.addAll(moreList)
                        }
                    }
                } finally {
                    // Runs even if the list update throws, so the list state is still published as
                    // Ok.
                    assertUpdatable(newList.value)
                    newList.state.value = newList.value
                    posts.state.value = LoadingState.Ok(newList)
                }
            } catch (e: NotLoginException) {
                // 登录失效时重新登录后再试一次
                val reLoginResult = TecnoIdLoginModel.getInstance().login(false, validDate = loginMark)
                // If the re-login is also canceled, the original NotLoginException goes to the
                // outer handler.
                if (reLoginResult == null) {
                    throw e
                }

                // Repeats the page choice and merge exactly once; a second NotLoginException is
                // not caught here and reaches the outer catch.
                val loadPage = run {
                    if (refresh) {
                        1
                    } else if (append) {
                        pageNumber + 2
                    } else {
                        pageNumber + 1
                    }
                }
                val moreList = RemoteApi.getInstance().fetchMyPosts(loadPage, 20)
                val newList = posts.updatable

                val theList = newList.value
                try {
                    if (refresh) {
                        pageNumber = 0
                        theList.clear()
                        theList.addAll(moreList)
                    } else {
                        if (append) {
                            if (moreList.isNotEmpty()) {
                                pageNumber++;  // 只要成功了就增加一页
                                theList.addAll(moreList)
                            }
                        } else {
                            theList.clear()
                            theList.addAll(moreList)
                        }
                    }
                } finally {
                    assertUpdatable(newList.value)
                    newList.state.value = newList.value
                    posts.state.value = LoadingState.Ok(newList)
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so a canceled coroutine does not end up stored as an error
            // state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!append) {
                posts.setError(e)
            }
        }
    }

    suspend fun loadDrafts() {
        drafts.setLoading()

        try {
            // The query result fully replaces the list each time.
            val loadList = PostDraftDatabase.Companion.getDatabase().draftDao().queryList()
            val newList = drafts.updatable

            val theList = newList.value
            theList.clear()
            theList.addAll(loadList)

            newList.state.value = newList.value
            drafts.state.value = LoadingState.Ok(newList)
        } catch (e: Throwable) {
            e.printStackTrace()
            drafts.setError(e)
        }
    }
}

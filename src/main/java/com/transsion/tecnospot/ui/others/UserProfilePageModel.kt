/*
 * Holds the data behind one user's profile page: the user's info, and their posts loaded page by
 * page into one shared mutable list. Callers run the suspend loaders, and each publishes loading,
 * value or error states through its loadable value. followUser calls the server, then changes the
 * cached userInfo locally instead of fetching it again.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class UserProfilePageModel(val userId: Long) {
    val userInfo = LoadableValue<UserInfo>()
    val posts = CachedLoadableValue<MutableList<Post>>(mutableListOf())

    // number of pages appended after the first one
    private var pageIndex = 0
    /**
     * Without refresh the current state stays visible until the fetch finishes, and then it is
     * replaced by the value or the error.
     */
    suspend fun loadUserInfo(refresh: Boolean) {
        try {
            if (refresh) {
                userInfo.setLoading()
            }
            val result = RemoteApi.getInstance().fetchUserInfo(userId)
            userInfo.setValue(result)
        } catch (e: Throwable) {
            userInfo.setError(e)
        }
    }

    /**
     * A refresh or first load replaces the list, while loadMore appends to it; the list object in
     * posts.updatable is reused each time.
     */
    suspend fun loadPosts(setLoading: Boolean = true, loadMore: Boolean = false, refresh: Boolean = false) {
        if (!loadMore && setLoading) {
            posts.setLoading()
        }
        try {
            val index = if (refresh) {
                1
            } else if (loadMore) {
                // After two appended pages pageIndex is 2, so the next loadMore requests page 4.
                pageIndex + 2
            } else {
                1
            }
            val newPostsList =
                RemoteApi.getInstance().fetchPostsPage("/forumPlate/getMyThread", index, userId = userId)
            try {
                if (refresh) {
                    pageIndex = 0
                    posts.updatable.value.clear()
                    //refresh cached content
                    posts.updatable.value.addAll(newPostsList)
                } else if (!loadMore) {
                    pageIndex = 0
                    posts.updatable.value.clear()
                    posts.updatable.value.addAll(newPostsList)
                } else if (newPostsList.isNotEmpty()) {
                    // An empty page leaves pageIndex unchanged, so the next loadMore asks for the
                    // same page again.
                    pageIndex++
                    posts.updatable.value.addAll(newPostsList)
                }
            } finally {
                // The list is republished even if changing it threw, so observers see whatever it
                // now holds.
                posts.setValue(posts.updatable.value)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed loadMore is only logged and the posts already shown stay; other failures
            // set the error state.
            if (!loadMore) {
                posts.setError(e)
            }
        }
    }

    suspend fun followUser(follow: Boolean) {
        try {
            // A null result means the user cancelled, and the exception thrown here ends in the
            // catch below.
            if (TecnoIdLoginModel.getInstance().login(true) == null) {
                throw CanceledLoginException()
            }
            // The time is taken before the request, and the retry passes it to login as validDate.
            val mark = TimeSource.Monotonic.markNow()
            // follow is the current state: a followed user is unfollowed, any other followed.
            try {
                RemoteApi.getInstance().requestFollowUser(userId, follow)
            } catch (e: NotLoginException) {
                // the session was rejected: log in again and retry once
                if (TecnoIdLoginModel.getInstance().login(false, validDate = mark) == null) {
                    throw e
                }
                RemoteApi.getInstance().requestFollowUser(userId, follow)
            }
            val oldValue = userInfo.getValueOrNull()
            // With no info loaded yet there is nothing to update, so the follow state shows only
            // after the next loadUserInfo.
            if (oldValue != null) {
                userInfo.setValue(
                    oldValue.copy(
                        hasFollowed = !follow
                    )
                )
            }
        } catch (e: Throwable) {
            // Every failure, cancelled login included, is only logged and leaves userInfo
            // unchanged.
            e.printStackTrace()
        }
    }
}

/*
 * Keeps the following and followers lists of one user as cached loadable values and loads them
 * from the remote API page by page. Each request first makes sure of a login. If the API reports
 * no login, the code logs in again with a mark taken before the request and retries once. A first
 * load or refresh replaces a list, and loadMore appends the next page, with a private counter per
 * list tracking appended pages. followUser flips the follow flag of one cached user after the
 * request succeeds.
 */
package com.transsion.tecnospot.ui.others

import kotlin.time.TimeSource
import kotlin.coroutines.cancellation.CancellationException
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

class FollowingListPageModel(val userId: Long) {

    val followingList = CachedLoadableValue(mutableListOf<User>())

    val followersList = CachedLoadableValue(mutableListOf<User>())

    /**
     * Counts pages appended after page 1. After a first load it is 0, so loadMore asks for page 2,
     * and a non-empty result raises it to 1, so the next loadMore asks for page 3. An empty page
     * leaves it as is, so the same page is asked for again.
     */
    private var followingPage = 0
    private var followersPage = 0

    suspend fun followUser(listType: Int, position: Int, follow: Boolean) {
        // 0 selects following and 1 selects followers, the page's tabs. Any other value returns
        // without a request.
        val cachedList = when (listType) {
            0 -> followingList
            1 -> followersList
            else -> return
        }
        // With no loaded value in the list, the call returns without sending a request.
        val list = cachedList.okValue
        if (list == null) {
            return
        }
        // position must lie within the cached list, or indexing throws before any login or
        // request.
        val user = list[position]
        if (user == null) {
            return
        }

        // A null login result stops the call with CanceledLoginException before the request is
        // sent.
        TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

        // Time mark taken before the request, handed to the re-login if the session turns out to be gone
        val oldLoginEvent = TimeSource.Monotonic.markNow()
        // follow is the user's current state: a followed user is unfollowed.
        try {
            RemoteApi.getInstance().requestFollowUser(user.uid, follow)
        } catch (e: NotLoginException) {
            // Retries only once. If this login returns null, the original NotLoginException is
            // rethrown, and an error from the second request propagates.
            TecnoIdLoginModel.getInstance().login(false, validDate = oldLoginEvent) ?: throw e
            RemoteApi.getInstance().requestFollowUser(user.uid, follow)
        }

        // The flag changes only after a successful request, so a failure leaves the cached user
        // untouched. The empty update then publishes the in-place change through the same path the
        // loaders use.
        user.hasFollowed = !follow
        cachedList.update { }
    }

    suspend fun loadFollowers(showLoading: Boolean = true, loadMore: Boolean = false, refresh: Boolean = false) {
        // loadMore never sets the loading state, so the rows already shown stay visible while a
        // page is fetched.
        if (!loadMore && showLoading) {
            followersList.setLoading()
        }
        try {
            // Refresh and first loads always ask for page 1. loadMore asks for the page after the
            // last appended one.
            val page = if (refresh || !loadMore) 1 else followersPage + 2

            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

            val oldLoginEvent = TimeSource.Monotonic.markNow()
            val response = try {
                RemoteApi.getInstance().fetchFollowersOfUser(
                    userId = userId,
                    page = page,
                    pageSize = 10
                )
            } catch (e: NotLoginException) {
                TecnoIdLoginModel.getInstance().login(false, validDate = oldLoginEvent) ?: throw e
                RemoteApi.getInstance().fetchFollowersOfUser(
                    userId = userId,
                    page = page,
                    pageSize = 10
                )
            }

            // Refresh and a plain first load end the same way: the counter resets and the list is
            // replaced.
            if (refresh) {
                followersPage = 0
                followersList.update {
                    it.clear()
                    it.addAll(response)
                }
            } else if (loadMore) {
                followersList.update {
                    if (response.isNotEmpty()) {
                        followersPage++
                        it.addAll(response)
                    }
                }
            } else {
                followersPage = 0
                followersList.update {
                    it.clear()
                    it.addAll(response)
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine does not turn into an error
            // state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // A failed loadMore keeps the current list and counter and sets no error.
            if (!loadMore ) {
                followersList.setError(e)
            }
        }
    }

    suspend fun loadFollowing(showLoading: Boolean = true, loadMore: Boolean = false, refresh: Boolean = false) {
        if (!loadMore && showLoading) {
            followingList.setLoading()
        }
        try {
            // Same paging, login retry and error rules as loadFollowers, applied to the following
            // list and its counter.
            val page = if (refresh || !loadMore) 1 else followingPage + 2

            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

            val oldLoginEvent = TimeSource.Monotonic.markNow()
            val response = try {
                RemoteApi.getInstance().fetchFollowingUsers(
                    userId = userId,
                    page = page,
                    pageSize = 10
                )
            } catch (e: NotLoginException) {
                TecnoIdLoginModel.getInstance().login(false, validDate = oldLoginEvent) ?: throw e
                RemoteApi.getInstance().fetchFollowingUsers(
                    userId = userId,
                    page = page,
                    pageSize = 10
                )
            }

            if (refresh) {
                followingPage = 0
                followingList.update {
                    it.clear()
                    it.addAll(response)
                }
            } else if (loadMore) {
                followingList.update {
                    if (response.isNotEmpty()) {
                        followingPage++
                        it.addAll(response)
                    }
                }
            } else {
                followingPage = 0
                followingList.update {
                    it.clear()
                    it.addAll(response)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!loadMore ) {
                followingList.setError(e)
            }
        }
    }
}

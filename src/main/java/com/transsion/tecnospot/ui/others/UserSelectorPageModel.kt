/*
 * Loads three user lists for a picker screen: recently contacted users from local preferences, the
 * signed-in account's following list, and server search results, each kept in a loadable holder.
 * Following and search share one flow: optionally mark loading, pick a page number, require a
 * login, fetch ten rows, retry once after a fresh login if the session is rejected, then replace
 * or append to the holder's list and republish it. The paging counters followingPage and
 * searchPage live on the instance, so overlapping calls for the same list share and change one
 * counter.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.Prefs.Companion.commonPrefs
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlin.time.TimeSource

class UserSelectorPageModel {
    /**
     * Filled only by loadRecently, with no paging.
     */
    val recentUsers = LoadableValue<MutableList<User>>()
    /**
     * Starts as an empty list that is edited in place and republished after each fetch that
     * returns.
     */
    val followingUsers =
        CachedLoadableValue<MutableList<User>>(mutableListOf())
    /**
     * Stays null until the first searchUsers call creates the holder; that one holder is then
     * reused for every later query.
     */
    val searchResults =
        mutableStateOf<CachedLoadableValue<MutableList<User>>?>(null)
    /**
     * Counts load-more calls that returned rows since the last reset, not the number of the last
     * page fetched.
     */
    var followingPage: Int = 0
    var searchPage: Int = 0

    init {
        // Creates an extra state object that is never read.
        mutableStateOf<Any?>(null)
    }

    /**
     * With useCache true a refresh shows a loading state first; with false the current state stays
     * visible until the result arrives. Load-more never shows loading and, on failure, only prints
     * the error, so the loaded list stays as it was.
     */
    suspend fun loadFollowing(
        useCache: Boolean = true,
        isLoadMore: Boolean = false,
        loadFromStart: Boolean = false
    ) {
        // Throws CanceledLoginException when no login info is held, so a missing session ends the
        // call the same way a declined login does.
        suspend fun fetchFollowing(page: Int): List<User> {
            return TecnoIdLoginModel.getInstance().loggedInInfo?.let {
                return RemoteApi.instance.fetchFollowingUsers(
                    userId = it.userInfo.uid,
                    page = page,
                    pageSize = 10
                )
            } ?: throw CanceledLoginException()
        }
        if (useCache && !isLoadMore) {
            followingUsers.setLoading()
        }
        try {
            // Page numbers: loadFromStart and a refresh ask for 1 and
            // load-more asks for followingPage + 2. After a reset (followingPage = 0), load-more
            // asks for page 2 and, if it returns rows, sets followingPage to 1. The next load-more
            // then asks for page 3.
            val page = if (loadFromStart) {
                1
            } else if (isLoadMore) {
                1 + followingPage + 1
            } else {
                1
            }
            val model = TecnoIdLoginModel.getInstance()
            // A null result means no login was obtained; the call is then treated as canceled and
            // goes through the error path below.
            model.login(true)
                ?: throw CanceledLoginException()

            // Taken before the first fetch so the retry login receives the time this attempt
            // started.
            val startUptime = TimeSource.Monotonic.markNow()
            val result = try {
                fetchFollowing(page)
            } catch (ce: NotLoginException) {
                // Session expired: wait for a new login, then retry once
                model.login(false, false, startUptime)
                    ?: throw ce
                fetchFollowing(page)
            }
            // Only the list edits sit in this try; a failed fetch never reaches the finally block,
            // so the holder is marked loaded only after rows arrive.
            try {
                if (loadFromStart) {
                    followingPage = 0
                    followingUsers.updatable.value.clear()
                    followingUsers.updatable.value.addAll(result)
                } else {
                    if (isLoadMore) {
                        if (result.isNotEmpty()) {
                            // An empty page leaves the counter unchanged, so the next load-more
                            // asks for the same page again.
                            followingPage++
                            followingUsers.updatable.value.addAll(result)
                        }
                    } else {
                        // A plain refresh replaces the list and resets followingPage.
                        followingPage = 0
                        followingUsers.updatable.value.clear()
                        followingUsers.updatable.value.addAll(result)
                    }
                }
            } finally {
                // Publish the edited list and mark it loaded, even if editing failed
                followingUsers.updatable.state.value = followingUsers.updatable.value
                followingUsers.state.value = LoadingState.Ok(followingUsers.updatable)
            }

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller instead of being stored as a
            // load error.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!isLoadMore) {
                followingUsers.setError(e)
            }
        }
    }

    suspend fun loadRecently() {
        try {
            recentUsers.setLoading()
            // Takes only the first preferences value the flow emits; a null app instance or a read
            // failure lands in the catch and becomes the error state.
            val prefs = MyApp.instance!!.commonPrefs.data.first()
            recentUsers.setValue(prefs.recentlyContactedUsers.toMutableList())
        } catch (e: Throwable) {
            recentUsers.setError(e)
        }
    }

    suspend fun searchUsers(
        query: String,
        useCache: Boolean = true,
        isLoadMore: Boolean = false,
        loadFromStart: Boolean = false,
    ) {
        val cacheHolder =
            searchResults.value ?: CachedLoadableValue<MutableList<User>>(mutableListOf()).also {
                searchResults.value = it
            }

        suspend fun fetchUsers(query: String, page: Int): List<User> {
            // The query is URL-encoded as UTF-8 before it goes into the srchcont parameter; the
            // page size is fixed at ten.
            return RemoteApi.instance.searchUsersResp("page=$page&pageSize=10&srchcont=${java.net.URLEncoder.encode(query, "UTF-8")}")
        }

        if (useCache && !isLoadMore) {
            cacheHolder.setLoading()
        }
        try {
            val page = if (loadFromStart) {
                1
            } else if (isLoadMore) {
                1 + searchPage + 1
            } else {
                // Unlike loadFollowing, a refresh here asks for searchPage + 1 and keeps
                // searchPage: after two successful load-mores (searchPage = 2), a refresh fetches
                // page 3 and replaces the list with it.
                searchPage + 1
            }
            val model = TecnoIdLoginModel.getInstance()
            model.login(true)
                ?: throw CanceledLoginException()

            val startUptime = TimeSource.Monotonic.markNow()
            val result = try {
                fetchUsers(query, page)
            } catch (ce: NotLoginException) {
                // Session expired: wait for a new login, then retry once
                model.login(false, false, startUptime)
                    ?: throw ce
                fetchUsers(query, page)
            }
            try {
                // Only loadFromStart resets searchPage to 0, so a call for a new query asks for
                // page 1 only when loadFromStart is set or searchPage is still 0.
                if (!loadFromStart) {
                    if (isLoadMore) {
                        if (result.isNotEmpty()) {
                            searchPage++
                            cacheHolder.updatable.value.addAll(result)
                        }
                    } else {
                        cacheHolder.updatable.value.clear()
                        cacheHolder.updatable.value.addAll(result)
                    }
                } else {
                    searchPage = 0
                    cacheHolder.updatable.value.clear()
                    cacheHolder.updatable.value.addAll(result)
                }
            } finally {
                // Publish the edited list and mark it loaded, even if editing failed
                cacheHolder.updatable.state.value = cacheHolder.updatable.value
                cacheHolder.state.value = LoadingState.Ok(cacheHolder.updatable)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed load-more leaves the current results in place; only a failed refresh or
            // first load is passed to setError.
            if (!isLoadMore) {
                cacheHolder.setError(e)
            }
        }
    }
}

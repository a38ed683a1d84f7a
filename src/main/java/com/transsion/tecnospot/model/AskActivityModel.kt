/*
 * Holds the state behind an ask page: a banner list and two post lists fetched from RemoteApi,
 * each kept in a PendingValueState. Every load follows the same order: mark the holder loading,
 * fetch, change its list in place, call refresh(), or call setFailure if anything throws. Page
 * counters record how far each post list has been paged, and the refresh and loadMore flags pick
 * the page to request. The push and me-too actions need a login first and retry once after logging
 * in again on NotLoginException. They report errors through errorMessage and return false instead
 * of throwing.
 */
package com.transsion.tecnospot.model

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class AskActivityModel() {
    // pgcPages holds the top banners and topBannerPages the PGC posts, as the page reads them.
    val pgcPages = PendingValueState<MutableList<BannerItem>>(mutableListOf())
    val topBannerPages = PendingValueState<MutableList<Post>>(mutableListOf())
    val ugcPages = PendingValueState<MutableList<Post>>(mutableListOf())

    /**
     * Counts pages appended after the first. It is reset to 0 on refresh and raised only when a
     * load-more returns data.
     */
    var pgcPageIndex: Int = 0
    var ugcPageIndex: Int = 0

    val isPgcLoading = mutableStateOf(false)
    val isUgcLoading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val snackbarHostState = SnackbarHostState()

    suspend fun loadPgcPages(loadMore: Boolean = false, refresh: Boolean = false) {
        try {
            topBannerPages.setLoading()
            val index =
                if (refresh) 1 else pgcPageIndex + if (loadMore) 2 else 1
            val response =
                RemoteApi.getInstance()
                    .fetchAskPosts(index, listOf(64))
            // The finally runs refresh() even if changing the list throws, and that exception
            // still reaches setFailure in the outer catch.
            try {
                // Null data counts as an empty page, so a refresh that gets no data leaves the
                // list empty.
                val data = response.data.orEmpty()
                if (refresh) {
                    pgcPageIndex = 0
                    topBannerPages.value.clear()
                    topBannerPages.value.addAll(data)
                } else if (loadMore) {
                    // An empty page leaves the counter unchanged, so the next load-more asks for
                    // the same page again.
                    if (data.isNotEmpty()) {
                        pgcPageIndex++
                        topBannerPages.value.addAll(data)
                    }
                } else {
                    // A plain load replaces the list with page counter+1 but does not move the
                    // counter.
                    topBannerPages.value.clear()
                    topBannerPages.value.addAll(data)
                }
            } finally {
                topBannerPages.refresh()
            }
        } catch (e: Exception) {
            topBannerPages.setFailure(e)
        }
    }

    suspend fun loadTopBannerPages(refresh: Boolean) {
        try {
            pgcPages.setLoading()
            val loadMore = false
            var postRanksData =
                RemoteApi.getInstance().fetchBanner(5)
            try {
                // Because loadMore is false, a non-null result replaces the list's contents, and a
                // null result leaves the list as it was.
                postRanksData?.let { data ->
                    if (loadMore) {
                        pgcPages.value.addAll(data)
                    } else {
                        pgcPages.value.clear()
                        pgcPages.value.addAll(data)
                    }
                }
            } finally {
                pgcPages.refresh()
            }
        } catch (e: Exception) {
            pgcPages.setFailure(e)
        }
    }

    suspend fun loadUgcPages(
        loadMore: Boolean = false, refresh: Boolean = false
    ) {
        try {
            ugcPages.setLoading()
            val index = if (refresh) 1 else ugcPageIndex + if (loadMore) 2 else 1
            val response =
                RemoteApi.getInstance().fetchAskPosts(index, listOf(65))
            try {
                val data = response.data.orEmpty().toMutableList()
                // Sorts newest first by createTime, but only within this page; appended pages are
                // not merged into one order.
                if (data.size > 1) data.sortByDescending { it.createTime }
                if (refresh) {
                    ugcPageIndex = 0
                    ugcPages.value.clear()
                    ugcPages.value.addAll(data)
                } else if (loadMore) {
                    if (data.isNotEmpty()) {
                        ugcPageIndex++
                        ugcPages.value.addAll(data)
                    }
                } else {
                    ugcPages.value.clear()
                    ugcPages.value.addAll(data)
                }
            } finally {
                ugcPages.refresh()
            }
        } catch (e: Exception) {
            ugcPages.setFailure(e)
        }
    }

    /**
     * The index is a position in ugcPages.value. An index out of range throws, and the error ends
     * up in errorMessage.
     */
    suspend fun pushUgcPost(index: Int): Boolean {
        try {
            val dataHolder = ugcPages
            val model = TecnoIdLoginModel.getInstance()
            // A null login result is turned into CanceledLoginException, so the call returns false
            // and sends no request.
            val loginResult = model.login(true)
            loginResult ?: throw CanceledLoginException()
            // This time mark is taken just after the first login and is passed as validDate when
            // logging in again below.
            val since = TimeSource.Monotonic.markNow()
            try {
                val item = dataHolder.value[index]
                val result = RemoteApi.getInstance().submitPushOfPost(item.tid)
                // Any response whose data is not a JSON boolean counts as false.
                val done = (result.data as? JsonPrimitive)?.booleanOrNull ?: false
                if (done) {
                    item.pushCount += 1
                    item.isPush = true
                    dataHolder.refresh()
                } else {
                    // A false result still marks the item pushed, leaves pushCount unchanged, and
                    // throws so the caller gets false with this message.
                    item.isPush = true
                    dataHolder.refresh()
                    throw Exception("Already Pushed")
                }
            } catch (e: NotLoginException) {
                // Log in again and retry the request once
                model.login(false, validDate = since)
                    ?: throw e
                // The retry reads the item again by index. A second NotLoginException is not
                // caught here and goes to the outer catch.
                val item = dataHolder.value[index]
                val result = RemoteApi.getInstance().submitPushOfPost(item.tid)
                val done = (result.data as? JsonPrimitive)?.booleanOrNull ?: false
                if (done) {
                    item.pushCount += 1
                    item.isPush = true
                    dataHolder.refresh()
                } else {
                    item.isPush = true
                    dataHolder.refresh()
                    throw Exception("Already Pushed")
                }
            }
            return true
        } catch (e: Exception) {
            // Uses toString() when the exception has no message, so errorMessage is never set to
            // null here.
            errorMessage.value = e.message ?: e.toString()
            return false
        }
    }

    /**
     * Follows the same login, retry-once and error steps as pushUgcPost, but for the me-too count
     * and flag.
     */
    suspend fun meTooUgcPost(index: Int): Boolean {
        try {
            val dataHolder = ugcPages
            val model = TecnoIdLoginModel.getInstance()
            val loginResult = model.login(true)
            loginResult ?: throw CanceledLoginException()
            val since = TimeSource.Monotonic.markNow()
            try {
                val item = dataHolder.value[index]
                val done = RemoteApi.getInstance().submitMeTooOfPost(item.tid)
                val result = (done.data as? JsonPrimitive)?.booleanOrNull ?: false
                if (result) {
                    item.meTooCount += 1
                    item.isMeToo = true
                    dataHolder.refresh()
                } else {
                    item.isMeToo = true
                    dataHolder.refresh()
                    throw Exception("Already done this action")
                }
            } catch (e: NotLoginException) {
                // Log in again and retry the request once
                model.login(false, validDate = since) ?: throw e
                val item = dataHolder.value[index]
                val done = RemoteApi.getInstance().submitMeTooOfPost(item.tid)
                val result = (done.data as? JsonPrimitive)?.booleanOrNull ?: false
                if (result) {
                    item.meTooCount += 1
                    item.isMeToo = true
                    dataHolder.refresh()
                } else {
                    item.isMeToo = true
                    dataHolder.refresh()
                    throw Exception("Already done this action")
                }
            }
            return true
        } catch (e: Exception) {
            errorMessage.value = e.message ?: e.toString()
            return false
        }
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed or its action is taken.
     */
    suspend fun showErrorSnackbar(message: String) {
        snackbarHostState.showSnackbar(message)
    }

    /** Pull to refresh: the banners and both lists from their first page, side by side. */
    suspend fun refreshPages() = coroutineScope {
        // coroutineScope returns only after all three loads finish. Each load catches its own
        // errors into its holder, so one failing fetch marks only its own list failed.
        launch { loadTopBannerPages(true) }
        launch { loadPgcPages(refresh = true) }
        launch { loadUgcPages(refresh = true) }
    }

    /**
     * With ugcPageIndex at 0 this requests page 2 and appends it. The counter rises only if that
     * page has data.
     */
    suspend fun loadMoreUgcPages() = loadUgcPages(loadMore = true)
}

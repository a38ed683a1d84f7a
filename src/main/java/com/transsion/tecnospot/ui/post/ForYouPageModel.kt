/*
 * Loads the For You tab's banners and a paged post list from the RemoteApi singleton. The posts
 * are held in a cached value whose list is changed in place and then republished. page counts the
 * pages appended after the first one. A refresh resets it to 0, and each non-empty load-more adds
 * one. After every post load that is not a failed or empty load-more, the elapsed time and outcome
 * go to requestCommonRefresh under the tag "forYou".
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import kotlin.time.TimeSource

class ForYouPageModel {
    /**
     * A value of 0 means only the first page is shown. A load-more then requests page 2.
     */
    var page = 0

    val bannerItems =
        LoadableValue<List<BannerItem>>()

    val posts =
        CachedLoadableValue<MutableList<Post>>(mutableListOf())

    suspend fun loadBannerItems(isRefresh: Boolean) {
        bannerItems.apply {
            try {
                // Only a refresh switches to loading, so a plain reload keeps the old banners
                // visible until it succeeds or fails.
                if (isRefresh) setLoading()
                setValue(
                    RemoteApi.getInstance().fetchBanner(2)
                )
            } catch (t: Throwable) {
                setError(t)
            }
        }
    }

    suspend fun loadPosts(
        isUserAction: Boolean = true,
        isLoadMore: Boolean = false,
        isRefresh: Boolean = false,
    ) {
        posts.apply {
            val mark = TimeSource.Monotonic.markNow()
            // isFirst is read before setLoading can change the state, so it still reflects whether
            // nothing was loaded before.
            val isFirst =
                loadingState is LoadingState.Initial

            // Loading is shown only for user-started reloads or refreshes. A load-more or a
            // background load keeps the current state.
            if (isLoadMore.not() && isUserAction) setLoading()

            try {
                // Refresh requests the first page, a reload the current one and load-more the next one
                val targetPage = when {
                    isRefresh -> 1
                    // For example, page = 1 requests page 3, while a plain reload with page = 1
                    // requests page 2 and keeps page unchanged.
                    isLoadMore -> page + 2
                    else -> page + 1
                }
                val res = RemoteApi.fetchPostsPage(
                    RemoteApi.getInstance(),
                    "/forumPlate/getPlateForyou",
                    targetPage,
                )
                try {
                    if (isRefresh.not()) {

                        if (isLoadMore.not()) {
                            // A reload replaces the list contents in place and does not change
                            // page.
                            updatable.value.clear()
                            updatable.value.addAll(res)

                        } else if (res.isNotEmpty()) {
                            page++
                            updatable.value.addAll(res)

                        } else {
                            // An empty next page leaves page as it is. The finally block still
                            // republishes the list, but the refresh report below is skipped.
                            return
                        }
                    } else {
                        // After a refresh only page 1 is shown, so the counter restarts at 0.
                        page = 0

                        updatable.value.clear()
                        updatable.value.addAll(res)
                    }
                } finally {
                    // Publish the list, even after a failed update, and mark the posts as loaded
                    updatable.observableState.value = updatable.value
                    state.value = LoadingState.Ok(updatable)
                }

            } catch (e: Throwable) {
                e.printStackTrace()
                // A failed load-more keeps the existing list and state and skips the refresh
                // report.
                if (isLoadMore) {
                    return
                }

                setError(e)
            }

            // The second argument reflects the state after any setError. For example, a failed
            // reload reports false.
            requestCommonRefresh(
                mark.elapsedNow().inWholeMilliseconds,
                loadingState is LoadingState.Ok<*>,
                isLoadMore,
                isFirst,
                "forYou",
            )
        }
    }
}

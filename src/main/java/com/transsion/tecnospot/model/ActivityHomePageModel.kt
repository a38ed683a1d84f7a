/*
 * Holds the activity home page's banners and its paged, filterable activity list. Each is fetched
 * from RemoteApi into a reused mutable list inside a CachedLoadableValue, whose loading, error and
 * Ok states are set around the fetch. The filter index is Compose state, while the page counter is
 * a plain field that only loadActivities moves.
 */
package com.transsion.tecnospot.model

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf

class ActivityHomePageModel {
    val banners = CachedLoadableValue(mutableListOf<ActivityBanner>())

    val activities = CachedLoadableValue(mutableListOf<TspotActivity>())

    //pageIndex
    private val pageIndexState = mutableStateOf(0)
    fun getPageIndex(): Int = pageIndexState.value

    /**
     * Counts pages appended past the first: the next load-more requests page + 2.
     */
    private var page = 0

    suspend fun loadBanners() = with(banners) {
        try {
            setLoading()
            val remoteApi = RemoteApi.instance
            val tspotActivityBanners = remoteApi.fetchActivityBanners()
            // The same list is emptied and refilled, then set back into the state and wrapped in
            // Ok.
            updatable.value.clear()
            updatable.value.addAll(tspotActivityBanners)
            updatable.state.value = updatable.value
            state.value = LoadingState.Ok(updatable)
        } catch (e: Exception) {
            setError(e)
        }
    }

    suspend fun loadActivities(loadMore: Boolean = false, refresh: Boolean = false, activityType: Int = getPageIndex()) {
        // A new filter starts its list from the first page.
        if (activityType != getPageIndex()) {
            pageIndexState.value = activityType
            page = 0
        }
        if (!loadMore) {
            activities.setLoading()
        }
        try {
            // E.g. from page 0: a first load asks for page 1; load-more asks for 2 and, if it
            // returns items, page becomes 1, so the next load-more asks for 3; refresh asks for 1
            // and resets page to 0.
            val nextPage = when {
                refresh -> 1
                loadMore -> page + 2
                else -> page + 1
            }
            val remoteApi = RemoteApi.instance
            // Filter 0 (all) sends no activityType; any other filter is sent as the activityType.
            val activityType = if (getPageIndex() == 0) null else getPageIndex()
            val tspotActivities =
                remoteApi.fetchTspotActivities(page = nextPage, size = null, activityType = activityType)
            try {
                if (refresh) {
                    page = 0
                    activities.updatable.value.clear()
                    activities.updatable.value.addAll(tspotActivities)
                } else if (!loadMore) {
                    activities.updatable.value.clear()
                    activities.updatable.value.addAll(tspotActivities)
                } else if (tspotActivities.isNotEmpty()) {
                    page++
                    activities.updatable.value.addAll(tspotActivities)
                }
            } finally {
                // Runs even if the list update throws, so the list is republished as Ok either
                // way.
                activities.updatable.state.value = activities.updatable.value
                activities.state.value = LoadingState.Ok(activities.updatable)
            }
        } catch (e: Throwable) {
            // A failed load-more leaves the shown list and its state as they were; other failures
            // become the error state.
            if (!loadMore) {
                activities.setError(e)
            }
        }
    }

    /** Opens the activity's link; every tap is counted. */
    fun openActivity(context: Context, item: TspotActivity) {
        trackClick("activity", "activity_click") { putString("activity_id", item.activityId.toString()) }
        SpecialUtil.handleLink(context, item.activityUrl, true)
    }

    /** The exposure event's arguments for one activity. */
    fun reportExposure(args: Bundle, item: TspotActivity) {
        args.putString("page", "activity")
        args.putString("action", "activity_exposure")
        args.putString("activity_id", item.activityId.toString())
    }
}

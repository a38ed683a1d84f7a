package com.transsion.tecnospot.model

import androidx.compose.runtime.mutableStateOf

class ActivityHomePageModel {
    val banners = CachedLoadableValue(mutableListOf<ActivityBanner>())

    val activities = CachedLoadableValue(mutableListOf<TspotActivity>())

    //pageIndex
    private val pageIndexState = mutableStateOf(0)
    fun getPageIndex(): Int = pageIndexState.value

    private var page = 0

    /**
     * The list is refilled in place, then reassigned to state so observers see the new contents.
     */
    suspend fun loadBanners() = with(banners) {
        try {
            setLoading()
            val remoteApi = RemoteApi.instance
            val tspotActivityBanners = remoteApi.fetchActivityBanners()
            updatable.value.clear()
            updatable.value.addAll(tspotActivityBanners)
            updatable.state.value = updatable.value
            loadingState.value = LoadingState.Ok(updatable)
        } catch (e: Exception) {
            setError(e)
        }
    }

    suspend fun loadActivities(loadMore: Boolean = false, refresh: Boolean = false) {
        if (!loadMore) {
            activities.setLoading()
        }
        try {
            // page + 1 is the last page loaded, so loadMore asks for page + 2; after one
            // successful loadMore page is 1 and the next asks for page 3.
            val nextPage = when {
                refresh -> 1
                loadMore -> page + 2
                else -> page + 1
            }
            val remoteApi = RemoteApi.instance
            // Page index 0 sends no accountId; any other index is sent as the accountId.
            val accountId = if (getPageIndex() == 0) null else getPageIndex()
            val tspotActivities =
                remoteApi.fetchTspotActivities(page = nextPage, accountId = accountId)?: mutableListOf()
            try {
                if (refresh) {
                    page = 0
                    activities.updatable.value.clear()
                    activities.updatable.value.addAll(tspotActivities)
                } else if (!loadMore) {
                    activities.updatable.value.clear()
                    activities.updatable.value.addAll(tspotActivities)
                } else if (tspotActivities.isNotEmpty()) {
                    // page advances only when items arrive, so an empty result is asked for again
                    // next time.
                    page++
                    activities.updatable.value.addAll(tspotActivities)
                }
            } finally {
                activities.updatable.state.value = activities.updatable.value
                activities.loadingState.value = LoadingState.Ok(activities.updatable)
            }
        } catch (e: Throwable) {
            // loadMore never sets loading, so its failures leave the current list shown.
            if (!loadMore) {
                activities.setError(e)
            }
        }
    }

}

/*
 * Loads the mall home page's data into observable loadable values that callers drive from
 * coroutines. loadSections fetches the site info and the home page sections at the same time, and
 * it refreshes currency info alongside them. It then passes the sections to dynamiteState and logs
 * how long the load took. loadStores asks for optional location permission and tries for a fresh
 * location fix, falling back to the last known one. It then fetches nearby stores. Failures are
 * caught and stored as the matching value's error rather than thrown.
 */
package com.transsion.tecnospot.ui.indep

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.layout.LayoutBoundsHolder
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.model.indep.HomePageConfigs
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.SiteInfo
import com.transsion.tecnospot.model.indep.Store
import com.transsion.tecnospot.model.fillCommonArgs
import com.transsion.tecnospot.model.logEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

class MallHomePageModel(
    val siteModel: IndependentSiteModel,
    val activity: FragmentActivity
) {
    val dynamiteState = MallHomeDynamiteState()
    val sections = LoadableValue<Pair<SiteInfo, HomePageConfigs>>()
    val stores = LoadableValue<List<Store?>?>()
    val curLocation = LoadableValue<Location?>()
    val locationState = LoadableValue<Location?>()

    init {
        dynamiteState.layoutCoords = LayoutBoundsHolder()
    }

    suspend fun loadSections(silent: Boolean) {
        try {
            // The mark is kept in shared state and read again for the "dur" argument below, so a
            // later call replaces the mark of any earlier call.
            dynamiteState.scope = TimeSource.Monotonic.markNow()
            logEvent("tspot_common_exposure") {
                fillCommonArgs("homepage", "homepage_init") {}
            }
            // A silent refresh never enters the loading state, so sections only changes when the
            // new result or error arrives.
            if (!silent) {
                sections.setLoading()
            }
            // The section fetch runs on this coroutine while the other two requests run as
            // children. If any of them fails, the scope cancels the rest and rethrows, and the
            // exception lands in the catch below.
            val result = coroutineScope {
                val updateCurrencyInfo = launch { siteModel.updateCurrencyInfoNoCatching() }
                val updateSiteInfo = async { siteModel.updateSiteInfoNoCatching() }
                val homePageConfigs = siteModel.remoteApi.fetchHomePageSections()
                // Only the currency update's completion is awaited; its result is not part of the
                // pair.
                updateCurrencyInfo.join()
                // A null site info or null configs throws here and ends up as the sections error.
                updateSiteInfo.await()!! to homePageConfigs!!
            }
            sections.setValue(result)
            val state = dynamiteState
            state.updateSections(result.second.sections)
            // The load's duration, from the mark taken above.
            logEvent("tspot_common_exposure") {
                fillCommonArgs("homepage", "homepage_show") {
                    putLong("dur", state.scope.elapsedNow().inWholeMilliseconds)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            sections.setError(th)
        }
    }

    /** The "More" of the store list: the app's store list page. */
    fun openStoreList(nav: NavigatorController) =
        SpecialUtil.openComposePage(activity, nav, "com.transsion.tecnospot.ui.product_mall.StoreListPageKt.StoreListPage", emptyList())

    /**
     * Obtained on first use by either location path, then reused.
     */
    val locationManager by lazy {
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    suspend fun loadStores() {
        try {
            // The permission result is ignored; stores are loaded either way.
            runCatching {
                PermissionManagerModel.requestOptionalPermissions(
                    activity,
                    permissions = arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
            }
            stores.setLoading()
            // Waits up to 4000 ms for a fresh fix and gets null if none arrives or the attempt
            // throws.
            var location = tryUpdateCurLocation(waitTimeMillis = 4000)
            if (location == null) {
                // locationState records only this fallback lookup, separate from curLocation.
                location = runCatching {
                    locationState.setLoading()
                    val location =
                        AndroidUtil.getLastKnownLocationFromProviders(locationManager)
                    locationState.setValue(location)
                    location
                }.onFailure {
                    locationState.setError(it)
                }.getOrNull()
            }
            // With no location from either source, center is null and the stores are fetched
            // without a position.
            val center = location?.let { it.latitude to it.longitude }
            // Only the first page of six stores is requested.
            val list = siteModel.remoteApi.fetchStores(
                locationLatLong = center,
                page = 1,
                rows = 6,
            )
            stores.setValue(list)
        } catch (th: Throwable) {
            th.printStackTrace()
            stores.setError(th)
        }
    }

    suspend fun tryUpdateCurLocation(waitTimeMillis: Long): Location? {
        return try {
            // Once curLocation holds a value, later attempts neither reset it to loading nor
            // replace it with an error. The method still returns null on failure, so loadStores
            // falls back.
            if (curLocation.state !is LoadingState.Ok<*>) {
                curLocation.setLoading()
            }
            val location =
                AndroidUtil.getCurrentLocation(locationManager, waitTimeMillis)
            curLocation.setValue(location)
            location
        } catch (e: Throwable) {
            if (curLocation.state !is LoadingState.Ok<*>) {
                curLocation.setError(e)
            }
            null
        }
    }
}

package com.transsion.tecnospot.ui.indep

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.layout.s_2
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.indep.HomePageConfigs
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.logEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MallHomePageModel(
    val siteModel: IndependentSiteModel,
    val activity: FragmentActivity
) {
    val dynamiteState = MallHomeDynamiteState()
    val sections = LoadableValue<Pair<CurrencyInfo, HomePageConfigs>>()
    val stores = LoadableValue<List<StoreInfo>?>()
    val curLocation = LoadableValue<Location?>()
    val locationState = LoadableValue<Location?>()

    init {
        dynamiteState.layoutCoords = s_2()
    }

    suspend fun loadSections(silent: Boolean) {
        try {
            dynamiteState.scope = fr.l_2(fr.k.b())
            logEvent("tspot_common_exposure") {
            }
            // A silent refresh keeps the current sections showing instead of switching to the
            // loading state.
            if (!silent) {
                sections.setLoading()
            }
            // The three fetches run concurrently in one scope, so a failure in any of them cancels
            // the others and reaches the catch below, and no partial result is stored.
            val result = coroutineScope {
                val updateCurrencyInfo = launch { siteModel.updateCurrencyInfoNoCatching() }
                val updateSiteInfo = async { siteModel.updateSiteInfoNoCatching2() }
                val homePageConfigs = siteModel.remoteApi.getHomePageConfigs()
                // The currency update returns nothing, but joining it means the result is
                // published only after that update has finished.
                updateCurrencyInfo.join()
                updateSiteInfo.await() to homePageConfigs
            }
            sections.setValue(result)
            val state = dynamiteState
            state.updateSections(result.second.sections)
            logEvent("tspot_common_exposure") {
                val dynamiteMetas = state.currencyModule?.dynamiteMetas2
                if (!dynamiteMetas.isNullOrEmpty()) {
                    putBundleJson("dynamite_metas", dynamiteMetas)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            sections.setError(th)
        }
    }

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
            // Waits up to 4000 ms for a fresh fix.
            var location = tryUpdateCurLocation(waitTimeMillis = 4000)
            if (location == null) {
                // A failure here is recorded in locationState but does not stop the store request.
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
            // Without a location the stores are requested with a null center.
            val center = location?.let { it.latitude to it.longitude }
            val list = siteModel.remoteApi.getStores(
                center = center,
                page = 1,
                pageSize = 6,
            )
            stores.setValue(list)
        } catch (th: Throwable) {
            th.printStackTrace()
            stores.setError(th)
        }
    }

    suspend fun tryUpdateCurLocation(waitTimeMillis: Long): Location? {
        return try {
            // An earlier location stays visible while it refreshes, and only the first load shows
            // as loading.
            if (curLocation.state !is LoadingState.Ok) {
                curLocation.setLoading()
            }
            val location =
                AndroidUtil.getCurrentLocation(locationManager, waitTimeMillis)
            curLocation.setValue(location)
            location
        } catch (e: Throwable) {
            // Any failure, including no fix within the wait time, gives null so the caller can
            // fall back to the last known location.
            null
        }
    }
}

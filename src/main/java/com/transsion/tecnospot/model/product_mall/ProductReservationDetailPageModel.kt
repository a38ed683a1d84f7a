/*
 * Gives the reservation detail page the device location in two ways: a last-known fix kept in
 * plain Compose state, and a current fix with a 5,000 ms limit tracked as loading, success or
 * failure. Both share one location manager, taken from the activity on first use.
 */
package com.transsion.tecnospot.model.product_mall

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.PendingValueState

class ProductReservationDetailPageModel(activity: Activity) {

    val location = PendingValueState<Location>(Location(null as String?))
    val cachedLocation = mutableStateOf<Location?>(null)

    private val locationManager: LocationManager by lazy {
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    suspend fun obtainCachedLocation() {
        try {
            // On error the trace is printed and cachedLocation keeps its previous value.
            cachedLocation.value = AndroidUtil.getLastKnownLocationFromProviders(manager = locationManager)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    suspend fun obtainCurLocation() {
        location.setLoading()
        try {
            // A null result becomes an exception, so it ends as a failure.
            location.setSuccess(AndroidUtil.getCurrentLocation(
                manager = locationManager,
                timeoutMillis = 5_000L,
            ) ?: throw Exception("Can't obtain current location right now"))
        } catch (ex: Exception) {
            location.setFailure(ex)
        }
    }
}

/*
 * Asks for location permissions, then builds a JSON reply from the last known or a fresh fix;
 * every failure except cancellation becomes an error reply via buildJsonResp.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.cancellation.CancellationException
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.PermissionManagerModel

internal suspend fun requestLocationJson(
    context: Context,
    buildJsonResp: (Location?, Exception?) -> String,
    locationManagerDelegate: Lazy<LocationManager>,
): String =
    try {
        // A context that isn't a FragmentActivity fails this cast, which the catch below reports
        // as an error reply.
        PermissionManagerModel.requestOptionalPermissions(
            activity = context as FragmentActivity,
            permissions =
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                ),
        )
        val locationManager = locationManagerDelegate.value
        var location: Location? = AndroidUtil.getLastKnownLocationFromProviders(locationManager)
        // No cached fix: wait up to 5 seconds for a fresh one
        if (location == null) {
            location =
                AndroidUtil.getCurrentLocation(
                    locationManager,
                    5000L,
                )
        }
        if (location != null) {
            buildJsonResp(location, null)
        } else {
            // If neither source gives a fix, an exception is thrown so the error branch builds the
            // reply.
            throw Exception("")
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates rather than becoming an error reply.
        throw e
    } catch (e: Exception) {
        buildJsonResp(null, e)
    }

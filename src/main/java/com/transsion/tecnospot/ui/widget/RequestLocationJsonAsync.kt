/*
 * Runs requestLocationJson in an async child of the given scope and suspends until its JSON string
 * is ready.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun requestLocationJsonAsync(
    scope: CoroutineScope,
    context: Context,
    buildJsonResp: (Location?, Exception?) -> String,
    locationManagerDelegate: Lazy<LocationManager>,
): String =
    scope
        .async {
            // Non-cancellation exceptions are already turned into an error string inside, so await
            // normally returns a string.
            requestLocationJson(
                context = context,
                buildJsonResp = buildJsonResp,
                locationManagerDelegate = locationManagerDelegate,
            )
        }.await()

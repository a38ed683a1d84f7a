/*
 * Answers the getLocation bridge call by reading the page's parameters, requesting location
 * permissions, looking up a location, and passing either the location or the failure to a
 * LocationResponseBuilder whose string goes to the callback. Everything runs in one coroutine
 * inside runCatching. A bad parameter, a failed cast or a missing location therefore reaches the
 * callback as an error instead of being thrown.
 */
package com.transsion.tecnospot.ui.widget

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.compose.runtime.t0
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.PermissionManagerModel
import jsbridge.JsHandler
import app.webview.bridge.JsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.util.Locale

class LocationHandler(
    private val context: Context,
    private val json: Json,
    private val scope: CoroutineScope,
) : JsHandler {
    override fun methodName(): String {
        return "getLocation"
    }

    private val locationManager by lazy {
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }

    private val resultFormatter = LocationResponseBuilder(json)

    override fun handle(message: JsMessage, t: t0) {
        scope.launch {
            kotlin.runCatching {
                val m = json.decodeFromString(JsonObject.serializer(), message.params)
                // Matching is case-insensitive, and a missing key or any value other than true or
                // false counts as false.
                val accurate = m["accurate"]?.let {
                    when (it.jsonPrimitive.content.lowercase(Locale.getDefault())) {
                        "true" -> true
                        "false" -> false
                        else -> null
                    }
                } ?: false
                // A missing or non-integer value falls back to 20 seconds.
                val timeoutMillis = m["timeoutMillis"]?.let {
                    it.jsonPrimitive.longOrNull
                } ?: 20_000L
                PermissionManagerModel.requestOptionalPermissions(
                    context as FragmentActivity,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
                (if (!accurate) {
                    // Unless accurate is true, a cached location is tried first. When it is null,
                    // the code falls through to a fresh lookup bounded by timeoutMillis, and if
                    // that is also null, the empty exception routes to onFailure.
                    AndroidUtil.getLastKnownLocationFromProviders(locationManager)
                } else null)
                    ?: AndroidUtil.getCurrentLocation(locationManager, timeoutMillis)
                    ?: throw Exception("")
            }.also { result ->
                result.onFailure {
                    t.invoke(resultFormatter(null, it))
                }
                result.onSuccess {
                    t.invoke(resultFormatter(it, null))
                }
            }
        }
    }
}

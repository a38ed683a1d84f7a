/*
 * Returns, from a no-argument function whose branch is chosen by kind, the result of c_2.a() after
 * calling e on it with a camera position at latitude and longitude 0.0 and zoom 15; every other
 * kind throws.
 */
package com.transsion.tecnospot.ui.product_mall

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionStateFactory(val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val state = com.google.maps.android.compose.c_2.a()
                state.e(CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f))
                state
            }
            1 -> {
                // Same steps as kind 0, so both kinds give an equal starting position.
                val state = com.google.maps.android.compose.c_2.a()
                state.e(CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f))
                state
            }
            else -> {
                LocalSnackbarHostState
                throw Exception("LocalSnackbarHostState is not set, you need a Scaffold to access it.")
            }
        }
    }
}

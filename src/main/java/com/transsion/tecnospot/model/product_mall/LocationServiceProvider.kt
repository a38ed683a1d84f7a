/*
 * Returns a location object picked by type on each invoke: type 0 builds a new c_2, and every
 * other type fetches the platform LocationManager.
 */
package com.transsion.tecnospot.model.product_mall

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.g_2
import xq.a_2

class LocationServiceProvider(val activity: Activity, val type: Int) : a_2 {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val apiOptions = com.google.android.gms.common.api.b.J
                val settings = g_2.c
                val api = com.google.android.gms.internal.location.c_2.k
                // The activity is passed twice, alongside the api, options and settings values
                // read above.
                return com.google.android.gms.internal.location.c_2(activity, activity, api, apiOptions, settings)
            }
            else -> {
                // The cast throws if the service lookup returns null.
                return activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
        }
    }
}

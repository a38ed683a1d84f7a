/*
 * Returns a location object picked by type, taking the activity from the store list model: type 0
 * builds a new c_2, and every other type fetches the platform LocationManager.
 */
package com.transsion.tecnospot.model.product_mall

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.g_2
import xq.a_2

class StoreLocationProvider(val model: StoreListPageModel, val type: Int) : a_2 {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The activity is read from the model on each invoke, not fixed at construction.
                val activity = model.activity
                val apiOptions = com.google.android.gms.common.api.b.J
                val settings = g_2.c
                val api = com.google.android.gms.internal.location.c_2.k
                return com.google.android.gms.internal.location.c_2(activity, activity, api, apiOptions, settings)
            }
            else -> {
                return model.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
        }
    }
}

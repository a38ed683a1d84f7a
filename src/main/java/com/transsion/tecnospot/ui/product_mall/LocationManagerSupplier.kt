/*
 * Returns one of three values chosen by kind: the first store for kinds 0 and 2, the best known
 * Location for kinds 1 and 3, and the system LocationManager for any other kind. Every read goes
 * through the StoreListPage2Model passed as context1.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import android.location.Location
import android.location.LocationManager

class LocationManagerSupplier(val context1: StoreListPage2Model, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return context1.getFirstStore()
            }

            1 -> {
                // Prefer the cached location, then the loaded one
                val bestLocation = context1.cachedLocation.value as Location?
                return bestLocation ?: context1.locationLoadState.value as Location?
            }

            2 -> {
                return context1.getFirstStore()
            }

            3 -> {
                val bestLocation = context1.cachedLocation.value as Location?
                return bestLocation ?: context1.locationLoadState.value as Location?
            }

            else -> {
                // If getSystemService returns null, the non-null cast to LocationManager below
                // throws instead of returning null.
                val service = context1.activity.getSystemService(Context.LOCATION_SERVICE)
                val locationManager = service as LocationManager
                return locationManager
            }
        }
    }

}

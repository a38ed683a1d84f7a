/*
 * For kind 0, supplies the model's current location, falling back to its location state when that
 * is null; for any other kind, supplies the activity's LocationManager service.
 */
package com.transsion.tecnospot.ui.indep

import android.location.Location
import android.location.LocationManager

class MallLocationSupplier(val homePage: MallHomePageModel, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (homePage.curLocation.b() as Location?) ?: (homePage.locationState.b() as Location?)
        else -> homePage.activity.getSystemService("location") as LocationManager
    }
}

/*
 * Returns the system LocationManager looked up from context, and every kind value takes the same
 * lookup.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.location.LocationManager

class LocationManagerProvider(val context: Context, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        else -> context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}

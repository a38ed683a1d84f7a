/*
 * Carries lat and lng as strings; name and placeId default to empty.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class LocationRequest(
    var lat: String,
    var lng: String,
    var name: String = "",
    var placeId: String? = "",
): BaseBean()

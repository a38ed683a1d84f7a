/*
 * Describes one place; only selected is mutable, defaulting to false when not supplied.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class LocationBean(
    val business_status: String,
    val name: String,
    val place_id: String,
    val geometry: LocationLatLng,
    var selected: Boolean = false,
) : BaseBean()

/*
 * Wraps a single GeometryLocation; LocationBean uses it as its geometry.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class LocationLatLng(
    val location: GeometryLocation,
) : BaseBean()

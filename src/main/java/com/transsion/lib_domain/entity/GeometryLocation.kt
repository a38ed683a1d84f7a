/*
 * Keeps latitude and longitude as strings, so callers must parse them before any numeric use.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class GeometryLocation(
    val lat: String,
    val lng: String
) : BaseBean()

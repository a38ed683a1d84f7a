/*
 * Pairs a list of LocationBean results with a next-page token string.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Location(
    val results: ArrayList<LocationBean>,
    val next_page_token: String
) : BaseBean()

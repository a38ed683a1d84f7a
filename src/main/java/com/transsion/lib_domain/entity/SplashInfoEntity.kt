/*
 * Read-only splash entry extending BaseBean; showTime, skipTime, endTime and status have no
 * defaults, so every caller must supply them.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class SplashInfoEntity(
    val id: Int = 0,
    val name: String = "",
    val image: String = "",
    val url: String = "",
    val urlType: String = "",
    val showTime: Int,
    val skipTime: Int,
    val beginTime: String = "",
    val endTime: Long,
    val status: Boolean,
) : BaseBean()

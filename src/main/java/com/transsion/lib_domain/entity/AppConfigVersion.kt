/*
 * Pairs an integer version with a config type string, defaulting to 0 and empty.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class AppConfigVersion(
    val version: Int =0,
    val configType:String ="",
) : BaseBean()

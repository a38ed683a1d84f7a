/*
 * Tab label paired with a mutable select flag that starts as false.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class TabEntity(
    val name: String,
    var select: Boolean = false
) : BaseBean()

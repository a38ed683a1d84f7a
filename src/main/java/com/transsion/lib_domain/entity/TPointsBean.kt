/*
 * Holds a single name string, empty by default, as a BaseBean data class.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class TPointsBean(
        val name: String = ""
) : BaseBean()

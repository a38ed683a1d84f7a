/*
 * Groups Medal entries under a group type number and name.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class MedalInfo(
    var groupType: Int,
    var groupName: String,
    var medals: ArrayList<Medal>
) : BaseBean()

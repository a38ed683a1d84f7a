/*
 * Describes one medal: two image strings, an integer ownership flag and time text.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Medal(
    var medalId: Int,
    var name: String,
    var description: String,
    var bfImg: String,
    var afImg: String,
    var ownedFlag: Int,
    var ownedTime: String
) : BaseBean()

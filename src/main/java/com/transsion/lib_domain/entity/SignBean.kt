/*
 * Sign-in summary with running totals and a per-day list of Sign entries; only the list has no
 * default.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class SignBean(
    var totalDays: Int = 0,
    var isSignIn: Boolean = false,
    var totalDaysInCycle: Int = 0,
    var dailySignInVO: ArrayList<Sign>
) : BaseBean() {
}

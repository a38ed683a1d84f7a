/*
 * Holds one day's sign-in entry: the day number, its points, and flags for signed-in and today.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Sign(var days: Int, var points: Int, var isSignIn: Boolean, var isToday: Boolean) : BaseBean() {

    override fun toString(): String {
        return "Sign(days=$days, points=$points, isSignIn=$isSignIn, isToday=$isToday)"
    }

}

/*
 * Holds a user profile's counts as strings and formats them for display: four or more characters
 * become thousands, rounded half-up to one decimal, with a K suffix.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.math.BigDecimal
import java.math.RoundingMode

class Comers(val uid: Int, val username: String, var isFollow: Int, val threadNum: String, val fansNum: String, val avatar: String) : BaseBean() {
    fun threadNumTo(): String {
        // Example: "1250" gives 1.25, shown as "1.3K"; "999" is returned unchanged.
        return if (threadNum.length >= 4) {
            BigDecimal(threadNum).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
                .toString() + "K"
        } else {
            threadNum
        }

    }

    fun fanNumTo(): String {
        return if (fansNum.length >= 4) {
            BigDecimal(fansNum).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
                .toString() + "K"
        } else {
            fansNum
        }
    }

}

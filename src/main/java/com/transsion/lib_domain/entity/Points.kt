/*
 * Wraps a list of PointsList entries; toString prints only that list.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Points(var list: ArrayList<PointsList>) : BaseBean() {

    override fun toString(): String {
        return "Points(list=$list)"
    }

}

/*
 * Holds one points entry, plus display strings for its amount and its time.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.text.SimpleDateFormat
import java.util.Date

data class PointsList(var points: Int, var dateline: Int, var remarks: String, var taskId: String) : BaseBean() {

    val addPoint: String
        get() {
            // One-digit values get two trailing spaces: 5 gives "+ 5  ", while 12 gives "+ 12".
            if (points.toString().length == 1) {
                return "+ $points  "
            }
            return "+ $points"
        }

    val datelineToDate: String
        get() {
            // dateline is in seconds, so it is multiplied by 1000 to get milliseconds.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(dateline.toLong() * 1000L))
        }
}

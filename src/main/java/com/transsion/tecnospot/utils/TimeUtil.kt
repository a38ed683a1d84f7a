package com.transsion.tecnospot.utils

import com.transsion.tecnospot.ui.formatTime
import kotlin.random.Random

/** Times of the point mall's orders. */
object TimeUtil {
    /** A number for one order request: the time in milliseconds and four random digits. */
    fun requestNo(): String = System.currentTimeMillis().toString() + Random.nextInt(1000, 10000)

    /** An order's time, given in seconds since the epoch, as a date and time. */
    fun formatTime(dateline: String?): String = formatTime(dateline?.toLongOrNull() ?: 0L, true)
}

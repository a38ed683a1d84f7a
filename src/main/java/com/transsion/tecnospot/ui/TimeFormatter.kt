package com.transsion.tecnospot.ui

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Formats a time in milliseconds in the device's locale: its date, or its date and time. */
object TimeFormatter {
    fun formatTime(context: Context, timeMillis: Long, dateOnly: Boolean?, withTime: Boolean): String {
        val date = Date(timeMillis)
        val day = DateFormat.getDateFormat(context).format(date)
        return if (dateOnly == true || !withTime) day else day + " " + DateFormat.getTimeFormat(context).format(date)
    }
}

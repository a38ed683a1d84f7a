/*
 * Formats an epoch-millisecond timestamp for display, trying relative labels first and falling
 * back to the locale's date and time formats. Relative output is the today label plus HH:mm, the
 * yesterday label plus HH:mm, or a span with day resolution for anything less than seven days ago.
 * Older values, or a zh-Hans-CN configuration, go to DateFormat, where isDate chooses date only,
 * time only or both.
 */
@file:JvmName("DateTimeUtils")

package com.transsion.tecnospot.ui

import android.content.Context
import android.text.format.DateUtils
import com.transsion.tecnospot.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("ReturnCount")
fun formatDateTime(context: Context, value: Long, dateStyle: Int = DateFormat.MEDIUM, isDate: Boolean? = null, showRelative: Boolean = true):
        String {
  val currentTime = System.currentTimeMillis()
  var relative = showRelative
  val locale = context.resources.configuration.locales[0].let {
    if (it.toLanguageTag().equals("zh-Hans-CN", ignoreCase = true)) {
      // zh-Hans-CN 下改用英文格式，且不显示相对时间
      relative = false
      Locale.ENGLISH
    } else it
  }
  if (relative) {
    val todayString = context.getString(R.string.today)
    val timePattern = "HH:mm"
    val simpleDateFormat = SimpleDateFormat(timePattern, locale)
    val timeValue = simpleDateFormat.format(Date(value))
    when {
      DateUtils.isToday(value) -> return "$todayString $timeValue"
      // A value from yesterday falls on today once shifted forward one day; for example, 23:30
      // yesterday plus 24 hours is 23:30 today.
      DateUtils.isToday(value + DateUtils.DAY_IN_MILLIS) -> return "${context.getString(R.string.yesterday)} $timeValue"
      // Reached only for values that are neither today nor yesterday. This covers two to six days
      // back, and also any future value not today, because the difference is then negative.
      currentTime - value < 7 * DateUtils.DAY_IN_MILLIS -> return DateUtils.getRelativeTimeSpanString(
          value, currentTime, DateUtils.DAY_IN_MILLIS
      ).toString()
    }
  }
  val dateFormat = when (isDate) {
    true -> DateFormat.getDateInstance(dateStyle, locale)
    // Time-only output always uses the SHORT style, and dateStyle is not used in this branch.
    false -> DateFormat.getTimeInstance(DateFormat.SHORT, locale)
    null -> DateFormat.getDateTimeInstance(dateStyle, DateFormat.SHORT, locale)
  }
  return dateFormat.format(Date(value))
}

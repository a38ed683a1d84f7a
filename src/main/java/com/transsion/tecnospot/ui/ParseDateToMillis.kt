package com.transsion.tecnospot.ui

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A date as the server writes it ("yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" alone) in milliseconds
 * since the epoch, in the device's time zone; null when it is in neither form.
 */
fun parseDateToMillis(date: String): Long? =
    listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(date)?.time
        } catch (e: ParseException) {
            null
        }
    }

@JvmName("parseDateToMillisOf")
fun String.parseDateToMillis(): Long? = parseDateToMillis(this)

/*
 * Reads and writes single values in a private SharedPreferences file chosen by name and opened on
 * each call. A missing key reads as an empty string or 0. Writes use apply, so they reach disk
 * later, yet reads in this process see them at once.
 */
package com.selmerix.aisearch.core.utils

import android.content.Context

/** Values kept in a named shared-preferences file. */
object SPUtils {
    @JvmStatic
    fun getString2(context: Context, name: String, key: String): String =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "") ?: ""

    @JvmStatic
    fun getLong2(context: Context, name: String, key: String): Long =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0L)

    @JvmStatic
    fun putString(context: Context, name: String, key: String, value: String) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putLong(context: Context, name: String, key: String, value: Long) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }
}

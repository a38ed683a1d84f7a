package com.transsion.push.utils

import android.text.TextUtils

/** Reads the numbers of a push message's fields, which come as text. */
object ParseUtils {
    /**
     * Converts a string to an integer.
     *
     * @param s The string to convert to an integer.
     * @return The integer value of the string, or -1 if the string does not contain a valid integer.
     */
    @JvmStatic
    fun parseIntSafe(s: String?): Int {
        // -1 marks empty or invalid input, so a literal "-1" cannot be told apart.
        var ret = -1
        if (TextUtils.isEmpty(s)) {
            return ret
        }
        try {
            ret = Integer.valueOf(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    @JvmStatic
    fun parseLongSafe(s: String?): Long {
        var ret: Long = -1
        if (TextUtils.isEmpty(s)) {
            return ret
        }
        try {
            ret = java.lang.Long.valueOf(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }
}

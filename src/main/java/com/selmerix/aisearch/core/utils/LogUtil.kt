package com.selmerix.aisearch.core.utils

import android.util.Log

/** The SDK's log: writes to the Android log under an "AIData:" tag. */
object LogUtil {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d("AIData:$tag", msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e("AIData:$tag", msg)
    }
}

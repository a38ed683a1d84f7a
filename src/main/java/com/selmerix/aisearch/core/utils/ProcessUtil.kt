package com.selmerix.aisearch.core.utils

import android.app.Application
import android.content.Context
import android.os.Build

/** The name of the process the SDK runs in (the package name for the main process). */
object ProcessUtil {
    @JvmStatic
    fun getCurrentProcessName(context: Context): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() ?: context.packageName
        else context.packageName
}

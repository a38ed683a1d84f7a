/*
 * Reads the app's version from its own package information.
 */
package com.transsion.tecnospot.utils

import androidx.core.content.pm.PackageInfoCompat
import com.transsion.tecnospot.MyApp

/** The installed app's version, as its package declares it. */
object AppVersionUtil {
    /**
     * The package information is fetched again on each call, and flags 0 asks for no extra
     * details.
     */
    private fun packageInfo() = MyApp.getInstance().appContext.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    @JvmStatic
    fun getVersionName(): String = packageInfo().versionName ?: ""

    @JvmStatic
    fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo())
}

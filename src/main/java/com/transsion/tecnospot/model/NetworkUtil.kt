package com.transsion.tecnospot.model

import android.content.Context
import android.net.ConnectivityManager

/** The device's network as the system reports it. */
object NetworkUtil {

    /**
     * The type of the active network: ConnectivityManager.TYPE_WIFI (1), TYPE_MOBILE (0) and the
     * others by their value; -1 without a connected network.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo ?: return -1
        return if (info.isConnected) info.type else -1
    }
}

/*
 * Answers connectivity questions from the active NetworkInfo, which is fetched fresh from
 * ConnectivityManager on every check. Each check returns false when there is no active network.
 */
package com.transsion.lib_net.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlin.jvm.JvmStatic
import com.transsion.lib_net.base.ContextHolder

class NetworkHelper(val context: Context) : NetworkConnectivity {

    companion object {
        /**
         * Built once, on first access and under a lock, from the context that ContextHolder
         * supplies.
         */
        @JvmStatic
        val instance: NetworkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkHelper(ContextHolder.getContext())
        }
    }

    
    override fun isWifiConn(): Boolean {
        return getNetworkInfo()?.let {
            it.type == ConnectivityManager.TYPE_WIFI && it.isConnected
        } ?: false
    }
    override fun getNetworkInfo(): NetworkInfo? {
        val connectMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectMgr.activeNetworkInfo
    }

    
    override fun isOnline(): Boolean {
        // isAvailable only says a connection is possible, so this can be true before isConnected
        // is.
        return getNetworkInfo()?.isAvailable ?: false
    }

    
    override fun isMobileConn(): Boolean {
        return getNetworkInfo()?.let {
            it.type == ConnectivityManager.TYPE_MOBILE && it.isConnected
        } ?: false
    }

    
    override fun isConnected(): Boolean {
        return getNetworkInfo()?.isConnected ?: false
    }
}

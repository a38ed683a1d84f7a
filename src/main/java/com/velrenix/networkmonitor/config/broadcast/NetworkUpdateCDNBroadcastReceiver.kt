/*
 * Receives the UPDATE_CDN_ACTION broadcast and passes its config string extra to
 * NetworkConfigManager.updateConfig.
 */
package com.velrenix.networkmonitor.config.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.velrenix.networkmonitor.config.NetworkConfigManager

class NetworkUpdateCDNBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // Other actions are ignored, and a missing extra becomes an empty string. Any
            // Throwable is logged instead of escaping onReceive.
            if (intent?.action == UPDATE_CDN_ACTION) {
                val data = intent.getStringExtra("config") ?: ""
                NetworkConfigManager.updateConfig(data)
            }
        }catch (e: Throwable){
            Log.e("NetworkUpdateCDN","onReceive fail:${e}")
        }
    }

    companion object {
        const val UPDATE_CDN_ACTION = "com.velrenix.networkmonitor.config.broadcast.UPDATE_CDN_ACTION"
    }

}

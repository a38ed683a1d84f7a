/*
 * Passes the "config" string extra of an update-config broadcast to ConfigManager.updateConfig; a
 * null intent or any other action is ignored, and any error thrown is caught and logged.
 */
package com.selmerix.aisearch.core.config.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selmerix.aisearch.core.config.ConfigManager
import com.selmerix.aisearch.core.utils.LogUtil

/**
 * @description 接收更新配置广播
 */
class UpdateConfigBroadcastReceiver : BroadcastReceiver() {
    companion object {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent != null && "com.selmerix.aisearch.data.broadcast.UPDATE_CONFIG_ACTION" == intent.action) {
                // A missing extra becomes an empty string, so updateConfig still runs.
                val configStr = intent.getStringExtra("config") ?: ""
                //更新配置
                ConfigManager.updateConfig(configStr)
            }
        } catch (e: Throwable) {
            LogUtil.error("UpdateConfigBroadcastReceiver", "onReceive fail:$e")
        }
    }


}

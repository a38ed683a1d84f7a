/*
 * Handles the three configuration messages one at a time on the looper it is given: load stored
 * config, fetch remote config, and save an update. Loading parses the stored JSON into
 * ConfigManager.defaultConfig, resizes the report cache, and queues a remote fetch when the saved
 * time is old enough. A fetched string is not applied here. It is broadcast inside the app under
 * the action ConfigManager listens for, and it is saved and parsed only when an UPDATE_COFIG
 * message carries it in its "config" bundle entry. Each branch catches every Throwable, so a
 * failure is logged and the thread keeps handling messages.
 */
package com.selmerix.aisearch.core.config

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.selmerix.aisearch.core.report.AIDataReportManager
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.SPUtils
import kotlin.math.abs

class ConfigHandler(looper: Looper,val context: Context) : Handler(looper ) {

    companion object{
        const val LOAD_COFIG_LOCAL = 1
        const val LOAD_COFIG_REMOTE = 2
        const val UPDATE_COFIG = 3
    }


    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when(msg.what) {
            LOAD_COFIG_LOCAL -> {
                try {
                    LogUtil.debug(ConfigManager.TAG,"ConfigManager [loadLocalConfigTask] run")
                    val storeName = ConfigManager.getStoreName(context)

                    // Config must be parsed before the resize below, so that the cache limit comes
                    // from the stored settings.
                    run loadConfig@{
                        var configStr = SPUtils.getString2(context, storeName, ConfigManager.CONFIG_KEY_CONFIG)
                        LogUtil.debug(ConfigManager.TAG,"ConfigManager [loadLocalConfigTask] configStr:$configStr")
                        ConfigManager.parseConfig(configStr)
                    }

                    run autoUpload@{
                        AIDataReportManager.resizeCache(ConfigManager.defaultConfig.localCacheMaxCount)
                    }

                    run refresh@{
                        // Example: with refreshInterval 3600000 and a saved time 2 hours old,
                        // diffTime is 7200000, so a fetch is queued. With the default of 0, any
                        // nonzero difference queues one. Because of abs, a saved time ahead of the
                        // clock counts the same way.
                        val configUpdateTime = SPUtils.getLong2(context, storeName, ConfigManager.CONFIG_KEY_UPDATE_TIME)
                        val currentTime = System.currentTimeMillis()
                        val diffTime = currentTime - configUpdateTime
                        LogUtil.debug(ConfigManager.TAG,"ConfigManager [loadLocalConfigTask] currentTime:$currentTime, configUpdateTime:$configUpdateTime, diffTime:$diffTime")

                        if (abs(diffTime) > ConfigManager.defaultConfig.refreshInterval) {
                            LogUtil.debug(ConfigManager.TAG,"ConfigManager [loadRemoteConfigTask]")
                            // The fetch is queued on this same handler, so it runs after this
                            // message finishes and never at the same time.
                            ConfigManager.configHandler?.obtainMessage(ConfigHandler.LOAD_COFIG_REMOTE)?.also {
                                ConfigManager.configHandler?.sendMessage(it)
                            }
                        }
                    }
                }catch (e: Throwable) {
                    LogUtil.error(ConfigManager.TAG,"handleMessage fail:$e")
                }
            }

            LOAD_COFIG_REMOTE -> {
                try {
                    LogUtil.debug(ConfigManager.TAG,"ConfigManager [loadRemoteConfigTask] run")
                    val configStr = ConfigLoader.fetchRemoteConfig()
                    // ConfigLoader returns an empty string on any failure, so no broadcast is sent
                    // in that case.
                    if (configStr.length > 0) {
                        //发送更新广播
                        LogUtil.debug(ConfigManager.TAG,"ConfigManager [sendUpdateConfigBroadcast]")
                        val intent = Intent("com.selmerix.aisearch.data.broadcast.UPDATE_CONFIG_ACTION")
                        intent.putExtra("config",configStr)
                        // Restricting the intent to this package keeps the config broadcast inside
                        // the app.
                        intent.setPackage(context.packageName)
                        context?.sendBroadcast(intent)
                    }
                }catch (e: Throwable) {
                    LogUtil.error(ConfigManager.TAG,"handleMessage fail:$e")
                }
            }

            UPDATE_COFIG -> {
                try {
                    val configStr: String? = msg.data.getString("config")
                    LogUtil.debug(ConfigManager.TAG,"ConfigManager [updateConfig] run configStr:$configStr")
                    if (configStr != null && configStr.isNotEmpty()) {
                        val storeName = ConfigManager.getStoreName(context)
                        //本地保存
                        SPUtils.putString(context, storeName, ConfigManager.CONFIG_KEY_CONFIG, configStr)
                        SPUtils.putLong(context, storeName, ConfigManager.CONFIG_KEY_UPDATE_TIME, System.currentTimeMillis())
                        //配置内存化
                        ConfigManager.parseConfig(configStr)
                        //刷新上传缓存阈值
                        AIDataReportManager.resizeCache(ConfigManager.defaultConfig.localCacheMaxCount)
                    }
                }catch (e: Throwable) {
                    LogUtil.error(ConfigManager.TAG,"handleMessage fail:$e")
                }
            }
        }
    }
}

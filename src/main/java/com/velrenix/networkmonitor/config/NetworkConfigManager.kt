/*
 * Loads, stores and applies the network-monitor sampling config on one background thread. init
 * registers a receiver for the update-CDN action, starts a HandlerThread and queues a local load.
 * Message 1 applies the stored JSON string, resets any rate left at -999 to 0, and queues a remote
 * fetch when the stored timestamp is over 24 hours away. Message 2 fetches remotely and broadcasts
 * the result to this package. Message 3, posted by updateConfig, saves the string with the current
 * time and applies it. Every result is written into NetworkMonitorConfig.networkConfig, and
 * nothing is queued until init has created the handler.
 */
package com.velrenix.networkmonitor.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.google.gson.Gson
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.ProcessUtil
import com.selmerix.aisearch.core.utils.SPUtils
import com.selmerix.aisearch.core.utils.time.SystemCompat
import com.velrenix.networkmonitor.config.broadcast.NetworkUpdateCDNBroadcastReceiver
import com.velrenix.util.NetworkMonitorConfig
import info.DeviceInfo
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object NetworkConfigManager {
    const val TAG: String = "netInspect:Config"
    /**
     * Keys inside the per-process store for the raw config JSON and the epoch-millis time it was
     * last saved.
     */
    internal var KEY_CONFIG_DATA: String = "key_netinspector_config"
    internal var KEY_CONFIG_UPDATE_TIME: String = "key_netinspector_update_time"
    /**
     * Cached by getStoreName on first use and reused after that.
     */
    private var STORE_NAME: String? = null
    /**
     * Makes the body of init run once for the life of this object, even when init is called from
     * several threads.
     */
    private val isInit = AtomicBoolean(false)
    /**
     * Stays null until initHandlerThread runs; every posting method silently drops its task while
     * it is null.
     */
    private var mHandler: Handler? = null
    private var mHandlerThread: HandlerThread? = null
    /**
     * Overwritten on every init call, including calls with a null context and repeat calls that
     * the init guard turns away.
     */
    var mIsTest: Boolean = false

    /**
     * JSONObject throws when the key is missing or the value cannot be coerced, so the caller's
     * default comes back in those cases and the failure is only logged.
     */
    private fun getBooleanItem(obj: JSONObject, key: String, defaultValue: Boolean): Boolean {
        var value: Boolean = defaultValue
        try {
            value = obj.getBoolean(key)
            LogUtil.debug(TAG, "[getBooleanItem] key:" + key + ", value:" + value)
        } catch (e: Throwable) {
            LogUtil.error(
                TAG,
                "[getBooleanItem] key:" + key + ", value[defaultValue]:" + value + ", fail:" + e
            )
        }
        return value
    }

    private fun getDoubleItem(obj: JSONObject, key: String, defaultValue: Double): Double {
        var value: Double = defaultValue
        try {
            value = obj.getDouble(key)
            LogUtil.debug(TAG, "[getLongItem] key:" + key + ", value:" + value)
        } catch (e: Throwable) {
            LogUtil.error(
                TAG,
                "[getLongItem] key:" + key + ", value[defaultValue]:" + value + ", fail:" + e
            )
        }
        return value
    }

    private fun getIntItem(obj: JSONObject, key: String, defaultValue: Int): Int {
        var value: Int = defaultValue
        try {
            value = obj.getInt(key)
            LogUtil.debug(TAG, "[getIntItem] key:" + key + ", value:" + value)
        } catch (e: Throwable) {
            LogUtil.error(
                TAG,
                "[getIntItem] key:" + key + ", value[defaultValue]:" + value + ", fail:" + e
            )
        }
        return value
    }

    private fun getLongItem(obj: JSONObject, key: String, defaultValue: Long): Long {
        var value = defaultValue
        try {
            value = obj.getLong(key)
            LogUtil.debug(TAG, "[getLongItem] key:" + key + ", value:" + value)
        } catch (e: Throwable) {
            LogUtil.error(
                TAG,
                "[getLongItem] key:" + key + ", value[defaultValue]:" + value + ", fail:" + e
            )
        }
        return value
    }

    /**
     * Example: process "com.app:push" gives "network_config_file_com.app_push", so each process
     * keeps its own config store. The name is built only while the cache is null or empty, so
     * later calls ignore the context they are given.
     */
    internal fun getStoreName(context: Context): String {
        if (STORE_NAME.isNullOrEmpty()) STORE_NAME = "network_config_file_${
            ProcessUtil.getCurrentProcessName(
                context
            ).replace(":", "_")
        }"
        LogUtil.debug(TAG, "[getStoreName] STORE_NAME:" + STORE_NAME)
        return STORE_NAME!!
    }

    /**
     * The handler captures the context given to init and uses it for every message, so that
     * context is held for as long as the thread lives. Messages run one at a time in posting
     * order.
     */
    private fun initHandlerThread(context: Context) {
        LogUtil.debug(TAG, "ConfigManager [initHandlerThread] start")
        mHandlerThread = HandlerThread("aisearch-data_HandlerThread")
        mHandlerThread?.start()
        mHandlerThread?.looper?.let { looper ->
            mHandler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    try {
                        when (msg.what) {
                            // Local load: apply the saved config, then decide whether it is stale.
                            1 -> {
                                LogUtil.debug(TAG, "ConfigManager [loadLocalConfigTask] run")

                                //获取存储文件名
                                val storeName: String = getStoreName(context)
                                //获取数据文件中是否保存着配置
                                val parseStr = SPUtils.getString2(context, storeName, KEY_CONFIG_DATA)
                                LogUtil.debug(
                                    TAG,
                                    "ConfigManager [loadLocalConfigTask] configStr:" + parseStr
                                )
                                parseStrToModel(parseStr)
                                val configUpdateTime = SPUtils.getLong2(
                                    context,
                                    storeName,
                                    KEY_CONFIG_UPDATE_TIME
                                )

                                val currentTime = System.currentTimeMillis()
                                val diffTime = currentTime - configUpdateTime
                                val networkConfig = NetworkMonitorConfig.networkConfig
                                // A rate still at -999 after parsing gets 0 here, both when
                                // nothing was saved and when the saved JSON has no matching rate.
                                if (networkConfig.networkRate == -999) {
                                    networkConfig.networkRate = 0
                                    LogUtil.error(
                                        TAG,
                                        "network use default rate = 0"
                                    )
                                }
                                if (networkConfig.bootRate == -999) {
                                    networkConfig.bootRate = 0
                                    LogUtil.error(
                                        TAG,
                                        "boot use default rate = 0"
                                    )
                                }
                                if (networkConfig.customRate == -999) {
                                    networkConfig.customRate = 0
                                    LogUtil.error(
                                        TAG,
                                        "custom use default rate = 0"
                                    )
                                }

                                LogUtil.debug(
                                    TAG, "ConfigManager [loadLocalConfigTask] " +
                                            "currentTime:" + currentTime +
                                            ", configUpdateTime:" + configUpdateTime +
                                            ", diffTime:" + diffTime
                                )
                                // Example: saved 25 hours ago gives 90,000,000 ms, which is over
                                // 86,400,000, so a remote fetch is queued. The absolute value also
                                // triggers a fetch when the saved time lies more than a day in the
                                // future.
                                if (Math.abs(diffTime) > (24 * 60 * 60 * 1000)) {
                                    // This posts message 2 to the same handler, so the fetch runs
                                    // only after this message returns.
                                    loadRemoteConfigTask()
                                }

                            }

                            2 -> {
                                LogUtil.debug(TAG, "ConfigManager [loadRemoteConfigTask] run")
                                // The fetched string is not applied here; it is broadcast, and an
                                // empty result sends nothing.
                                val loadResult = NetworkConfigLoader.loadConfig()
                                if (loadResult.isNotEmpty()) sendUpdateConfigBroadcast(
                                    context,
                                    loadResult
                                )
                            }

                            3 -> {
                                val configStr = msg.data.getString("config")
                                LogUtil.debug(TAG, "ConfigManager [updateConfig] run configStr:" + configStr)
                                // The store is written before parsing, and the timestamp is reset
                                // so the next local load within 24 hours skips the remote fetch.
                                if (!configStr.isNullOrEmpty() && configStr.isNotEmpty()) {
                                    val storeName: String = getStoreName(context)
                                    SPUtils.putString(context, storeName, KEY_CONFIG_DATA, configStr)
                                    SPUtils.putLong(
                                        context,
                                        storeName,
                                        KEY_CONFIG_UPDATE_TIME,
                                        System.currentTimeMillis()
                                    )
                                    parseStrToModel(configStr)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        LogUtil.error(TAG, "handleMessage fail:" + t)
                    }
                }
            }
        }
    }

    private fun loadLocalConfigTask() {
        LogUtil.debug(TAG, "ConfigManager [loadLocalConfigTask]")
        // obtainMessage is only reached through a non-null handler, so before init nothing is
        // sent.
        val message = mHandler?.obtainMessage(1)
        if (message != null) mHandler?.sendMessage(message)
    }

    internal fun loadRemoteConfigTask() {
        LogUtil.debug(TAG, "ConfigManager [loadRemoteConfigTask]")
        val message = mHandler?.obtainMessage(2)
        if (message != null) mHandler?.sendMessage(message)
    }

    /**
     * Picks a rate by falling back in order: exact app version and country, exact version with "*"
     * country, "*" version with exact country, then "*" for both. Example: entries (1.2,"*",30)
     * and ("*","*",10) on version 1.2 in any country give 30. It returns null for a null model, a
     * null list, no match or an exception in any lookup. A failure in the first lookup skips the
     * fallbacks.
     */
    private fun parseRateInfo(model: ConfigModel?): Int? {
        if (model == null) {
            return null
        }
        var rateObj: RateInfo? = null
        try {
            rateObj = model.rate?.find {
                (it.appVersion == DeviceInfo.getAppVersion() && it.country == DeviceInfo.getCountry())
            }
        } catch (tr: Throwable) {
            LogUtil.error(TAG, tr.message ?: "")
            return null //若解析异常, 则无返回值
        }
        try {
            if (rateObj == null) {
                rateObj = model.rate?.find {
                    (it.appVersion == DeviceInfo.getAppVersion() && it.country == "*")
                }
            }
            if (rateObj == null) {
                rateObj = model.rate?.find {
                    (it.appVersion == "*" && it.country == DeviceInfo.getCountry())
                }
            }
            if (rateObj == null) {
                rateObj = model.rate?.find {
                    (it.appVersion == "*" && it.country == "*")
                }
            }
            return rateObj?.rate
        } catch (tr: Throwable) {
            LogUtil.error(TAG, tr.message ?: "")
            return null
        }
    }

    /**
     * Each field is overwritten only when the parsed value is non-null, so absent sections keep
     * their current values. When Gson yields null, nothing changes, and any parse error is logged
     * and swallowed.
     */
    internal fun parseStrToModel(parseStr: String) {
        try {
            val jsonStr = if (parseStr.isEmpty()) "{}" else parseStr
            LogUtil.debug(TAG, "ConfigManager [parseStrToModel] parseStr:$jsonStr")
            val model: NetworkConfigModel? =
                Gson().fromJson<NetworkConfigModel>(
                    parseStr,
                    NetworkConfigModel::class.java
                )

            val rate = parseRateInfo(model?.network)
            if (rate != null) {
                NetworkMonitorConfig.networkConfig.networkRate = rate
            }

            val channel = model?.network?.channel
            if (channel != null) {
                NetworkMonitorConfig.networkConfig.networkChannel = channel
            }

            val bootRate = parseRateInfo(model?.boot)
            if (bootRate != null) {
                NetworkMonitorConfig.networkConfig.bootRate = bootRate
            }

            val bootChannel = model?.boot?.channel
            if (bootChannel != null) {
                NetworkMonitorConfig.networkConfig.bootChannel = bootChannel
            }

            val customRate = parseRateInfo(model?.custom)
            if (customRate != null) {
                NetworkMonitorConfig.networkConfig.customRate = customRate
            }

            val customChannel = model?.custom?.channel
            if (customChannel != null) {
                NetworkMonitorConfig.networkConfig.customChannel = customChannel
            }

        } catch (t: Throwable) {
            LogUtil.error(TAG, "parseStrToModel fail:" + t)
        }

    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerBroadcast(context: Context) {
        try {
            LogUtil.debug(TAG, "ConfigManager [registerBroadcast] start")
            val actionUpdateCDN = "com.velrenix.networkmonitor.config.broadcast.UPDATE_CDN_ACTION"
            val filter = IntentFilter(actionUpdateCDN)
            // Android O and later registers through SystemCompat; older versions use
            // registerReceiver directly. Each call creates a new receiver instance, and a failure
            // is printed without stopping init.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SystemCompat.registerNetworkReceiver(
                    context,
                    NetworkUpdateCDNBroadcastReceiver(),
                    filter
                )
            } else {
                context.registerReceiver(NetworkUpdateCDNBroadcastReceiver(), filter)
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    /**
     * setPackage limits delivery to receivers in this app. The config goes in the "config" extra,
     * the same key the message 3 bundle uses.
     */
    internal fun sendUpdateConfigBroadcast(context: Context, configStr: String) {
        LogUtil.debug(
            TAG,
            "ConfigManager [sendUpdateConfigBroadcast], " + context.getPackageName()
        )
        val intent =
            Intent("com.velrenix.networkmonitor.config.broadcast.UPDATE_CDN_ACTION")
        intent.putExtra("config", configStr)
        // 设置广播包名
        intent.setPackage(context.getPackageName())
        // 发送广播
        context.sendBroadcast(intent)
    }

    /**
     * Order matters: the receiver and handler must exist before the local load is queued, or that
     * load would be dropped.
     */
    fun init(context: Context?, isTest: Boolean? = false) {
        try {
            mIsTest = isTest ?: false
            // A null context returns before the guard, so a later call with a real context can
            // still initialize.
            if (context == null) {
                LogUtil.error(TAG, "ConfigManager init fail: context is null!")
                return
            }

            // The flag is set before setup begins, so a setup step that throws and is caught here
            // still blocks every later init call.
            if (!isInit.compareAndSet(false, true)) return

            LogUtil.debug(TAG, "ConfigManager [init] start")
            registerBroadcast(context)
            initHandlerThread(context)
            loadLocalConfigTask()
        } catch (t: Throwable) {
            LogUtil.error(TAG, "ConfigManager init fail:" + t)
        }
    }

    /**
     * The save and parse run on the handler thread. Before init creates the handler, the config
     * string is dropped without any error.
     */
    fun updateConfig(configStr: String) {
        LogUtil.debug(TAG, "ConfigManager [updateConfig] configStr:" + configStr)
        val message = mHandler?.obtainMessage(3)
        if (message != null) {
            val bundle = Bundle()
            bundle.putString("config", configStr)
            message.data = bundle
            mHandler?.sendMessage(message)
        }
    }

}

/*
 * Keeps the SDK's configuration in the single mutable defaultConfig object and runs its loading on
 * a dedicated handler thread. init registers a receiver for the in-app config broadcast, starts
 * the thread with a ConfigHandler, then queues the local load. That order matters because
 * loadLocalConfig does nothing while configHandler is still null. parseConfig overwrites every
 * field from a JSON string, falling back to a fixed default per key. updateConfig hands a new
 * string to the handler for saving and parsing.
 */
package com.selmerix.aisearch.core.config

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import com.selmerix.aisearch.core.config.broadcast.UpdateConfigBroadcastReceiver
import com.selmerix.aisearch.core.config.model.ConfigData
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.ProcessUtil
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object ConfigManager {

    const val TAG = "ConfigManager"
    /**
     * These preference keys are read and written by ConfigHandler inside the store named by
     * getStoreName.
     */
    val CONFIG_KEY_CONFIG = "key_config_data"
    val CONFIG_KEY_UPDATE_TIME = "key_config_update_time"

    private var handlerThread: HandlerThread?= null
    var configHandler: ConfigHandler ?= null

    /**
     * These starting values hold until a config is parsed. parseConfig writes into this same
     * instance, so readers see changes through the reference they already hold.
     */
    val defaultConfig: ConfigData = ConfigData().apply {
        autoUpload = true
        autoUploadInterval = 60 * 1000L
        onlyWifi = false
        // A value of 0 makes any elapsed time count as stale in ConfigHandler's refresh check.
        refreshInterval = 0L
        uploadMaxSize = 10 * 1024L
        uploadDebugLog = false
        localCacheMaxCount = 1000
    }

    private val initialized = AtomicBoolean(false)


    private var STORE_NAME: String? = null

    /**
     * The name is built once per process and cached. For example, a process named com.app:push
     * gives config_file_com.app_push, so each process keeps its own config and update time.
     */
    fun getStoreName(context: Context): String {
        if(STORE_NAME == null || STORE_NAME!!.isEmpty()) {
            STORE_NAME = "config_file_${ProcessUtil.getCurrentProcessName(context).replace(":","_")}"
        }
        LogUtil.debug(TAG,"[getStoreName] STORE_NAME:$STORE_NAME")
        return STORE_NAME!!
    }


    fun init(context: Context) {
        // This runs only once, so repeated calls keep the first context in both the receiver and
        // the handler.
        if (initialized.compareAndSet(false, true)) {
            LogUtil.debug(TAG,"ConfigManager [init] start")
            // 注册广播
            registerBroadcast(context)
            // 初始化工作线程
            initHandlerThread(context)
            // 从本地加载配置
            loadLocalConfig()
        }
    }

    private fun initHandlerThread(context: Context) {
        LogUtil.debug(TAG, "ConfigManager [initHandlerThread] start")
        // A single looper thread serializes every config message, so the local load, the fetch and
        // the update never overlap.
        handlerThread = HandlerThread("aisearch-data" + "_HandlerThread")
        handlerThread?.start()
        handlerThread?.looper?.let {
            configHandler = ConfigHandler(it, context)
        }
    }

    private fun loadLocalConfig() {
        LogUtil.debug(TAG,"ConfigManager [loadLocalConfigTask]")
        configHandler?.obtainMessage(ConfigHandler.LOAD_COFIG_LOCAL)?.also {
            configHandler?.sendMessage(it)
        }
    }

    fun parseConfig(parseStr: String) {
        try {
            var parseStr = parseStr
            // An empty string becomes an empty object, so every field resets to its default
            // instead of failing.
            parseStr = if (parseStr.isNotEmpty()) parseStr else "{}"
            LogUtil.debug(
                TAG,
                "ConfigManager [parseStrToModel] parseStr:$parseStr"
            )

            val json = JSONObject(parseStr)
            // Malformed JSON throws before this block and leaves all fields unchanged. A key that
            // is missing or cannot be read as the needed type resets only that field.
            defaultConfig.run {
                autoUpload = getBooleanItem(json, "autoUpload", true)
                autoUploadInterval = getLongItem(json, "autoUploadInterval", 60 * 1000L)
                onlyWifi = getBooleanItem(json, "onlyWifi", false)
                refreshInterval = getLongItem(json, "refreshInterval", 0L)
                uploadDebugLog = getBooleanItem(json, "uploadDebugLog", false)
                uploadMaxSize = getLongItem(json, "uploadMaxSize", 10 * 1024L)
                localCacheMaxCount = getIntItem(json)
            }

        } catch (throwable: Throwable) {
            LogUtil.error(TAG,"parseStrToModel fail:$throwable")
        }
    }

    private fun getBooleanItem(json: JSONObject, key: String, defaultValue: Boolean): Boolean {
        var value = defaultValue
        try {
            value = json.getBoolean(key)
            LogUtil.debug(TAG,"[getBooleanItem] key:$key, value:$value")
        } catch (throwable: Throwable) {
            LogUtil.error(TAG,"[getBooleanItem] key:$key, value[defaultValue]:$value, fail:$throwable")
        }
        return value
    }

    /**
     * Reads only localCacheMaxCount, with 1000 as its default, matching the starting value in
     * defaultConfig.
     */
    private fun getIntItem(json: JSONObject): Int {
        var value = 1000
        try {
            value = json.getInt("localCacheMaxCount")
            LogUtil.debug(TAG,"[getIntItem] key:localCacheMaxCount, value:$value")
        } catch (throwable: Throwable) {
            LogUtil.error(TAG,"[getIntItem] key:localCacheMaxCount, value[defaultValue]:$value, fail:$throwable")
        }
        return value
    }

    /**
     * Returns defaultValue when the key is missing. Numbers stored as doubles are truncated by
     * org.json, so 60000.9 becomes 60000.
     */
    private fun getLongItem(json: JSONObject, key: String, defaultValue: Long): Long {
        var value = defaultValue
        try {
            value = json.getLong(key)
            LogUtil.debug(TAG,"[getLongItem] key:$key, value:$value")
        } catch (throwable: Throwable) {
            LogUtil.error(TAG,"[getLongItem] key:$key, value[defaultValue]:$value, fail:$throwable")
        }
        return value
    }



    private fun registerBroadcast(context: Context) {
        try {
            LogUtil.debug(TAG, "ConfigManager [registerBroadcast] start")
            val filter = IntentFilter("com.selmerix.aisearch.data.broadcast.UPDATE_CONFIG_ACTION")
            // On API 26 and above the receiver is registered as not exported. Older versions use
            // the plain registration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(
                    context,
                    UpdateConfigBroadcastReceiver(),
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }else {
                context.registerReceiver(UpdateConfigBroadcastReceiver(), filter)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * Packs the string under the "config" key that UPDATE_COFIG reads, so saving and parsing
     * happen on the handler thread. If init has not run, nothing is queued.
     */
    internal fun updateConfig(configStr: String) {
        LogUtil.debug(TAG,"ConfigManager [updateConfig] configStr:$configStr")
        configHandler?.obtainMessage(ConfigHandler.UPDATE_COFIG)?.also {
            it.data = Bundle().apply {
                putString("config", configStr)
            }
            configHandler?.sendMessage(it)
        }
    }

}

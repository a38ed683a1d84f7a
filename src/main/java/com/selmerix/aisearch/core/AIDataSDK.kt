/*
 * Starts the SDK's configuration, shared-data and reporting parts in a fixed order, using the
 * context and work mode given to init. Configuration setup runs directly. GlobalData setup and
 * report cache loading go to the shared thread pool, so they may finish after init returns.
 */
package com.selmerix.aisearch.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import com.selmerix.aisearch.core.config.ConfigManager
import com.selmerix.aisearch.core.config.model.GlobalData
import com.selmerix.aisearch.core.report.AIDataReportManager
import com.selmerix.aisearch.core.utils.AIDataLogUtils
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.ProcessUtil
import com.selmerix.aisearch.core.utils.ThreadPoolUtil
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
object AIDataSDK {
    private val initialized = AtomicBoolean(false)

    var sdkVersion = ""
    var sdkParam = ""
    var devMode = true

    fun init(context: Context, mode: WorkMode) {
        // Only the first call does anything. Later calls, even with another mode, are ignored and
        // keep the first values.
        if (initialized.compareAndSet(false, true)) {
            sdkVersion = "10003"
            sdkParam = ""
            // This is a reference comparison, so devMode is true only for MODE_DEV and false for
            // every other mode.
            devMode = mode === WorkMode.MODE_DEV
            // 初始化配置模块
            try {
                // A failure here is only logged, so the report and log setup below still run.
                ConfigManager.init(context)
            } catch (e: Throwable) {
                LogUtil.error("ConfigManager", "ConfigManager init fail:" + e)
            }
            // 初始化工具模块
            ThreadPoolUtil.threadPoolExecutor?.execute { GlobalData.init(context) }
            // 初始化上报模块
            try {
                AIDataReportManager.context = context
                // The report manager keeps its own flag, so its upload thread is started at most
                // once; starting a Java thread twice would throw.
                if (AIDataReportManager.initialized.compareAndSet(false, true)) {
                    val handlerThread = AIDataReportManager.uploadThread
                    handlerThread.start()
                    if (AIDataReportManager.handler == null) {
                        AIDataReportManager.handler = Handler(handlerThread.looper)
                    }
                }
                AIDataReportManager.spPrefix = ProcessUtil.getCurrentProcessName(context)
                ThreadPoolUtil.threadPoolExecutor?.execute { AIDataReportManager.loadCache() }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // 初始化日志模块DEBUG状态
            AIDataLogUtils.initialized = true
        }
    }
}

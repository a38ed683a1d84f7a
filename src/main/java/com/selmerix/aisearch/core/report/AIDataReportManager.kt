/*
 * Buffers reported logs in an LRU cache keyed by bean hashCode and uploads them on the handler in
 * batches of up to 100. reportLog schedules at most one delayed upload until uploadLog clears the
 * flag, and triggerUpload posts one at once. Evicted logs are counted in LogUploader.discardCount,
 * and the cache size plus that count is saved to preferences after each change. context must be
 * set before saving or loading, and handler must be set before any upload runs.
 */
package com.selmerix.aisearch.core.report

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.LruCache
import com.selmerix.aisearch.core.bean.LogBean
import com.selmerix.aisearch.core.config.ConfigManager
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.SPUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @description 上报日志
 */
@SuppressLint("StaticFieldLeak")
object AIDataReportManager {
    val uploadThread = HandlerThread("uploadThread")
    /**
     * While this is null, nothing is posted and no upload runs.
     */
    var handler: Handler? = null

    val initialized = AtomicBoolean(false)
    /**
     * Keeps uploadLog runs from overlapping; it is reset on both the normal exit and the error
     * exit.
     */
    private val isUploading = AtomicBoolean(false)
    var context : Context? = null
    var spPrefix = ""
        set(value) {
            field = value
        }

    // 延迟上传标志，用于短时间内多次上报时只触发一次上传
    private val uploadScheduled = AtomicBoolean(false)

    var logCache = object : LruCache<Int, LogBean>(1000) {
        override fun entryRemoved(
            evicted: Boolean,
            key: Int,
            oldValue: LogBean,
            newValue: LogBean?
        ) {
            // Only size-driven evictions are counted; remove() and replacing a bean under the same
            // key pass evicted as false.
            if (evicted) {
                LogUploader.discardCount++
                val discardLogNum = (size() + LogUploader.discardCount).toLong()
                saveDiscardNum(discardLogNum)
            }
        }
    }





    /**
     * 上报日志
     */
    fun reportLog(bean: LogBean) {
        try {
            LogUtil.error("AIDataReportManager", "reportLog bean")
            val config = ConfigManager.defaultConfig
            if (!config.autoUpload) {
                LogUtil.error("AIDataReportManager", "reportLog autoUpload is false. skip.")
                return
            }
            //放入默认缓存
            logCache.put(
                bean.hashCode(),
                bean
            )
            //  config.autoUploadInterval 单位是毫秒，
            var delay = config.autoUploadInterval
            // Example: an interval of 2000 ms becomes 5000, while 30000 stays 30000.
            if (delay < 5 * 1000L) {
                delay = 5 * 1000L
            }
            // CAS 保证一个延迟周期内只调度一次上传
            if (uploadScheduled.compareAndSet(false, true)) {
                // 延迟触发一次上传
                handler?.postDelayed({
                    //在子线程去上传
                    uploadLog()
                }, delay)
            }
            //保存丢弃日志数目
            saveDiscardNum(logCache.size() + LogUploader.discardCount)

        }catch (t:Throwable){
            LogUtil.error("AIDataReportManager", t.message ?: "")
        }
    }


    /**
     * 重新设置缓存容量
     */
    fun resizeCache(maxDay: Int) {
        //超过10000时使用10000，不大于0或等于1000时不调整
        try {
            // Example: 20000 is capped at 10000, and 500 shrinks the cache to 500, with the
            // surplus evictions counted as discards.
            if (maxDay >= 10000) {//最大值10000
                logCache.resize(10000)
                return
            }
            if (maxDay <= 0 || maxDay == 1000) {
                return
            }
            logCache.resize(maxDay) // 重设容量
        } catch (t: Throwable) {
            // The fallback is a plain 1000-entry cache, so buffered logs are dropped and later
            // evictions are not counted.
            logCache = LruCache<Int, LogBean>(1000)
            LogUtil.error("AIDataReportManager", t.message ?: "")
        }
    }


    /**
     * Posts without delay and leaves the scheduling flag untouched.
     */
    fun triggerUpload() {
        try {
            if (logCache.size() <= 0) {
                LogUtil.error("AIDataReportManager", "triggerUpload log cache is empty. skip.")
                return
            }
            handler?.post {
                uploadLog()
            }
        }catch (t:Throwable){
            LogUtil.error("AIDataReportManager", t.message ?: "")
        }
    }


    private fun uploadLog() {
        try {
            if (!isUploading.compareAndSet(false, true)) {
                return
            }
            // 每次上传时重置调度标志
            uploadScheduled.compareAndSet(true, false)
            // The batch is the 100 largest hashCode keys of a snapshot; the rest wait for a later
            // upload.
            val keys = logCache.snapshot().keys.toMutableList()
            keys.sortDescending()
            val logs: ArrayList<LogBean> = arrayListOf()
            //100一传
            keys.take(100).forEach {
                logCache.get(it)?.let { bean ->
                    logs.add(bean)
                }
            }

            // The batch is removed before sending, so new reports cannot evict it in the meantime;
            // a failed batch is put back.
            for (key in keys.take(100)) {
                logCache.remove(key)
            }

            uploadWithRetry(logs)
            saveDiscardNum(logCache.size() + LogUploader.discardCount)
            // 上传完成，重新设置上传标志
            isUploading.set(false)
        } catch (throwable: Throwable) {
            isUploading.set(false)
            LogUtil.error("AIDataReportManager", throwable.message ?: "")
        }
    }

    /**
     * Tries up to three times with a five-second sleep after each failure, so a batch that keeps
     * failing blocks for about 15 seconds plus request time. Success zeroes discardCount because
     * the request carried it. After the last failure the logs return to the cache, where they may
     * evict newer entries.
     */
    private fun uploadWithRetry(logs: ArrayList<LogBean>) {
        if (logs.isNotEmpty()) {
            val maxRetries = 3
            for (i in 1..maxRetries) {
                if (LogUploader.uploadLogs(logs)) {
                    LogUploader.discardCount = 0
                    return
                } else {
                    try {
                        Thread.sleep(5000)
                    } catch (it: Exception) {
                    }
                }
            }
            logs.forEach { logCache.put(it.hashCode(), it) }
        }
    }


    /**
     * Takes up the count that saveDiscardNum kept: the logs that were waiting when the process
     * ended are lost, and the next upload reports them as discarded.
     */
    fun loadCache() {
        try {
            LogUploader.discardCount = SPUtils.getLong2(checkNotNull(context), "${spPrefix}_ai_data", "discardNum")
        } catch (e: Throwable) {
            LogUtil.error("AIDataReportManager", e.message ?: "")
        }
    }

    /**
     * Example: 40 cached logs and 3 evictions save 43.
     */
    private fun saveDiscardNum(discardNum: Long) {
        try {
            SPUtils.putLong(checkNotNull(context), "${spPrefix}_ai_data", "discardNum", discardNum)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

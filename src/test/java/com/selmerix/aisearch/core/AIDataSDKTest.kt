package com.selmerix.aisearch.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.selmerix.aisearch.core.config.ConfigManager
import com.selmerix.aisearch.core.report.AIDataReportManager
import com.selmerix.aisearch.core.report.LogUploader
import com.selmerix.aisearch.core.utils.AIDataLogUtils
import com.selmerix.aisearch.core.utils.ThreadPoolUtil
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Job 187: an app's event goes through the AI-search data SDK to its log server; a config
 * broadcast to the app then turns the upload off. (Its own sandbox: the SDK starts once.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selmerix.aisearch"])
class AIDataSDKTest {
    private class Upload(val path: String, val headers: Map<String, String>, val body: JSONObject)

    private val uploads = LinkedBlockingQueue<Upload>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val json = GZIPInputStream(exchange.requestBody).readBytes().decodeToString()
            uploads += Upload(exchange.requestURI.path,
                exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }, JSONObject(json))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun loggedEventIsUploadedSigned() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LogUploader.uploadUrl = "http://127.0.0.1:${server.address.port}/aisearch/data/logs"
        val early = JsonObject().apply { addProperty("query", "too early") }
        AIDataLogUtils.logEvent("search_query", early) // before init: dropped
        AIDataSDK.init(app, WorkMode.MODE_DEV)
        AIDataLogUtils.logEvent("", early) // no tag: dropped
        AIDataLogUtils.logEvent("search_query", JsonObject().apply { addProperty("query", "phone case") })

        val deadline = System.currentTimeMillis() + 30_000
        while (AIDataReportManager.logCache.size() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The upload waits for the configured interval (a minute by default). The SDK schedules it
        // just after caching the event, on its own thread, so the clock moves on until it has run.
        var upload: Upload? = null
        val sent = System.currentTimeMillis() + 30_000
        while (upload == null && System.currentTimeMillis() < sent) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            upload = uploads.poll(200, TimeUnit.MILLISECONDS)
        }
        assertNotNull("nothing was uploaded", upload)
        upload!!

        assertEquals("/aisearch/data/logs", upload.path)
        val logs = upload.body.getJSONArray("logs")
        assertEquals(1, logs.length())
        assertEquals("search_query", logs.getJSONObject(0).getString("event_id"))
        assertEquals("phone case", logs.getJSONObject(0).getJSONObject("attributes").getString("query"))
        assertEquals(app.packageName, upload.body.getJSONObject("resource").getString("pkg"))
        val (time, kind, sign) = upload.headers.getValue("x-tr-signature").split("|")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("YOUR_TEST_LOG_SIGN_SECRET".toByteArray(), "HmacSHA256")) }
        assertEquals("3", kind)
        assertEquals(Base64.encodeToString(mac.doFinal("POST\n/aisearch/data/logs\n$time".toByteArray()), Base64.NO_WRAP), sign)

        // The config refresh: stored, applied, and with autoUpload off an event is not kept.
        val config = """{"autoUpload":false,"localCacheMaxCount":50}"""
        app.sendBroadcast(Intent("com.selmerix.aisearch.data.broadcast.UPDATE_CONFIG_ACTION")
            .putExtra("config", config).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val applied = System.currentTimeMillis() + 60_000 // the CDN fetch may run first
        // The SDK's thread turns autoUpload off while parsing, then resizes the cache.
        while ((ConfigManager.defaultConfig.autoUpload || AIDataReportManager.logCache.maxSize() != 50) &&
            System.currentTimeMillis() < applied) Thread.sleep(20)
        assertFalse(ConfigManager.defaultConfig.autoUpload)
        assertEquals(50, AIDataReportManager.logCache.maxSize())
        assertEquals(config, app.getSharedPreferences(ConfigManager.getStoreName(app), 0).getString(ConfigManager.CONFIG_KEY_CONFIG, ""))
        AIDataLogUtils.logEvent("search_query", early)
        Thread.sleep(500)
        assertEquals(0, AIDataReportManager.logCache.size())
    }

    @Test
    @Config(instrumentedPackages = ["discards"]) // a sandbox of its own: the SDK starts once
    fun aDiscardedLogIsCountedInOneUploadOnly() {
        LogUploader.uploadUrl = "http://127.0.0.1:${server.address.port}/aisearch/data/logs"
        AIDataSDK.init(ApplicationProvider.getApplicationContext<Application>(), WorkMode.MODE_DEV)
        val pool = ThreadPoolUtil.threadPoolExecutor!!
        fun settle() { while (pool.completedTaskCount < pool.taskCount) Thread.sleep(20) }
        settle() // the stored discard count is read first
        fun upload(): JSONObject { // the next scheduled upload's extras
            settle()
            var upload: Upload? = null
            val sent = System.currentTimeMillis() + 30_000
            while (upload == null && System.currentTimeMillis() < sent) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                upload = uploads.poll(200, TimeUnit.MILLISECONDS)
            }
            return upload!!.body.getJSONObject("extras")
        }
        // One event more than the cache's 1000 evicts the eldest.
        repeat(1001) { AIDataLogUtils.logEvent("search_query", JsonObject().apply { addProperty("query", "q$it") }) }
        assertEquals(1, upload().getLong("discardNum"))
        AIDataLogUtils.logEvent("search_query", JsonObject().apply { addProperty("query", "phone case") })
        assertEquals(0, upload().getLong("discardNum"))
    }
}

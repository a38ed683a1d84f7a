/*
 * Stands a local HTTP server in for the CDN: it records every requested path and serves the config
 * only for one file, answering 404 with no body to everything else. The first test sets channel
 * "2.1", points the loader at the server, calls init and polls until the network rate is applied,
 * then checks which path was asked for and each section's value. The second switches to test mode
 * and loads synchronously, so a 404 comes back as an empty string.
 */
package com.velrenix.networkmonitor.config

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.velrenix.util.NetworkMonitorConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Locale

/** Job 188: the network monitor fetches its sample rates for the app's channel and applies them. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.velrenix.networkmonitor.sandbox"])
class NetworkConfigLoaderTest {
    private val asked = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which the tests read back from cdn.address.
     */
    private val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            // Channel "2.1" is asked for as the file 2-1.json, as the first test asserts.
            val body = if (exchange.requestURI.path == "/infoeyes-sample-rate/2-1.json") CONFIG.toByteArray() else null
            // A length of -1 sends the 404 with no body; the 200 sends the body's exact byte
            // count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        start()
    }

    @After
    fun stop() = cdn.stop(0)

    @Test
    fun initFetchesTheChannelsRatesAndAppliesTheBestMatch() {
        // Puts the default locale's country at US, so the network section's US entry can match.
        Locale.setDefault(Locale.US)
        NetworkMonitorConfig.appChannel = "2.1"
        NetworkConfigLoader.cdnBase = "http://127.0.0.1:${cdn.address.port}"

        NetworkConfigManager.init(ApplicationProvider.getApplicationContext<Application>())
        val config = NetworkMonitorConfig.networkConfig
        val until = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s, idling the main looper each time, until the fetch on another
        // thread has applied the network rate.
        while (config.networkRate != 50 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("/infoeyes-sample-rate/2-1.json"), asked)
        // The country's own entry wins over the wildcard; a section with no match keeps its value.
        assertEquals(50, config.networkRate)
        assertEquals(3, config.networkChannel)
        // Boot has only the wildcard entry, so its rate is 10.
        assertEquals(10, config.bootRate)
        assertEquals(0, config.customRate)
    }

    @Test
    fun aMissingConfigLoadsAsNothing() {
        NetworkMonitorConfig.appChannel = "9"
        NetworkConfigLoader.cdnBase = "http://127.0.0.1:${cdn.address.port}"
        // Test mode switches the lookup to the -test directory, as the asserted path shows.
        NetworkConfigManager.mIsTest = true
        assertEquals("", NetworkConfigLoader.loadConfig())
        assertEquals(listOf("/infoeyes-sample-rate-test/9.json"), asked)
    }

    private companion object {
        const val CONFIG = """{"network":{"rate":[{"appVersion":"*","country":"*","rate":10},{"appVersion":"*","country":"US","rate":50}],"channel":3},
            "boot":{"rate":[{"appVersion":"*","country":"*","rate":10}]},
            "custom":{"rate":[{"appVersion":"9.9","country":"*","rate":70}]}}"""
    }
}

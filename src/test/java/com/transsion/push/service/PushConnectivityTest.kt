/*
 * Starts a local push service that answers /push/sync with an empty JSON object, inits the push
 * SDK, sends the connectivity broadcast, runs the main looper and then checks that the first
 * request the service received was to /push/sync.
 */
package com.transsion.push.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.transsion.push.PushManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 181: a connectivity change, once the push SDK has started, syncs its config with the push service. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.push.sandbox.connectivity"])
class PushConnectivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * As a field it is built with each test instance, so its address is already in the app's
     * pushApiServer setting before init runs.
     */
    private val server = PushApiServer(mapOf("/push/sync" to "{}"))

    @After
    fun stop() = server.stop()

    @Test
    fun aConnectivityChangeSyncsTheConfig() {
        PushManager.getInstance().init(app)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // The request itself is waited for by next(), which polls for up to 10 s, so it may arrive
        // after this returns.
        shadowOf(Looper.getMainLooper()).idle()

        // With no request within 10 s, next() gives null, and this fails as a mismatch rather than
        // throwing.
        assertEquals("/push/sync", server.next()?.first)
    }
}

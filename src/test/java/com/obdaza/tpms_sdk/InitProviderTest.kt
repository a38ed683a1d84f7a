/*
 * Covers the TPMS SDK's two Android entry points. The first is the InitProvider from the manifest:
 * it hands LoginPresenter the application context and answers a query with a null cursor. The
 * second is TpmsEventService, whose onHandleIntent picks a handler from the action and the event
 * extra.
 */
package com.obdaza.tpms_sdk

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presenter.LoginPresenter

/** Job 194: the TPMS SDK's provider hands the SDK the app's context; its event service sorts events. */
@RunWith(RobolectricTestRunner::class)
class InitProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theManifestsProviderGivesTheSdkTheAppsContextAndServesNoData() {
        // The query goes through the provider's authority; both the null cursor and the context
        // handed to LoginPresenter are checked.
        val cursor = app.contentResolver.query(Uri.parse("content://com.transsion.tecnospot.tpms_sdk.InitProvider/x"), null, null, null, null)
        assertNull(cursor)
        assertSame(app, LoginPresenter.getContext())
    }

    @Test
    fun eventsGoToTheirHandlersByNameAndParameter() {
        val handled = mutableListOf<String>()
        // An anonymous subclass overrides the three handlers to record their names, so the
        // dispatch can be observed without running real handler work.
        val service = object : TpmsEventService() {
            override fun handleFallbackEvent() { handled += "fallback" }
            override fun handleTimedEvent() { handled += "timed" }
            override fun handleAppEvent() { handled += "app" }
        }
        for (event in listOf("power_up:30", "timeup:soon", "app_install", "cloud_sync:x", "reboot_delay", "unknown", ":30")) {
            service.onHandleIntent(Intent("com.transsion.tpms.action.EVENT").putExtra("event", event))
        }
        // These three intents lack the event extra, carry another action, or have no action at
        // all. Ten intents yield only six handler calls, and the expected list fixes both which
        // handlers run and their order.
        service.onHandleIntent(Intent("com.transsion.tpms.action.EVENT"))
        service.onHandleIntent(Intent("other").putExtra("event", "power_up:1"))
        service.onHandleIntent(Intent().putExtra("event", "power_up:1"))
        assertEquals(listOf("timed", "app", "app", "fallback", "fallback", "fallback"), handled)
    }
}

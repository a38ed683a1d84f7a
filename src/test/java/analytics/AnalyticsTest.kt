package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.transsion.athena.data.TrackData
import handler.TrackHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The analytics SDK (job 186) as the app's start drives it: init with the app's id as host, then
 * reporting switched on after the consent; the app's events are kept by the engine, other apps'
 * tids and events after the switch-off are not.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private fun idle(engine: TrackHandler) = shadowOf(engine.looper).idle()

    @Test
    fun theAppsEventsAreKeptWhileReportingIsOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manifest's process name, which a device's package parser always fills in.
        if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
        Analytics.init(app, "tecno spot", 9492, true)
        Analytics.setEnable(true)
        assertEquals("the app's own process", 0, Analytics.processType)
        val engine = TrackHandler.instance!!
        idle(engine)
        engine.events.clear()
        assertTrue(9492 in engine.appIds)

        val analytics = Analytics.getInstances(9492)!!
        analytics.trackEvent("tspot_common_click", TrackData().add("page", "home"), 94920001L)
        // A tid of an app that never registered is dropped, as is one of the wrong length.
        analytics.trackEvent("tspot_common_click", null, 12340001L)
        analytics.trackEvent("tspot_common_click", null, 949200L)
        idle(engine)
        assertEquals(listOf("tspot_common_click"), engine.events.map { it.eventName })
        assertEquals(94920001L, engine.events[0].tid)
        assertEquals("home", engine.events[0].trackData.a().getString("page"))

        // Switching reporting off drops what was kept, and later events are not kept.
        Analytics.setEnable(false)
        analytics.trackEvent("tspot_common_exposure", null, 94920001L)
        idle(engine)
        assertTrue(engine.events.isEmpty())
    }
}

/*
 * Opens the Compose activities page through an app link and checks it through Compose semantics.
 * It looks for the events from getActivities and the banner request, and checks that choosing
 * Brand events sends activityType 2. SpecialUtil.handleLink starts a ComposeActivity; the test
 * builds that activity from the recorded intent. nodes reads every window's Compose roots from
 * WindowManagerGlobal, and stop destroys the host and idles for a second before stopping the
 * server.
 */
package com.transsion.tecnospot.ui.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.all
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The activities page (job 36): the brand's events with their banners, and the filter that asks for one kind. */
@RunWith(RobolectricTestRunner::class)
class ActivityHomePageTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * One event's JSON: only id, name and the dates differ, and the url ends with the id.
     */
    private fun activity(id: Int, name: String, start: String, end: String) = JSONObject().put("id", id).put("name", name)
        .put("subtitle", "Online").put("banner", "").put("startTime", start).put("endTime", end)
        .put("url", "https://example.com/a$id").put("urlType", 1)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/mall/activity/getActivityBannerList" to JSONObject().put("code", 0).put("data", JSONArray()
                    .put(JSONObject().put("id", 1).put("image", "").put("url", "https://example.com/b1").put("urlType", 1).put("activityId", 7))).toString(),
                // One activity under way and one that starts in years.
                "/mall/activity/getActivities" to JSONObject().put("code", 0).put("timestamp", System.currentTimeMillis())
                    .put("data", JSONObject().put("list", JSONArray()
                        .put(activity(7, "Summer sale", "2020-06-01 00:00:00", "2090-06-30 00:00:00"))
                        .put(activity(8, "Autumn fair", "2091-09-01", "2091-09-30")))).toString(),
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() {
        // The host is destroyed and the looper given a second before the server stops.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * Each round gives the main looper 16 ms, so recompositions can run; it returns without
     * failing on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal is reached by reflection; its mViews field lists the root view of
        // each open window.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // Each root that roots finds under a window's view is measured and laid out first, so all
        // reads current unmerged semantics.
        return views.flatMap { roots(it as View) }.flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Unmerged nodes keep a text inside a clickable row as its own entry.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Runs the OnClick of the first clickable node whose own text, or a direct child's, equals
     * text; first throws when nothing matches.
     */
    private fun click(text: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun thePageListsTheActivitiesAndItsFilterAsksForOneKind() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // args is an empty JSON array, URL-encoded.
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.activity.ActivityHomePageKt.ActivityHomePage&args=%5B%5D")
        ShadowLooper.idleMainLooper()
        // handleLink only records the intent; the ComposeActivity is built from it.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { "Autumn fair" in texts() }
        assertTrue(texts().toString(), "Summer sale" in texts())
        // The activity's dates show as given (its times are kept in milliseconds).
        assertTrue(texts().toString(), texts().any { it.startsWith("2020-06-01 - 2090-06-30") })
        assertTrue(server.requests.any { it.first == "/mall/activity/getActivityBannerList" })
        // All activities: no filter is sent.
        assertEquals(null, server.paramsOf("/mall/activity/getActivities")!!["activityType"])

        click("Brand events")
        // Waits until the recorded params for getActivities carry activityType 2.
        waitFor { server.paramsOf("/mall/activity/getActivities")!!["activityType"] == "2" }
        assertEquals("2", server.paramsOf("/mall/activity/getActivities")!!["activityType"])
    }
}

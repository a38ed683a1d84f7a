/*
 * Opens the Compose ask page through an app link and reads its semantics texts to check the
 * banners and questions from a local ForumApiServer. The plate reply lists "Older question" first,
 * and its createTime is 1,000,000 lower than the newer one's. So the reversed pair on screen shows
 * the page's newest-first sort. The host is built from the recorded intent, and nodes walks every
 * window's Compose roots.
 */
package com.transsion.tecnospot.ui.ask

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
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

/** The ask page (job 41): its top banners and the questions of the Q&A boards, newest first. */
@RunWith(RobolectricTestRunner::class)
class AskPageTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * Every post has mtCount 3, the only field set to 3, which is where the "+3" waited for below
     * must come from.
     */
    private fun post(tid: Int, subject: String, created: Long) = JSONObject().put("tid", tid).put("pid", tid).put("authorId", 501)
        .put("author", "Ada").put("threadType", 1).put("subject", subject).put("createTime", created).put("mtCount", 3).put("process", 2)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/forumPlate/getBanner" to JSONObject().put("code", 0).put("data", JSONArray()
                    .put(JSONObject().put("id", 1).put("image", "").put("bannerGroup", 5).put("url", "https://example.com/b1"))).toString(),
                "/forumPlate/getPlateCommon" to JSONObject().put("code", 0).put("data", JSONArray()
                    .put(post(1001, "Older question", 1765000000))
                    .put(post(1002, "Newer question", 1766000000))).toString(),
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() {
        // Destroying the host and idling for a second lets the page's work end before the server
        // stops.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * Each round gives the main looper 16 ms; on timeout it returns without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * mViews of WindowManagerGlobal, read by reflection, gives each window's root view; each root
     * is laid out before its semantics are read.
     */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.flatMap { roots(it as View) }.flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun thePageShowsTheBannersAndTheQuestionsNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.ask.AskPageKt.AskScreen&args=%5B%5D")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits for both a question and its +3, so the rows have rendered.
        waitFor { "Older question" in texts() && "+3" in texts() }
        // The banner request carries bannerGroup 5, matching the one banner served.
        assertTrue(server.bodyOf("/forumPlate/getBanner")!!, "\"bannerGroup\":5" in server.bodyOf("/forumPlate/getBanner")!!)
        // The page asks getPlateCommon at least twice, and every call gets the same two posts.
        assertTrue(server.requests.count { it.first == "/forumPlate/getPlateCommon" } >= 2)
        // The page is sent as the string "1".
        assertEquals("1", server.paramsOf("/forumPlate/getPlateCommon")!!["page"])
        // The questions list (board 65) sorts each page newest first.
        val questions = texts().filter { it == "Older question" || it == "Newer question" }
        // Only the last two matches are compared, since the same posts answer every plate request
        // and may show more than once.
        assertTrue(questions.toString(), questions.takeLast(2) == listOf("Newer question", "Older question"))
        // Each question row also offers the "Me Too" label.
        assertTrue(texts().toString(), "Me Too" in texts())
    }
}

package com.transsion.tecnospot.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityPushTest {

    /**
     * Canned JSON bodies keyed by API path. The map stays mutable so a test can add paths before
     * it builds the activity.
     */
    private val answers = mutableMapOf<String, String>()
    private val server = ForumApiServer(answers)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Must run before any activity is built, so every request the home makes goes to the local
        // server and not the real site.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPushThatNamesAnArticleOrAWebPageOpensItOnceTheHomeIsUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Consent is stored before buildActivity, so the home starts with it already given.
        UserUtils.setGdprAgreed(context, true)
        // Each jump type gets a fresh MainActivity, and map keeps the order, so opened[0] belongs
        // to "2" (article) and opened[1] to "1" (web page). The same "42" in "url" must come out
        // as the article id for one and as the web address for the other.
        val opened = listOf("2", "1").map { jumpType ->
            val push = Intent(context, MainActivity::class.java).putExtra("jumpType", jumpType).putExtra("url", "42")
            val home = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
            // Runs the work the home posted while starting; without this the push is not yet
            // handled and nextStartedActivity would be null.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first activity this home started. A null here fails the test at
            // component!! below.
            shadowOf(home).nextStartedActivity
        }

        assertEquals(ArticleDetailActivity::class.java.name, opened[0].component!!.className)
        assertEquals("42", opened[0].getStringExtra("id"))
        assertEquals(WebViewActivity::class.java.name, opened[1].component!!.className)
        assertEquals("42", opened[1].getStringExtra("web_view_url"))
    }

    @Test
    fun anOlderForumLinkGoesToTheHomeWhichOpensThePostItNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UserUtils.setGdprAgreed(context, true)
        // setPackage limits resolution to this app, so single() on the next line fails unless
        // exactly one of its activities declares this link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://forum.topic/share?id=42&tspot_type=1")).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, info.name)

        // setClassName makes the intent explicit while keeping the data URI, so the home reads
        // id=42 from it as a manifest launch would.
        val home = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(context, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("42", opened.getStringExtra("id"))
    }

    @Test
    fun theHomesVideoAndMineTabsShowTheVideoFeedAndTheMinePage() {
        // The site's configuration names no tabs: the home has its Home, Video, Mall and Mine.
        answers["/forumPlate/getAppConfigVersion"] = """{"code":0,"data":[{"configType":"AppConfig","version":1}]}"""
        // An empty data list: the home must fall back to its four built-in tabs.
        answers["/forumPlate/getAppConfig"] = """{"code":0,"data":[]}"""
        UserUtils.setGdprAgreed(ApplicationProvider.getApplicationContext(), true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // mainPager is null until the layout exists, so the safe calls keep the poll from throwing
        // before the pager and its adapter are set up.
        waitFor { home.mainPager?.adapter?.count == 4 }

        // Index 1 is Video and index 3 is Mine, in the order Home, Video, Mall, Mine.
        home.selectTab(1)
        // The video feed asks for its videos.
        waitFor { synchronized(server.requests) { server.requests.any { it.first == "/forumPlate/getVideos" } } }
        // waitFor returns quietly on timeout, so the condition is asserted again. The requests
        // list is read under its own lock each time.
        assertTrue(synchronized(server.requests) { server.requests.any { it.first == "/forumPlate/getVideos" } })

        home.selectTab(3)
        waitFor { "My community" in texts(home) }
        // The collected texts are the failure message, so a failure shows what the Mine page did
        // show.
        assertTrue(texts(home).toString(), "My community" in texts(home))
    }

    /**
     * Gathers every Text value from each Compose root in the window. measureAndLayoutForTest
     * brings each root's semantics up to date, and all() walks its unmerged tree. Nodes without a
     * Text property add nothing.
     */
    private fun texts(home: MainActivity) = roots(home.window.decorView)
        .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Polls for up to 20 s and returns without failing on timeout. Each round sleeps 20 ms so
     * background threads can run, then advances the main looper by 16 ms so posted and delayed UI
     * work runs.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }
}

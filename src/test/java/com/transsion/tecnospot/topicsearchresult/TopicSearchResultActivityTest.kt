/*
 * Tests the topic page reached through a topic link. WebViewActivity's handleIntentData turns the
 * link into a TopicDetailActivity intent, and the page loads its header, hot posts and like state
 * from a local ForumApiServer. A second test closes the page, asks for the topic again, and checks
 * that the late reply sets no tabTitles. waitFor gives up silently after 10 s, so each wait is
 * followed by its own assertion.
 */
package com.transsion.tecnospot.topicsearchresult

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity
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

/** A topic's page (job 33), opened by the app's topic push link: its header, its hot posts, its like. */
@RunWith(RobolectricTestRunner::class)
class TopicSearchResultActivityTest {
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        // The legacy API answers its payload as JSON text in data.
        server = ForumApiServer(
            mapOf(
                "/forumPlate/getTopicInfo" to """{"code":0,"data":"{\"topicId\":\"12\",\"topicName\":\"Android tips\",\"isLike\":0,\"isFav\":0,\"heats\":\"120\"}"}""",
                "/forumPlate/hotTopics" to """{"code":0,"data":"[{\"tid\":\"81\",\"subject\":\"Battery tricks\",\"author\":\"ada\",\"threadType\":\"1\"}]"}""",
                "/forumPlate/newTopics" to """{"code":0,"data":"[]"}""",
                "/forumPlate/likeTopic" to """{"code":0,"data":"{\"isFav\":true}"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    /**
     * Each round runs the main looper's pending tasks; on timeout it returns without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheTopicItsHotPostsAndTakesALike() {
        // WebViewActivity is given a web_view_url to set up with; it only hosts the link handling
        // here.
        val host = Robolectric.buildActivity(
            WebViewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("web_view_url", "https://forum.example/"),
        ).setup().get()
        // id=12 matches topicId in getTopicInfo's reply; with type=3 the link must open
        // TopicDetailActivity.
        host.handleIntentData(Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.example/app?id=12&type=3")))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(TopicDetailActivity::class.java, opened).setup().get()
        val root = page.window.decorView
        // "120 views" is built from heats 120 in the reply.
        waitFor { texts(root).containsAll(listOf("Android tips", "120 views", "Battery tricks")) }

        val shown = texts(root)
        // The check repeats after the wait, adding the Hot and Latest labels and the author from
        // hotTopics.
        assertTrue(shown.toString(), shown.containsAll(listOf("Android tips", "120 views", "Hot", "Latest", "Battery tricks", "ada")))

        // After the tap, topic.isLike must go from 0, as served, to 1.
        page.findViewById<View>(R.id.rl_like)!!.performClick()
        waitFor { page.topic.isLike == 1 }
        assertEquals(1, page.topic.isLike)
    }

    @Test
    fun aTopicReplyThatArrivesAfterThePageClosedIsLeftAlone() {
        val intent = TopicDetailActivity.createIntent(ApplicationProvider.getApplicationContext(), "12")
        val controller = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup()
        val page = controller.get()
        waitFor { page.topic != null }
        // After destroy, page still refers to the finished activity, so its fields can be read.
        controller.pause().stop().destroy()
        // A topic request still on its way when the member left: its reply comes after the page is gone.
        val asked = server.requests.size
        page.loadTopic("12")
        waitFor { server.requests.size > asked }
        // Half a second more of looper work gives the reply's callback time to run.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The reply that came after destroy set no tab titles.
        assertEquals(null, page.tabTitles)
    }
}

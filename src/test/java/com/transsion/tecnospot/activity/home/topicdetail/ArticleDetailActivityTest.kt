/*
 * Opens a post's page the way the app's post link opens it and checks what it shows from the forum
 * API: the post, its author, counts, recommendations, comments and a linked topic. It also checks
 * that a refusal closes the page. linkIntent builds a WebViewActivity only so it can turn the link
 * into the started intent; each test then builds ArticleDetailActivity from that intent. serve
 * must run first in each test, since it starts the server and points SpecialModel at it before any
 * screen sends a request.
 */
package com.transsion.tecnospot.activity.home.topicdetail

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A post's page (job 47), opened by the app's post link and filled from the forum API. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {
    /**
     * Null until serve runs, so stop does nothing for a test that never started a server.
     */
    private var server: ForumApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Each test gets its own server with only the paths it needs.
     */
    private fun serve(answers: Map<String, String>) {
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
    }

    /**
     * Polls every 20 ms and drains the main looper so answers get delivered; it stops after ten
     * seconds without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Texts of TextViews that are actually visible, parents included, in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The intent that the app's link to post [id] starts. */
    private fun linkIntent(id: String): Intent {
        // The URL extra only gives the host screen something to load; the test uses the link
        // handling, not the page.
        val host = Robolectric.buildActivity(
            WebViewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("web_view_url", "https://forum.example/"),
        ).setup().get()
        // The id in the link becomes the post the started intent asks for.
        host.handleIntentData(Intent(Intent.ACTION_VIEW, Uri.parse("app://forum.topic/topicdetail?id=$id")))
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun showsThePostItsAuthorCountsAndRecommendations() {
        // The legacy API answers its payload as JSON text in data.
        serve(
            mapOf(
                "/forumPlate/getThreadPostFirst" to """{"code":0,"data":"{\"tid\":\"77\",\"pid\":\"770\",\"fid\":\"2\",\"fidName\":\"Phones\",\"authorId\":\"5\",\"authorName\":\"ada\",\"subject\":\"Hello forum\",\"message\":\"First post body\",\"views\":\"12\",\"replies\":3,\"commentNum\":4,\"rates\":2,\"special\":0,\"attlist\":[]}"}""",
                "/member/getUserInfo" to """{"code":0,"data":"{\"uid\":\"5\",\"username\":\"ada\",\"mutual\":0}"}""",
                "/forumPlate/getPlateLike" to """{"code":0,"data":"[{\"tid\":\"78\",\"subject\":\"Another post\",\"author\":\"lin\",\"threadType\":\"1\"}]"}""",
                "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[{"pid":771,"author":"ben","authorid":6,"message":"Nice phone","dateline":1765900500}]}}""",
            )
        )
        val opened = linkIntent("77")
        assertEquals(ArticleDetailActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, opened).setup().get()
        val root = page.window.decorView
        // Waits for the post's subject and author and for the recommended post, since they come
        // from different answers.
        waitFor { texts(root).containsAll(listOf("Hello forum", "ada", "Another post")) }

        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Hello forum", "First post body", "Phones", "ada", "Another post")))
        // The count shows 7 while the answer carries replies 3 and commentNum 4.
        assertEquals("7 " + page.getString(R.string.video_comment_title), page.findViewById<TextView>(R.id.tv_comment)!!.text.toString())
        // The page keeps the post it loaded in detail, whose tid matches the link.
        assertEquals("77", page.detail.tid)
        // The post's comments are listed under it, once the comment part has the post.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitFor { "Nice phone" in texts(root) }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("ben", "Nice phone")))
        // The comment request names the same post the link opened.
        assertEquals("77", server!!.paramsOf("/forumPlate/getThreadPost")!!["tid"])
    }

    @Test
    fun aLinkedTopicWithoutAnIconShowsItsCounts() {
        // The post links a topic, and the topic answer has an empty icon alongside its counts.
        serve(
            mapOf(
                "/forumPlate/getThreadPostFirst" to """{"code":0,"data":"{\"tid\":\"79\",\"pid\":\"790\",\"fid\":\"2\",\"subject\":\"Night shots\",\"message\":\"Body\",\"special\":0,\"attlist\":[],\"topic\":[{\"topicId\":\"31\",\"topicName\":\"Photography\"}]}"}""",
                "/forumPlate/getTopicDetail" to """{"code":0,"data":"{\"topicId\":31,\"icon\":\"\",\"views\":\"40\",\"threadNum\":\"3\",\"favTimes\":\"2\",\"isFav\":0}"}""",
            )
        )
        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, linkIntent("79")).setup().get()
        // The topic's threadNum 3 is shown with the posts label.
        waitFor { "3 " + page.getString(R.string.posts) in texts(page.window.decorView) }

        // The topic name is shown with a # in front, and its views 40 with the views label.
        assertTrue(texts(page.window.decorView).containsAll(listOf("#Photography", "40 " + page.getString(R.string.view_number))))
    }

    @Test
    fun aPostTheServerRefusesShowsItsMessageAndClosesThePage() {
        // A non-zero code with a message is the server refusing the post.
        serve(mapOf("/forumPlate/getThreadPostFirst" to """{"code":1,"message":"This post was deleted"}"""))

        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, linkIntent("78")).setup().get()
        // The page closes itself, so the test waits for it to finish rather than for any text.
        waitFor { page.isFinishing }

        assertTrue(page.isFinishing)
        // The server's message is shown as it came.
        assertEquals("This post was deleted", ShadowToast.getTextOfLatestToast())
    }
}

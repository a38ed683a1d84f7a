/*
 * Starts the video feed through a handleFunc deep link and VideoPlayerActivity through a direct
 * intent. Each test runs against a ForumApiServer that serve builds for it. show builds the
 * activity, then repeatedly idles the main looper and gathers every text from the Compose
 * semantics tree until the test's predicate holds or 10 seconds pass. The assertions read the
 * server's recorded requests and JSON bodies to check the paging, the asked video id and the watch
 * report.
 */
package com.transsion.tecnospot.ui.video

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 76, the vertical video feed (the home's Video link), and job 77, its host VideoPlayerActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class VideoFeedPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    /**
     * Star-projected because it hosts either ComposeActivity or VideoPlayerActivity.
     */
    private var host: ActivityController<*>? = null

    private fun video(tid: Int, author: String, subject: String) =
        """{"tid":$tid,"pid":${tid + 1},"authorId":501,"author":"$author","threadType":2,"subject":"$subject",
        |"message":"Shot at night","videoUrl":"http://127.0.0.1:1/v$tid.mp4","rates":3,"isRate":false}""".trimMargin()

    private fun serve(vararg answers: Pair<String, String>) {
        // Built inside each test because the answers differ; serve() with no pairs gives a server
        // with no answers.
        server = ForumApiServer(answers.toMap())
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
    }

    @Test
    fun theHomeVideoLinkShowsTheFeedLoadsTheNextPageAndReportsTheWatchedVideo() {
        serve(
            "/forumPlate/getVideos" to """{"code":0,"data":[${video(2001, "Ada", "Night mode test")},${video(2003, "Ben", "Zoom test")}]}""",
            "/forumPlate/reportVideo" to """{"code":0,"data":null}""",
        )
        runBlocking { handleFunc("tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoFeedPage&args=[false]", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        // Waits for both the author's text and the report request, since the report can come after
        // the first frame.
        val texts = show(ComposeActivity::class.java, shadowOf(app).nextStartedActivity) {
            "@Ada" in it && server!!.bodyOf("/forumPlate/reportVideo") != null
        }

        assertTrue(texts.toString(), "@Ada" in texts && "Night mode test" in texts)
        // Two videos left after the first: the next page is asked for, and the first video is reported as watched.
        assertEquals(2, server!!.requests.count { it.first == "/forumPlate/getVideos" })
        // The body read holds page 2, so it is the second getVideos request's body.
        assertEquals(2, JSONObject(server!!.bodyOf("/forumPlate/getVideos")!!).getInt("page"))
        // The report names tid 2001, the first served video.
        assertTrue(server!!.bodyOf("/forumPlate/reportVideo")!!, "\"tid\":2001" in server!!.bodyOf("/forumPlate/reportVideo")!!)
    }

    @Test
    fun thePlayerActivityShowsOneVideoAsksForItByIdAndAFailureOffersARetry() {
        // With no answers, getVideos brings no video, and the activity falls back to its retry
        // text.
        serve()
        // The tid extra is passed as a string, yet it is asked for as the integer object_id 2001,
        // with page 1 and size 1.
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("tid", "2001").putExtra("video_type", "show_one")
        val failed = show(VideoPlayerActivity::class.java, intent) { app.getString(R.string.retry) in it }
        assertTrue(failed.toString(), app.getString(R.string.retry) in failed)
        val asked = JSONObject(server!!.bodyOf("/forumPlate/getVideos")!!)
        assertEquals(listOf(1, 1, 2001), listOf(asked.getInt("page"), asked.getInt("size"), asked.getInt("object_id")))
    }

    /** Starts [activity] with [intent] and gives the texts that it shows once [shown] holds. */
    private fun show(activity: Class<out android.app.Activity>, intent: Intent, shown: (List<String>) -> Boolean): List<String> {
        host = Robolectric.buildActivity(activity, intent).setup()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The cast is needed because host is star-projected.
            texts = composeRoot(host!!.get().let { (it as android.app.Activity).window.decorView })?.let(::texts).orEmpty()
            if (shown(texts)) break
            Thread.sleep(20)
        }
        // Returns the last texts gathered even if the predicate never held; callers assert on them
        // again.
        return texts
    }

    /**
     * A depth-first walk: a node's own texts come before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

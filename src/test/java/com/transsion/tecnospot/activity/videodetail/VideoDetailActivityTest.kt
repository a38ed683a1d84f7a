/*
 * Opens the video screen through SpecialUtil.handleLink, as an app page link would, then builds
 * the started activity from the intent Robolectric recorded. One local server answers for the
 * whole class from a mutable answers map. Before each test, start clears that map and refills it,
 * so a test can replace an answer (a refusal, the like or the follow endpoints) before opening the
 * screen. Tests wait on view text that a response changes. They then check the request bodies the
 * server recorded, the player state and the views.
 */
package com.transsion.tecnospot.activity.videodetail

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.utils.UserUtils
import dialog.CommentDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import player.VideoPlayerManager
import java.net.URLEncoder

/**
 * The video post (job 79), opened by the app's page link with the topic's id: it loads the topic
 * (forumPlate/getThreadPostFirst), fills its header, author, text and actions and plays the video
 * on loop; its actions like, follow and comment. The API's base is read once per sandbox, so this
 * class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity.videodetail"])
class VideoDetailActivityTest {
    companion object {
        private const val TOPIC = "/forumPlate/getThreadPostFirst"
        /**
         * Filled by start and changed by tests after the server is built; the tests rely on the
         * server answering with its current contents.
         */
        private val answers = mutableMapOf<String, String>()
        private val server = ForumApiServer(answers)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clearing first drops answers an earlier test added, such as the code 516 refusal or the
        // like and follow endpoints.
        answers.clear()
        // tid 77 and pid 770 are later checked in request bodies. rates 2 and replies 3 are the
        // like and reply counts shown. authorid 5 is sent as followUid.
        answers[TOPIC] = """{"code":0,"data":{"tid":"77","pid":"770","authorid":"5","subject":"Night clip","message":"Shot at night",""" +
            """"videourl":"${server.baseUrl}/77.mp4","rates":2,"israte":false,"favtimes":1,"replies":3}}"""
        // The author "ada" with mutual 0; the tests expect tv_follow to show the follow string for
        // this answer.
        answers["/member/getUserInfo"] = """{"code":0,"data":{"uid":"5","username":"ada","mutual":0}}"""
    }

    // ButterKnife lets a click through again from a task on the main looper.
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Saves user 7 as logged in. The like test and the second half of the follow test need it; the
     * guest half runs before it.
     */
    private fun login() = UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "bob", true)

    /** Opens the topic the way a page link of the app does. */
    private fun open(tid: String): VideoDetailActivity {
        // The fid argument carries the topic id as JSON, URL-encoded so it stays a single query
        // value.
        val args = URLEncoder.encode("""[{"key":"fid","value":"$tid"}]""", "UTF-8")
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${VideoDetailActivity::class.java.name}&args=$args")
        // Runs queued main-thread work before the started intent is read from the application's
        // shadow.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun VideoDetailActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTopicLoadsFillsItsViewsAndPlays() {
        val video = open("77")
        waitFor { video.text(R.id.user_name) == "ada" }
        // The topic request must carry tid=77, the id passed in through the link.
        assertEquals("tid=77", server.bodyOf(TOPIC)!!.split('&').first { it.startsWith("tid=") })
        assertEquals("Night clip", video.text(R.id.video_title))
        assertEquals("Shot at night", video.text(R.id.message_content_normal))
        assertEquals("2", video.text(R.id.tv_likes))
        assertEquals("3", video.text(R.id.tv_replies2))
        assertEquals(video.getString(R.string.follow), video.text(R.id.tv_follow))
        assertEquals("77", video.ll_header.topicDetail.tid)
        // After loading, the player is playing and the manager's current entry sits at position 0.
        assertTrue(video.gsyVideoPlayer.isPlaying)
        assertEquals(0, VideoPlayerManager.current().playPosition)
    }

    @Test
    fun aTopicTheServerRefusesShowsItsMessageAndPlaysNothing() {
        answers[TOPIC] = """{"code":516,"message":"This post is under review"}"""
        val video = open("78")
        // The refusal's message appears as a toast; the title stays empty and the video does not
        // play.
        waitFor { ShadowToast.getTextOfLatestToast() == "This post is under review" }
        assertEquals("", video.text(R.id.video_title))
        assertFalse(video.gsyVideoPlayer.isPlaying)
    }

    @Test
    fun likeThenUnlikeCountsOnTheShownNumber() {
        login()
        answers["/forumPlate/postRates"] = """{"code":0}"""
        answers["/forumPlate/cancelPostRates"] = """{"code":0}"""
        val video = open("77")
        waitFor { video.text(R.id.video_title) == "Night clip" }
        video.findViewById<View>(R.id.ll_like)!!.performClick()
        // Like raises the shown count from 2 to 3, and unlike brings it back to 2. Both requests
        // carry the post's pid 770, not the tid.
        waitFor { video.text(R.id.tv_likes) == "3" }
        assertTrue("pid=770" in server.bodyOf("/forumPlate/postRates")!!.split('&'))
        // Idles the main looper between the two clicks, for the same reason finish does after each
        // test.
        shadowOf(Looper.getMainLooper()).idle()
        video.findViewById<View>(R.id.ll_like)!!.performClick()
        waitFor { video.text(R.id.tv_likes) == "2" }
        assertTrue("pid=770" in server.bodyOf("/forumPlate/cancelPostRates")!!.split('&'))
    }

    @Test
    fun followTheAuthorAndAGuestIsSentToLogin() {
        answers["/member/followMember"] = """{"code":0,"message":"Followed"}"""
        val guest = open("77")
        waitFor { guest.text(R.id.user_name) == "ada" }
        guest.findViewById<View>(R.id.tv_follow)!!.performClick()
        // A guest's follow tap starts the login screen, and no follow request is sent.
        assertEquals("com.transsion.tecnospot.activity.mine.LoginActivity", shadowOf(guest).nextStartedActivity.component!!.className)
        assertTrue(server.requests.none { it.first == "/member/followMember" })
        shadowOf(Looper.getMainLooper()).idle()

        // Logged in now, a second screen for the same topic follows the author. The label turns to
        // the following string, and the body carries followUid=5.
        login()
        val video = open("77")
        waitFor { video.text(R.id.user_name) == "ada" }
        video.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { video.text(R.id.tv_follow) == video.getString(R.string.following) }
        assertTrue("followUid=5" in server.bodyOf("/member/followMember")!!.split('&'))
    }

    @Test
    fun commentOpensTheTopicsCommentsOverTheBarAndClosingShowsTheCount() {
        val video = open("77")
        waitFor { video.text(R.id.video_title) == "Night clip" }
        video.findViewById<View>(R.id.say_something)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = video.supportFragmentManager.fragments.filterIsInstance<CommentDialog>().single()
        // While the comment dialog is open the bottom bar is invisible; dismissing it shows the
        // bar again, with the reply count still at the loaded 3.
        assertEquals(View.INVISIBLE, video.ll_bottom.visibility)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, video.ll_bottom.visibility)
        assertEquals("3", video.text(R.id.tv_replies2))
    }
}

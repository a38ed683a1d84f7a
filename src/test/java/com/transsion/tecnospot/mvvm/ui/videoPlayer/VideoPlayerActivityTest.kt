/*
 * Opens the video player for post 41 of author 7 against a canned forum server. The server returns
 * two videos, and openPager waits until the pager's adapter holds both. firstPage then lays the
 * pager out and returns the first page's view, which the tests read or click. One server, held in
 * the companion object, serves the class, and its base URL is set before each test.
 */
package com.transsion.tecnospot.mvvm.ui.videoPlayer

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import dialog.VideoMoreDialog
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import videolist.VideoListAdapter

/**
 * The video player (job 78): opened for a video post as the photography list opens it, it loads
 * its videos from the forum API and shows one a page. The API's address is read once
 * per sandbox, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.videoPlayer"])
class VideoPlayerActivityTest {
    companion object {
        private const val PATH = "/forumPlate/getVideos"
        /**
         * Builds one canned video entry for the given post id and author name; every entry has
         * authorid 7, totalNum "2" and a local video address.
         */
        private fun video(tid: Int, author: String) =
            """{"tid":$tid,"authorid":7,"authorName":"$author","subject":"Clip $tid","message":"Clip $tid",""" +
                """"videourl":"http://127.0.0.1/$tid.mp4","comments":"","totalNum":"2","badgeImg":"","rates":3}"""
        private val server = ForumApiServer(mapOf(PATH to """{"code":0,"data":[${video(41, "Ana")},${video(42, "Ben")}]}"""))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        // Points the API at this class's server before each test.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /** Opens the player for post 41 of author 7 and waits for its two videos. */
    private fun openPager(): ViewPager2 {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The post and author ids are passed as strings, and the request body must echo them back
        // as tid and author.
        val intent = VideoPlayerActivity.createIntent(context, "41", "7", true)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the adapter holds at least two items; a missing adapter
        // counts as zero.
        while ((pager.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return pager
    }

    /** Lays the pager out and gives its first page. */
    private fun firstPage(pager: ViewPager2): View {
        // The raw ints have zero mode bits, so the pager is measured with UNSPECIFIED specs. The
        // layout at 1080×1920 is what creates the page views.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        // ViewPager2's first child is its inner RecyclerView, so the page is the view holder at
        // adapter position 0.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun opensForAVideoPostAndLoadsItsList() {
        val pager = openPager()

        val adapter = pager.adapter as VideoListAdapter
        // Items keep the server's order: position 0 is the first canned entry.
        assertEquals(listOf("Ana", "Ben"), listOf(adapter.getItem(0)?.authorName, adapter.getItem(1)?.authorName))
        val sent = JSONObject(server.bodyOf(PATH)!!)
        assertEquals("41" to "7", sent.getString("tid") to sent.getString("author"))
        val page = firstPage(pager)
        assertEquals("Ana", page.requireViewById<TextView>(R.id.videoAuthor).text.toString())
    }

    @Test
    fun theShareButtonOpensTheVideosMenu() {
        val page = firstPage(openPager())

        page.requireViewById<TextView>(R.id.videoShare).performClick()
        val menu = ShadowDialog.getLatestDialog()
        // The share button must show a VideoMoreDialog, the latest dialog Robolectric saw.
        assertTrue(menu is VideoMoreDialog && menu.isShowing)
    }
}

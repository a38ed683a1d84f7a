/*
 * Tests PhotographyListViewModel on its own, and PhotographyListFragment inside a bare
 * FragmentActivity, against one ForumApiServer that stubs the thread list and a thread's first
 * post. The model tests read threadsLiveData, a pair of threads and a refresh flag. They also read
 * the JSON body the server recorded for the list path, to check the page, the forum id and the
 * order. The fragment tests follow the recorded intents: a list entry leads to
 * PhotographyDetailActivity, which is then built from that intent and loads the post, and the
 * publish button leads to the post editor.
 */
package com.transsion.tecnospot.mvvm.ui.photography

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.viewmodel.PhotographyListViewModel
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The photography feed (job 42, the View home's photography tab): PhotographyListViewModel loads a
 * forum's threads from the forum API, page by page, in the order the tab sets; a photo entry opens its post. The API's address is
 * read once per sandbox, so this class runs in a sandbox of its own, on one server for its tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.photography"])
class PhotographyListViewModelTest {
    companion object {
        private const val PATH = "/forumPlate/getPlateCommon"
        private const val DETAIL = "/forumPlate/getThreadPostFirst"
        /**
         * Every list request gets the same single thread, so page 2 returns it again; the tests
         * check what was sent, not new content.
         */
        private val server = ForumApiServer(
            mapOf(
                PATH to """{"code":0,"data":[{"tid":"41","subject":"Harbour at dusk","special":"11","rates":5}]}""",
                DETAIL to """{"code":0,"data":{"tid":"41","pid":"410","authorid":"5","subject":"Harbour at dusk","message":"Lights on the water","replies":1,"attlist":[],"emojis":[]}}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The list's pull-to-refresh, which loads it when it shows, runs on the clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The body recorded for the list path; after loadNextPage it shows page "2", so it reflects
     * the latest request.
     */
    private fun sent() = JSONObject(server.bodyOf(PATH)!!)

    @Test
    fun refreshLoadsTheForumsFirstPage() {
        val model = PhotographyListViewModel()
        // Forum "60" goes out as the first element of a fid array, as the assertion below reads
        // it.
        model.refreshThreads("60")
        waitFor { model.threadsLiveData.value != null }

        val (threads, isRefresh) = model.threadsLiveData.value!!
        val thread = threads.single() as NormalCommonBean
        assertEquals("41" to "Harbour at dusk", thread.tid to thread.subject)
        assertEquals(5L, thread.rates)
        // The pair's second value is true for a refresh and false for a next page.
        assertEquals(true, isRefresh)
        // orderBy "2" is what the model sends before any setOrderBy call.
        assertEquals(listOf("1", "60", "2"), sent().let { listOf(it.getString("page"), it.getJSONArray("fid").getString(0), it.getString("orderBy")) })
    }

    @Test
    fun nextPageAppendsAndAnOrderSwitchAsksPageOneAgain() {
        val model = PhotographyListViewModel()
        model.refreshThreads("60")
        waitFor { model.threadsLiveData.value != null }
        model.loadNextPage("60")
        // The append is told apart from the earlier refresh by the flag turning false.
        waitFor { model.threadsLiveData.value?.second == false }
        assertEquals("2", sent().getString("page"))

        // The new order shows up in the next request: that refresh carries orderBy "1" and goes
        // back to page "1".
        model.setOrderBy(1)
        model.refreshThreads("60")
        waitFor { model.threadsLiveData.value?.second == true }
        assertEquals("1" to "1", sent().let { it.getString("page") to it.getString("orderBy") })
    }

    /**
     * Hosts the list for forum 60 in a plain FragmentActivity, added with commitNow so its views
     * exist when this returns.
     */
    private fun list(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, PhotographyListFragment.newInstance("60")).commitNow()
    }

    @Test
    fun aPhotoEntryOfTheListOpensItsPost() {
        val host = list()
        val entries = host.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Polled with the clock advancing, since the list loads itself when it shows.
        waitFor { entries.childCount > 0 }
        entries.getChildAt(0).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PhotographyDetailActivity::class.java.name, opened.component!!.className)

        // Builds the detail screen from the recorded intent; its post request must name tid 41,
        // the entry tapped.
        val post = Robolectric.buildActivity(PhotographyDetailActivity::class.java, opened).setup().get()
        waitFor { post.findViewById<TextView>(R.id.content)!!.text.toString() == "Lights on the water" }
        assertEquals("Lights on the water", post.findViewById<TextView>(R.id.content)!!.text.toString())
        assertEquals("41", JSONObject(server.bodyOf(DETAIL)!!).getString("tid"))
    }

    @Test
    fun thePublishButtonOpensThePostEditorForAnEntryOfTheList() {
        val host = list()
        host.findViewById<View>(R.id.ivPublish)!!.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PostCommonContentActivity::class.java.name, opened.component!!.className)
        // The editor is told this is a photography post and given forum 60, the fid the list was
        // made with.
        assertEquals(true to "60", opened.getBooleanExtra("isPhotography", false) to opened.getStringExtra("photographyFid"))
    }
}

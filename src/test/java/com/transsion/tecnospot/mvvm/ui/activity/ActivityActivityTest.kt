/*
 * Opens ActivityActivity against one ForumApiServer shared by the whole class, whose lottery list
 * holds twelve entries. The tests read the titles the list shows after the first page, after
 * loading more, and after choosing period tabs. Loading goes through SmartRefreshLayout, so the
 * tests wait for its state to return to None before asking for more or switching tab. waitFor
 * advances the main looper's clock so the layout's delayed work runs. The server is stopped once,
 * after all tests.
 */
package com.transsion.tecnospot.mvvm.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LotteryForum
import com.transsion.tecnospot.model.SpecialModel
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The activities page (job 37) as the Mine tab's Activity module starts it: the lotteries page by
 * page, and the period tabs. The API's address is read once per sandbox (ApiConfig), so the class
 * has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
// Its own: OtherActivityTest's sandbox has the other two packages (kj holds only bindings).
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "kj"])
class ActivityActivityTest {
    companion object {
        /**
         * Seconds in a day, since now and each lottery's start are in epoch seconds.
         */
        private const val DAY = 24 * 60 * 60L
        private val now = System.currentTimeMillis() / 1000

        // Twelve lotteries that started 100 to 111 days ago: none in the last three months.
        private val server = ForumApiServer(emptyMap(), lotteries = LotteryForum((1..12).map {
            // For it = 1 the start is now - 100 * DAY and the title "Draw 1"; for it = 12 it is
            // now - 111 * DAY and "Draw 12".
            JSONObject().put("title", "Draw $it").put("bannerImgNew", "").put("url", "https://spot.example/$it")
                .put("startTime", "day ${99 + it}").put("status", true).put("start", now - (99 + it) * DAY)
        }))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The refresh layout's loading runs after its animation.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    private fun open(): ActivityActivity = Robolectric.buildActivity(ActivityActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext<Application>(), ActivityActivity::class.java)).setup().get()

    private fun titles(page: ActivityActivity): List<String> {
        // measure(0, 0) passes UNSPECIFIED specs, and the 19200-pixel-high layout leaves room for
        // every row, so each loaded item becomes a child and is counted.
        val list = page.findViewById<RecyclerView>(R.id.rv_activity)!!.apply { measure(0, 0); layout(0, 0, 1080, 19200) }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    }

    @Test
    fun theNextPageIsAddedBelowTheFirst() {
        val page = open()
        waitFor { titles(page).size == 10 }
        assertEquals((1..10).map { "Draw $it" }, titles(page))
        val more = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // More is asked for only once the first load has settled back to RefreshState.None.
        waitFor { more.state == RefreshState.None }
        more.autoLoadMore()
        // The second page adds the last two lotteries, twelve in all.
        waitFor { titles(page).size == 12 }
        assertEquals((1..12).map { "Draw $it" }, titles(page))
    }

    @Test
    fun aPeriodTabAsksFromItsStartAndAnEmptyPeriodSaysSo() {
        val page = open()
        waitFor { titles(page).size == 10 }
        val tabs = page.findViewById<RecyclerView>(R.id.rv_tab)!!.apply { measure(0, 0); layout(0, 0, 1080, 200) }
        val empty = page.findViewById<View>(R.id.layout_empty)!!
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        waitFor { refresh.state == RefreshState.None }
        // Tab 1 is "Last 3 months"; every lottery began 100 to 111 days ago, so the list empties
        // and the empty view shows.
        tabs.getChildAt(1).performClick()
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.rv_activity)!!.adapter!!.itemCount)

        waitFor { refresh.state == RefreshState.None }
        // Tab 2 is "Last 6 months", which covers all twelve, so the first page of ten comes back
        // and the empty view is hidden.
        tabs.getChildAt(2).performClick()
        waitFor { titles(page).size == 10 }
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf("All", "Last 3 months", "Last 6 months", "Over a year"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
    }
}

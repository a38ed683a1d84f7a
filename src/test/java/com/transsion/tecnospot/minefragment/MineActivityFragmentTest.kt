/*
 * Attaches MineActivityFragment to a bare host activity, with a stub server that returns one
 * lottery record. The test then polls the main looper until the banner becomes visible and checks
 * its page count and the top entry list. The server lives for the whole class and is stopped after
 * it. The base address is set inside the test before the fragment is added, so the fragment's load
 * reaches the stub.
 */
package com.transsion.tecnospot.minefragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.youth.banner.Banner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The activities' mine tab, added to a screen as its page: the prize activities' banner (lottery/getLotteries) over the default entries. */
@RunWith(RobolectricTestRunner::class)
class MineActivityFragmentTest {
    /**
     * Plain base-class activity that only hosts the fragment.
     */
    class Host : TECNOBaseActivity()

    companion object {
        /**
         * One lottery record with an empty image, so the banner should hold exactly one page.
         */
        private val server = ForumApiServer(mapOf(
            "/lottery/getLotteries" to """{"code":0,"data":{"records":[{"title":"Spin and win","bannerImg":"","url":"https://prize.example/1"}]}}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * A fixed 1080 by 1920 measure and layout binds the rows, then each child's tv_name is read; a
     * row without tv_name fails at the !!.
     */
    private fun RecyclerView.names(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    @Test
    fun showsThePrizeBannerAndTheDefaultEntries() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = MineActivityFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val banner = page.requireView().findViewById<Banner<*, *>>(R.id.activity_banner)!!
        val end = System.currentTimeMillis() + 10_000
        // The banner becoming visible is the sign that the lottery reply was applied; polling
        // stops after 10 seconds.
        while (banner.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, banner.visibility)
        // realCount of 1 matches the single record in the reply.
        assertEquals(1, banner.realCount)
        assertEquals(listOf("Check in", "T points", "Coupons", "Badges"), page.requireView().findViewById<RecyclerView>(R.id.topic_recycler_view)!!.names())
    }
}

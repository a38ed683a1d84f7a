/*
 * Attaches MineFragment to a bare host against a stub server with no routes, then checks both
 * entry lists against the app's default entries. Each list is laid out at a fixed 1080 by 1920 so
 * that its rows bind, and each row's tv_name is read in order.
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The mine tab, added to a screen as its page: with no configuration cached, the app's default entries, in the row and in the list. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * Plain base-class activity that only hosts the fragment.
     */
    class Host : TECNOBaseActivity()

    companion object {
        /**
         * With an empty route map there is no configuration reply, so only the built-in entries
         * can appear.
         */
        private val server = ForumApiServer(mapOf())

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Laying out at a fixed size binds the rows; a row without tv_name fails at the !!.
     */
    private fun RecyclerView.names(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    @Test
    fun showsTheDefaultEntries() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Runs the main-looper work posted during the attach before the lists are read.
        ShadowLooper.idleMainLooper()
        val top = page.requireView().findViewById<RecyclerView>(R.id.topic_recycler_view)!!
        val bottom = page.requireView().findViewById<RecyclerView>(R.id.bottom_recycler_view)!!
        // The top row holds four defaults and the bottom list holds five, each in a fixed order.
        assertEquals(listOf("Check in", "T points", "Coupons", "Badges"), top.names())
        assertEquals(listOf("Activities", "My orders", "Warranty check", "Find a store", "Personal profile"), bottom.names())
    }
}

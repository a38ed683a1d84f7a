/*
 * Opens the system notices screen against a local forum server that keeps notices per member uid.
 * It checks which texts the rows show, in what order, and that the input row is hidden. The
 * MineForum and server are shared by the class and stopped after its one test. The test seeds uid
 * 9's notices under the forum's lock and saves uid 9 as the user. It then waits for the adapter to
 * hold two items and lays the list out by hand before reading the rows.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The older mine tab's system notices, opened by their intent: the member's notices from
 * member/getSystemNotice, oldest first, with no input row. The forum API's address is read once
 * per sandbox, so this class has a sandbox and a server of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "framework.base.common.util"])
class SystemNoticesActivityTest {
    companion object {
        private val forum = MineForum(emptyMap(), emptyList())
        private val server = ForumApiServer(emptyMap(), mine = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showsTheMembersNoticesOldestFirstWithNoInputRow() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "9" }, "ada", true)
        // Notices are keyed by uid, so this key must match the saved uid, 9. The list's order is
        // the order expected on screen.
        synchronized(forum) { forum.notices["9"] = mutableListOf("Welcome", "Your post was featured") }
        val screen = Robolectric.buildActivity(SystemMessageActivity::class.java, Intent(app, SystemMessageActivity::class.java)).setup().get()
        val end = System.currentTimeMillis() + 10_000
        val list = screen.findViewById<RecyclerView>(R.id.rv_message)!!
        // Waits on the adapter's count, not on child views, since rows exist only after layout. It
        // is capped at 10 seconds and does not fail on timeout.
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // An explicit 1080 by 1920 px measure and layout makes the list bind its rows as children,
        // with room for both notices.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map { list.getChildAt(it).texts() }.flatten()
        // Filtering keeps only the two notice texts and drops anything else a row shows. Comparing
        // the whole list also checks their order.
        assertEquals(listOf("Welcome", "Your post was featured"), shown.filter { it == "Welcome" || it == "Your post was featured" })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_bottom)!!.visibility)
    }

    /**
     * Collects every TextView's text under the view, depth-first. Other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}

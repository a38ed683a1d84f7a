/*
 * Adds the experience rules page to a bare host and lets it load the two tasks that the local
 * server answers for member/getExperienceRule. One test lays the list out and reads each row's
 * name and reward. The other checks that the host's loading dialog is up while the load runs and
 * gone once the tasks are in.
 */
package com.transsion.tecnospot.experiencerule

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.experiencerule.fragment.UserPointFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The experience rules page, added to a screen as a page of the rules: each task from member/getExperienceRule with what it gives. */
@RunWith(RobolectricTestRunner::class)
class UserPointFragmentTest {
    /**
     * A bare subclass of the app's base activity, which holds the loading dialog that the page
     * shows.
     */
    class Host : TECNOBaseActivity()

    companion object {
        private val server = ForumApiServer(mapOf(
            "/member/getExperienceRule" to """{"code":0,"data":[{"id":1,"taskName":"Daily sign-in","reward":5,"remarks":"Once a day"},{"id":2,"taskName":"Post a thread","reward":10,"remarks":"Up to 3 a day"}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /** Opens the page in a host activity; the tasks load behind it. */
    private fun open(): Pair<Host, RecyclerView> {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = UserPointFragment()
        // commitNow attaches the page at once, so its view exists when open returns, with the load
        // already started.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host to page.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
    }

    /**
     * Polls every 20 ms for up to 10 s until the list holds at least two rows, running the main
     * looper's due work each round; on timeout it returns quietly.
     */
    private fun waitForTheTasks(list: RecyclerView) {
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun listsEachTaskWithTheExperienceItGives() {
        val (_, list) = open()
        waitForTheTasks(list)
        // Exact specs of 1080 by 1920 give the list room for both rows, so after layout each row
        // is a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { row ->
            listOf(R.id.tv_name, R.id.tv_points).map { (list.getChildAt(row) as ViewGroup).findViewById<TextView>(it)!!.text.toString() }
        }
        // A reward of 5 shows as +5 and 10 as +10, in the order the server sent them.
        assertEquals(listOf(listOf("Daily sign-in", "+5"), listOf("Post a thread", "+10")), rows)
    }

    @Test
    fun theLoadingDialogClosesOnceTheTasksArrive() {
        val (host, list) = open()
        // Right after open the dialog has been created and added, which the !! and the check both
        // require.
        assertTrue(host.dialogHolder.getIfCreated()!!.isAdded)
        waitForTheTasks(list)
        assertFalse(host.dialogHolder.getIfCreated()!!.isAdded)
    }
}

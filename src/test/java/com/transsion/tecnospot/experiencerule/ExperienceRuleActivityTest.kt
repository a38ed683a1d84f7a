/*
 * Seeds the server's member data with a logged-in member and a run of past sign-ins. It opens the
 * level screen the way the mine header's membership entry does, then waits until both the level
 * labels and the level table have loaded. The forum and its server live in the companion object
 * and are stopped once after the class, so the class's tests share one address.
 */
package com.transsion.tecnospot.experiencerule

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.minefragment.view.UserHeaderView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The member's level (job 147), opened from the mine header's membership entry: the current and
 * next level from member/getMemberInfo, and the level table from member/getLevelRule. The forum
 * API's address is read once per sandbox, so this class has a sandbox and a server of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.experiencerule"])
class ExperienceRuleActivityTest {
    companion object {
        /**
         * The member data the server answers from; the test changes it only under its lock.
         */
        private val forum = MineForum(emptyMap(), emptyList())
        private val server = ForumApiServer(emptyMap(), mine = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theMembershipEntryOpensTheMembersLevelAndTheLevelTable() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Saves uid 7 as the logged-in member; the sign-ins below are keyed by the same uid.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
        // Twelve sign-ins, one for each of the twelve days before the forum's today, added under
        // the forum's lock. The Lv.2 and Lv.3 expected below follow from what MineForum makes of
        // them.
        synchronized(forum) { forum.signIns["7"] = (1L..12L).map { forum.today - it }.toMutableList() }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The header view is built on a bare host only to reach its entry; the click starts the
        // level screen from that host.
        UserHeaderView(host).findViewById<TextView>(R.id.tv_membership_enter)!!.performClick()
        val screen = Robolectric.buildActivity(ExperienceRuleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val text = { id: Int -> screen.findViewById<TextView>(id)!!.text.toString() }
        waitFor { text(R.id.tv_pre_level) == "Lv.2" }
        assertEquals(listOf("Lv.2", "Lv.3"), listOf(text(R.id.tv_pre_level), text(R.id.tv_next_level)))
        // Finds the single level page among the screen's fragments and counts its table rows;
        // single fails unless there is exactly one such page.
        val levels = { screen.supportFragmentManager.fragments.filterIsInstance<com.transsion.tecnospot.experiencerule.fragment.UserLevelFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount }
        waitFor { levels() == 2 }
        assertEquals(2, levels())
    }
}

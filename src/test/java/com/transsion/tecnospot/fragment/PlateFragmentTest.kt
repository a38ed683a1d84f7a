package com.transsion.tecnospot.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The boards tab of the older home (job 34), as MainActivity1 hosts it: the groups on the left with
 * "My following" first for a member, a group's boards on the right, follow and unfollow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.fragment.plate"])
class PlateFragmentTest {
    /** A screen of the app's View base, as MainActivity1 is: it holds the loading dialog the tab shows. */
    class Host : TECNOBaseActivity()

    companion object {
        val forum = BoardForum(
            listOf(
                BoardForum.Board("1", "Phones", emptyList()),
                BoardForum.Board("5", "Vireo", emptyList(), fup = "1"),
                BoardForum.Board("6", "Lumen", emptyList(), fup = "1"),
                BoardForum.Board("2", "Community", emptyList()),
                BoardForum.Board("9", "Events", emptyList(), fup = "2"),
            ),
            emptyList(),
        )
        val server = ForumApiServer(emptyMap(), boards = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        synchronized(forum) { forum.follows.clear() }
    }

    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    fun host(): PlateFragment {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = PlateFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The home's pager tells the tab that it shows when the user turns to it, after the load
        // that its view started (told at once, it loads a second time, which lands at any step).
        waitFor { tab.list(R.id.rv_left).adapter!!.itemCount > 0 }
        tab.userVisibleHint = true
        return tab
    }

    fun PlateFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)!!

    /** The row at [at] of the list, laid out as it shows now. */
    fun PlateFragment.row(id: Int, at: Int): View {
        names(id)
        return list(id).getChildAt(at)
    }

    /** The names of the list's rows as the screen lays them out (the next frame drawn). */
    fun PlateFragment.names(id: Int): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val list = list(id)
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    @Test
    fun aMemberSeesTheFollowedBoardsFirstAndFollowsABoardOfAGroup() {
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
        synchronized(forum) { forum.follows["7" to "6"] = "3" }
        val tab = host()
        waitFor { tab.names(R.id.rv_left).size == 3 }
        assertEquals(listOf("My following", "Phones", "Community"), tab.names(R.id.rv_left))
        assertEquals(listOf("Lumen"), tab.names(R.id.rv_right))

        tab.row(R.id.rv_left, 1).performClick()
        waitFor { tab.names(R.id.rv_right).size == 2 }
        assertEquals(listOf("Vireo", "Lumen"), tab.names(R.id.rv_right))
        tab.row(R.id.rv_right, 0).findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { synchronized(forum) { ("7" to "5") in forum.follows } && tab.row(R.id.rv_right, 0).findViewById<TextView>(R.id.tv_follow)!!.text == app.getString(R.string.following) }
        tab.row(R.id.rv_left, 0).performClick()
        waitFor { tab.names(R.id.rv_right).size == 2 }
        assertEquals(listOf("Vireo", "Lumen"), tab.names(R.id.rv_right))

        tab.row(R.id.rv_right, 1).findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { synchronized(forum) { ("7" to "6") !in forum.follows } && tab.names(R.id.rv_right) == listOf("Vireo") }
        assertEquals(listOf("Vireo"), tab.names(R.id.rv_right))
        assertTrue(synchronized(forum) { ("7" to "6") !in forum.follows })
    }

    @Test
    fun aGuestSeesTheGroupsAndIsSentToLoginToFollow() {
        val tab = host()
        waitFor { tab.names(R.id.rv_left).size == 2 && tab.names(R.id.rv_right).size == 2 }
        assertEquals(listOf("Phones", "Community"), tab.names(R.id.rv_left))
        assertEquals(listOf("Vireo", "Lumen"), tab.names(R.id.rv_right))
        tab.row(R.id.rv_right, 0).findViewById<View>(R.id.tv_follow)!!.performClick()
        assertEquals("com.transsion.tecnospot.activity.mine.LoginActivity", shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
        assertTrue(synchronized(forum) { forum.follows.isEmpty() })
    }
}

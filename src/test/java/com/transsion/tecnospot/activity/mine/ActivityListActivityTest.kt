/*
 * Opens the activity list the two ways the mine screens start it and checks what its pages show
 * from a forum of twelve activity threads. With no type, the screen shows two tabs: all activities
 * and participated. With type 2, it shows only the member's own list, which can be empty or fail.
 * forum must run first: it builds the server, points SpecialModel at it and calls
 * leaveComposeSnapshotManagerUnstarted. Each test starts its own server, and @After stops whatever
 * is left.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.fragment.ActivityListFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.ContentLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The activity list (job 39), started as the mine screens start it (no type: all and participated
 * as tabs) or with type 2 (my activities alone), on forumPlate/getActivityThread.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityListActivityTest {
    /**
     * Null when a test has stopped the server itself, so stop does not stop it twice.
     */
    private var server: ForumApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** The forum with twelve activity threads; the session's member takes part in [joined]. */
    private fun forum(joined: Set<String>) {
        // Twelve topics, tid "1" to "12" in fid "5", each with views and dateline equal to its
        // number.
        val topics = (1..12).map { BoardForum.Topic("$it", "5", "1", "Meetup $it", views = it, dateline = it.toLong()) }
        // Every topic is an activity; joined marks the ones the session's member has joined.
        server = ForumApiServer(emptyMap(), boards = BoardForum(emptyList(), topics, activities = topics.map { it.tid }.toSet(), joined = joined))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        leaveComposeSnapshotManagerUnstarted()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * With no type, the extra is left out entirely rather than sent as a default.
     */
    private fun open(type: Int?): ActivityListActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), ActivityListActivity::class.java)
        if (type != null) intent.putExtra("type", type)
        return Robolectric.buildActivity(ActivityListActivity::class.java, intent).setup().get()
    }

    private fun subjects(page: ActivityListFragment): List<String> {
        // measure(0, 0) leaves both sides unspecified, and a 19200 px tall layout gives every
        // loaded row a child view to read.
        val list = page.requireView().findViewById<RecyclerView>(R.id.lv_activity_list)!!.apply { measure(0, 0); layout(0, 0, 1080, 19200) }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    }

    @Test
    fun allAndParticipatedActivitiesShowAsTabs() {
        forum(joined = setOf("3"))
        val screen = open(null)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_my_activity_fragment)!!.visibility)
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)!!
        assertEquals(listOf("All activities", "Participated"), (0 until 2).map { pager.adapter!!.getPageTitle(it).toString() })
        val all = screen.fragments[0] as ActivityListFragment
        // The first load brings ten of the twelve.
        waitFor { subjects(all).size == 10 }
        // Waits for the first refresh to finish before asking for more, so the load-more request
        // is not made while it is running.
        waitFor { all.refreshLayout.state == RefreshState.None }
        all.refreshLayout.autoLoadMore()
        // Ten from the first page plus the remaining two.
        waitFor { subjects(all).size == 12 }
        // The rows come in tid order, 1 to 12.
        assertEquals((1..12).map { "Meetup $it" }, subjects(all))

        pager.currentItem = 1
        val joined = screen.fragments[1] as ActivityListFragment
        // The second page's fragment has no view until the pager shows it, so the wait checks view
        // first.
        waitFor { joined.view != null && subjects(joined).isNotEmpty() }
        // Only topic 3, the one joined, is listed.
        assertEquals(listOf("Meetup 3"), subjects(joined))
    }

    @Test
    fun myActivitiesAloneShowEmptyWhenThereAreNone() {
        forum(joined = emptySet())
        val screen = open(2)
        // With type 2 the all-activities part is hidden, and the member's list sits in
        // fl_my_activity_fragment.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_all_activity_list)!!.visibility)
        val mine = screen.supportFragmentManager.findFragmentById(R.id.fl_my_activity_fragment) as ActivityListFragment
        // With no joined topics the list ends in the empty state.
        waitFor { mine.contentLayout.state == ContentLayout.STATE_EMPTY }
        assertEquals(ContentLayout.STATE_EMPTY, mine.contentLayout.state)
    }

    @Test
    fun aListThatCannotLoadShowsTheError() {
        forum(joined = emptySet())
        // The server is stopped before the screen opens, so the list's request cannot be answered;
        // null keeps @After from stopping it again.
        server!!.stop()
        server = null
        val mine = open(2).supportFragmentManager.findFragmentById(R.id.fl_my_activity_fragment) as ActivityListFragment
        waitFor { mine.contentLayout.state == ContentLayout.STATE_ERROR }
        assertEquals(ContentLayout.STATE_ERROR, mine.contentLayout.state)
    }
}

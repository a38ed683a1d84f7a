/*
 * Drives a board's page through the app's link handler and checks its header, sort tabs,
 * thread-type pages, follow button and result, against a BoardForum that the server in the
 * companion consults. The forum and server live for the whole class; follows is the only state
 * tests change, always under the forum's lock, and it is cleared before each test. Two tests build
 * a part of the page and let the board be destroyed before the forum's answer arrives, then check
 * that nothing was drawn. The helpers poll or idle the main looper so that answers from network
 * threads reach the views.
 */
package com.transsion.tecnospot.activity.plate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.fragment.PlateTopicFragment
import com.transsion.tecnospot.fragment.PlateTopicListFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.myview.MyTabLayout
import com.transsion.tecnospot.myview.MyTabLayout2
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/**
 * A board's page (job 35), opened by the app's page link with the board's id: the board's header,
 * its trending and latest tabs, each with the board's thread types over their topics, and the
 * follow button. The old screens post every operation to the API's base (ApiConfig, read once per
 * sandbox: this class's instrumented packages give it a sandbox of its own), where BoardForum
 * answers by "op".
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity.plate"])
class PlateDetailActivityTest {
    companion object {
        /**
         * Board 5 has types 7, 8 and 9: two topics under 7 (views 50 and 10, datelines 1 and 2),
         * one under 8 and none under 9, which gives sorted, lazily loaded and empty pages. The
         * notices entry "7" to 120 is what the unfollow test expects shown as 120+.
         */
        private val forum = BoardForum(
            listOf(BoardForum.Board("5", "Vireo", listOf("7" to "Reviews", "8" to "Help", "9" to "News"))),
            listOf(
                BoardForum.Topic("1", "5", "7", "Night shots", views = 50, dateline = 1),
                BoardForum.Topic("2", "5", "7", "Battery week", views = 10, dateline = 2),
                BoardForum.Topic("3", "5", "8", "Cannot pair", views = 5, dateline = 3),
            ),
            notices = mapOf("7" to 120),
        )
        /**
         * No fixed answers: every board request is answered from forum.
         */
        private val server = ForumApiServer(emptyMap(), boards = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // follows outlives each test in the companion, so a follow made by one test would
        // otherwise make the next board open as followed.
        synchronized(forum) { forum.follows.clear() }
    }

    // ButterKnife lets a click through again from a task on the main looper: run it before the
    // looper is cleared for the next test.
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sleeps 20 ms and idles the main looper between checks; after 10 s it returns quietly and the
     * next assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Saves uid "7", which is the first half of the follows key ("7" to "5"); tests that skip this
     * act as a guest.
     */
    private fun login() = UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)

    /** Opens the board the way a page link of the app does. */
    private fun openBoard(fid: String): ActivityController<PlateDetailActivity> {
        // The link's args is a URL-encoded JSON list of key/value pairs, here only "id" with the
        // board's fid.
        val args = URLEncoder.encode("""[{"key":"id","value":"$fid"}]""", "UTF-8")
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${PlateDetailActivity::class.java.name}&args=$args")
        // Idling lets any work handleLink posted to the main looper finish before the started
        // intent is taken from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(PlateDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The topics of one sort (0 trending, 1 latest): the board's thread types over their lists. */
    private fun sortOf(board: PlateDetailActivity, sort: Int): PlateTopicFragment =
        board.supportFragmentManager.fragments.filterIsInstance<PlateTopicFragment>().first { it.requireArguments().getInt("position") == sort }

    /**
     * Takes the first RecyclerView found in pre-order and keeps only texts with a space, which in
     * this data are the topic subjects, dropping one-word texts such as type names and counts.
     */
    private fun subjects(page: View): List<String> =
        texts(all(page).filterIsInstance<RecyclerView>().first()).filter { it.contains(' ') }

    @Test
    fun theBoardShowsItsTabsAndTopicsAndIsFollowed() {
        login()
        val board = openBoard("5").get()
        waitFor { board.text(R.id.tv_name) == "Vireo" }
        assertEquals(listOf("Trending", "Latest"), board.findViewById<MyTabLayout>(R.id.tabs)!!.tabTitles)

        waitFor { "Night shots" in texts(sortOf(board, 0).requireView()) && "Night shots" in texts(sortOf(board, 1).requireView()) }
        // Trending orders by views, 50 before 10, while latest orders by dateline, newest first: 2
        // before 1.
        assertEquals(listOf("Night shots", "Battery week"), subjects(sortOf(board, 0).requireView()))
        assertEquals(listOf("Battery week", "Night shots"), subjects(sortOf(board, 1).requireView()))
        // Only type 7's topics show on the first type page, yet the tab strip above already
        // carries all three type names.
        assertTrue(texts(sortOf(board, 0).requireView()).containsAll(listOf("Reviews", "Help", "News")))

        assertEquals(board.getString(R.string.follow), board.text(R.id.tv_follow))
        // With follows cleared the count starts at "0" and one tap turns it into "1".
        assertEquals("0", board.text(R.id.tv_followers))
        board.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { board.text(R.id.tv_follow) == board.getString(R.string.following) }
        assertEquals("1", board.text(R.id.tv_followers))
        // The new follow is stored under (uid, fid), here ("7", "5").
        assertEquals(setOf("7" to "5"), synchronized(forum) { forum.follows.keys.toSet() })
        // The board also broadcasts the followed board's id to listeners of this action.
        assertEquals("5", shadowOf(app).broadcastIntents.last { it.action == "com.transsion.tecnospot.fragment.PlateFragment" }.getStringExtra("followerId"))
    }

    @Test
    fun eachThreadTypeLoadsWhenFirstShownAndAnEmptyOneSaysSo() {
        login()
        val board = openBoard("5").get()
        waitFor { "Night shots" in texts(sortOf(board, 0).requireView()) }
        val trending = sortOf(board, 0)
        fun page(type: Int) = trending.childFragmentManager.fragments.filterIsInstance<PlateTopicListFragment>()
            .first { it.requireArguments().getInt("position") == type }.requireView()
        // Page 1 is type 8, whose topics are asked for only once that page is shown, so before the
        // swipe it lists nothing.
        assertEquals(emptyList<String>(), subjects(page(1)))

        trending.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        waitFor { subjects(page(1)).isNotEmpty() }
        assertEquals(listOf("Cannot pair"), subjects(page(1)))

        // Type 9 has no topics, so its page shows the error view with the no_content title instead
        // of an empty list.
        trending.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 2
        waitFor { page(2).findViewById<View>(R.id.sv_data_error)!!.visibility == View.VISIBLE }
        assertEquals(board.getString(R.string.no_content), page(2).findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun anUnknownBoardShowsTheServersMessageAndOffersNoTabsOrFollow() {
        // No login here; the server's message for the unknown fid 99 is expected as a toast.
        val board = openBoard("99").get()
        waitFor { ShadowToast.getTextOfLatestToast() == "No such board" }
        assertEquals(emptyList<String>(), board.findViewById<MyTabLayout>(R.id.tabs)!!.tabTitles)
        assertEquals(View.GONE, board.findViewById<View>(R.id.tv_follow)!!.visibility)
        assertEquals(View.GONE, board.findViewById<View>(R.id.ll_add)!!.visibility)
    }

    @Test
    fun aGuestWhoTapsFollowIsSentToLoginAndNothingIsFollowed() {
        val board = openBoard("5").get()
        waitFor { board.text(R.id.tv_name) == "Vireo" }
        // A guest sees no message row, and a tap on follow starts LoginActivity at once, without
        // any request to the forum.
        assertEquals(View.GONE, board.findViewById<View>(R.id.rl_my_message)!!.visibility)
        board.findViewById<View>(R.id.tv_follow)!!.performClick()
        assertEquals("com.transsion.tecnospot.activity.mine.LoginActivity", shadowOf(board).nextStartedActivity.component!!.className)
        assertTrue(synchronized(forum) { forum.follows.isEmpty() })
    }

    @Test
    fun unfollowSendsTheKeptFavidAndBackHandsTheStateToTheCaller() {
        login()
        // A stored favid "41" for this member and board makes the page open as already followed,
        // with one follower.
        synchronized(forum) { forum.follows["7" to "5"] = "41" }
        val board = openBoard("5").get()
        waitFor { board.text(R.id.tv_follow) == board.getString(R.string.following) && board.text(R.id.tv_message_count).isNotEmpty() }
        assertEquals("120+", board.text(R.id.tv_message_count))
        assertEquals("1", board.text(R.id.tv_followers))

        board.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { board.text(R.id.tv_follow) == board.getString(R.string.follow) }
        assertEquals("0", board.text(R.id.tv_followers))
        assertTrue(synchronized(forum) { forum.follows.isEmpty() })

        // Back finishes the board with RESULT_OK, its fid and follow 0, so the caller can update
        // the board's state.
        board.findViewById<View>(R.id.ll_back)!!.performClick()
        assertTrue(board.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(board).resultCode)
        assertEquals("5", shadowOf(board).resultIntent.getStringExtra("fid"))
        assertEquals(0, shadowOf(board).resultIntent.getIntExtra("follow", -1))
    }

    /** Idles the main looper for half a second, so that an answer that comes meanwhile is handed over. */
    private fun idleAwhile() {
        // Unlike waitFor it has no early exit, so it always idles for the full half second.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun threadTypesThatArriveAfterTheBoardClosedAreLeftAlone() {
        login()
        val controller = openBoard("5")
        val board = controller.get()
        waitFor { "Night shots" in texts(sortOf(board, 0).requireView()) }
        // A sort page as the board sets it up, whose thread types are still on their way when the
        // member leaves the board: the forum answers only once the board is gone.
        val sort = PlateTopicFragment().apply { arguments = Bundle().apply { putInt("position", 0); putString("fid", "5") } }
        // The request count before the page is added lets the wait below tell when its type
        // request has reached the server.
        val asked = server.requests.size
        // The lock on forum is held from adding the page until the board is destroyed, so these
        // steps run as one block with respect to the forum's other locked work.
        val tabs = synchronized(forum) {
            board.supportFragmentManager.beginTransaction().add(android.R.id.content, sort).commitNow()
            // The tab strip is caught while the page's view still exists, as it can no longer be
            // reached once the board is destroyed.
            val tabs = sort.requireView().findViewById<MyTabLayout2>(R.id.tabs)!!
            controller.pause().stop().destroy()
            tabs
        }
        waitFor { server.requests.size > asked }
        // After the request has arrived, idling for a while gives a late answer time to be
        // delivered before the titles are checked.
        idleAwhile()
        assertEquals(emptyList<String>(), tabs.tabTitles)
    }

    @Test
    fun aTopicListThatArrivesAfterTheBoardClosedIsLeftAlone() {
        login()
        val controller = openBoard("5")
        val board = controller.get()
        waitFor { "Night shots" in texts(sortOf(board, 0).requireView()) }
        val list = sortOf(board, 0).childFragmentManager.fragments.filterIsInstance<PlateTopicListFragment>()
            .first { it.requireArguments().getInt("position") == 0 }
        // The error view is caught before the board is destroyed, and afterwards it must still be
        // GONE, showing that the late answer was not applied to it.
        val error = list.requireView().findViewById<View>(R.id.sv_data_error)!!
        val asked = server.requests.size
        // The member pulls the list to refresh and leaves the board before the forum answers.
        synchronized(forum) {
            list.reload(true)
            controller.pause().stop().destroy()
        }
        waitFor { server.requests.size > asked }
        idleAwhile()
        assertEquals(View.GONE, error.visibility)
    }

    /**
     * Pre-order: the view itself, then all its descendants, depth-first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}

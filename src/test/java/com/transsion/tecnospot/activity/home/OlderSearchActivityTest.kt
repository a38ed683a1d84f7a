/*
 * Exercises the multiple search screen against an in-process forum seeded with two members and
 * twelve threads titled Battery tip 1 to 12. Each test opens the screen as the activities page's
 * search entry does, searches by the keyboard, a hot keyword or a rewritten operation, and waits
 * on the result fragments' rows, refresh layouts and content states. Fragment 0 lists posts and
 * fragment 1 members, and posts come in pages of ten, so all twelve threads need one load-more.
 * The server and forum last for the whole class and start only points the API at the server.
 */
package com.transsion.tecnospot.activity.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.fragment.SearchResultFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PostForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.ContentLayout
import net.quamebex.base.mylayout.FlowLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The older search screen (job 74), opened from the activities page's search entry: each result
 * page asks the forum's "search" module with its own operation (posts, members); the history and
 * the hot keywords search again. The forum API's address is read once per sandbox (ApiConfig), so
 * the sandbox is this test's own (its adapters' package: TopicDetailActivityTest has the other two).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity.home", "lib.app.base.adapter"])
class OlderSearchActivityTest {
    /**
     * Forum state is not reset between tests; the hot-keywords test clears the searches itself.
     */
    companion object {
        private val forum = PostForum(
            listOf(PostForum.Member("7", "batteryfan"), PostForum.Member("8", "ada")),
            (1..12).map { PostForum.Thread("$it", "5", "8", "Battery tip $it", "") }.toMutableList(),
        )
        private val server = ForumApiServer(emptyMap(), posts = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Unlike the other files' waitFor, each round also advances the paused clock by 50 ms, so
     * delayed tasks come due.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The refresh layout's loading runs after its animation.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The search screen as the activities page's search entry opens it. */
    private fun open(): MultipleSearchActivity {
        val activities = Robolectric.buildActivity(HomeActivityActivity::class.java).setup().get()
        activities.findViewById<View>(R.id.ll_search)!!.performClick()
        return Robolectric.buildActivity(MultipleSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Sets the keyword and fires the IME search action, as the keyboard's search key would.
     */
    private fun search(screen: MultipleSearchActivity, keyword: String) {
        screen.findViewById<TextView>(R.id.etKeyWord)!!.apply { text = keyword }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Fragments are indexed by page: 0 holds posts and 1 members, as the first test's assertions
     * show.
     */
    private fun results(screen: MultipleSearchActivity, page: Int) = screen.fragments[page] as SearchResultFragment

    /**
     * The list is measured and laid out 19200 px tall first, so all rows are bound and attached
     * for texts to read, not only the ones a screen would show.
     */
    private fun rows(page: SearchResultFragment): List<String> =
        texts(page.requireView().findViewById<RecyclerView>(R.id.rv_list)!!.apply { measure(0, 0); layout(0, 0, 1080, 19200) })

    @Test
    fun aSearchListsThePostsAndTheMembersAndIsKept() {
        val screen = open()
        search(screen, "battery")
        // Both pages must answer, and posts must reach a full first page of ten, before comparing.
        waitFor { rows(results(screen, 1)).isNotEmpty() && rows(results(screen, 0)).size == 10 }
        assertEquals((1..10).map { "Battery tip $it" }, rows(results(screen, 0)))
        assertEquals(listOf("batteryfan"), rows(results(screen, 1)))
        // After a search, sv_search is gone and the history list holds the keyword once.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sv_search)!!.visibility)
        assertEquals(listOf("battery"), texts(screen.findViewById<ListView>(R.id.lvHistory)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }))
    }

    @Test
    fun theNextPageLoadsToTheEndAndAnEmptyResultShowsSo() {
        val screen = open()
        search(screen, "battery tip")
        val posts = results(screen, 0)
        waitFor { rows(posts).size == 10 }
        val more = posts.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // autoLoadMore does nothing while the layout is still refreshing or animating, so the idle
        // state comes first.
        waitFor { more.state == RefreshState.None }
        more.autoLoadMore()
        waitFor { rows(posts).size == 12 }
        assertEquals("Battery tip 12", rows(posts).last())
        // The last page came back short: there is nothing more to load.
        waitFor { more.state == RefreshState.None }
        // autoLoadMore returns false here because the short last page marked no more data; the
        // wait above rules out a busy layout.
        assertFalse(more.autoLoadMore())

        // A new search reuses the same posts fragment, which must clear its rows and reach the
        // empty state.
        search(screen, "camera")
        waitFor { rows(posts).isEmpty() }
        waitFor { posts.requireView().findViewById<ContentLayout>(R.id.contentLayout)!!.state == ContentLayout.STATE_EMPTY }
        assertEquals(ContentLayout.STATE_EMPTY, posts.requireView().findViewById<ContentLayout>(R.id.contentLayout)!!.state)
    }

    @Test
    fun theHotKeywordsAndTheHistorySearchAgain() {
        // Searches persist across tests, so they are cleared before seeding; the duplicate "night"
        // shows once, and the keywords keep the order given.
        forum.searches.clear()
        forum.searches += listOf("night", "night", "tip")
        val screen = open()
        val hot = screen.findViewById<FlowLayout>(R.id.flView)!!
        waitFor { hot.childCount == 2 }
        assertEquals(listOf("night", "tip"), texts(hot))
        // Tapping the second keyword puts "tip" in the search box and runs the search.
        hot.getChildAt(1).performClick()
        waitFor { rows(results(screen, 0)).size == 10 }
        assertEquals("tip", screen.findViewById<TextView>(R.id.etKeyWord)!!.text.toString())

        // Clearing the history hides its list.
        screen.findViewById<View>(R.id.llClear)!!.performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lvHistory)!!.visibility)
    }

    @Test
    fun anOperationTheForumRefusesShowsTheError() {
        val screen = open()
        // Rewrites the members fragment's op argument before searching; the fragment must read it
        // at search time, and the forum's refusal ends in the error state.
        results(screen, 1).requireArguments().putString("op", "getSearchGroups")
        search(screen, "ada")
        val members = results(screen, 1).requireView().findViewById<ContentLayout>(R.id.contentLayout)!!
        waitFor { members.state == ContentLayout.STATE_ERROR }
        assertEquals(ContentLayout.STATE_ERROR, members.state)
    }
}

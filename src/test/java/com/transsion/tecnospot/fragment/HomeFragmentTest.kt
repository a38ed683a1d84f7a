/*
 * Runs the older home tab against a forum of one board, three topics, one banner, one pick and two
 * activity topics, served by one local server for the whole class. Each test adds a fresh
 * HomeFragment to a bare host and polls the main looper until the child pages or the server reach
 * the step it needs. The feed's three pages are one fragment class, told apart by their type
 * argument. The forum, the server and SiteConfig are shared across tests, so start resets the
 * questions board id and finish idles the looper after each test.
 */
package com.transsion.tecnospot.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.home.HomeActivityActivity
import com.transsion.tecnospot.activity.home.MultipleSearchActivity
import com.transsion.tecnospot.activity.plate.PlateDetailActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.PreferenceUtils
import module.core.forum.config.SiteConfig
import net.calnevio.store.runtime.view.activity.GameCenterActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The older homes' Home tab (jobs 10 and 11), hosted as MainActivity1 and TecnoSpotActivity host
 * it (a new HomeFragment, no arguments): the feed's recommended, latest and trending pages from
 * homePage/getHomeThread, the banners from homePage/getBanner, and the entries it opens, with the
 * activities page (job 38, postThread/getActivityThread) that its activity entry opens. The forum
 * API's address is read once per sandbox (ApiConfig), so the class has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.fragment"])
class HomeFragmentTest {
    companion object {
        /**
         * With views 50, 10, 90 and datelines 1, 2, 3 the feed orders all differ. Newest first
         * gives Cannot pair, Battery week, Night shots. Most viewed gives Cannot pair, Night
         * shots, Battery week.
         */
        private val forum = BoardForum(
            listOf(BoardForum.Board("5", "Vireo", emptyList())),
            listOf(
                BoardForum.Topic("1", "5", "7", "Night shots", views = 50, dateline = 1),
                BoardForum.Topic("2", "5", "7", "Battery week", views = 10, dateline = 2),
                BoardForum.Topic("3", "5", "8", "Cannot pair", views = 90, dateline = 3),
            ),
            banners = listOf(BoardForum.Banner("https://img.example/1.png", "forum.php?mod=view&tid=2", "topic", qaid = "5")),
            picks = setOf("2"),
            activities = setOf("1", "3"),
        )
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
        // Reset for each test because the entries test waits for the banner load to set it to 5,
        // and SiteConfig keeps its value within the class's sandbox.
        SiteConfig.qaPlateId = "0"
    }

    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round; on timeout it returns
     * quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Every TextView's text under view, depth first, whether shown or not.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A screen like MainActivity1, which holds the loading dialog that the feed's pages show. */
    class Host : TECNOBaseActivity() {
        /**
         * No layout of its own: the fragment is added straight into android.R.id.content.
         */
        override fun getLayoutId() = 0

        override fun initData() {
        }
    }

    /**
     * commitNow creates the home's view before returning; its child pages and their loads follow
     * on the looper.
     */
    private fun host(): HomeFragment {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /**
     * Picks the feed page by its type argument: 0 gives the picks, 1 the latest, 2 the trending,
     * as the assertions below show.
     */
    private fun page(home: HomeFragment, type: Int): RecommendFragment =
        home.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().first { it.requireArguments().getInt("type") == type }

    private fun subjects(page: RecommendFragment): List<String> =
        texts(page.requireView().findViewById<RecyclerView>(R.id.rec)!!).filter { it.contains(' ') }

    @Test
    fun theFeedShowsThePicksThenTheLatestAndTrendingWhenTheirTabsOpen() {
        val home = host()
        // All three pages exist at once, but only the first has loaded before its tab opens, so
        // page 1 is still empty below.
        waitFor { home.childFragmentManager.fragments.size == 3 && subjects(page(home, 0)).isNotEmpty() }
        // Only topic 2 is in picks, so the first page shows Battery week alone.
        assertEquals(listOf("Battery week"), subjects(page(home, 0)))
        assertEquals(emptyList<String>(), subjects(page(home, 1)))

        home.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        waitFor { subjects(page(home, 1)).isNotEmpty() }
        // Newest dateline first: 3, 2, 1.
        assertEquals(listOf("Cannot pair", "Battery week", "Night shots"), subjects(page(home, 1)))

        home.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 2
        waitFor { subjects(page(home, 2)).isNotEmpty() }
        // Most views first: 90, 50, 10.
        assertEquals(listOf("Cannot pair", "Night shots", "Battery week"), subjects(page(home, 2)))
    }

    @Test
    fun theEntriesOpenSearchTheQuestionsBoardFromTheBannersAndTheGameCentre() {
        val home = host()
        val view = home.requireView()
        view.findViewById<View>(R.id.ll_question)!!.performClick()
        // qaPlateId is still 0 from start, and with that id the questions entry opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        // The banner carries qaid 5; the wait lasts until the home's load has stored it as the
        // questions board id.
        waitFor { SiteConfig.qaPlateId == "5" }
        view.findViewById<View>(R.id.ll_question)!!.performClick()
        val board = shadowOf(app).nextStartedActivity
        assertEquals(PlateDetailActivity::class.java.name, board.component!!.className)
        // The board screen gets the board id as its id extra.
        assertEquals("5", board.getStringExtra("id"))

        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.ll_search)!!.performClick()
        // Search opens the combined search screen, and the registration entry below opens the game
        // centre.
        assertEquals(MultipleSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.ll_registration)!!.performClick()
        assertEquals(GameCenterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFeedPageThatArrivesAfterTheHomeClosedIsLeftAlone() {
        // The controller is kept so the test can destroy the host while a refresh is out.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val home = HomeFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        waitFor { home.childFragmentManager.fragments.size == 3 && subjects(page(home, 0)).isNotEmpty() }
        val feed = page(home, 0)
        val error = feed.requireView().findViewById<View>(R.id.sv_data_error)!!
        // Requests so far, so the wait below can tell that the refresh's request went out.
        val asked = server.requests.size
        // The member pulls the feed to refresh and leaves the home before the forum answers.
        synchronized(forum) {
            // Both steps run under the forum's lock, so an answer that needs that lock can only be
            // built after the host is destroyed.
            feed.loadData(true)
            controller.pause().stop().destroy()
        }
        waitFor { server.requests.size > asked }
        // Keeps idling for half a second more so that a late answer, if one comes, reaches the
        // page before the check.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The error view stays hidden: the page showed no failure for an answer that came after
        // the home closed.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun aBannerLinkGivesItsParameterOnlyForPlainValues() {
        // Plain digits give the value; an empty value gives an empty string rather than null; a
        // value with a hyphen, such as 12-3, gives null.
        assertEquals("123", HomeFragment.extractUrlParam("forum.php?mod=view&tid=123", "tid"))
        assertEquals("", HomeFragment.extractUrlParam("forum.php?tid=&x=1", "tid"))
        assertNull(HomeFragment.extractUrlParam("forum.php?tid=12-3", "tid"))
    }

    @Test
    fun theActivitiesPageListsTheActivityTopics() {
        val page = Robolectric.buildActivity(HomeActivityActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_activity)!!
        // The list is laid out on each check so that its rows exist as child views.
        waitFor { texts(list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }).contains("Night shots") }
        // Only topics 1 and 3 are activities, listed in that order.
        assertEquals(listOf("Night shots", "Cannot pair"), texts(list).filter { it.contains(' ') })
    }

    @Test
    fun theGuideShowsOnceAndItsButtonStepsFromTheMonitorToTheWarranty() {
        val home = host()
        // Clears the shown-once flag so the guide shows whatever the flag held before.
        PreferenceUtils.getInstance(app).putBoolean("hasFunctionGuide", false)
        home.showGuideOnce()
        val guide = ShadowDialog.getLatestDialog()
        // The guide has two steps on one button: it reads next first, then OK on the warranty
        // step.
        val ok = guide.findViewById<TextView>(R.id.tv_ok)!!
        assertEquals(app.getString(R.string.next), ok.text.toString())
        ok.performClick()
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.ll_warranty)!!.visibility)
        assertEquals("OK", ok.text.toString())
        ok.performClick()
        // The second click closes the guide.
        assertEquals(false, guide.isShowing)

        home.showGuideOnce()
        // A second call shows no new dialog, so the latest dialog is still the first guide.
        assertEquals(guide, ShadowDialog.getLatestDialog())
    }
}

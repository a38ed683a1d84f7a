/*
 * Opens MainActivity1 by an explicit intent against a local ForumApiServer, which serves a
 * BoardForum home feed and notices and a MineForum check-in record, and walks its four-page pager.
 * Each test first saves a logged-in member "7" with a language setting. The first test follows the
 * home feed, the mine tab's notice count and the publish menu; the second follows the check-in
 * button's text. Loads run off the main thread, so the tests poll while idling the main looper.
 */
package com.transsion.tecnospot.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.plate.PlateActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.fragment.HomeFragment
import com.transsion.tecnospot.fragment.MineFragment
import com.transsion.tecnospot.fragment.RecommendFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.PreferenceUtils
import com.transsion.tecnospot.utils.UserUtils
import module.core.forum.config.SiteConfig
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The older home #2 (job 10), started by its intent as nothing in the app starts it: its four tabs
 * (home, boards, users, mine) over the forum API (BoardForum for the home and the member's notices,
 * MineForum for the daily check-in). The API's address is read once per sandbox (ApiConfig), so
 * the class has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.db"])
class MainActivity1Test {
    /**
     * One server for the class, shared by both tests and stopped once in the class teardown.
     */
    companion object {
        /**
         * One board "5" with one topic "1" by member "7"; notices maps "7" to 3, which the mine
         * tab shows as its count.
         */
        private val boards = BoardForum(
            listOf(BoardForum.Board("5", "Vireo", emptyList())),
            listOf(BoardForum.Topic("1", "5", "7", "Night shots", views = 50, dateline = 1)),
            notices = mapOf("7" to 3),
            picks = setOf("1"),
            names = mapOf("7" to "ada"),
        )
        /**
         * Starts with no check-ins; the tests add today's check-in for member "7" under a lock.
         */
        private val mine = MineForum(emptyMap(), emptyList())
        private val server = ForumApiServer(emptyMap(), boards = boards, mine = mine)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Points SpecialModel at this class's server before each test.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Cleared so that a check-in text fetched by an earlier test does not carry over.
        SiteConfig.checkInText = null
        // The settings object of an earlier test's app: this test's app gets its own.
        PreferenceUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Stored true in the settings object that was just reset, before the home opens.
        PreferenceUtils.getInstance(app).putBoolean("hasFunctionGuide", true)
        // Locked, as every write to signIns in this class is, since the server may read it from
        // another thread.
        synchronized(mine) { mine.signIns.clear() }
    }

    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds without failing by itself; each test asserts after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Collects every TextView's text, shown or not, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun login(language: Int) {
        // commit writes the language synchronously, before the screen reads it.
        app.getSharedPreferences("preference", 0).edit().putInt("language", language).commit()
        // Saves ada with uid "7" as the logged-in user; "7" is the id that the served notices and
        // check-ins are keyed by.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7"; username = "ada" }, "ada", true)
    }

    private fun open(): MainActivity1 =
        Robolectric.buildActivity(MainActivity1::class.java, Intent(app, MainActivity1::class.java)).setup().get()

    /**
     * First fragment of type T held directly by the activity's fragment manager; it throws if none
     * is attached.
     */
    private inline fun <reified T> MainActivity1.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

    @Test
    fun itOpensOnTheHomeTabThatLoadsAndTheMineTabShowsTheMember() {
        login(0)
        val home = open()
        val pager = home.findViewById<ViewPager>(R.id.main_pager)!!
        assertEquals(4, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)

        // The home fragment's child RecommendFragment whose type argument is 0. It is looked up
        // again on each poll because it may not be attached yet.
        val feed = { home.tab<HomeFragment>().childFragmentManager.fragments.filterIsInstance<RecommendFragment>().firstOrNull { it.requireArguments().getInt("type") == 0 } }
        waitFor { feed()?.view?.let { texts(it.findViewById<RecyclerView>(R.id.rec)!!).contains("Night shots") } == true }
        assertTrue(texts(feed()!!.requireView().findViewById<RecyclerView>(R.id.rec)!!).contains("Night shots"))

        home.findViewById<View>(R.id.rl_main_mine)!!.performClick()
        // Index 3 of the pager is the mine tab.
        assertEquals(3, pager.currentItem)
        val me = home.tab<MineFragment>().requireView()
        assertEquals("ada", me.findViewById<TextView>(R.id.tv_account)!!.text.toString())
        waitFor { me.findViewById<TextView>(R.id.tv_message_count)!!.visibility == View.VISIBLE }
        // 3 is the notice count served for member "7".
        assertEquals("3", me.findViewById<TextView>(R.id.tv_message_count)!!.text.toString())

        // The publish button (ButterKnife takes the next click once the main looper has run): a vote
        // starts from the board picker.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.ll_release)!!.performClick()
        // Item 1 of the publish menu is the vote entry, which opens the board picker with vote
        // set.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(PlateActivity::class.java.name, picker.component!!.className)
        assertTrue(picker.getBooleanExtra("vote", false))
    }

    @Test
    fun theCheckInTextFollowsTheMembersSignInOfTodayWhereTheLanguageAsksForIt() {
        login(1)
        // A check-in dated mine.today for member "7" makes the server report that the member
        // checked in today.
        synchronized(mine) { mine.signIns["7"] = mutableListOf(mine.today) }
        val signedIn = open().tab<MineFragment>().requireView().findViewById<TextView>(R.id.tv_registration)!!
        waitFor { signedIn.text.toString() == "Checked in" }
        assertEquals("Checked in", signedIn.text.toString())

        synchronized(mine) { mine.signIns.clear() }
        val notYet = open().tab<MineFragment>().requireView().findViewById<TextView>(R.id.tv_registration)!!
        waitFor { notYet.text.toString() == "Check in" }
        assertEquals("Check in", notYet.text.toString())

        // Another language does not ask: the button keeps its own word.
        SiteConfig.checkInText = null
        // Language 0 with the text cleared: after a fixed wait the text is still null and the
        // button keeps its string resource.
        login(0)
        val other = open().tab<MineFragment>().requireView().findViewById<TextView>(R.id.tv_registration)!!
        // A fixed half-second wait, since there is no change to wait for.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
        assertEquals(null, SiteConfig.checkInText)
        assertEquals(app.getString(R.string.sign_in_button), other.text.toString())
    }
}

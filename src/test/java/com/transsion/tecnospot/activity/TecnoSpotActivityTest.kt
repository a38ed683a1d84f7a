/*
 * Before each test, the API and brand base URLs are pointed at one ForumApiServer shared by the
 * class, and NetworkConfig is set up. The server is stopped once after all tests. open() builds
 * TecnoSpotActivity from an explicit intent. texts() walks a view tree for its text. feed() finds
 * the Home tab's RecommendFragment of a given type and reads its list. waitFor() polls the looper
 * and then asserts. The tests cover the tabs and the feed, a Hi account with no token, and the
 * first-start guide, which is shown once and then remembered.
 */
package com.transsion.tecnospot.activity

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.BrandConstants
import com.transsion.tecnospot.R
import com.transsion.tecnospot.adapter.AdapterFragmentPager
import com.transsion.tecnospot.fragment.ForumFragment
import com.transsion.tecnospot.fragment.HomeFragment
import com.transsion.tecnospot.fragment.PublishForumFragment
import com.transsion.tecnospot.fragment.RecommendFragment
import com.transsion.tecnospot.fragment.UserCenterFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.BoardForum
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.VbForum
import com.transsion.tecnospot.utils.NetworkConfig
import com.transsion.tecnospot.utils.PreferenceUtils
import com.transsion.tecnospot.utils.SharedPreferencesHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * The legacy forum home (job 11), started by its intent as the manifest declares it: its four tabs
 * (home, forums, publish, user centre), the title bar each tab shows, and the Home tab's feed from
 * the board API, whose latest page shows the host's loading dialog. The forum API's address is
 * read once per sandbox (ApiConfig), so the class has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity"])
class TecnoSpotActivityTest {
    companion object {
        /**
         * One board and two topics. Only topic "2" is a pick, so the picks feed shows just
         * "Battery week". The latest feed shows both, with dateline 2 ("Battery week") ahead of
         * dateline 1.
         */
        private val boards = BoardForum(
            listOf(BoardForum.Board("5", "Vireo", emptyList())),
            listOf(
                BoardForum.Topic("1", "5", "7", "Night shots", views = 50, dateline = 1),
                BoardForum.Topic("2", "5", "7", "Battery week", views = 10, dateline = 2),
            ),
            picks = setOf("2"),
        )
        /**
         * Kept in the companion so one server serves every test in the class. It has no path
         * answers, only the VbForum and board data.
         */
        private val server = ForumApiServer(emptyMap(), VbForum(listOf("2" to "Phones")), boards)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // The brand URL is pointed at the same server as the API base URL.
        BrandConstants.BRAND_URL = server.baseUrl
        // NetworkConfig is set up with the application before any screen is opened.
        NetworkConfig.configure(app)
        NetworkConfig.isConnected()
    }

    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the other files' pollers, this one fails with the message what if the condition still
     * doesn't hold after 10 s.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(what, condition())
    }

    /**
     * TextView and its subclasses give their text. A ViewGroup gives its children's texts in child
     * order, and any other view gives nothing. Child order is what makes the feed assertions
     * order-sensitive.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(): TecnoSpotActivity =
        Robolectric.buildActivity(TecnoSpotActivity::class.java, Intent(app, TecnoSpotActivity::class.java)).setup().get()

    /**
     * Picks the child RecommendFragment whose "type" argument matches (0 for picks, 1 for latest
     * in these tests). It returns an empty list while that page or its view doesn't exist yet, so
     * waitFor can poll it. Only texts containing a space are kept; both topic titles contain one.
     */
    private fun feed(home: HomeFragment, type: Int): List<String> {
        val page = home.childFragmentManager.fragments.filterIsInstance<RecommendFragment>()
            .firstOrNull { it.requireArguments().getInt("type") == type } ?: return emptyList()
        return page.view?.findViewById<RecyclerView>(R.id.rec)?.let { texts(it) }.orEmpty().filter { it.contains(' ') }
    }

    @Test
    fun opensWithItsTabsEachShowingItsPageAndTheHomeTabShowsTheFeed() {
        val screen = open()
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)!!
        // single() fails unless exactly one HomeFragment is attached.
        val home = screen.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor("the picks shown") { feed(home, 0).isNotEmpty() }
        assertEquals(listOf("Battery week"), feed(home, 0))
        // The latest page shows the host's loading dialog while it loads.
        home.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        waitFor("the latest shown") { feed(home, 1).isNotEmpty() }
        // The latest page lists both topics, newest dateline first.
        assertEquals(listOf("Battery week", "Night shots"), feed(home, 1))

        // Each entry has a tab button, the fragment it must show, and the one title-bar button
        // among spinner, settings and publish that must be visible (none for forums). Home comes
        // last, so the screen ends back on the Home tab.
        val tabs = listOf(
            Triple(R.id.rb_forums, ForumFragment::class.java, null),
            Triple(R.id.rb_publish, PublishForumFragment::class.java, R.id.publish),
            Triple(R.id.rb_mine, UserCenterFragment::class.java, R.id.settings),
            Triple(R.id.rb_home, HomeFragment::class.java, R.id.spinner),
        )
        for ((button, page, titleButton) in tabs) {
            screen.findViewById<View>(button)!!.performClick()
            // The page is read back from the adapter at the pager's current index. Its view's
            // parent must be the pager itself, which shows the page is really attached.
            val shown = (pager.adapter as AdapterFragmentPager).getItem(pager.currentItem)
            assertEquals(page, shown.javaClass)
            assertTrue(page.simpleName, shown.requireView().parent == pager)
            val bar = listOf(R.id.spinner, R.id.settings, R.id.publish).filter { screen.findViewById<View>(it)!!.visibility == View.VISIBLE }
            // listOfNotNull turns the null for forums into an empty list, so no title button may
            // be visible there.
            assertEquals(page.simpleName, listOfNotNull(titleButton), bar)
        }

        // The top-right menu's first entry opens the thread search.
        shadowOf(app).clearNextStartedActivities()
        // Starts are cleared just before this, so nextStartedActivity reads the start made by the
        // menu item and nothing queued earlier.
        screen.findViewById<View>(R.id.spinner_country)!!.performClick()
        // The menu is the latest popup the application shadow recorded; its content is a ListView
        // whose position 0 is clicked.
        val menu = shadowOf(app).latestPopupWindow.contentView as ListView
        menu.performItemClick(menu, 0, 0)
        assertEquals(SearchThreadListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The phone's Hi account app, which keeps the account but no token for it (signed out there). */
    class HiAccountProvider : ContentProvider() {
        /**
         * There is nothing to set up; returning true marks the provider as started.
         */
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort, and always returns one row. The null in
         * the token column is what makes the account tokenless.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("user_id", "user_name", "email", "phone", "token", "register_time", "activeStatus",
                "last_visit", "user_type", "member_id", "user_status")).apply {
                addRow(arrayOf<Any?>("41", "Ada", "ada@example.com", "2025550100", null, "1760000000", 1, "1760000000", 0, "501", 0))
            }
        /**
         * Writes and type queries are not supported: they return null or 0 and change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun backFromTheAccountChooserWithATokenlessHiAccountLeavesNoSignInDialogOpen() {
        // Registers the provider under this authority, so the app's content-resolver queries to it
        // are answered by HiAccountProvider.
        Robolectric.setupContentProvider(HiAccountProvider::class.java, "com.velsatec.misdk.account.AccountProvider")
        // Set as the publish tab sets it when it sends the user to the account chooser.
        UserCenterFragment.loginInHiAccount = true
        // loginInHiAccount is static and outlives the test, so finally resets it even when an
        // assertion fails.
        try {
            val screen = open()
            screen.findViewById<View>(R.id.rb_mine)!!.performClick()
            ShadowLooper.idleMainLooper()
            val signIn = app.getString(R.string.sign_in_with_hi_account)
            // Only dialogs still showing count. A sign-in dialog that was opened and then
            // dismissed passes.
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && signIn in texts(it.window!!.decorView) })
        } finally {
            UserCenterFragment.loginInHiAccount = false
        }
    }

    @Test
    fun theFirstStartGuideStepsThroughItsPagesOnceThenHandsOnToTheHomeTabsGuide() {
        // A false "hasFunctionGuide" makes the first-start guide appear on open.
        PreferenceUtils.getInstance(app).putBoolean("hasFunctionGuide", false)
        val screen = open()
        val guide = screen.findViewById<View>(R.id.guideview)!!
        waitFor("the guide shown") { guide.visibility == View.VISIBLE }
        val next = screen.findViewById<View>(R.id.guide_next)!!
        // Each press of next must show the second, third and fourth guide pages in turn.
        for (page in listOf(R.id.guide02_layout, R.id.guide03_layout, R.id.guide04_layout)) {
            next.performClick()
            assertEquals(View.VISIBLE, screen.findViewById<View>(page)!!.visibility)
        }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bottom_bar_guide)!!.visibility)
        // One press past the bottom-bar page hides the guide and stores APP_FIRST_START as false.
        next.performClick()
        assertEquals(View.GONE, guide.visibility)
        assertFalse(SharedPreferencesHelper.getSharedPreference().getBoolean(TecnoSpotActivity.APP_FIRST_START, true))
        // The home tab's own guide follows.
        ShadowLooper.idleMainLooper()
        // A dialog with a tv_ok button is the Home tab's own guide, shown after the first one.
        assertTrue(ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_ok) != null)

        screen.finish()
        // Opened again in the same test, with the stored flag now false, the guide must stay
        // hidden.
        val again = open()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, again.findViewById<View>(R.id.guideview)!!.visibility)
    }
}

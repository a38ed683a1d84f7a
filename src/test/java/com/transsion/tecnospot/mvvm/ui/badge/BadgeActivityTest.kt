/*
 * Opens BadgeActivity the way the Mine tab's "Badge" module does. It checks that wearing and then
 * removing a badge through its dialog shows on the list and reaches the badges MineForum keeps.
 * Each test first gets a signed-in PalmID instance, and the server answers the login and member
 * calls. The test captures the activity start from the shadow application, builds the activity
 * from that intent, and drives it through worn() and tapBadge(), polling with waitFor.
 */
package com.transsion.tecnospot.mvvm.ui.badge

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.member.MineActionHandler
import com.transsion.tecnospot.ui.widget.NavigatorController
import dialogs.BadgeDialogFragment
import kotlinx.coroutines.MainScope
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The member's badges (job 149), opened as the Mine tab's "Badge" module opens them (a module with
 * no address of its own, after the sign-in): the badges as the forum keeps them, and a badge worn
 * and then taken off from its dialog. The retrofit API's address is read once per sandbox, so this
 * class has a sandbox and a server of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.badge"])
class BadgeActivityTest {
    companion object {
        /**
         * Holds the badges the server keeps; the test fills and reads them only under this
         * object's lock.
         */
        private val forum = MineForum(emptyMap(), emptyList())
        private val server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            ),
            mine = forum,
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's static instance by reflection and resets the login model's lazy holder
        // before a fresh signed-in instance is made, so no account from another test carries over.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    private fun waitFor(condition: () -> Boolean) {
        // Waits up to 30 seconds and returns without failing, so the asserts that follow report a
        // timeout.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Gives one entry per laid-out row, true where the row's tv_wearing marker is visible; [true,
     * false] means the first badge is worn.
     */
    private fun BadgeActivity.worn(): List<Boolean> = findViewById<RecyclerView>(R.id.recycler_view)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.tv_wearing)!!.visibility == View.VISIBLE }
    }

    /** Taps the badge at [row] and the button of the dialog that it opens, which must read [action]. */
    private fun BadgeActivity.tapBadge(row: Int, action: String) {
        findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(row).performClick()
        // Idling the main looper lets the dialog fragment commit and create its view before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val button = (supportFragmentManager.findFragmentByTag("BadgeDialogFragment") as BadgeDialogFragment).requireView().findViewById<TextView>(R.id.tv_action)!!
        assertEquals(action, button.text.toString())
        button.performClick()
    }

    @Test
    fun theBadgeModuleOpensTheBadgesWhereOneIsWornThenTakenOff() {
        // Badge 1 starts worn (its third value, 1) and badge 2 does not, so worn() gives [true,
        // false] once the page loads.
        synchronized(forum) { forum.badges.clear(); forum.badges += listOf(MineForum.Badge(1, "Early bird", 1), MineForum.Badge(2, "Photographer")) }
        val controller = NavigatorController(false, null, null, null, null, { false }, MainScope())
        // Invokes the handler as a tap on the module at index 0.
        MineActionHandler(app, controller)(HomeConfigureBean(moduleName = "Badge", moduleLocation = 5), 0)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the recorded start from the queue, and setup() takes the new
        // activity through create, start and resume.
        val screen = Robolectric.buildActivity(BadgeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { screen.worn().size == 2 }
        assertEquals(listOf(true, false), screen.worn())

        screen.tapBadge(1, "Wear")
        waitFor { screen.worn() == listOf(false, true) }
        // Wearing badge 2 also takes off badge 1 on the server: wearing goes from 1 and 0 to 0 and
        // 1.
        assertEquals(listOf(0, 1), synchronized(forum) { forum.badges.map { it.wearing } })
        assertEquals(listOf(false, true), screen.worn())

        // The same row's dialog now offers "Remove", which leaves no badge worn.
        screen.tapBadge(1, "Remove")
        waitFor { screen.worn() == listOf(false, false) }
        assertEquals(listOf(0, 0), synchronized(forum) { forum.badges.map { it.wearing } })
    }
}

/*
 * Tests the system notices screen against one stub server shared by the whole class. Each test
 * fills the server's notice store (MineForum) per member uid, and a down flag makes requests fail.
 * open saves the member as signed in, pushes the nc route through a NavigatorController and builds
 * the activity that this push starts. The tests then poll the main looper until the screen's
 * messages or its ContentLayout state settle. start resets the base address and clears the down
 * flag before every test, because the server outlives each test.
 */
package com.transsion.tecnospot.message.detail

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.ContentLayout
import com.transsion.tecnospot.ui.member.onPushController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.utils.UserUtils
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
 * The system notices (job 133), opened from the Mine page's notices entry ("nc"): the member's
 * notices from member/getSystemNotice, oldest first, or the empty or error notice. The forum API's
 * address is read once per sandbox, so this class has a sandbox and a server of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.message.detail"])
class SystemMessageActivityTest {
    companion object {
        /**
         * The notice store, keyed by member uid; tests write to it while holding its monitor.
         */
        private val forum = MineForum(emptyMap(), emptyList())
        /**
         * One server for the class, closed once in stop after all of its tests.
         */
        private val server = ForumApiServer(emptyMap(), mine = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears the failure flag that aFailedLoadShowsTheErrorNotice sets, so a later test does
        // not inherit it.
        server.down = false
    }

    /**
     * Every 20 ms it runs queued main-looper work, up to 10 seconds; on timeout it returns and the
     * assertions report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Opens the notices of member [uid] as the Mine page's entry does. */
    private fun open(uid: String): SystemMessageActivity {
        UserUtils.saveUserInfo(app, UserInfo().apply { this.uid = uid }, "ada", true)
        // A controller with no host pieces and a lambda returning false pushes the nc route.
        // Idling the main looper then lets the resulting activity start be recorded.
        NavigatorController(false, null, null, null, null, { false }, MainScope()).onPushController("nc")
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the screen from the started intent, so it gets the extras the route sets.
        return Robolectric.buildActivity(SystemMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Reads the ContentLayout state that the tests compare against STATE_CONTENT, STATE_EMPTY and
     * STATE_ERROR.
     */
    private fun SystemMessageActivity.state() = findViewById<ContentLayout>(R.id.contentLayout)!!.state

    @Test
    fun showsTheMembersNoticesOldestFirstWithNoInputRow() {
        // Three notices for uid 9, stored in the order the screen must list them.
        synchronized(forum) { forum.notices["9"] = mutableListOf("Welcome", "Your post was featured", "Rules changed") }
        val screen = open("9")
        waitFor { screen.messages.size == 3 }
        assertEquals(listOf("Welcome", "Your post was featured", "Rules changed"), screen.messages.map { it.message })
        assertEquals(ContentLayout.STATE_CONTENT, screen.state())
        // The input row stays gone on the notices screen.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_bottom)!!.visibility)
    }

    @Test
    fun aMemberWithNoNoticesSeesTheEmptyNotice() {
        // Uid 10 has no entry in the store, so the load returns no notices.
        val screen = open("10")
        waitFor { screen.state() == ContentLayout.STATE_EMPTY }
        assertEquals(ContentLayout.STATE_EMPTY, screen.state())
    }

    @Test
    fun aFailedLoadShowsTheErrorNotice() {
        // With the server down, the load fails and the screen should end in its error state.
        server.down = true
        val screen = open("9")
        waitFor { screen.state() == ContentLayout.STATE_ERROR }
        assertEquals(ContentLayout.STATE_ERROR, screen.state())
    }
}

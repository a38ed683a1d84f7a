/*
 * Robolectric tests that the home fetches the member's info again, both on resume when the resume
 * option is on and after a login. The @Before step clears PalmID's static instance through
 * reflection, resets both login models' lazy instances and creates a new PalmID, so each test
 * starts signed out. The @After step turns the resume option off, takes the activity through
 * pause, stop and destroy, runs the looper and repeats the resets. Tests tell a new fetch from an
 * old one by changing the getMemberInfo answer and polling signature() until the new value shows.
 */
package com.transsion.tecnospot.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.AppSettings
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.model.user.UserLoginModel
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The home refreshes the member's info when it comes back to the front and after a login. */
@RunWith(RobolectricTestRunner::class)
class MainActivityRefreshTest {
    /**
     * The login gives tokens and the first member info carries signature "Hello". Tests swap in
     * another signature so a later fetch can be seen.
     */
    private val answers = mutableMapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","signature":"Hello"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    )
    private val server = ForumApiServer(answers)


    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val context = ApplicationProvider.getApplicationContext<Context>()
        UserUtils.setGdprAgreed(context, true)
        // The field is private, so it is nulled through reflection before PalmID.createInstance
        // runs below.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        UserLoginModel.lazyInstance.reset()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
    }

    /**
     * Set by each test to the activity it built, so stop() can tear it down. It stays null when no
     * activity was built, and the safe calls then skip the teardown.
     */
    private var home: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The resume option is shared config that one test switches on. It is turned off before
        // the activity is torn down, so the teardown resume path and later tests run with it off.
        AppSettings.getConfig().getResumeOption().enabled = false
        home?.pause()?.stop()?.destroy()
        // Runs work posted during destroy before the login singletons are reset beneath it.
        ShadowLooper.idleMainLooper()
        // The next tests start with nobody logged in.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        UserLoginModel.lazyInstance.reset()
        server.stop()
    }

    /**
     * Null when nobody is logged in or no member info is stored.
     */
    private fun signature() = TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo?.signature

    /**
     * Polls for up to 10 s and returns without failing on timeout, so each caller asserts
     * afterwards. The sleep lets the request finish off the main thread, and idleMainLooper runs
     * whatever it posted back.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun comingBackToTheFrontRefreshesTheMembersInfoWhenTheResumeOptionIsOn() {
        // Logs in before the home exists, so the home starts with a member whose signature is
        // "Hello". The !! fails the test if login returns null.
        runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        home = screen
        ShadowLooper.idleMainLooper()
        answers["/member/getMemberInfo"] = """{"code":0,"data":{"uid":42,"username":"ada","signature":"Back again"}}"""
        screen.pause().resume()
        ShadowLooper.idleMainLooper()
        // With the option off (its state here), a pause and resume must not fetch again, so the
        // changed answer is not picked up.
        assertEquals("Hello", signature())

        // The same pause and resume with the option on must now fetch and store "Back again".
        AppSettings.getConfig().getResumeOption().enabled = true
        screen.pause().resume()
        waitFor { signature() == "Back again" }
        assertEquals("Back again", signature())
    }

    @Test
    fun aLoginWhileTheHomeIsUpRefreshesTheMembersInfo() {
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // The home is already up when the login happens, so only the home reacting to the login
        // can bring a later fetch.
        runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }
        // Changed after login returns, so "Fresh" can only come from a fetch made after the login.
        answers["/member/getMemberInfo"] = """{"code":0,"data":{"uid":42,"username":"ada","signature":"Fresh"}}"""
        waitFor { signature() == "Fresh" }
        assertEquals("Fresh", signature())
    }
}

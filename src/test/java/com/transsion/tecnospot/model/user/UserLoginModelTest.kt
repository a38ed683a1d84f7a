/*
 * Drives UserLoginModel against a local ForumApiServer whose paths answer with fixed JSON. start()
 * points SpecialModel at that server, then clears PalmID's static instance, both models' lazy
 * holders and the stored main account, so each test begins with no login. A test that needs a
 * login creates its own signed-in PalmID instance. Model work finishes asynchronously, so tests
 * poll with idleUntil and then assert on the captured results, on checkLogin() and on the requests
 * the server recorded.
 */
package com.transsion.tecnospot.model.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 107: the View screens' login model runs the IM entry's action once the account is logged in. */
@RunWith(RobolectricTestRunner::class)
class UserLoginModelTest {
    private lateinit var server: ForumApiServer


    @Before
    fun start() {
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":1}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
                "/member/updateMemberInfo" to """{"code":0,"data":true}""",
                "/member/Logout" to """{"code":0}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Sets the private static sInstance to null by reflection, so no PalmID instance from an
        // earlier test remains for this one.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        UserLoginModel.lazyInstance.reset()
        // No login kept from an earlier test.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().accountConfigs.update { copy(mainAccountInfo = null) } }
    }

    @After
    fun stop() = server.stop()

    /** Lets the main looper run the model's coroutines until the condition holds. */
    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        // Returns quietly when time runs out, so the test's own asserts report the failure; with
        // millis = 1_000 and a condition that never holds, it makes at most about 1_000 / 20 = 50
        // passes.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the work the model has posted there, and the sleep gives
            // work off the main thread time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theImEntryRunsItsActionAfterTheLoginAndTellsTheListeners() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
        val model = UserLoginModel.getInstance()
        val heard = mutableListOf<Boolean>()
        // Every login state the model reports is appended, so heard.last() is the latest one.
        model.addLoginListener { heard += it }
        assertNull(model.checkLogin())
        var opened = false

        model.ensureImLogin { opened = true }
        // Waits for both the action and at least one listener call, since either may arrive first.
        idleUntil { opened && heard.isNotEmpty() }

        assertEquals(true, opened)
        // The account's start tells the stored state (nobody), then the login.
        assertEquals(true, heard.last())
        assertNotNull(model.checkLogin())
    }

    @Test
    fun withoutAnAccountTheActionDoesNotRun() {
        var opened = false
        // start() left no PalmID instance, so there is no account to log in with.
        UserLoginModel.getInstance().ensureImLogin { opened = true }
        // The condition never holds, so this always waits the whole second, giving the action time
        // to run if it were going to.
        idleUntil(1_000) { false }

        assertEquals(false, opened)
        assertNull(UserLoginModel.getInstance().checkLogin())
    }

    /** Signs the account in, then posts the settings screen's SMS choice and hands back its failure or null. */
    private fun signedInThenSmsChoice(enabled: Boolean, between: () -> Unit = {}): Throwable? {
        PalmID.createInstance(ApplicationProvider.getApplicationContext(), PalmAuthParam.Builder().build(), SignedInAccount())
        // ensureLogin suspends, and runBlocking waits for it; it must report true before the SMS
        // choice is sent.
        assertTrue(runBlocking { UserLoginModel.getInstance().ensureLogin() })
        // Runs after the login and before the SMS post, so a test can change the session in
        // between.
        between()
        var sent = false
        var failure: Throwable? = null
        // The callback receives the failure, or null on success, and marks the request as
        // answered.
        SpecialUtil.updateSmsNotify(enabled) { failure = it; sent = true }
        idleUntil { sent }
        assertTrue(sent)
        return failure
    }

    /** Job 97: the settings screen's SMS switch posts the member's activateSms with its tokens. */
    @Test
    fun theSmsChoiceIsPostedAsTheMembersActivateSms() {
        assertNull(signedInThenSmsChoice(true))

        assertEquals("""{"type":"activateSms","txt":"1"}""", server.bodyOf("/member/updateMemberInfo"))
        assertEquals("access-1", server.headersOf("/member/updateMemberInfo")["accesstoken"])
    }

    /** Job 97: logging out on the settings screen ends the session; the next request carries no token. */
    @Test
    fun logoutEndsTheSessionAndTheNextRequestCarriesNoToken() {
        val model = UserLoginModel.getInstance()
        // Starts as a non-null sentinel, so the wait below ends only when logout's callback
        // reports null; if logout fails or never answers, failure stays non-null and the assert
        // below fails.
        var failure: Exception? = Exception("not called")
        // Logout runs between the login and the SMS post, so the updateMemberInfo request is sent
        // after the session has ended.
        signedInThenSmsChoice(false) {
            model.logout { failure = it }
            idleUntil { failure == null }
        }

        assertNull(failure)
        assertNull(model.checkLogin())
        assertTrue(server.requests.any { it.first == "/member/Logout" })
        // The missing accesstoken header on that later request shows the token went with the
        // session.
        assertNull(server.headersOf("/member/updateMemberInfo")["accesstoken"])
    }
}

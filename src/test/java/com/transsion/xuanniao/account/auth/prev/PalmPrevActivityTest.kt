/*
 * Drives the pre-login page with Robolectric against an AccountApiServer running inside the test.
 * signIn seeds the server with account carol, then stores her tokens and an older copy of her
 * account on the device. open() sends an app's auth request through PalmAuthManager and builds the
 * activity that request starts. The tests then press continue or close and check what reached the
 * response stub and the server, using waitFor to pump the main looper until background answers
 * land. stop runs queued main-thread work before the server is stopped.
 */
package com.transsion.xuanniao.account.auth.prev

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import auth.AuthResponseStub
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 120 through the pre-login page: PalmAuthManager opens it for an app's request while an
 * account is signed in; it shows the account (refreshed from the server) and, on "continue", gets
 * the code for it and the app's token. Closing it returns the cancel.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.auth.prev"])
class PalmPrevActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var server: AccountApiServer
    /**
     * Filled only by the stub below: result stays null and cancelled false until the page answers,
     * which is what the tests wait on and assert.
     */
    private var result: Bundle? = null
    private var cancelled = false

    /**
     * The request's callback; each override only records its input, so every check happens after
     * the fact in the test body.
     */
    private val response = object : AuthResponseStub() {
        override fun onCancel() {
            cancelled = true
        }

        override fun onResult(bundle: Bundle) {
            result = bundle
        }
    }

    @Before
    fun signIn() {
        server = AccountApiServer()
        server.pointApp()
        server.signApp(context)
        PalmIdConstants.palmIdOption.clientId = "client-1"
        val account = server.add(AccountApiServer.Account("carol", nickname = "Carol"))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        // The kept account is older than the server's.
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "carol"; username = "carol"; nickname = "Caro" })
        // Sets the is_logged_in flag in AccountPrefs; commit writes it synchronously, so it is
        // stored before the request is opened.
        context.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
        // Clears the static sPalmAuthManager field by reflection, so whatever an earlier test left
        // there is dropped before open() calls getInstance.
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    @Test
    fun thePageShowsTheAccountAndContinuesWithItsToken() {
        val page = open()
        val name = page.requireViewById<TextView>(R.id.nickName)
        // The page can first show the kept nickname Caro; waiting for Carol shows the server's
        // copy replaced it.
        waitFor { name.text.toString() == "Carol" }
        assertEquals("Carol", name.text.toString())
        // The refresh also reaches the locally saved account, not just the view.
        assertEquals("Carol", AccountApi.instance.getAccount(context)!!.nickname)

        page.requireViewById<View>(R.id.btnLoginNow).performClick()
        waitFor { result != null }

        // The token comes back as a JSON string under token_info; the server's access token names
        // both account and app, so a token for another account or app would not match.
        assertEquals("access-carol-game-7", JSONObject(result!!.getString("token_info")!!).getString("access_token"))
        // The authorize call carries the requesting app's id game-7 as client_id, not the client-1
        // set in signIn.
        assertEquals("game-7", server.bodyOf("/oauth/authorize")!!.getString("client_id"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun closingThePageReturnsTheCancel() {
        val page = open()
        page.requireViewById<View>(R.id.btnClose).performClick()

        // Close must go through onCancel only: no result Bundle, and no authorize request ever
        // reaches the server.
        assertTrue(cancelled)
        assertNull(result)
        assertNull(server.bodyOf("/oauth/authorize"))
        assertTrue(page.isFinishing)
    }

    private fun open(): PalmPrevActivity {
        // requestToken asks for a token in the result, which the first test reads back from
        // token_info.
        val param = PalmAuthParam.Builder().setAppid("game-7").requestToken().build()
        param.setupApp(context)
        PalmAuthManager.getInstance(context).handleAuthRequest(PalmAuthRequest(param, true, response))
        // handleAuthRequest starts an activity rather than returning one; Robolectric records that
        // start, so the intent is taken from the queue and checked for the pre-login action.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals("intent.action.PALM_ID_PREV", intent.action)
        // setClass points a copy of the recorded intent, extras included, explicitly at
        // PalmPrevActivity so buildActivity can create it; setup takes it through create, start
        // and resume.
        return Robolectric.buildActivity(PalmPrevActivity::class.java, Intent(intent).setClass(context, PalmPrevActivity::class.java))
            .setup().get()
    }

    /**
     * Polls every 20 ms for up to 30 s, about 1500 passes, idling the main looper each time so
     * posted callbacks run; on timeout it returns quietly and the following assertion fails
     * instead.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}

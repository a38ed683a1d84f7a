/*
 * Runs the scope-consent path with Robolectric against a test AccountApiServer. signIn registers
 * account bob and two scopes for app game-7, one of them required, and saves bob's token and
 * account locally. openScopesPage sends the request through PalmAuthManager, builds the auth
 * screen it starts, and waits for that screen to start PalmAuthActivity2, which it then builds.
 * The tests agree with only the required scope, reject, or agree after the kept account loses its
 * xuanniaoId, then check what the server granted and what reached the response stub.
 */
package com.transsion.xuanniao.account.auth.scopes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import auth.AuthResponseStub
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2
import com.transsion.xuanniao.account.model.data.AccountRes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Job 120 with scopes: the account server asks the signed-in account to grant an app's scopes
 * first. The auth screen opens the scopes page, whose agree button sends the checked scopes to the
 * server's confirm; the app then gets its token. Reject grants nothing, which returns the cancel.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.auth.scopes"])
class PalmAuthActivity2Test {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account
    /**
     * Set only by the stub below; null and false mean the pages have not answered yet.
     */
    private var result: Bundle? = null
    private var cancelled = false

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
        account = server.add(AccountApiServer.Account("bob", nickname = "Bob"))
        // profile is required and contacts optional; the first test relies on this order, with
        // rows[0] the required scope and rows[1] the optional one.
        server.clientScopes["game-7"] = listOf(
            JSONObject().put("title", "Your profile").put("scope", "profile").put("required", true),
            JSONObject().put("title", "Your contacts").put("scope", "contacts").put("required", false))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "bob"; username = "bob"; nickname = "Bob" })
        context.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
        // Clears the static sPalmAuthManager field by reflection, so nothing an earlier test left
        // there is reused when openScopesPage calls getInstance.
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // Runs queued main-thread work before the server goes away.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    @Test
    fun theChosenScopesAreGrantedAndTheAppGetsItsToken() {
        val page = openScopesPage()
        val list = page.requireViewById<ListView>(R.id.listView)
        // Each row is built straight from the adapter, so the checks don't depend on which rows
        // the ListView has laid out; count is 2 with the scopes set in signIn.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        val required = rows[0].requireViewById<CheckBox>(R.id.cbChecked)
        // The required scope can't be unchecked; the other one is left out.
        assertTrue(required.isChecked && !required.isEnabled)
        // Unchecking the optional scope before agreeing is what the grant check below depends on.
        rows[1].requireViewById<CheckBox>(R.id.cbChecked).isChecked = false
        page.requireViewById<View>(R.id.btn_agree).performClick()
        waitFor { result != null }

        // granted is keyed by account and app id; only profile is there, so the unchecked contacts
        // scope was never sent to confirm.
        assertEquals(setOf("profile"), server.granted[account to "game-7"])
        // The confirm call must be authorized with bob's bearer token, token-bob, saved in signIn.
        assertEquals("Bearer token-bob", server.headersOf("/oauth/authorize_confirm")!!["authorization"])
        // The token arrives only after confirm, as a JSON string under token_info.
        assertEquals("access-bob-game-7", JSONObject(result!!.getString("token_info")!!).getString("access_token"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun rejectingGrantsNothingAndReturnsTheCancel() {
        val page = openScopesPage()
        page.requireViewById<View>(R.id.btn_reject).performClick()

        assertTrue(cancelled)
        assertNull(result)
        // Reject must not reach the server's confirm at all.
        assertNull(server.bodyOf("/oauth/authorize_confirm"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aCodeThatCannotBeHandedOnWithItsAccountIsAnError() {
        // Built without requestToken, so the page must hand back a code rather than a token.
        val page = openScopesPage(token = false)
        // An account kept without its linked id.
        AccountApi.instance.saveAccount(context, AccountRes().apply { username = "bob"; nickname = "Bob" })
        page.requireViewById<View>(R.id.btn_agree).performClick()
        waitFor { result != null }

        // The failure comes through onResult as a Bundle carrying error_code 40104, not through
        // onCancel.
        assertEquals(40104, result!!.getInt("error_code"))
    }

    /** The app's request goes to the auth screen; the server's scopes answer opens the scopes page. */
    private fun openScopesPage(token: Boolean = true): PalmAuthActivity2 {
        // showPrevLogin(false) is set so the started activity is the auth screen rather than the
        // pre-login page; requestToken is added only when token is true.
        val param = PalmAuthParam.Builder().setAppid("game-7").apply { if (token) requestToken() }.showPrevLogin(false).build()
        param.setupApp(context)
        PalmAuthManager.getInstance(context).handleAuthRequest(PalmAuthRequest(param, true, response))
        // handleAuthRequest starts an activity that Robolectric records; setClass below points a
        // copy of it explicitly at PalmAuthActivity.
        val auth = shadowOf(context).nextStartedActivity
        val screen = Robolectric.buildActivity(PalmAuthActivity::class.java, Intent(auth).setClass(context, PalmAuthActivity::class.java))
            .setup().get()
        var next: Intent? = null
        // The scopes page starts only after the server's scopes answer, so the screen's started
        // intents are polled; nextStartedActivity takes the intent off the queue, so it is kept in
        // next as soon as it appears.
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(PalmAuthActivity2::class.java.name, next!!.component!!.className)
        // Reaching the scopes page must not already have ended the request.
        assertFalse(cancelled)
        return Robolectric.buildActivity(PalmAuthActivity2::class.java, next).setup().get()
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each pass; on timeout it returns
     * and the next assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}

package com.transsion.xuanniao.account.auth

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import auth.AuthResponseStub
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity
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
 * Job 120: an app asks the signed-in account for an authorization. PalmAuthManager opens the auth
 * screen, which gets a code from the account server on this machine, exchanges it for the app's
 * token and hands the result back to the app's AuthResponse.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.auth"])
class PalmAuthActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account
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
        account = server.add(AccountApiServer.Account("alice", nickname = "Alice"))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "alice"; username = "alice"; nickname = "Alice" })
        context.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
        // The manager is one a process and keeps the first application it is given.
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    @Test
    fun anAppGetsItsTokenForTheSignedInAccount() {
        val screen = open(PalmAuthParam.Builder().setAppid("game-7").requestToken().build())
        waitFor { result != null }

        val token = JSONObject(result!!.getString("token_info")!!)
        assertEquals("access-alice-game-7", token.getString("access_token"))
        assertEquals("open-alice", token.getString("open_id"))
        assertEquals("Alice", JSONObject(result!!.getString("user_info")!!).getString("nickName"))
        // The code that the server gave is the one exchanged, with the app's own client id.
        assertEquals("game-7", server.bodyOf("/oauth/authorize")!!.getString("client_id"))
        assertEquals("Bearer token-alice", server.headersOf("/oauth/authorize")!!["authorization"])
        assertEquals("authcode-1", server.bodyOf("/client/token-crypt")!!.getString("code"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutATokenAskedTheAppGetsTheCode() {
        open(PalmAuthParam.Builder().setAppid("game-7").build())
        waitFor { result != null }

        assertEquals("authcode-1", JSONObject(result!!.getString("token_info")!!).getString("auth_code"))
        assertNull(server.bodyOf("/client/token-crypt"))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCodeAskedAgain() {
        account.tokenExpired = true
        open(PalmAuthParam.Builder().setAppid("game-7").requestToken().build())
        waitFor { result != null }

        assertEquals("access-alice-game-7", JSONObject(result!!.getString("token_info")!!).getString("access_token"))
        // The refreshed pair is kept.
        AccountApi.instance.loadConfig(context)
        assertEquals(account.refreshToken, AccountApi.instance.config!!.refreshToken)
    }

    @Test
    fun aRefusedRequestReturnsTheServersCode() {
        server.refusals["/oauth/authorize"] = 40106
        val screen = open(PalmAuthParam.Builder().setAppid("game-7").requestToken().build())
        waitFor { result != null }

        assertEquals(40106, result!!.getInt("error_code"))
        assertTrue(screen.isFinishing)
        assertEquals(false, cancelled)
    }

    @Test
    fun aCancelledPageReturnsTheCancelAndFreesTheRequest() {
        val param = PalmAuthParam.Builder().setAppid("game-7").requestToken().build()
        val screen = open(param)
        val id = screen.authRequest.authRequestId
        screen.onBackPressed()

        assertTrue(cancelled)
        assertNull(result)
        assertNull(PalmAuthManager.getInstance(context).getAuthRequest(id))
    }

    /** Hands the request to the manager, as the SDK's service does, and opens the screen it starts. */
    private fun open(param: PalmAuthParam): PalmAuthActivity {
        param.setupApp(context)
        // Straight to the auth screen, without the previous-login page.
        param.setShowPreLogin(false)
        PalmAuthManager.getInstance(context).handleAuthRequest(PalmAuthRequest(param, true, response))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals("intent.action.PALM_ID_AUTH", intent.action)
        return Robolectric.buildActivity(PalmAuthActivity::class.java, Intent(intent).setClass(context, PalmAuthActivity::class.java))
            .setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}

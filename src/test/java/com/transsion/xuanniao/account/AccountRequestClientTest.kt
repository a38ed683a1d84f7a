/*
 * Tests the SDK's request client, NetworkProxy.postAsync with a BaseApiCallback, against an
 * AccountApiServer on this machine. Before each test the app's settings are pointed at the server,
 * the package is signed, the client id is set, and account u1 gets one contact and has its tokens
 * saved. Each test then posts the contact-list call through a Recorder and polls until a callback
 * fills it. The Recorder's fields are what the assertions read.
 */
package com.transsion.xuanniao.account

import account.AccountApi
import account.session.PalmIdConstants
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.network.BaseApiCallback
import app.network.NetworkProxy
import app.util2.buildAccountUrl
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.EmergencyListRes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account SDK's request client against the account server that the app's setting names. */
@RunWith(RobolectricTestRunner::class)
class AccountRequestClientTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The server starts listening as it is built, so each test instance gets its own server on a
     * free port, with account u1 whose token is "token-u1".
     */
    private val server = AccountApiServer()
    private val account = server.add(AccountApiServer.Account("u1", phone = "91-9876543210"))

    /** Keeps what the client hands on; asks again (as the SDK's callbacks do) after a retry. */
    private inner class Recorder : BaseApiCallback(app, EmergencyListRes::class.java) {
        // Filled by the callback that fires: result on success, failure on a refusal. retries
        // counts how many times onPostLogin ran.
        var result: EmergencyListRes? = null
        var failure: BaseData? = null
        var retries = 0

        override fun handleResult(result: Any?, message: String?) {
            this.result = result as EmergencyListRes?
        }

        override fun showError(data: BaseData, error: String?) {
            failure = data
        }

        // Runs after the client has refreshed the sign-in. It posts the same call again with this
        // recorder, so a second 401 would loop.
        override fun onPostLogin() {
            retries++
            ask(this)
        }
    }

    private fun ask(callback: BaseApiCallback) =
        NetworkProxy.postAsync(app, buildAccountUrl("/app/contact/list"), BaseData(), callback)

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper so callbacks posted to it run. On
     * timeout it just returns and the assertions fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        account.contacts += JSONObject().put("id", "c1").put("userName", "Ann").put("phone", "91-9000000001")
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theRequestGoesToTheSetServerWithTheSdksHeaders() {
        val recorder = Recorder()
        ask(recorder)
        waitFor { recorder.result != null }

        assertEquals("Ann", recorder.result!!.list.single().userName)
        val headers = server.headersOf("/app/contact/list")!!
        assertEquals("Bearer ${account.token}", headers["authorization"])
        assertEquals("client-1", headers["client-id"])
        assertTrue(headers["req-id"]!!.isNotEmpty() && headers["device-id"]!!.isNotEmpty())
        val clientData = JSONObject(String(Base64.decode(headers["client-data"], Base64.DEFAULT)))
        assertEquals(app.packageName, clientData.getString("pkgName"))
        assertEquals("palmAppOrSdk", clientData.getString("channel"))
    }

    @Test
    fun aRefusedAnswerReachesTheCallbackAsAFailure() {
        // The server's answer throws before any work, so the client gets a 400 whose body code is
        // 400123.
        server.refusals["/app/contact/list"] = 400123
        val recorder = Recorder()
        ask(recorder)
        waitFor { recorder.failure != null }

        assertEquals(400123, recorder.failure!!.code)
        assertEquals(null, recorder.result)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallAskedAgain() {
        // No account has the token "expired", so the server answers the contact call with 401. The
        // client then refreshes with u1's refresh token.
        AccountApi.instance.saveToken(app, "expired", account.refreshToken)
        val recorder = Recorder()
        ask(recorder)
        waitFor { recorder.result != null }

        assertEquals(1, recorder.retries)
        AccountApi.instance.loadConfig(app)
        // The server's refresh gave u1 a new refresh token ("refresh-u1-" plus a nanoTime), so
        // these check that the client saved the new pair.
        assertEquals(account.token, AccountApi.instance.config.token)
        assertEquals(account.refreshToken, AccountApi.instance.config.refreshToken)
    }
}

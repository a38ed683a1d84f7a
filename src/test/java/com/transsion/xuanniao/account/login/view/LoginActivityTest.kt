/*
 * Runs LoginActivity and CountrySelectActivity against a local AccountApiServer that records
 * requests and exposes its captcha answers and sent codes, so each test plays both the user and
 * the inbox. Screens open through open, which waits for the presenter's country data and ticks the
 * agreement. Every click goes through click, which moves the clock two seconds first. The server
 * answers on another thread, so waitFor polls the main looper. The prefs file and the SDK's
 * account are read back to check a sign-in.
 */
package com.transsion.xuanniao.account.login.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.share.AvatarCache
import app.verify.CacheWorker
import auth.AuthResponseStub
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.CloudConfigRes
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 119: signing in to the account SDK, against the account server on this machine. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: a sign-in leaves the SDK's state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.login"])
class LoginActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    /**
     * Sign-in status, country code and cloud config are all read back from this prefs file.
     */
    private val prefs = app.getSharedPreferences("AccountPrefs", 0)

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
        // The manager is one a process and keeps the first application it is given.
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() = server.stop()

    /** Sealed account requests are slow on a cold JVM. */
    private fun waitFor(done: () -> Boolean) {
        // On timeout waitFor returns without failing, and the assertions that follow report it.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Clicks count a second after the last. */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun open(intent: Intent = Intent(app, LoginActivity::class.java)): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The screen is used only once its country data has arrived from the server.
        waitFor { screen.presenter.countryData != null }
        screen.agreementCheck.isChecked = true
        return screen
    }

    /** The code sent to the address typed in: "get code" first shows the picture captcha, whose characters go in. */
    private fun sendCode(screen: LoginActivity, email: String): String {
        screen.accountInput.setText(email)
        click(screen.smsCodeInput.getCodeView)
        // The first get-code click only brings a captcha ticket, and the server's captchas map
        // holds the answer for that ticket.
        waitFor { screen.presenter.captchaTicket != null }
        assertEquals(View.VISIBLE, screen.captchaInput.visibility)
        screen.captchaInput.setText(server.captchas.getValue(screen.presenter.captchaTicket))
        // With the captcha filled in, the second click sends the code, which the server keeps
        // under the address.
        click(screen.smsCodeInput.getCodeView)
        waitFor { server.sentCodes.containsKey(email) }
        return server.sentCodes.getValue(email)
    }

    /**
     * An app asks for an authorization while nobody is signed in: PalmAuthManager opens the sign-in
     * screen, the code sent signs in, and the app gets the account's token.
     */
    @Test
    fun anAppsRequestSignsInWithTheCodeSentAndGetsTheToken() {
        val account = server.add(AccountApiServer.Account("u1", email = "ann@example.com", nickname = "Ann"))
        var result: Bundle? = null
        val param = PalmAuthParam.Builder().setAppid("game-7").build().apply { setupApp(app) }
        // The stub keeps the bundle from onResult so the test can read the token after the
        // sign-in.
        PalmAuthManager.getInstance(app).handleAuthRequest(PalmAuthRequest(param, true, object : AuthResponseStub() {
            override fun onCancel() {}

            override fun onResult(bundle: Bundle) {
                result = bundle
            }
        }))
        // handleAuthRequest started the sign-in screen, and open builds it from that same intent.
        val screen = open(shadowOf(app).nextStartedActivity)
        screen.smsCodeInput.setText(sendCode(screen, "ann@example.com"))
        click(screen.loginButton)
        waitFor { result != null }

        // token_info is a JSON string, and its access_token must equal the account's token.
        assertEquals(account.token, JSONObject(result!!.getString("token_info")!!).getString("access_token"))
        assertTrue(screen.isFinishing)
        assertTrue(prefs.getBoolean("is_logged_in", false))
        assertEquals("Ann", AccountApi.instance.getAccount(app)!!.nickname)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndSignsNobodyIn() {
        val screen = open()
        sendCode(screen, "bob@example.com")
        screen.smsCodeInput.setText("999999")
        click(screen.loginButton)
        waitFor { screen.loginByCodeError.visibility == View.VISIBLE }

        assertEquals(screen.getString(R.string.xn_code_error), screen.loginByCodeError.errorText.text.toString())
        assertFalse(prefs.getBoolean("is_logged_in", false))
        assertFalse(screen.isFinishing)
        // A new code typed in takes the error away.
        screen.smsCodeInput.setText("123456")
        assertEquals(View.GONE, screen.loginByCodeError.visibility)
    }

    @Test
    fun aPasswordSignsInOnlyWhenItIsTheAccountsOwn() {
        server.add(AccountApiServer.Account("u2", email = "cat@example.com", password = "secret-9", nickname = "Cat"))
        val screen = open()
        // Switches to password sign-in. codeLogin false confirms the mode.
        click(screen.switchModeButton)
        assertFalse(screen.presenter.codeLogin)
        screen.accountInput.setText("cat@example.com")
        screen.passwordInput.setText("wrong-1")
        click(screen.loginButton)
        waitFor { screen.loginByPwdError.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.xn_account_pwd_error), screen.loginByPwdError.errorText.text.toString())
        assertFalse(prefs.getBoolean("is_logged_in", false))

        screen.passwordInput.setText("secret-9")
        click(screen.loginButton)
        waitFor { screen.isFinishing }
        assertTrue(prefs.getBoolean("is_logged_in", false))
        assertEquals("Cat", AccountApi.instance.getAccount(app)!!.nickname)
    }

    @Test
    fun theCountryPickedBecomesThePhonesCode() {
        val screen = open()
        click(screen.accountInput.ccView)
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CountrySelectActivity::class.java.name, asked.intent.component!!.className)

        val picker = Robolectric.buildActivity(CountrySelectActivity::class.java, asked.intent).setup().get()
        waitFor { picker.adapter != null }
        picker.searchBar.editText.setText("Nigeria")
        val list = picker.findViewById<RecyclerView>(R.id.listView2)!!
        // A RecyclerView creates child rows only after measure and layout, and getChildAt needs
        // those rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Searching for one country's name leaves a single item.
        assertEquals(1, picker.adapter.itemCount)
        list.getChildAt(0).performClick()
        assertTrue(picker.isFinishing)
        // The picked code comes back under key_cc without a plus sign.
        assertEquals("234", shadowOf(picker).resultIntent.getStringExtra("key_cc"))

        // The two activities were built separately, so the result is handed back by hand.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(screen.accountInput.cc.contains("+234"))
        // Besides showing "+234", the screen keeps the code in prefs as country_code.
        assertEquals("234", prefs.getString("country_code", ""))
    }

    /** A stale (or missing) cloud config is fetched as the screen opens and kept; a fresh one is not fetched again. */
    @Test
    fun theScreenFetchesTheCloudConfigOnlyWhenItIsStale() {
        open()
        waitFor { prefs.contains("key_cloud_config") }
        assertFalse(CloudConfigRes.needRefresh(app))
        // Requests counted after the first fetch; the second open must add none.
        val fetched = server.requests.count { it.first == "/app/cloud/config" }

        open()
        assertEquals(fetched, server.requests.count { it.first == "/app/cloud/config" })
    }

    @Test
    fun aSignInKeepsTheAccountsAvatarOnTheDevice() {
        val account = server.add(AccountApiServer.Account("u3", email = "dan@example.com", password = "secret-3", nickname = "Dan"))
        // The avatar URL points at the local server, so the download goes through it.
        account.details.put("avatarUrl", "${server.baseUrl}/avatars/dan.png")
        val screen = open()
        click(screen.switchModeButton)
        screen.accountInput.setText("dan@example.com")
        screen.passwordInput.setText("secret-3")
        click(screen.loginButton)
        // Where the account centre reads it back (AvatarCache.loadCachedAvatar).
        val kept = File(AvatarCache.getPicturesDir(app), "OriPicture/avatar/dan.png")
        waitFor { kept.length() > 0 }

        assertTrue(screen.isFinishing)
        assertTrue(kept.length() > 0)
    }

    /**
     * The list the server sends is kept on the device, and the next picker shows it without asking
     * while it holds. The picker opens with the search field focused, and its back closes it.
     */
    @Test
    fun theCountryListSentIsKeptForTheNextPicker() {
        server.countries += JSONObject().put("iso", "NG").put("country", "Nigeria").put("localName", "Nigeria").put("code", "234").put("displayName", "Nigeria")
        server.countries += JSONObject().put("iso", "KE").put("country", "Kenya").put("localName", "Kenya").put("code", "254").put("displayName", "Kenya")
        // The list is declared valid for 3 600 000 ms, an hour, so the cached copy still holds for
        // the second picker.
        server.countriesValidity = 3_600_000
        val first = Robolectric.buildActivity(CountrySelectActivity::class.java, Intent(app, CountrySelectActivity::class.java)).setup().get()
        // Waits for both the list and the cache file, so the second picker finds the file written.
        waitFor { first.adapter?.itemCount == 2 && CacheWorker.countryFile(app).exists() }
        assertEquals(2, first.adapter.itemCount)
        assertTrue(first.searchBar.editText.hasFocus())
        first.searchBar.backView.performClick()
        assertTrue(first.isFinishing)

        val asked = server.requests.count { it.first == "/app/country/list" }
        // With the server's list emptied, the same names and an unchanged request count show the
        // second picker read the cache.
        server.countries.clear()
        val second = Robolectric.buildActivity(CountrySelectActivity::class.java, Intent(app, CountrySelectActivity::class.java)).setup().get()
        waitFor { second.adapter != null }
        assertEquals(listOf("Nigeria", "Kenya"), second.adapter.countries.map { it.country })
        assertEquals(asked, server.requests.count { it.first == "/app/country/list" })
    }
}

/*
 * Signs in through the login and register screens against two local servers. One is an account
 * server that keeps members and the SMS codes it sent; the other is a forum server, built with the
 * account server, that turns an account into a forum member. Both are created once in the
 * companion, the account server seeded with member 41, and stopped after the class. Before each
 * test, the forum base URL and the SDK's server URL point at them and the saved user is cleared,
 * so UserUtils.getUid shows whether a sign-in reached the forum.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.telnovel.tudcsdk.Tudcsdk
import com.telnovel.tudcsdk.constant.BuildApkConfig
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.TudcAccountServer
import com.transsion.tecnospot.utils.UserUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/**
 * The TUDC login (job 112), the TUDC SDK it runs on (job 126) and its Google sign-in (job 127): the
 * SDK, started with the app, signs in at the account server (TudcAccountServer, at the address the
 * app's setting names), and
 * the screen exchanges the service ticket for the forum member (member/synchronizationMember on
 * ForumApiServer; the forum's address is read once per sandbox, which this class's instrumented
 * packages give it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.telnovel.tudcsdk"])
class TudcLoginActivityTest {
    companion object {
        private val tudc = TudcAccountServer().apply {
            members += TudcAccountServer.Member("41", "86", "13800138000", "secret1", "Ada", "ada@gmail.example")
        }
        /**
         * The forum server is built with the account server, whose member 41 is the uid every
         * successful sign-in here expects.
         */
        private val forum = ForumApiServer(emptyMap(), tudc = tudc)

        @JvmStatic
        @AfterClass
        fun stop() {
            forum.stop()
            tudc.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = forum.baseUrl
        // This is a static SDK setting and must be set before each test, because the last test
        // sets it to null and then to a closed port.
        BuildApkConfig.serverUrl = tudc.baseUrl
        // Each test starts signed out, so any saved uid comes only from its own sign-in.
        UserUtils.clearUser(app)
    }

    /**
     * Unlike the other helpers, it idles first, checks, then sleeps 10 ms, up to 1500 rounds, and
     * fails with "timed out" instead of returning.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Idles after each click so the click's posted work, such as validation, toasts and tab
     * switches, is done before the next step.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhoneAndPasswordSignInBecomesTheForumMember() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.et_mobile, "13800138000")
        login.type(R.id.et_pwd, "secret1")
        login.tap(R.id.tv_login)

        waitFor { login.isFinishing }
        // The saved uid, 41, is the account server member's uid, which shows the forum exchange
        // ran.
        assertEquals("41", UserUtils.getUid(app))
        // The welcome toast uses the account's name, "Ada".
        assertEquals("Welcome back, Ada", ShadowToast.getTextOfLatestToast())
    }

    /** The Account tab: an e-mail address and its password sign in (the e-mail login). */
    @Test
    fun anEmailAndPasswordOnTheAccountTabBecomeTheForumMember() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Switches to the Account tab, where et_account takes the e-mail address.
        login.tap(R.id.ll_account)
        login.type(R.id.et_account, "ada@gmail.example")
        login.type(R.id.et_pwd, "secret1")
        login.tap(R.id.tv_login)

        waitFor { login.isFinishing }
        assertEquals("41", UserUtils.getUid(app))
    }

    /** Job 113: a new phone registers from the login's register link with the code sent to it. */
    @Test
    fun aNewPhoneRegistersWithItsSmsCodeAndBecomesTheForumMember() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.tv_register)
        // The register screen is built from the intent that the login's register link started.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The account server's SMS codes are keyed by the digits after '+' in the nation label,
        // followed by the number, so the key follows whatever nation the screen shows.
        val phone = register.findViewById<TextView>(R.id.tv_nation2)!!.text.toString().substringAfter('+') + "13900139000"
        register.type(R.id.et_mobile, "13900139000")
        register.tap(R.id.tv_send)
        // Waits until the account server has recorded a code for that key, then types that code.
        waitFor { tudc.smsCodes.containsKey(phone) }
        register.type(R.id.et_sms, tudc.smsCodes.getValue(phone))
        register.type(R.id.et_pwd, "secret12")
        register.type(R.id.et_pwd_again, "secret12")
        register.tap(R.id.tv_register)

        waitFor { register.isFinishing }
        // single fails if registration created no member or several members with that phone.
        val member = tudc.members.single { it.phone == "13900139000" }
        assertEquals(member.uid, UserUtils.getUid(app))
        assertEquals(RegisterSuccessActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
    }

    @Test
    fun anSmsCodeSignsInAfterTheCodeIsSent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Switches to the SMS form, which must show ll_sms.
        login.tap(R.id.tv_sms_or_pwd)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.ll_sms)!!.visibility)
        login.type(R.id.et_mobile, "13800138000")
        login.tap(R.id.tv_send)
        waitFor { tudc.smsCodes.containsKey("8613800138000") }
        // After the code is sent, the send button must become disabled before the code is typed.
        waitFor { !login.findViewById<TextView>(R.id.tv_send)!!.isEnabled }

        login.type(R.id.et_sms, tudc.smsCodes.getValue("8613800138000"))
        login.tap(R.id.tv_login)
        waitFor { login.isFinishing }
        assertEquals("41", UserUtils.getUid(app))
    }

    /** Job 127: the Google button starts Google's sign-in, whose account signs in at the account server. */
    @Test
    fun aGoogleSignInBecomesTheForumMember() {
        // The app's Google client id, issued by Google and not known here, as the manifest would give it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("com.google.server.clientId", "client-1.apps.example")
        // Rereads the metadata that was just set, so the SDK picks up the client id.
        Tudcsdk.loadDefaultsFromMetadata(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.iv_google)
        // The Google button starts its sign-in for a result, which is captured here instead of
        // run.
        val signIn = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)

        // Google's sign-in screen hands back the account (built from its stored JSON form).
        val account = GoogleSignInAccount.zab(JSONObject().put("id", "g-7").put("tokenId", "google-id-token")
            .put("email", "ada@gmail.example").put("expirationTime", "0").put("obfuscatedIdentifier", "g-7")
            .put("grantedScopes", JSONArray()).toString())
        // Delivers RESULT_OK with the account under "googleSignInAccount" to the login. The
        // account's e-mail is member 41's.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        waitFor { login.isFinishing }
        assertEquals("41", UserUtils.getUid(app))
    }

    @Test
    fun theFormAndTheAccountServerRefuseWhatIsWrong() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With both fields empty, the phone error is shown inline. The missing password is
        // reported only once a phone is given, and by toast.
        login.tap(R.id.tv_login)
        val error = login.findViewById<TextView>(R.id.tv_error_mobile)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(login.getString(R.string.login_account_error), error.text.toString())

        login.type(R.id.et_mobile, "13800138000")
        login.tap(R.id.tv_login)
        assertEquals(login.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast())

        login.type(R.id.et_pwd, "wrong")
        login.tap(R.id.tv_login)
        // The account server's refusal appears as the "Wrong password" toast. The screen stays
        // open and no uid is saved.
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong password" }
        assertFalse(login.isFinishing)
        assertNull(UserUtils.getUid(app))
    }

    @Test
    fun theSdkStartsWithTheAppAndReportsAnUnreachableServer() {
        // The SDK was already started with the app, before any test code ran.
        assertTrue(Tudcsdk.isInitialized())
        // With serverUrl null, getServerUrl falls back to the default address.
        BuildApkConfig.serverUrl = null
        assertEquals("https://tudc.example/", BuildApkConfig.getServerUrl())

        // ServerSocket(0) binds a free port and use closes it again, so nothing listens there and
        // the login cannot connect.
        BuildApkConfig.serverUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
        var failure: Pair<Int, String>? = null
        // The listener records the error. A success fails the test at once.
        TUDCSdkInnerManager.getManager().loginByUsernameAndPassword("ada", "secret1", object : TudcInnerListener.TudcLoginListener {
            override fun onTudcLoginSuccess(sessionId: String, userInfo: String, tudcId: String) = fail("signed in")
            override fun onTudcLoginError(errorCode: Int, error: String) { failure = errorCode to error }
        })
        waitFor { failure != null }
        // The failure arrives as code 4098 with the app's requestFailedMessage string.
        assertEquals(4098 to app.getString(R.string.requestFailedMessage), failure)
    }
}

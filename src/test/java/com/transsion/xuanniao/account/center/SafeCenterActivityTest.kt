/*
 * Checks the security centre opened from the host app's settings screen. It uses a local forum
 * server for the host's own sign-in and a local account server for the account data. signIn first
 * signs the host in: it clears the PalmID singleton and the login model, creates PalmID again and
 * runs the login, and only then points the account SDK at its server and stores tokens. Each test
 * then stores the account with or without a password through keep, because the row labels, and
 * whether a tap asks to verify or to set a password, follow that flag. Screens that taps start are
 * checked through recorded intents, and their results are fed back by hand.
 */
package com.transsion.xuanniao.account.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.mine.SettingActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity
import com.transsion.xuanniao.account.center.view.SafeCenterActivity
import com.transsion.xuanniao.account.logoff.view.LogoffActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The security centre (job 122), opened from the settings screen of a signed-in member: its rows
 * from the account the SDK keeps and the emergency contact from the account server on this machine;
 * each change first verifies the password.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class SafeCenterActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Answers the host app's member and mall requests with the fixed bodies given in signIn, and
     * is stopped after each test.
     */
    private lateinit var forum: ForumApiServer
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account

    /** The account service of a device where this account is signed in. */

    @Before
    fun signIn() {
        server = AccountApiServer()
        // Only these four paths are answered. The bodies give the login tokens, a member id, and
        // empty level and points lists.
        forum = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"alice"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/points/selectPage" to """{"code":0,"data":{"list":[]}}""",
        ))
        // Points the host app's requests at the forum server before the login below runs.
        SpecialModel.getInstance().apiBaseUrl = forum.baseUrl
        // Clears PalmID's static instance through reflection, so createInstance builds a new one
        // with a signed-in account instead of keeping one from an earlier test.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resets the lazily made login model so that getInstance below creates it anew against the
        // forum server.
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
        // runBlocking waits for the login to finish, and the non-null assertion fails the setup if
        // the login returns null.
        runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }

        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        // The phone and email set here are the values the centre later masks, and the password is
        // what the password change checks against.
        account = server.add(AccountApiServer.Account("alice", phone = "91-9876543210", email = "alice@example.com", password = "secret1"))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
    }

    @After
    fun stop() {
        // Runs queued main-looper work first, then stops both servers, so no late answer reaches
        // the next test.
        ShadowLooper.idleMainLooper()
        server.stop()
        forum.stop()
    }

    /** What the SDK's sign-in keeps of the account. */
    private fun keep(existPassword: Boolean) = AccountApi.instance.saveAccount(context, AccountRes().apply {
        // Phone and email are copied from the server's account so the rows match what the server
        // holds, and existPassword sets the password row's label and what the other rows do.
        xuanniaoId = "alice"; username = "alice"; phone = account.phone; email = account.email; this.existPassword = existPassword
    })

    /** Opens the security centre from the settings screen's account row. */
    private fun openFromSettings(): SafeCenterActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // ButterKnife takes the next click once the main looper has run.
        ShadowLooper.idleMainLooper()
        // The account row starts the centre without a result, and the recorded intent is used to
        // build it.
        settings.findViewById<View>(R.id.account_setting)!!.performClick()
        val center = Robolectric.buildActivity(SafeCenterActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The rows ignore taps within a second of the last one (the clock starts near 0 here).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return center
    }

    /**
     * Drops every character in the listed set before comparing, so the assertions see only the
     * text as displayed.
     */
    private fun text(activity: Activity, id: Int) =
        activity.findViewById<TextView>(id)!!.text.toString().filterNot { it in "\u200e\u200f\u202a\u202b\u202c" }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 seconds, then returns and leaves the failure to the caller's
        // assertion.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun itShowsTheAccountAndVerifiesThePasswordBeforeAChangeOrTheLogoff() {
        keep(existPassword = true)
        account.contacts += JSONObject().put("id", "contact-1").put("userName", "Bob").put("phone", "44-7700900123").put("email", "")
        val center = openFromSettings()
        // Worked masks: 91-9876543210 keeps its prefix, the first three and last three digits with
        // four stars between, and the email keeps the first two letters of its local part.
        assertEquals("91-987****210", text(center, R.id.phone))
        assertEquals("al***@example.com", text(center, R.id.email))
        assertEquals(context.getString(R.string.xn_pwd_change), text(center, R.id.pwdLabel))
        // The emergency contact comes from the server after the screen opens, so it is waited for;
        // it is masked the same way as the phone.
        waitFor { text(center, R.id.emergencyContact) == "44-770****123" }
        assertEquals("44-770****123", text(center, R.id.emergencyContact))

        center.findViewById<View>(R.id.phoneL)!!.performClick()
        val verify = shadowOf(center).nextStartedActivityForResult
        assertEquals(VerifyPwdActivity::class.java.name, verify.intent.component!!.className)
        assertEquals("BP", verify.intent.getStringExtra("source"))
        assertEquals("alice", verify.intent.getStringExtra("accountId"))
        // RESULT_OK stands for a checked password, so the centre goes on to the phone screen and
        // passes it the full, unmasked phone.
        shadowOf(center).receiveResult(verify.intent, Activity.RESULT_OK, null)
        val manage = shadowOf(center).nextStartedActivityForResult
        assertEquals(ManagePhoneActivity::class.java.name, manage.intent.component!!.className)
        assertEquals("91-9876543210", manage.intent.getStringExtra("phone"))

        // Clears the tap guard left by the phone row's click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        center.findViewById<View>(R.id.logoffL)!!.performClick()
        val logoffCheck = shadowOf(center).nextStartedActivityForResult
        assertEquals("SC", logoffCheck.intent.getStringExtra("source"))
        // The logoff check's result carries a ticket, which the centre hands on to the logoff
        // screen; that screen is started without a result.
        shadowOf(center).receiveResult(logoffCheck.intent, Activity.RESULT_OK, Intent().putExtra("ticket", "ticket-1"))
        val logoff = shadowOf(center).nextStartedActivity
        assertEquals(LogoffActivity::class.java.name, logoff.component!!.className)
        assertEquals("ticket-1", logoff.getStringExtra("ticket"))
    }

    @Test
    fun withoutAPasswordARowOnlyAsksToSetOneAndNoContactShowsUnbound() {
        keep(existPassword = false)
        val center = openFromSettings()
        assertEquals(context.getString(R.string.xn_set_pwd), text(center, R.id.pwdLabel))
        // Waits for the contact list request and the unbound text, since the server holds no
        // contacts for this account.
        waitFor { server.bodyOf("/app/contact/list") != null && text(center, R.id.emergencyContact) == context.getString(R.string.xn_unbind) }
        assertEquals(context.getString(R.string.xn_unbind), text(center, R.id.emergencyContact))

        center.findViewById<View>(R.id.emailL)!!.performClick()
        // Without a password, the email row only shows a toast asking for one, and no screen is
        // started.
        assertEquals(context.getString(R.string.xn_safe_set_pwd_tips), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(center).nextStartedActivity)
    }

    /** Job 123: the password row changes the password once the account server has checked the old one. */
    @Test
    fun thePasswordRowChangesThePasswordOnceTheOldOneIsChecked() {
        keep(existPassword = true)
        val center = openFromSettings()
        center.findViewById<View>(R.id.pwdL)!!.performClick()
        // The password row opens the change screen directly, with no verify step first.
        val screen = Robolectric.buildActivity(SetPwdActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        // Fills all three fields with the same new password, so only the old one decides the
        // outcome. The two-second idle clears the button's tap guard before each click.
        fun save(old: String) {
            screen.oldPwdInput.edit.setText(old)
            screen.newPwdInput.edit.setText("newpass22")
            screen.confirmPwdInput.edit.setText("newpass22")
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            screen.findViewById<View>(R.id.savePwdBtn)!!.performClick()
        }
        save("wrong-1")
        waitFor { screen.errorView.errorText.text.toString() == context.getString(R.string.xn_pwd_error) }
        // The wrong old password shows the password error, and the server keeps the old password.
        assertEquals(context.getString(R.string.xn_pwd_error), screen.errorView.errorText.text.toString())
        assertEquals("secret1", account.password)

        save("secret1")
        waitFor { screen.isFinishing }
        // The screen finishes only after the server has checked the old password and stored the
        // new one.
        assertEquals("newpass22", account.password)
    }
}

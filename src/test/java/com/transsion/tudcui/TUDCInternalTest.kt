/*
 * End-to-end Robolectric tests of the TUDCInternal entry points against a local TudcAccountServer
 * holding one member, uid 41. start points BuildApkConfig.serverUrl at that server, re-inits the
 * kit, forgets the SDK's ticket and clears Account, so each test begins signed out. It then
 * registers loginListener, whose successes accumulate in logins. Tests drive the kit's activities
 * by typing into and tapping their views, then poll with waitFor while network work on other
 * threads completes. Tests that change the member's password put it back at the end, because the
 * server is shared by the whole class.
 */
package com.transsion.tudcui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.telnovel.tudcsdk.Tudcsdk
import com.telnovel.tudcsdk.constant.BuildApkConfig
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.TudcAccountServer
import com.transsion.tudcui.activity.SuccessActivity
import com.transsion.tudcui.activity.login.Login3rdActivity
import com.transsion.tudcui.activity.login.LoginActivity
import com.transsion.tudcui.activity.login.phonesel.PinnedSectionListActivity
import com.transsion.tudcui.activity.profile.AgeActivity
import com.transsion.tudcui.activity.profile.ChangePasswordActivity
import com.transsion.tudcui.activity.profile.ProfileActivity
import com.transsion.tudcui.activity.profile.ProfileEditActivity
import com.transsion.tudcui.activity.profile.RetrivePasswordActivity
import com.transsion.tudcui.activity.register.RegisterActivity
import com.transsion.tudcui.bean.Account
import com.transsion.tudcui.ext.IRemoteCallback
import com.transsion.tudcui.ext.IRemoteInterface
import com.transsion.tudcui.ext.IRemoteService
import com.transsion.tudcui.listeners.LoginListener
import com.transsion.tudcui.listeners.RetriveTokenListener
import com.transsion.tudcui.wrapper.SDKWraper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tudcsdk.engine.core.api.request.TudcRequest

/**
 * The TUDC UI kit (job 128) as an app calls it: TUDCInternal.init, then login, register, profile
 * and password open the kit's screens, which sign in, register and change the account at the TUDC
 * account server (TudcAccountServer); the kit exchanges each login's service ticket for the
 * account's open id and token there too.
 */
@RunWith(RobolectricTestRunner::class)
class TUDCInternalTest {
    companion object {
        /**
         * One server for the whole class, stopped once after all tests; its member data persists
         * from test to test.
         */
        private val tudc = TudcAccountServer().apply {
            // The tests sign in as this member with country code 1 and password secret1, and
            // expect the server to issue the token token-41 for it.
            members += TudcAccountServer.Member("41", "1", "2025550100", "secret1", "Ada")
        }

        @JvmStatic
        @AfterClass
        fun stop() = tudc.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each successful login reported to the kit, stored as an open id and token pair; a second
     * login appends a second pair.
     */
    private val logins = mutableListOf<Pair<Long, String>>()
    private val loginListener = object : LoginListener {
        override fun onSuccess(openid: Long, token: String) {
            logins += openid to token
        }

        // Failures are ignored here; a test sees them as a missing entry in logins or as a waitFor
        // timeout.
        override fun onFail(errCode: Int, errorMessage: String?) = Unit
    }

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Set before init so the SDK's requests go to the local server.
        BuildApkConfig.serverUrl = tudc.baseUrl
        TUDCInternal.init(app, null)
        // Forgetting the ticket and clearing Account keeps a sign-in left by an earlier test from
        // carrying over into this one.
        TudcRequest.forgetTicket()
        Account.getInstance().clear()
        TUDCInternal.registerListener(loginListener)
    }

    @After
    fun end() = TUDCInternal.unregisterListener(loginListener)

    /**
     * Polls up to 1500 times, draining the main looper and then sleeping 10 ms, so it allows about
     * 15 seconds of real time before failing. Background threads keep running during each sleep,
     * and the results they post run on the next idle.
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
     * Idles the main looper after the click so handlers the click posted run before the test goes
     * on.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the next activity started on the application, not on an activity, and checks its class
     * and that it carries FLAG_ACTIVITY_NEW_TASK. It then builds and sets up that activity from
     * the same intent.
     */
    private inline fun <reified T : Activity> opened(): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        assertTrue("started outside an activity", intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Signs in, opens the profile with the server's data and its edit page. */
    private fun openProfileEdit(): ProfileEditActivity {
        signIn()
        TUDCInternal.enterProfile()
        val profile = opened<ProfileActivity>()
        // The profile fills in only after fetching from the server, so the wait ends when the
        // member's phone number shows.
        waitFor { profile.findViewById<TextView>(R.id.personal_info_phone)!!.text.toString() == "2025550100" }
        profile.tap(R.id.personal_info_modify)
        // The edit page is built from the intent that the profile's modify button started.
        return Robolectric.buildActivity(ProfileEditActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    }

    /** Signs Ada in through the SDK and the kit's ticket exchange, as the login screens do. */
    private fun signIn(password: String = "secret1") {
        // Receives the sessionId from the SDK login, which is then passed to ticketToToken for the
        // open id and token exchange.
        var st: String? = null
        TUDCSdkInnerManager.getManager().loginByPhoneAndPassword("2025550100", "1", password, object : TudcInnerListener.TudcLoginListener {
            override fun onTudcLoginSuccess(sessionId: String, userInfo: String, tudcId: String) { st = sessionId }
            override fun onTudcLoginError(errorCode: Int, error: String) = fail(error)
        })
        waitFor { st != null }
        var done = false
        SDKWraper.ticketToToken(st, object : RetriveTokenListener {
            override fun onSuccess(openid: Long, token: String) { done = true }
            override fun onFail(code: Int, errMsg: String) = fail(errMsg)
        })
        waitFor { done }
    }

    @Test
    fun initNamesTheChannelAndLoginSignsInOnTheLoginScreen() {
        TUDCInternal.init(app, "7")
        // The channel id joins brand, model, package name and the init argument with underscores,
        // so init with 7 makes it end in _7.
        assertEquals(Build.BRAND + "_" + Build.MODEL + "_" + app.packageName + "_7", Tudcsdk.getChannelId())

        TUDCInternal.login(false)
        val login = opened<LoginActivity>()
        // The login screen starts with country code 1, which matches the member's code.
        assertEquals("1", login.findViewById<TextView>(R.id.login_countryCode)!!.text.toString())
        login.type(R.id.login_username, "2025550100")
        login.type(R.id.et_password, "secret1")
        login.tap(R.id.login_button)

        waitFor { login.isFinishing }
        // The server issues token- followed by the uid, so member 41 signs in with token-41.
        assertEquals(listOf(41L to "token-41"), logins)
        assertTrue(TUDCInternal.isLogin())
        assertEquals("token-41", TUDCInternal.getToken())

        // Signed in, a second login reports the account at once and opens no screen.
        TUDCInternal.login(false)
        assertEquals(listOf(41L to "token-41", 41L to "token-41"), logins)
    }

    @Test
    fun theThirdPartyLoginScreenSignsInWithAPhoneAndPassword() {
        TUDCInternal.login(true)
        val login = opened<Login3rdActivity>()
        login.type(R.id.login_username, "2025550100")
        login.type(R.id.et_password, "secret1")
        login.tap(R.id.login_button)

        waitFor { login.isFinishing }
        assertEquals(listOf(41L to "token-41"), logins)
        assertEquals(0, Account.getInstance().accountType)
    }

    /** The kit's service, bound in the app's process, reports the account and tells its client of a login and a logout. */
    @Test
    fun theServiceTellsABoundClientOfTheAccount() {
        // The service is created and bound directly, so calls through the stub run in the test's
        // own process.
        val service = Robolectric.buildService(IRemoteService::class.java).create().get()
        val remote = IRemoteInterface.Stub.asInterface(service.onBind(Intent()))
        val events = mutableListOf<Int>()
        remote.registerCallback(object : IRemoteCallback.Stub() {
            override fun actionPerformed(status: Int) { events += status }
        })
        assertTrue(!remote.isLogin)

        signIn()
        remote.login(false)
        remote.logout()
        shadowOf(Looper.getMainLooper()).idle()
        // The callbacks arrive in order, the login's before the logout's, once the looper is
        // idled.
        assertEquals(listOf(1, 3), events)
        assertTrue(!remote.isLogin)
        service.onUnbind(Intent())
    }

    @Test
    fun registerSignsUpANewPhoneWithItsSmsCode() {
        // Unregistered first, so logins records only through the listener handed to register.
        TUDCInternal.unregisterListener(loginListener)
        TUDCInternal.register(loginListener)
        val register = opened<RegisterActivity>()
        register.type(R.id.register_phone_EditText, "2025550111")
        register.tap(R.id.textview_get_code)
        // The server keys SMS codes by the country code 1 followed by the phone number.
        waitFor { tudc.smsCodes.containsKey("12025550111") }
        register.type(R.id.tv_code, tudc.smsCodes.getValue("12025550111"))
        register.type(R.id.et_password, "secret12")
        register.tap(R.id.register_button)

        waitFor { register.isFinishing }
        val member = tudc.members.single { it.phone == "2025550111" }
        // The server assigns the new member's uid, so the expected open id and token pair is built
        // from it.
        assertEquals(listOf(member.uid.toLong() to "token-${member.uid}"), logins)
        assertEquals(SuccessActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
    }

    @Test
    fun profileShowsTheServersProfileAndItsEditIsSavedThere() {
        val edit = openProfileEdit()
        edit.type(R.id.edit_personal_info_region, "Lagos")
        edit.tap(R.id.edit_personal_info_save)
        waitFor { edit.isFinishing }
        // The edit reaches both the server's stored profile, under the state key, and the profile
        // the kit holds.
        assertEquals("Lagos", tudc.profiles.getValue("41").getString("state"))
        assertEquals("Lagos", TUDCInternal.getProfile().state)
    }

    /** The birthday picker's Done, tapped without turning a wheel, takes the date that it shows. */
    @Test
    fun theBirthdayPickersDoneTakesTheShownDate() {
        val edit = openProfileEdit()
        edit.tap(R.id.layout_birthday)
        val pick = shadowOf(edit).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AgeActivity::class.java, pick.intent).setup().get()
        picker.tap(R.id.age_return)

        // One built activity's result does not reach another by itself, so the test forwards the
        // picker's result code and intent by hand.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // 1990-01-01 is the date the picker shows when it is opened here without any turning.
        assertEquals("1990-01-01", edit.findViewById<TextView>(R.id.edit_personal_info_birthday)!!.text.toString())
    }

    /** The login's country row opens the picker, whose choice sets the country code the login sends. */
    @Test
    fun theCountryPickerSetsTheLoginsCountry() {
        TUDCInternal.login(false)
        val login = opened<LoginActivity>()
        login.tap(R.id.country_and_contryCode)
        val pick = shadowOf(login).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PinnedSectionListActivity::class.java, pick.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.country_list)!!
        // Finds the list position whose item text is Nigeria instead of assuming a fixed index.
        val nigeria = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Nigeria" }
        list.performItemClick(null, nigeria, 0)

        assertTrue(picker.isFinishing)
        shadowOf(login).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Choosing Nigeria sets both the code 234 and the country name on the login screen.
        assertEquals("234", login.findViewById<TextView>(R.id.login_countryCode)!!.text.toString())
        assertEquals("Nigeria", login.findViewById<TextView>(R.id.login_country)!!.text.toString())
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        TUDCInternal.retrivePassword()
        val reset = opened<RetrivePasswordActivity>()
        reset.type(R.id.register_phone_EditText, "2025550100")
        reset.tap(R.id.textview_get_code)
        waitFor { tudc.smsCodes.containsKey("12025550100") }
        reset.type(R.id.tv_code, tudc.smsCodes.getValue("12025550100"))
        reset.type(R.id.et_password, "renewed1")
        reset.tap(R.id.register_button)

        waitFor { reset.isFinishing }
        assertEquals(SuccessActivity::class.java.name, shadowOf(reset).nextStartedActivity.component!!.className)
        assertEquals("renewed1", tudc.members.single { it.uid == "41" }.password)
        // Restores the shared member's password so later tests can still sign in with secret1.
        tudc.members.single { it.uid == "41" }.password = "secret1"
    }

    /** The settings' password change: the current password is checked, then changed, and the kit signs out. */
    @Test
    fun thePasswordIsChangedAfterTheCurrentOneIsChecked() {
        signIn()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Both fields reuse the id et_password, so each one is found inside its own container.
        change.findViewById<View>(R.id.framelayout_password)!!.findViewById<EditText>(R.id.et_password)!!.setText("secret1")
        change.findViewById<View>(R.id.framelayout_password_new)!!.findViewById<EditText>(R.id.et_password)!!.setText("changed1")
        change.tap(R.id.change_button)

        waitFor { change.isFinishing }
        assertEquals("changed1", tudc.members.single { it.uid == "41" }.password)
        // After the change the kit signs out and sends the user to the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(change).nextStartedActivity.component!!.className)
        assertTrue(!TUDCInternal.isLogin())
        // Puts secret1 back for the tests that run later against the same server.
        tudc.members.single { it.uid == "41" }.password = "secret1"
    }
}

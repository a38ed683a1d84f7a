/*
 * Checks the personal info screen under Robolectric against a local account server: opening it
 * from the account centre, changing the nickname in its dialog, and changing the account id behind
 * a password check. signIn builds a fresh server and stores tokens, a profile marked as having a
 * password, and the preference flags a sign-in leaves, all before any screen is built. The profile
 * arrives from the server on other threads, so waitFor idles the main looper until the shown text
 * changes. Rows and buttons ignore a tap made within a second of the last one, so the tests move
 * the looper clock forward before each tap.
 */
package com.transsion.xuanniao.account.center

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import app.dialog.AlertDialog2
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.center.view.PersonInfoActivity
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.comm.widget.AccountIdInput
import com.transsion.xuanniao.account.comm.widget.ErrorView
import com.transsion.xuanniao.account.comm.widget.NickNameInput
import com.transsion.xuanniao.account.comm.widget.PasswordInput
import com.transsion.xuanniao.account.model.data.AccountRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Job 121's personal info: opened from the account centre's row, the profile shown from the account
 * server on this machine, the nickname changed in its dialog and saved to the server; the account id
 * changed after the account's password is checked.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["personinfo"])
class PersonInfoActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so the preferences are looked up each time they are read, and the edit in signIn
     * always goes to the file named here.
     */
    private val prefs get() = context.getSharedPreferences("AccountPrefs", 0)
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account

    @Before
    fun signIn() {
        server = AccountApiServer()
        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        // The password gives the id change's check something to compare against, and the nickname
        // is the value both screens must show.
        account = server.add(AccountApiServer.Account("alice", password = "secret1", nickname = "Alice"))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "alice"; username = "alice"; existPassword = true })
        // As the SDK's sign-in leaves it, the account's new-name note agreed.
        prefs.edit().putBoolean("is_logged_in", true).putBoolean("have_agree_brand", true).commit()
    }

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    /**
     * Polls for up to 30 seconds and returns quietly on timeout; the following assertion then
     * reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * The non-null assertion means a missing view fails the test with an exception rather than
     * with a wrong value.
     */
    private fun text(activity: PersonInfoActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun opensFromTheAccountCentreAndSavesANewNickname() {
        val center = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // The centre shows the nickname only after the profile has come back from the server.
        waitFor { center.findViewById<TextView>(R.id.nickName)!!.text.toString() == "Alice" }
        // Rows ignore taps within a second of the last one (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        center.findViewById<View>(R.id.infoL)!!.performClick()
        // The row starts the info screen for a result, and the recorded intent is then used to
        // build it.
        val started = shadowOf(center).nextStartedActivityForResult.intent
        assertEquals(PersonInfoActivity::class.java.name, started.component!!.className)

        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, started).setup().get()
        // Waits until the profile request has reached the server and its nickname is on screen,
        // because the stored profile has no nickname.
        waitFor { server.requests.any { it.first == "/sdk/account/get-profile-crypt" } && text(info, R.id.nickName) == "Alice" }
        assertEquals("Alice", text(info, R.id.nickName))
        assertEquals("alice", text(info, R.id.username))

        // Moves the clock past the tap guard again, since the earlier row click counts as the last
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        info.findViewById<View>(R.id.nicknameL)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog2
        val input = dialog.findViewById<NickNameInput>(R.id.nickNameInput)!!
        assertEquals("Alice", input.text)
        // An empty nickname leaves confirm disabled, so no save can be sent for it.
        input.setText("")
        assertEquals(false, dialog.controller.positiveButton.isEnabled)
        input.setText("Alicia")
        dialog.controller.positiveButton.performClick()

        waitFor { text(info, R.id.nickName) == "Alicia" }
        assertEquals("Alicia", text(info, R.id.nickName))
        // The new nickname is checked in three places: on screen, on the server and in the account
        // the SDK stores.
        assertEquals("Alicia", account.nickname)
        assertEquals("Alicia", AccountApi.instance.getAccount(context)!!.nickname)
    }

    @Test
    fun changesTheAccountIdOnceThePasswordIsChecked() {
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        // Waits for the server's profile, which reports one id change left; the id row acts on
        // that count.
        waitFor { info.presenter.accountRes?.usernameModifyRemainTimes == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        info.findViewById<View>(R.id.usernameL)!!.performClick()
        val idDialog = ShadowDialog.getLatestDialog() as AlertDialog2
        // Confirm waits for an id other than the current one.
        assertEquals(false, idDialog.controller.positiveButton.isEnabled)
        idDialog.findViewById<AccountIdInput>(R.id.accountIdInput)!!.setText("alice2")
        idDialog.controller.positiveButton.performClick()
        // Gives the password-check dialog, opened by confirm, time to show before it is looked up
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A wrong password is refused in the check's dialog, the id stays.
        val check = ShadowDialog.getLatestDialog() as AlertDialog2
        check.findViewById<PasswordInput>(R.id.passwordInput)!!.getEdit().setText("wrong")
        check.controller.positiveButton.performClick()
        waitFor { check.findViewById<ErrorView>(R.id.errorView)!!.visibility == View.VISIBLE }
        // The error shows inside the check dialog, and the server still holds the old id.
        assertEquals(View.VISIBLE, check.findViewById<ErrorView>(R.id.errorView)!!.visibility)
        assertEquals("alice", account.username)

        // Clears the tap guard so the second confirm is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        check.findViewById<PasswordInput>(R.id.passwordInput)!!.getEdit().setText("secret1")
        check.controller.positiveButton.performClick()
        waitFor { text(info, R.id.username) == "alice2" }
        assertEquals("alice2", text(info, R.id.username))
        assertEquals("alice2", account.username)
        // With its one remaining change used, the id row's arrow is drawn at 0.4 alpha.
        assertEquals(0.4f, info.findViewById<View>(R.id.usernameArrow)!!.alpha)
    }
}

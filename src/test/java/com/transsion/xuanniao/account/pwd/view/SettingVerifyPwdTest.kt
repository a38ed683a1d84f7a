/*
 * Drives the settings screen that asks for the password before erase-all, against a local account
 * server, along two paths. Signed in, the typed password is posted to the verify endpoint, and the
 * confirmation dialog appears once the answer is back; its positive button finishes the screen
 * with RESULT_OK. Signed out, the confirmation shows as the screen is created, and cancelling
 * finishes with RESULT_CANCELED without any verify request. Each test gets a fresh server and
 * account from the field initializers: start points and signs the app for it, and stop shuts it
 * down.
 */
package com.transsion.xuanniao.account.pwd.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.AccountRes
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The settings' erase-all step: the account's password first, then the confirmation. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class SettingVerifyPwdTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    /**
     * The account's token, refresh token and password are what the signed-in test stores and
     * types, so the server accepts them.
     */
    private val account = server.add(AccountApiServer.Account("u1", email = "ann@example.org", password = "secret1"))

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls done every 20 ms for up to 10 s, idling the main looper between polls so answers
     * posted from the network thread run; on timeout it returns quietly and the next assertion
     * fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSignedInAccountsPasswordIsCheckedBeforeEraseAllIsConfirmed() {
        // Signed-in state needs all three steps: the tokens, an account with existPassword set,
        // and the is_logged_in flag.
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(app, AccountRes().apply { username = "u1"; existPassword = true })
        app.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
        val screen = Robolectric.buildActivity(SettingVerifyPwdActivity::class.java).setup().get()
        // While signed in, no dialog exists before the password is checked.
        assertNull(screen.clearDialog)
        screen.passwordInput.setText("secret1")
        // Runs main-thread work delayed by up to 2 s, queued during setup and typing, before the
        // click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.next)!!.performClick()
        waitFor { screen.clearDialog?.isShowing == true }

        // The !! fails here with an exception if no request reached that path; only the password
        // field's presence is checked.
        assertTrue(server.bodyOf("/sdk/password/verify-crypt")!!.has("password"))
        screen.clearDialog.controller.positiveButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun signedOutTheConfirmationComesAtOnceAndCancelLeavesNothingErased() {
        val screen = Robolectric.buildActivity(SettingVerifyPwdActivity::class.java).setup().get()
        assertTrue(screen.clearDialog.isShowing)
        screen.clearDialog.controller.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // Each recorded request is a pair whose first item is the path.
        assertFalse(server.requests.any { it.first == "/sdk/password/verify-crypt" })
    }
}

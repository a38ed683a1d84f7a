/*
 * Checks that the status receiver registered by the account SDK turns account-change notices into
 * local SIGN_IN and SIGN_OUT broadcasts. It also checks that a sign-out's result reaches the
 * caller's listener. A local AccountApiServer answers the SDK's requests and can be told to refuse
 * a path with an error code. The work is asynchronous, so waitFor idles the main looper while
 * polling until the listener has been called.
 */
package com.transsion.palmsdk.obfuscated

import account.AccountApi
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.notify.PalmIdNotifier
import account.session.PalmIdConstants
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.AccountRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 118: the status receiver that the account SDK registers forwards the account's changes to the app and
 * hands a sign-out's outcome to its listener.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the SDK's account instance and its receiver are one a process.
@Config(instrumentedPackages = ["com.transsion.palmsdk.obfuscated"])
class AccountStatusReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance builds its own server, and stop() shuts it down after the test.
     */
    private val server = AccountApiServer().apply { pointApp(); signApp(app) }

    @After
    fun stop() = server.stop()

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper each round so posted
     * callbacks run. It returns silently on timeout, leaving the following assert to report the
     * failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun forwardsTheAccountsChangesAndTheSignOutsOutcome() {
        // The client id, as the SDK's key request sets it (its start may ask before the provider is joined).
        PalmIdConstants.palmIdOption.clientId = "hiaccount"
        // Clearing the static sInstance makes createInstance build a new account instance bound to
        // this test's application.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val account = PalmID.createInstance(app, PalmAuthParam.Builder().setAppid("hiaccount").build())
        val alice = server.add(AccountApiServer.Account("alice"))
        // The saved token pair is the one the server issued for "alice".
        AccountApi.instance.saveToken(app, alice.token, alice.refreshToken)
        AccountApi.instance.saveAccount(app, AccountRes().apply { xuanniaoId = "alice"; username = "alice" })
        // commit() makes the signed-in flag visible at once, before the notices and logouts below.
        app.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()

        val heard = mutableListOf<String>()
        // Records every SIGN_IN and SIGN_OUT local broadcast in arrival order; the asserts look
        // only at the last one.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard += intent.action!!
            }
        }, IntentFilter("intent.action.inner.SIGN_IN").apply { addAction("intent.action.inner.SIGN_OUT") })
        // A change notice with "is_login" true must come out as SIGN_IN once the main looper has
        // run.
        PalmIdNotifier.sendPalmIdChange(app, Bundle().apply { putBoolean("notify", true); putBoolean("is_login", true) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("intent.action.inner.SIGN_IN", heard.last())

        // Holds a Boolean on success and the Int error code on failure, so the assert can tell
        // which callback fired.
        var outcome: Any? = null
        val listener = object : PalmID.IPalmApiListener<Boolean> {
            override fun onSuccess(result: Boolean?) {
                outcome = result
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                outcome = errorCode
            }
        }
        // A sign-out that the server refuses reaches the listener with its code; the account stays.
        server.refusals["/sdk/login/logout"] = 40106
        account.logout(false, listener)
        waitFor { outcome != null }
        assertEquals(40106, outcome)
        assertTrue(account.isLoggedIn)

        // With no refusals, the next logout succeeds. It reports true, leaves the account signed
        // out, and the receiver's last broadcast is SIGN_OUT.
        server.refusals.clear()
        outcome = null
        account.logout(false, listener)
        waitFor { outcome != null }
        assertEquals(true, outcome)
        assertFalse(account.isLoggedIn)
        assertEquals("intent.action.inner.SIGN_OUT", heard.last())
    }
}

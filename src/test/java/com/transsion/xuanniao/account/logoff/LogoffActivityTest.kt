/*
 * Follows account deletion from LogoffActivity to LogoffAssetActivity against a local
 * AccountApiServer whose account has two devices and one signed-in app. The ticket from
 * verifiedTicket travels in the intent extras to the asset screen and finally in the logoff
 * request body. Each test starts with a token and account saved on the device. Afterwards the main
 * looper is drained, then the server is stopped. rows lays the device list out at a fixed size so
 * its children exist, and titles and subtitles read those children.
 */
package com.transsion.xuanniao.account.logoff

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import com.transsion.tecnospot.R
import com.transsion.widgetslistitemlayout.PalmOSListItemView
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.logoff.view.LogoffActivity
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity
import com.transsion.xuanniao.account.logoff.view.LogoffSuccessActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 124: deleting the account. The logoff screen lists the signed-in devices (this one first) and
 * counts down before its button opens the asset check, which lists the apps still signed in and
 * sends the logoff with the verified ticket to the account server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class LogoffActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account

    @Before
    fun signIn() {
        server = AccountApiServer()
        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        account = server.add(AccountApiServer.Account("alice", phone = "91-9876543210", password = "secret1"))
        // Timestamps 1 000 and 2 000: the later device is expected to be listed first, after this
        // device's row.
        account.devices += JSONObject().put("deviceId", "old-tablet").put("deviceName", "Old tablet")
            .put("lastRefreshTimestamp", 1_000L)
        account.devices += JSONObject().put("deviceId", "new-phone").put("deviceName", "New phone")
            .put("lastRefreshTimestamp", 2_000L)
        // The one package the asset screen should list as still signed in.
        account.apps += "com.transsion.tecnospot"
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "alice"; username = "alice" })
    }

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    @Test
    fun listsDevicesCountsDownThenDeletesTheAccountWithTheTicket() {
        val ticket = server.verifiedTicket(account)
        val logoff = Robolectric.buildActivity(LogoffActivity::class.java,
            Intent(context, LogoffActivity::class.java).putExtra("ticket", ticket)).setup().get()
        waitFor { logoff.deviceView.adapter != null }

        // Two server devices plus one row for this device make three rows.
        assertEquals(listOf("Old tablet", "New phone").size + 1, titles(logoff.deviceView).size)
        // Only visible subtitles are collected, so the first one must be the this-device text.
        assertEquals(listOf(context.getString(R.string.xn_this_device)), subtitles(logoff.deviceView).take(1))
        assertEquals(listOf("New phone", "Old tablet"), titles(logoff.deviceView).drop(1))
        val next = logoff.findViewById<Button>(R.id.logoffBtn)!!
        assertFalse(next.isEnabled)
        // The first tick shows the whole seconds left: 10, or 9 once a millisecond has passed.
        assertTrue(next.text.toString(), next.text.toString() in listOf("Next (10 s)", "Next (9 s)"))

        // Eleven seconds of clock covers the whole ten-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(next.isEnabled)
        assertEquals(context.getString(R.string.xn_next), next.text.toString())

        // Without the agreement ticked the button only asks for it.
        next.performClick()
        assertEquals(context.getString(R.string.xn_logout_hint), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(logoff).nextStartedActivity)

        logoff.findViewById<View>(R.id.logout_agree)!!.performClick()
        // Two seconds pass between the agreement tap and the button tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        next.performClick()
        val assetIntent = shadowOf(logoff).nextStartedActivity
        assertEquals(LogoffAssetActivity::class.java.name, assetIntent.component!!.className)
        assertEquals(ticket, assetIntent.getStringExtra("ticket"))

        val asset = Robolectric.buildActivity(LogoffAssetActivity::class.java, assetIntent).setup().get()
        waitFor { asset.items.isNotEmpty() }
        assertEquals(listOf("com.transsion.tecnospot"), asset.items.map { it.packageName })

        // The click goes to the button's text view, which sends the logoff.
        asset.logoffButton.text.performClick()
        waitFor { asset.isFinishing }
        val sent = server.bodyOf("/app/account/logoff-ticket")!!
        assertEquals(ticket, sent.getString("ticket"))
        // The request names the ticket's kind as "pwd" along with the ticket itself.
        assertEquals("pwd", sent.getString("ticketType"))
        assertTrue(account.loggedOff)
        // After logoff the locally saved account is gone.
        assertNull(AccountApi.instance.getAccount(context))
        assertEquals(LogoffSuccessActivity::class.java.name, shadowOf(asset).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedLogoffKeepsTheAccountAndTheButton() {
        // The server answers this path with the given refusal code instead of success.
        server.refusals["/app/account/logoff-ticket"] = 400100
        val asset = Robolectric.buildActivity(LogoffAssetActivity::class.java,
            Intent(context, LogoffAssetActivity::class.java).putExtra("ticket", "not-a-ticket")).setup().get()
        waitFor { asset.items.isNotEmpty() }

        asset.logoffButton.text.performClick()
        // The toast marks the refusal as handled. The button and account are checked after it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(View.VISIBLE, asset.logoffButton.text.visibility)
        // Text shown and loading hidden put the button back where it can be tapped again.
        assertEquals(View.INVISIBLE, asset.logoffButton.loading.visibility)
        assertFalse(asset.isFinishing)
        assertFalse(account.loggedOff)
    }

    @Test
    fun anUnreachableServerEndsTheAppListsLoadingWithTheNetworkError() {
        // Stopped before the screen opens, so its app-list request fails.
        server.stop()
        val asset = Robolectric.buildActivity(LogoffAssetActivity::class.java,
            Intent(context, LogoffAssetActivity::class.java).putExtra("ticket", "a-ticket")).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.xn_net_unavailable), ShadowToast.getTextOfLatestToast())
        // After the error the loading view is hidden rather than left spinning.
        assertEquals(View.GONE, asset.findViewById<View>(R.id.loadingView)!!.visibility)
    }

    private fun rows(list: RecyclerView): List<PalmOSListItemView> {
        list.measure(0, 0)
        // A fixed layout size is needed before the RecyclerView has any child rows.
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) as PalmOSListItemView }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.viewTitle.text.toString() }

    /**
     * Rows with a hidden subtitle are skipped, so these indexes need not match the titles'.
     */
    private fun subtitles(list: RecyclerView) = rows(list).map { it.viewSubtitle }
        .filter { it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Runs the tasks due now. The sleep before it gives the server's thread time to
            // answer.
            ShadowLooper.idleMainLooper()
        }
    }
}

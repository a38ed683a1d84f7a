package com.transsion.xuanniao.account.bind.third

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Job 122, the third-party accounts: the list shows which are bound, unbinding one asks the
 * account server on this machine to unbind it, and a return from the bind page with no bind
 * pending asks for the password first.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class TripartiteListActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * lateinit and set in signIn, so each test gets a fresh server and account.
     */
    private lateinit var server: AccountApiServer
    private lateinit var account: AccountApiServer.Account

    @Before
    fun signIn() {
        server = AccountApiServer()
        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        account = server.add(AccountApiServer.Account("bob", email = "bob@example.com", password = "secret1"))
        // thirds holds the bound types as strings, while the unbind request sends thirdType as an
        // int, as checked below.
        account.thirds += listOf("2", "8")
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        // xuanniaoId bob is what the password check later receives as accountId.
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "bob"; username = "bob"; email = "bob@example.com" })
    }

    @After
    fun stop() {
        // Runs queued main-thread work before the server stops.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    @Test
    fun showsTheBoundAccountsAndUnbindsOne() {
        val activity = Robolectric.buildActivity(TripartiteListActivity::class.java).setup().get()
        // tripartites stays null until the server's answer is applied, so the rows are read only
        // after that.
        waitFor { activity.bindState.tripartites != null }
        // A bound row reads the xn_bound_to resource formatted with bob, and an unbound one reads
        // xn_unbind.
        val bound = context.getString(R.string.xn_bound_to, "bob")
        val unbound = context.getString(R.string.xn_unbind)
        assertEquals(bound, status(activity, R.id.googleStatus))
        assertEquals(bound, status(activity, R.id.vkStatus))
        assertEquals(unbound, status(activity, R.id.lineStatus))

        // The rows ignore taps within a second of the last one (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(R.id.googleL)!!.performClick()
        // Unbinding goes through a confirm dialog; its positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.os_dialog_positive)!!.performClick()
        // The row changes only after the server's answer comes back.
        waitFor { status(activity, R.id.googleStatus) == unbound }

        assertEquals(2, server.bodyOf("/app/account/third-unbind")!!.getInt("thirdType"))
        // Only the tapped account is removed on the server; 8 is still bound.
        assertEquals(listOf("8"), account.thirds)
        assertEquals(bound, status(activity, R.id.vkStatus))
    }

    @Test
    fun aReturnWithNoBindPendingAsksForThePasswordFirst() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("palmid://bind?status=1"))
        val controller = Robolectric.buildActivity(TripartiteListActivity::class.java, link).setup()
        val activity = controller.get()

        // No waiting is needed: the password check is started for a result during setup itself.
        val verify = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VerifyPwdActivity::class.java.name, verify.intent.component!!.className)
        assertEquals("BT", verify.intent.getStringExtra("source"))
        assertEquals("bob", verify.intent.getStringExtra("accountId"))
        assertEquals(1007, verify.requestCode)

        // A cancelled password check, handed back as the activity's result, must finish the list.
        shadowOf(activity).receiveResult(verify.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    /**
     * Reads a row's status label as a plain string for comparison with the formatted resources.
     */
    private fun status(activity: TripartiteListActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each pass; on timeout it returns
     * and the assertion after it fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}

package com.transsion.xuanniao.account.center

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import app.dialog.AlertDialog2
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.center.view.SafeCenterActivity
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.model.data.AccountRes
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Job 121's account centre: a signed-in account shown from the account server on this machine,
 * the account's new-name note agreed once, the security centre opened from its row and the account
 * signed out from the menu.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["usercenter"])
class UserCenterActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("AccountPrefs", 0)
    private lateinit var server: AccountApiServer

    @Before
    fun signIn() {
        server = AccountApiServer()
        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        val account = server.add(AccountApiServer.Account("alice", password = "secret1", nickname = "Alice"))
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "alice"; username = "alice"; existPassword = true })
        // As the SDK's sign-in leaves it.
        prefs.edit().putBoolean("is_logged_in", true).commit()
    }

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun showsTheAccountOpensTheSecurityCentreAndSignsOut() {
        val center = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

        // The account's new name is noted until agreed; confirm waits for the agreement.
        val note = ShadowDialog.getLatestDialog() as AlertDialog2
        val confirm = note.controller.positiveButton
        assertFalse(confirm.isEnabled)
        note.findViewById<CheckBox>(R.id.agreementCheck)!!.performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getBoolean("have_agree_brand", false))

        waitFor { center.findViewById<TextView>(R.id.nickName)!!.text.toString() == "Alice" }
        assertEquals("Alice", center.findViewById<TextView>(R.id.nickName)!!.text.toString())
        assertEquals("alice", center.findViewById<TextView>(R.id.accountId)!!.text.toString())
        waitFor { prefs.contains("key_cloud_config") }
        assertTrue(prefs.contains("key_cloud_config"))

        // Rows ignore taps within a second of the last one (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        center.findViewById<View>(R.id.safeCenterL)!!.performClick()
        assertEquals(SafeCenterActivity::class.java.name,
            shadowOf(center).nextStartedActivityForResult.intent.component!!.className)

        center.actionBar!!.customView.findViewById<View>(R.id.menu_action)!!.performClick()
        val menu = center.popupWindow.contentView.findViewById<ListView>(R.id.optionListView)!!
        menu.performItemClick(null, 0, 0)
        waitFor { center.isFinishing }
        assertTrue(center.isFinishing)
        assertTrue(server.requests.any { it.first == "/sdk/login/logout" })
        assertFalse(prefs.getBoolean("is_logged_in", false))
    }
}

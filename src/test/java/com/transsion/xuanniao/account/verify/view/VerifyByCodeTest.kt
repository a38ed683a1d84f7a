package com.transsion.xuanniao.account.verify.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.content.Intent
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Verifying the account by a code sent to its phone (job 122's verify step: resetting a forgotten
 * password, or a code instead of the password), against the account server.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class VerifyByCodeTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    private val account = server.add(AccountApiServer.Account("u1", phone = "234-8012345678", password = "secret1"))

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
    }

    @After
    fun stop() {
        // A call still on its way gets its answer, and what it posts back runs in this test, before the
        // server stops: cut off, its failure would show its toast in the next test's start.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun signIn() {
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(app, AccountRes().apply { phone = account.phone; existPassword = true })
        app.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The reset-by-phone screen with Nigeria picked and the number typed. */
    private fun open(phone: String = "8012345678"): VerifyPhoneActivity {
        val screen = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.onActivityResult(screen.requestCode, Activity.RESULT_OK, Intent().putExtra("key_cc", "234"))
        screen.phoneInput.setText(phone)
        return screen
    }

    /**
     * Taps the captcha picture (the slide check, where it can't go on, falls back to the picture),
     * types [captcha] (the right one by default) and asks for a code.
     */
    private fun askCode(screen: VerifyPhoneActivity, captcha: String? = null) {
        screen.captchaCodeInput.captchaImage.performClick()
        waitFor { screen.verifyPhonePresenter.captchaTicket != null }
        val ticket = screen.verifyPhonePresenter.captchaTicket
        screen.captchaCodeInput.setText(captcha ?: server.captchas[ticket]!!)
        screen.smsCodeInput.getCodeView.performClick()
        waitFor { screen.smsCodeInput.counting || screen.verifyPhonePresenter.captchaTicket != ticket }
    }

    private fun next(screen: VerifyPhoneActivity) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.next)!!.performClick()
    }

    @Test
    fun theCodeSentToThePhoneIsCheckedAndItsTicketHandedOn() {
        val screen = open()
        askCode(screen)
        val code = server.sentCodes.getValue("234-8012345678")
        screen.smsCodeInput.setText(code)
        next(screen)
        waitFor { screen.isFinishing }

        assertEquals(code, server.bodyOf("/sdk/verification/verify-code-crypt")!!.getString("verificationCode"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("234-8012345678", result.getStringExtra("phone"))
        assertEquals(code, result.getStringExtra("verification_code"))
        assertEquals(server.bodyOf("/sdk/verification/verify-code-crypt")!!.getString("ticket"), result.getStringExtra("ticket"))
    }

    @Test
    fun theVerifyAccountScreenChecksTheCodeSentToTheSignedInAccountsPhone() {
        signIn()
        val intent = Intent(app, VerifyAccountActivity::class.java).putExtra("source", "CD").putExtra("accountId", "u1")
        val screen = Robolectric.buildActivity(VerifyAccountActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.onActivityResult(screen.requestCode, Activity.RESULT_OK, Intent().putExtra("key_cc", "234"))
        screen.accountInput.setText("8012345678")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.verifyPwd)!!.visibility)
        screen.captchaCodeInput.captchaImage.performClick()
        waitFor { screen.presenter.captchaTicket != null }
        screen.captchaCodeInput.setText(server.captchas.getValue(screen.presenter.captchaTicket))
        screen.smsCodeInput.getCodeView.performClick()
        waitFor { screen.smsCodeInput.counting }
        screen.smsCodeInput.setText(server.sentCodes.getValue("234-8012345678"))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.next)!!.performClick()
        waitFor { screen.isFinishing }

        assertEquals("234-8012345678", server.bodyOf("/sdk/verification/verify-code-crypt")!!.getString("phone"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aWrongCaptchaOrCodeIsShownAndTheScreenStays() {
        val screen = open()
        askCode(screen, captcha = "0000")
        // The refused captcha is named and a new one loaded in its place.
        waitFor { screen.errorView.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.xn_captcha_error), screen.errorView.errorText.text.toString())
        assertFalse(screen.smsCodeInput.counting)
        assertEquals(2, server.captchas.size)

        askCode(screen)
        screen.smsCodeInput.setText("999999")
        next(screen)
        waitFor { screen.errorView.errorText.text.toString() == screen.getString(R.string.xn_code_error) }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aSignedInAccountIsVerifiedOnlyByItsOwnPhone() {
        signIn()
        val screen = open(phone = "8099999999")
        screen.smsCodeInput.setText("123456")
        next(screen)

        assertEquals(screen.getString(R.string.xn_phone_not_exist), screen.errorView.errorText.text.toString())
        Thread.sleep(200)
        assertNull(server.bodyOf("/sdk/verification/verify-code-crypt"))
        assertFalse(screen.isFinishing)
    }
}

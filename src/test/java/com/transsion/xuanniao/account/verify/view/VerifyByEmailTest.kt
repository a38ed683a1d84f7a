/*
 * Exercises the screen that verifies an account by a code sent to its e-mail, against a local
 * account server. open builds the screen and types an address, askCode gets a captcha and asks for
 * a code, and next taps the next button. The tests then read what the server recorded (captcha
 * answers by ticket, codes sent by address, request bodies by path, with refusals injected per
 * path) and what the activity set as its result. Success finishes with RESULT_OK and hands the
 * code, the address and the server's ticket back. A refused captcha, a refused code or a
 * mismatched address keeps the screen open with an error text.
 */
package com.transsion.xuanniao.account.verify.view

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
 * Verifying the account by a code sent to its e-mail (job 122's verify step: resetting a forgotten
 * password), against the account server.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class VerifyByEmailTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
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
     * Idles the main looper between 20 ms sleeps for at most 10 s, so server answers posted back
     * run; it returns without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The default address is the account's own, so the server knows it.
     */
    private fun open(email: String = "ann@example.org"): VerifyEmailActivity {
        val screen = Robolectric.buildActivity(VerifyEmailActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.emailInput.setText(email)
        return screen
    }

    /**
     * Taps the captcha picture (the slide check, where it can't go on, falls back to the picture),
     * types [captcha] (the right one by default) and asks for a code.
     */
    private fun askCode(screen: VerifyEmailActivity, captcha: String? = null) {
        screen.captchaCodeInput.captchaImage.performClick()
        waitFor { screen.presenter.captchaTicket != null }
        // The ticket is kept so the wait below can tell a reload after a refusal from a code being
        // sent.
        val ticket = screen.presenter.captchaTicket
        // Without a captcha given, the server's stored answer for this ticket is typed; the !!
        // fails the test if the server holds none.
        screen.captchaCodeInput.setText(captcha ?: server.captchas[ticket]!!)
        screen.smsCodeInput.getCodeView.performClick()
        // Stops in either outcome: counting starts when the code is sent, or the ticket changes
        // when the captcha was refused and a new one loaded.
        waitFor { screen.smsCodeInput.counting || screen.presenter.captchaTicket != ticket }
    }

    private fun next(screen: VerifyEmailActivity) {
        // Lets main-thread work delayed by up to 2 s run before the tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.next)!!.performClick()
    }

    @Test
    fun theCodeSentToTheEmailIsCheckedAndItsTicketHandedOn() {
        val screen = open()
        askCode(screen)
        // getValue throws when no code was sent to that address, failing the test at this point.
        val code = server.sentCodes.getValue("ann@example.org")
        screen.smsCodeInput.setText(code)
        next(screen)
        waitFor { screen.isFinishing }

        // One recorded body gives the code, the scene and the ticket that the result intent must
        // carry.
        val checked = server.bodyOf("/sdk/verification/verify-code-crypt")!!
        assertEquals(code, checked.getString("verificationCode"))
        assertEquals("RESET_PASSWORD", checked.getString("sceneCode"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("ann@example.org", result.getStringExtra("email"))
        assertEquals(code, result.getStringExtra("verification_code"))
        assertEquals(checked.getString("ticket"), result.getStringExtra("ticket"))
    }

    @Test
    fun aWrongCaptchaOrCodeIsShownAndTheScreenStays() {
        val screen = open()
        // A captcha that doesn't match the server's stored answer, so the code request is refused.
        askCode(screen, captcha = "0000")
        // The refused captcha is named and a new one loaded in its place.
        waitFor { screen.errorView.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.xn_captcha_error), screen.errorView.errorText.text.toString())
        assertFalse(screen.smsCodeInput.counting)
        // Two captchas: the first one and the one loaded after the refusal.
        assertEquals(2, server.captchas.size)

        // The right captcha for the new ticket now sends a code, but the code typed is not the one
        // sent.
        askCode(screen)
        screen.smsCodeInput.setText("999999")
        next(screen)
        waitFor { screen.errorView.errorText.text.toString() == screen.getString(R.string.xn_code_error) }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aTapOnTheImageCaptchaLoadsANewOneWithoutAskingForACode() {
        val screen = open()
        screen.captchaCodeInput.captchaImage.performClick()
        waitFor { screen.presenter.captchaTicket != null }
        val ticket = screen.presenter.captchaTicket
        // Runs delayed main-thread work before the second tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.captchaCodeInput.captchaImage.performClick()
        waitFor { screen.presenter.captchaTicket != ticket }
        assertEquals(2, server.captchas.size)
        // Tapping the picture only reloads the captcha; no code request is made.
        assertNull(server.bodyOf("/sdk/verification/acquire-code-crypt"))
    }

    @Test
    fun anUnknownEmailOffersAnotherWayWhichClosesTheScreen() {
        // Makes the server refuse the code request with error 400000, which the screen answers by
        // showing the notExistSuffix view.
        server.refusals["/sdk/verification/acquire-code-crypt"] = 400000
        val screen = open(email = "nobody@example.org")
        askCode(screen)
        waitFor { screen.findViewById<View>(R.id.notExistSuffix)!!.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.notExistSuffix)!!.performClick()

        // The screen finishes with its own result code 1001, not RESULT_OK or RESULT_CANCELED.
        assertEquals(1001, shadowOf(screen).resultCode)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aSignedInAccountIsVerifiedOnlyByItsOwnEmail() {
        // Signs in as the account with its own address; the screen is then fed a different one.
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(app, AccountRes().apply { email = account.email; existPassword = true })
        app.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()
        val screen = open(email = "other@example.org")
        screen.smsCodeInput.setText("123456")
        next(screen)

        // The error is read right after the tap with no wait, so the mismatch is found before any
        // server call.
        assertEquals(screen.getString(R.string.xn_email_not_exist), screen.errorView.errorText.text.toString())
        // Gives a stray verify request 200 ms to arrive before asserting none was recorded.
        Thread.sleep(200)
        assertNull(server.bodyOf("/sdk/verification/verify-code-crypt"))
        assertFalse(screen.isFinishing)
    }
}

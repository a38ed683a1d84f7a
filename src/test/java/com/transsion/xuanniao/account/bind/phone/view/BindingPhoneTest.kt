/*
 * Covers binding a phone number with Robolectric against a test AccountApiServer, which keeps the
 * captchas it issues and the sms codes it sends in captchas and sentCodes. openWithCaptcha opens
 * the screen, waits for a country, types a number and taps get-code. That leads to an IMAGE
 * captcha, whose answer is read from the server and typed in. Each test goes on from that state: a
 * correct code binds the number and returns it, a wrong captcha is refused and replaced, and a
 * wrong sms code leaves the account unbound.
 */
package com.transsion.xuanniao.account.bind.phone.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** Binding a phone number to the signed-in account, against the account server. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class BindingPhoneTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    /**
     * A new test instance per test gives each test its own server and unbound account u1.
     */
    private val account = server.add(AccountApiServer.Account("u1"))

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each pass; a timeout shows up as
     * the next assertion failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Clicks count a second after the last. */
    private fun click(view: View) {
        // Moves the clock on 2 seconds first, so every tap clears the one-second window after the
        // last.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    /**
     * The screen with a number typed in; "get code" first asks for the slide check, which falls
     * back to the picture captcha, whose characters are then typed in.
     */
    private fun openWithCaptcha(): BindingPhoneActivity {
        val screen = Robolectric.buildActivity(BindingPhoneActivity::class.java).setup().get()
        // phoneWithCode is built from the selected country's dial code, so the number is typed
        // only once a country is set.
        waitFor { screen.presenter.selectedCountry != null }
        screen.phoneInput.setText("8012345678")
        click(screen.smsCodeInput.getCodeView)
        waitFor { screen.presenter.captchaTicket != null }
        // The slide check is not passed here, so the screen must have fallen back to IMAGE for a
        // typed captcha answer to count.
        assertEquals("IMAGE", screen.presenter.verificationType)
        // captchas maps each ticket to its characters, so the right answer is read from the
        // server.
        screen.captchaCodeInput.setText(server.captchas.getValue(screen.presenter.captchaTicket))
        return screen
    }

    @Test
    fun theNumberIsBoundWithTheCodeSentToItAndHandedBack() {
        val screen = openWithCaptcha()
        click(screen.smsCodeInput.getCodeView)
        // Read right after the tap; phoneWithCode joins dial code and number with a hyphen,
        // 1-8012345678, and is the key sentCodes uses.
        val phone = screen.phoneWithCode
        waitFor { server.sentCodes.containsKey(phone) }
        assertEquals("1-8012345678", phone) // the dial code of the phone's country (the locale's, United States)
        // The acquire-code request must carry the typed captcha answer under captchaCode.
        assertEquals(server.captchas.getValue(screen.presenter.captchaTicket), server.bodyOf("/sdk/verification/acquire-code-crypt")!!.getString("captchaCode"))

        screen.smsCodeInput.setText(server.sentCodes.getValue(phone))
        click(screen.findViewById<View>(R.id.bindBtn)!!)
        waitFor { screen.isFinishing }
        // The server stores the number with its dial code, the same string the screen hands back.
        assertEquals(phone, account.phone)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(phone, shadowOf(screen).resultIntent.getStringExtra("phone"))
    }

    @Test
    fun aWrongCaptchaIsRefusedAndANewOneFetched() {
        val screen = openWithCaptcha()
        val first = screen.presenter.captchaTicket
        // A wrong answer for the current ticket.
        screen.captchaCodeInput.setText("0000")
        click(screen.smsCodeInput.getCodeView)
        // Both conditions must hold: the error is shown and a new ticket was fetched, so waiting
        // on only one could assert before the other happens.
        waitFor { screen.errorView.visibility == View.VISIBLE && screen.presenter.captchaTicket != first }
        assertEquals(screen.getString(R.string.xn_captcha_error), screen.errorView.errorText.text.toString())
        assertNotEquals(first, screen.presenter.captchaTicket)
        // A refused captcha must not lead to any sms code being sent.
        assertTrue(server.sentCodes.isEmpty())
    }

    @Test
    fun aWrongCodeLeavesTheAccountUnboundAndTheScreenOpen() {
        val screen = openWithCaptcha()
        click(screen.smsCodeInput.getCodeView)
        waitFor { server.sentCodes.isNotEmpty() }
        // Not the code the server sent, which sits in sentCodes.
        screen.smsCodeInput.setText("999999")
        click(screen.findViewById<View>(R.id.bindBtn)!!)
        waitFor { screen.errorView.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.xn_code_error), screen.errorView.errorText.text.toString())
        // An unbound account's phone on the server is the empty string, not null.
        assertEquals("", account.phone)
        assertFalse(screen.isFinishing)
    }
}

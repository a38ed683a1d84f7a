package com.transsion.xuanniao.account.captcha

import account.AccountApi
import account.session.PalmIdConstants
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui2.BehaviorDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The slide check before a code is sent (the phone binding's "get code"): the account server gives
 * a picture with a piece to slide into place; a wrong slide is refused and a new picture asked for,
 * a right one earns the ticket with which the code is sent.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.captcha"])
class SlideCaptchaTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    private val account = server.add(AccountApiServer.Account("u1"))

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        server.slideAnswer = 30f
        PalmIdConstants.palmIdOption.clientId = "client-1"
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aWrongSlideIsRefusedAndARightOneSendsTheCode() {
        val (screen, dialog) = openChallenge()
        assertEquals(View.VISIBLE, dialog.behaviorSlideView.visibility)

        slide(dialog, 80f)
        // Refused: a new picture is asked for, and no code is sent.
        challenge(screen, "behavior-2")
        assertNull(server.bodyOf("/sdk/verification/acquire-code-crypt"))

        slide(dialog, 30f)
        val phone = screen.phoneWithCode
        waitFor { server.sentCodes.containsKey(phone) }
        assertTrue(server.sentCodes.containsKey(phone))
        assertEquals("BEHAVIOR", server.bodyOf("/sdk/verification/acquire-code-crypt")!!.getString("verificationType"))
        assertEquals("slide-behavior-2", screen.presenter.captchaTicket)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aSecondWrongSlideShowsTheFailureAgain() {
        val (screen, dialog) = openChallenge()
        slide(dialog, 80f)
        challenge(screen, "behavior-2")

        slide(dialog, 80f)
        // Task by task: an idle of the looper runs the text's one second of showing at once.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (dialog.resultText.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            if (looper.isIdle) looper.idleFor(Duration.ofMillis(10)) else looper.runOneTask()
        }
        assertEquals(View.VISIBLE, dialog.resultText.visibility)
        assertEquals(app.getString(R.string.xn_behavior_fail), dialog.resultText.text.toString())
    }

    /** Opens the phone binding, types a number and asks for its code: the first challenge's dialog. */
    private fun openChallenge(): Pair<BindingPhoneActivity, BehaviorDialog> {
        val screen = Robolectric.buildActivity(BindingPhoneActivity::class.java).setup().get()
        waitFor { screen.presenter.selectedCountry != null }
        screen.phoneInput.setText("8012345678")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.smsCodeInput.getCodeView.performClick()
        return screen to challenge(screen, "behavior-1")
    }

    /** Waits for the dialog to show the server's challenge with this ticket. */
    private fun challenge(screen: BindingPhoneActivity, ticket: String): BehaviorDialog {
        waitFor { (screen.presenter.slideCaptcha?.dialog as BehaviorDialog?)?.behaviorRes?.ticket == ticket }
        val dialog = screen.presenter.slideCaptcha.dialog as BehaviorDialog
        assertEquals(ticket, dialog.behaviorRes.ticket)
        assertTrue(dialog.isShowing)
        return dialog
    }

    /** Drags the slider's block to this place, in percent of the picture's width, and lets go. */
    private fun slide(dialog: BehaviorDialog, percent: Float) {
        val view = dialog.behaviorSlideView
        val block = view.slideBlock
        val y = block.top + block.height / 2f
        val from = block.left + block.width / 2f
        val to = from + view.paddingStart + percent / 100 * dialog.imageView.width - block.left
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10L, action, x, y, 0)) }
    }
}

package com.transsion.xuanniao.account.bind.email.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.os.Looper
import android.view.View
import app.bindemail.AcquireCodeCallback
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.model.data.AcquireCodeRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Binding an email address to the signed-in account, against the account server. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["com.transsion.xuanniao.account.center"])
class BindingEmailTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()
    private val account = server.add(AccountApiServer.Account("u1"))

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
        AccountApi.instance.saveToken(app, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(app, AccountRes().apply { username = account.id })
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Clicks count a second after the last. */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun theAddressIsBoundWithTheCodeSentToItAndHandedBack() {
        val screen = Robolectric.buildActivity(BindingEmailActivity::class.java).setup().get()
        screen.emailInput.setText("ann@example.org")
        // The slide check falls back to the picture captcha.
        click(screen.smsCodeInput.getCodeView)
        waitFor { screen.presenter.captchaTicket != null }
        screen.captchaCodeInput.setText(server.captchas.getValue(screen.presenter.captchaTicket))
        click(screen.smsCodeInput.getCodeView)
        waitFor { server.sentCodes.containsKey("ann@example.org") }

        screen.smsCodeInput.setText(server.sentCodes.getValue("ann@example.org"))
        click(screen.findViewById<View>(R.id.bindBtn)!!)
        waitFor { screen.isFinishing }
        assertEquals("ann@example.org", account.email)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("ann@example.org", shadowOf(screen).resultIntent.getStringExtra("email"))
        assertEquals("ann@example.org", AccountApi.instance.getAccount(app).email)
    }

    @Test
    fun aCodeSentAnswerThatArrivesAfterTheScreenClosedIsLeftAlone() {
        val controller = Robolectric.buildActivity(BindingEmailActivity::class.java).setup()
        val screen = controller.get()
        // The callback the code request gets; its answer is handed over after the user left.
        val callback = AcquireCodeCallback(screen.presenter, screen)
        controller.pause().stop().destroy()
        // Handled on the main thread as BaseApiCallback.postSuccess does: it must not crash.
        callback.handleResult(AcquireCodeRes(), null)
    }
}

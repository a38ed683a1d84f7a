/*
 * Exercises adding an emergency contact with Robolectric against a test AccountApiServer, which
 * registers account u1 as the test instance is built. openForm opens the manage screen with no
 * contact, taps its bind button and builds the form from the intent started for a result. The
 * first test fills the form and checks the contact reached the server and came back as the form's
 * result. The second checks that a short phone and a malformed email are refused with a toast
 * before any request. waitFor pumps the main looper for up to 10 seconds.
 */
package com.transsion.xuanniao.account.bind.contact.view

import account.AccountApi
import account.session.PalmIdConstants
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.EmergencyListRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Adding an emergency contact from its manage screen, against the account server. */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactBindingTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds a new test instance per test, so each test gets its own server and account u1.
     */
    private val server = AccountApiServer()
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
     * Polls every 20 ms for up to 10 s, idling the main looper so posted callbacks run; on timeout
     * it just returns and the assertions fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The manage screen with no contact opens the form (clicks count a second after the last). */
    private fun openForm(): BindingEmergencyContactActivity {
        val manage = Robolectric.buildActivity(ManageEmergencyContactActivity::class.java).setup().get()
        // Moves the main looper clock on 2 seconds so the tap below lands more than a second after
        // any earlier one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        manage.findViewById<View>(R.id.bindBtn)!!.performClick()
        // Taken from the for-result queue: the form was started for a result, and that is where
        // the RESULT_OK checked later goes.
        val started = shadowOf(manage).nextStartedActivityForResult
        assertEquals(BindingEmergencyContactActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(BindingEmergencyContactActivity::class.java, started.intent).setup().get()
        // Advanced again so the form's own bind tap is not ignored.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return form
    }

    @Test
    fun aContactIsAddedToTheAccountAndReturnedToTheManageScreen() {
        val form = openForm()
        form.contactInput.setText("Ann")
        form.phoneInput.setText("8012345678")
        form.emailInput.setText("ann@example.org")
        form.findViewById<View>(R.id.bindBtn)!!.performClick()
        waitFor { form.isFinishing }

        val sent = server.bodyOf("/app/contact/new")!!
        assertEquals("Ann", sent.getString("userName"))
        assertEquals("ann@example.org", sent.getString("email"))
        // The phone goes out with a prefix and a hyphen before the typed digits, so only the
        // ending is compared.
        assertTrue(sent.getString("phone").endsWith("-8012345678"))
        // single() also shows the server stored exactly one contact for the account.
        assertEquals("Ann", account.contacts.single().getString("userName"))
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The form returns the saved contact as a serializable extra named emergency.
        val returned = shadowOf(form).resultIntent.getSerializableExtra("emergency") as EmergencyListRes.Emergency
        assertEquals("Ann", returned.userName)
        assertEquals("ann@example.org", returned.email)
    }

    @Test
    fun aShortPhoneOrAMalformedEmailIsRefusedBeforeAnythingIsSent() {
        val form = openForm()
        form.contactInput.setText("Ann")
        // Five digits are refused at once: the toast is read right after the click, with no looper
        // idling in between.
        form.phoneInput.setText("12345")
        form.findViewById<View>(R.id.bindBtn)!!.performClick()
        assertEquals(form.getString(R.string.xn_phone_not_exist), ShadowToast.getTextOfLatestToast())

        // The phone is emptied so only the email check can fail; ann@example has no dot after the
        // @.
        form.phoneInput.setText("")
        form.emailInput.setText("ann@example")
        // Advances the clock past the one-second tap window before the second click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        form.findViewById<View>(R.id.bindBtn)!!.performClick()
        assertEquals(form.getString(R.string.xn_email_not_exist), ShadowToast.getTextOfLatestToast())
        // Gives any request started in the background time to reach the server before asserting
        // that none arrived.
        Thread.sleep(200)
        assertNull(server.bodyOf("/app/contact/new"))
    }
}

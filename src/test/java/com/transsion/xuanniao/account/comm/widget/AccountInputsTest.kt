/*
 * Drives each account input widget inside a plain Robolectric activity the way a user would, by
 * setting text, clicking its parts and moving the main looper's clock, then checks the text, state
 * and listener calls that result. Every test first passes its widget through shown, which makes it
 * the activity's only content and moves the clock two seconds so the first click is not dropped.
 * The countdown tests depend on how far the clock is moved, since idling the looper for a span
 * runs the timer ticks due within it.
 */
package com.transsion.xuanniao.account.comm.widget

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import account.InputCallback
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The account SDK's inputs that the binding screens are built from, as a user works them. */
@RunWith(RobolectricTestRunner::class)
class AccountInputsTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets a fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The type parameter hands back the widget as its own class, so callers use its methods
     * without a cast.
     */
    private fun <T : View> shown(view: T): T {
        // Replaces any content an earlier call set, so each test sees only the widget it passed
        // in.
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        // The inputs' click listeners drop clicks within a second of the last one, counted
        // from boot.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return view
    }

    @Test
    fun aPhoneSplitsIntoCountryCodeAndNumberAndTheCodeOpensThePicker() {
        val input = shown(PhoneInput(activity, Robolectric.buildAttributeSet().build()))
        // A single dash splits the value: the part before it reaches the country code view with a
        // "+", and the part after becomes the text.
        input.setPhoneAndCC("234-8012345")
        assertEquals("8012345", input.text)
        assertTrue(input.getCc().contains("+234"))
        // Without a dash, or with more than one, nothing is taken.
        input.setPhoneAndCC("1-2-3")
        input.setPhoneAndCC("99")
        // The text is still the first number, so both malformed values were ignored.
        assertEquals("8012345", input.text)

        var picks = 0
        input.setInputListener { picks++ }
        input.findViewById<View>(R.id.cc)!!.performClick()
        assertEquals(1, picks)
    }

    @Test
    fun getCodeAsksForACodeThenCountsDownAndOffersItAgain() {
        val input = shown(SmsCodeInput(activity, Robolectric.buildAttributeSet().build()))
        val events = mutableListOf<String>()
        // The tap on get code arrives as onCancel and the end of the countdown as perform, and the
        // list keeps their order.
        input.setSmsCodeListener(object : InputCallback {
            override fun perform() { events.add("finished") }
            override fun onCancel() { events.add("get code") }
        })
        input.findViewById<View>(R.id.getCode)!!.performClick()
        assertEquals(listOf("get code"), events)

        input.startCountDown()
        assertTrue(input.counting)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Three seconds in, the label shows a bracketed number in the nineties, which fits a
        // countdown of about 100 s.
        assertTrue(input.getCodeView.text.toString().matches(Regex("\\(9[0-9]\\)")))
        // One hundred more seconds runs past the end, so perform fires once and counting clears.
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS)
        assertFalse(input.counting)
        assertEquals(listOf("get code", "finished"), events)
        input.setGetCodeEnable(true)
        assertEquals(activity.getString(R.string.xn_resend), input.getCodeView.text.toString())
    }

    @Test
    fun aCountdownResumesOnlyWhileItsTimeIsLeft() {
        val input = shown(SmsCodeInput(activity, Robolectric.buildAttributeSet().build()))
        // The argument is the countdown's start in milliseconds. A start 101 s ago leaves no time,
        // so nothing resumes.
        input.restoreCountDown(System.currentTimeMillis() - 101_000)
        assertFalse(input.counting)
        input.restoreCountDown(System.currentTimeMillis() - 40_000)
        assertTrue(input.counting)
        // With 40 s of 100 s gone, at most 60 000 ms remain. The lower bound leaves room for the
        // time the test itself takes.
        assertTrue(input.getMillisInFuture() in 55_000..60_000)
        assertFalse(input.getCodeView.isEnabled)
    }

    @Test
    fun typingAnEmailOffersDomainsAndPickingOneFillsTheField() {
        val input = shown(EmailInput(activity, Robolectric.buildAttributeSet().build()))
        val visible = mutableListOf<Boolean>()
        input.setAssociationListener { visible.add(it) }
        input.edit.requestFocus()
        input.edit.setText("ann@ou")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val popup = input.emailAssociation
        assertTrue(popup.isShowing)
        val list = popup.contentView.findViewById<ListView>(R.id.listView)!!
        // With "ou" after the at sign, only one domain is left in the list.
        assertEquals(1, list.adapter.count)
        // getView gives performItemClick a real row for the click.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("ann@outlook.com", input.text)
        assertFalse(popup.isShowing)
        // The association listener reports one show and then one hide.
        assertEquals(listOf(true, false), visible)
    }

    @Test
    fun theAccountFieldTellsAPhoneFromAnEmailOffersDomainsAndOpensThePicker() {
        val input = shown(AccountInput(activity, Robolectric.buildAttributeSet().build()))
        input.setCanShowPopView(true)
        input.setText("8012345678")
        // Digits only give type 3, and the left layout is shown.
        assertEquals(3, input.type)
        assertEquals(View.VISIBLE, input.leftLayout.visibility)

        input.setText("ann@ou")
        // Text with an at sign switches the type to 2.
        assertEquals(2, input.type)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val popup = input.popupWindow
        assertTrue(popup.isShowing)
        input.listView.performItemClick(input.listView.adapter.getView(0, null, input.listView), 0, 0)
        assertEquals("ann@outlook.com", input.text)
        assertFalse(popup.isShowing)

        var picks = 0
        input.setInputListener { picks++ }
        input.findViewById<View>(R.id.cc)!!.performClick()
        assertEquals(1, picks)
    }

    @Test
    fun theCaptchaImageAndTheContactIconCallTheirListeners() {
        val captcha = CaptchaCodeInput(activity, Robolectric.buildAttributeSet().build())
        val contact = ContactInput(activity, Robolectric.buildAttributeSet().build())
        // One FrameLayout holds both widgets, so a single shown call attaches them and moves the
        // clock once.
        shown(FrameLayout(activity).apply { addView(captcha); addView(contact) })
        val calls = mutableListOf<String>()
        captcha.setCaptchaListener { calls.add("new captcha") }
        contact.setClickContact { calls.add("pick contact") }
        captcha.findViewById<View>(R.id.captcha)!!.performClick()
        contact.findViewById<View>(R.id.logo)!!.performClick()
        assertEquals(listOf("new captcha", "pick contact"), calls)
    }
}

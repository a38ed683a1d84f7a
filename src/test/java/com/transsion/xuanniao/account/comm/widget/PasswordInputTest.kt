/*
 * Types into PasswordInput one character at a time through its EditText and checks what the field
 * keeps. The eye view is then toggled to check the input type variation and the cursor.
 */
package com.transsion.xuanniao.account.comm.widget

import android.app.Activity
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The password field that the verify- and set-password screens are built from, as a user types. */
@RunWith(RobolectricTestRunner::class)
class PasswordInputTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun shown(): PasswordInput = PasswordInput(activity, Robolectric.buildAttributeSet().build()).also {
        activity.setContentView(FrameLayout(activity).apply { addView(it) })
    }

    /**
     * Appending one character at a time lets any input filter judge each character separately, as
     * real typing would.
     */
    private fun PasswordInput.type(text: String) = text.forEach { edit.text.append(it.toString()) }

    @Test
    fun aCheckedFieldRefusesCharactersOutsideThePasswordSetAndKeepsSixteen() {
        val input = shown()
        input.setNeedCheck(true)
        // The space and the accented letter are dropped, leaving "abcd".
        input.type("ab c\u00e9d")
        assertEquals("abcd", input.text)
        input.type("efghijklmnopqrstuvw")
        // Four characters kept plus nineteen more stop at sixteen: "abcd" and the next twelve
        // letters.
        assertEquals("abcdefghijklmnop", input.text)

        // The old-password field is not checked: what the account already has stays typeable.
        val old = shown()
        // setNeedCheck is not called, so the space is kept.
        old.type("a b")
        assertEquals("a b", old.text)
    }

    @Test
    fun theEyeShowsThePasswordAndHidesItAgain() {
        val input = shown()
        input.type("secret")
        val eye = input.findViewById<View>(R.id.eyeView)!!
        eye.performClick()
        assertTrue(input.openEye)
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.edit.inputType and InputType.TYPE_MASK_VARIATION)
        // Six is the length of "secret": the cursor stays at the end after the type changes.
        assertEquals(6, input.edit.selectionEnd)
        eye.performClick()
        assertFalse(input.openEye)
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.edit.inputType and InputType.TYPE_MASK_VARIATION)
    }
}

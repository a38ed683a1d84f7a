/*
 * Checks that the login-completed screen shows its message, consumes the back key, and finishes on
 * its own after a delay.
 */
package com.transsion.tecnospot.activity

import android.view.KeyEvent
import android.widget.TextView
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginCompletedActivityTest {

    @Test
    fun showsLoggedInSwallowsBackAndClosesAfterAMoment() {
        val activity = Robolectric.buildActivity(LoginCompletedActivity::class.java).setup().get()
        assertEquals("Logged in", activity.findViewById<TextView>(R.id.tv_login_completed)!!.text.toString())

        // onKeyDown returning true means the back key is consumed and does not close the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(activity.isFinishing)

        // 1000 ms was not enough to finish and 1300 ms in total is, so the automatic close falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.isFinishing)
    }
}

/*
 * Takes UserUtils through one guest-to-member cycle on a Robolectric activity. As a guest,
 * checkLogin returns false, skips the action and starts the login screen; after saveUserInfo it
 * returns true, runs the action once and starts nothing. clearUser then ends the login.
 */
package com.transsion.tecnospot.utils

import android.app.Activity
import com.transsion.tecnospot.bean.mine.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun guestIsSentToLoginAndSignedInUserRunsTheAction() {
        var ran = 0
        assertFalse(UserUtils.checkLogin(activity, true) { ran++ })
        assertEquals(0, ran)
        assertEquals(
            "com.transsion.tecnospot.activity.mine.LoginActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )

        // Only uid is set, and getUid reads back exactly what saveUserInfo stored for it.
        val user = UserInfo().apply { uid = "42" }
        UserUtils.saveUserInfo(activity, user, "+254700000000", true)
        assertEquals("42", UserUtils.getUid(activity))
        assertTrue(UserUtils.checkLogin(activity, true) { ran++ })
        assertEquals(1, ran)
        // Null because the guest check's login intent was already taken off the queue by
        // nextStartedActivity above, and the signed-in check started nothing new.
        assertNull(shadowOf(activity).nextStartedActivity)

        UserUtils.clearUser(activity)
        assertFalse(UserUtils.isLogin(activity))
    }
}

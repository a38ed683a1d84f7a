/*
 * Checks in a Robolectric sandbox that EmptyActivity, once taken through setup(), asks to start
 * MainActivity, judged by the component class name of the next started intent.
 */
package com.transsion.tecnospot.activity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmptyActivityTest {

    @Test
    fun theRestartHelperOpensTheHome() {
        val helper = Robolectric.buildActivity(EmptyActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, shadowOf(helper).nextStartedActivity.component!!.className)
    }
}

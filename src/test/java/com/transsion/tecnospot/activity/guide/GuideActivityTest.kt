/*
 * Drives the guide screen with synthetic touch events under Robolectric and checks that a fast
 * leftward drag on its last page starts the main activity and finishes the guide.
 */
package com.transsion.tecnospot.activity.guide

import android.os.SystemClock
import android.view.MotionEvent
import com.transsion.tecnospot.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun aSwipeOnTheLastGuidePageOpensTheHome() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Every event shares this down time and is stamped at down plus its offset, so the drag
        // goes from x 600 to 100 at y 500 in 40 ms.
        val down = SystemClock.uptimeMillis()
        // A quick drag from right to left across the last (here the only) page.
        for ((action, x, t) in listOf(Triple(MotionEvent.ACTION_DOWN, 600f, 0L), Triple(MotionEvent.ACTION_MOVE, 400f, 20L), Triple(MotionEvent.ACTION_UP, 100f, 40L))) {
            guide.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x, 500f, 0))
        }

        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}

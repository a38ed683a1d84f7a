/*
 * Builds ImageryGuideActivity through its full start-up and checks that exactly one view, a
 * Button, is placed into R.id.fragment_container. Clicking that button must leave the activity
 * finishing. The controller is destroyed at the end.
 */
package com.transsion.tecnospot.ui.others

import android.view.ViewGroup
import android.widget.Button
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 192: the imagery guide attaches the camera's page into its container; the camera's Back closes it. */
@RunWith(RobolectricTestRunner::class)
class ImageryGuideActivityTest {
    @Test
    fun cameraPageShowsAndBackFinishes() {
        val controller = Robolectric.buildActivity(ImageryGuideActivity::class.java).setup()
        val activity = controller.get()
        val container = activity.findViewById<ViewGroup>(R.id.fragment_container)!!
        // The cast that follows throws if this single child is not a Button.
        assertEquals(1, container.childCount)

        (container.getChildAt(0) as Button).performClick()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}

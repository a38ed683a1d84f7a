/*
 * Checks how the dialog builder's buttons behave inside an activity that Robolectric has set up.
 * One builder shows two dialogs. The first uses the default params, and the second is shown after
 * autoDismiss on the builder's params has been switched off. This shows that the flag, changed
 * after a first show, governs the next show.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertDialogBuilderTest {

    @Test
    fun aButtonRunsItsListenerThenDismissesUnlessAutoDismissIsOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicks = mutableListOf<Int>()
        val builder = AlertDialogBuilder(activity, com.transsion.tecnospot.R.style.dialog_soft_input)
            .setTitle("Title")
            .setMessage("Message")
            .setPositiveButton("OK", DialogInterface.OnClickListener { _, which -> clicks.add(which) })
            .setNegativeButton("Cancel", null)
        // The button is reached through the dialog's controller and clicked directly. Idling the
        // main looper then lets any posted click or dismiss work run before the asserts.
        val dialog = builder.show()
        dialog.controller.positiveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
        assertFalse(dialog.isShowing)

        // The negative button was given a null listener, so the click count must stay at one. With
        // autoDismiss off, the dialog must still be showing after the click.
        builder.params.autoDismiss = false
        val kept = builder.show()
        kept.controller.negativeButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, clicks.size)
        assertTrue(kept.isShowing)
    }
}

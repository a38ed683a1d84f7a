/*
 * Shows a Compose dialog over a bare ComponentActivity and captures the NavigatorController that
 * its page sees. The test reads the page's text from the Compose semantics of the dialog's own
 * window. Popping that controller with a value must hand the value to onResult, call onDismiss
 * exactly once and close the dialog. The main looper is idled after showing and after popping, so
 * posted work runs before each check.
 */
package com.transsion.tecnospot.model

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The full-screen Compose dialog (ComposeDialog.showComposeDialog): it shows its page over the
 * activity, and when that page pops itself the result goes to the caller and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeDialogTest {
    @Before
    fun fresh() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun theDialogShowsItsPageAndClosesWithTheResultThePageGives() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var nav: NavigatorController? = null
        val results = mutableListOf<Any?>()
        var dismissed = 0
        val dialog = ComposeDialog.showComposeDialog(host, onResult = { results.add(it) }, onDismiss = { dismissed++ }) {
            // Captured during composition so that the test can pop the page from outside it.
            nav = LocalNavigatorController.current
            Text("Contest rules")
        }
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.isShowing)
        // Searches the dialog's own window rather than the activity's, since the dialog's page is
        // drawn there.
        val texts = all(composeRoot(dialog.window!!.decorView)!!)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "Contest rules" in texts)

        nav!!.pop("agreed")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>("agreed"), results)
        // Exactly one dismissal, so closing after the result does not report a second one.
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }
}

/*
 * Shows DateTimePickerDialog inside a ComposeActivity started through ComposeActivity.launch, taps
 * its buttons with real touch events and checks what the result callback receives. The started
 * intent is only recorded on the application, so the test builds the activity from that intent and
 * keeps the controller in host, which finish tears down after each test. waitFor polls the
 * semantics texts until the dialog has composed. tap finds the node showing a text, sends a
 * down/up pair at the centre of its bounds to the Compose root view, and then idles the looper so
 * the callbacks run.
 */
package com.transsion.tecnospot.ui.member

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The date/time picker dialog: Confirm reports the shown moment, Cancel fades it out and reports none. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DateTimePickerDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Stays null until the test builds the activity, so finish has nothing to tear down if the
     * launch never got that far.
     */
    private var host: ActivityController<ComposeActivity>? = null

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // Takes the activity down through its lifecycle so that its dialog and composition are
        // disposed of before the next test.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun confirmReportsTheShownMomentAndCancelClosesWithNone() {
        // A fixed local moment with nonzero seconds, so the dropping of seconds shows up in the
        // result.
        val shown = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15, 10, 25, 42) }.timeInMillis
        // Every callback call appends here: Confirm adds the picked millis and Cancel adds null.
        val results = mutableListOf<Long?>()
        var dismissed = 0
        ComposeActivity.launch(app, false) {
            DateTimePickerDialog({ dismissed++ }, enabled = true, selectedMillis = shown) { results += it }
        }
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(waitFor("Confirm"))
        // Checks that the wheels show the given year before anything is tapped.
        assertTrue(waitFor("2024"))

        tap("Confirm")
        // The wheels start on the given moment; seconds are not picked.
        val expected = Calendar.getInstance().apply { timeInMillis = shown; set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // For the 10:25:42 moment, the callback must report 10:25:00.000 of the same day; the 42
        // seconds and the milliseconds are cleared.
        assertEquals(listOf<Long?>(expected.timeInMillis), results)
        // Confirm reports a value without calling the dismiss callback.
        assertEquals(0, dismissed)

        tap("Cancel")
        // One more second of looper time lets the fade-out finish before the dismissal is counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, dismissed)
        assertEquals(listOf<Long?>(expected.timeInMillis, null), results)
    }

    private fun waitFor(shown: String): Boolean {
        // A 30-second wall-clock deadline; each pass also advances the looper by one second so
        // pending composition work can run.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (shown in texts()) return true
            Thread.sleep(20)
        }
        // Prints the texts seen at the deadline, so a failed wait shows what the dialog did
        // render.
        println("$shown is not among ${texts()}")
        return false
    }

    /**
     * Throws when no Compose root is attached, unlike texts(), which returns an empty list.
     */
    private fun root() = composeRoot(host!!.get().window.decorView)!!

    /**
     * Returns an empty list while no Compose root exists yet, so waitFor can poll before the
     * dialog appears.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        val view = findRoot(host!!.get().window.decorView)!!
        // Takes the first node whose Text equals the label exactly and uses the centre of its
        // bounds in root coordinates as the touch point on the root view.
        val at = all(root()).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events use time 0 and the same point, and go through the root view's normal
            // touch dispatch, as a finger tap would.
            view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at.x, at.y, 0))
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The same search as composeRoot, but it returns the view itself, because touch events are
     * dispatched to views rather than to semantics nodes.
     */
    private fun findRoot(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}

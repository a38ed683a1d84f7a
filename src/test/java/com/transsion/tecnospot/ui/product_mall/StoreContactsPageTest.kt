/*
 * Opens the contacts composable through SpecialUtil.openComposePage with a single argument, the
 * contact list. It then builds the ComposeActivity from the intent that call started and reads
 * that activity's Compose semantics tree. The test checks the texts shown, that the blank contact
 * gets placeholders with no click action, and that tapping the filled number starts an ACTION_VIEW
 * intent with a tel: URI. host keeps the controller so finish can destroy the activity and drain
 * the main looper after the test.
 */
package com.transsion.tecnospot.ui.product_mall

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.SpecialUtil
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
import java.util.concurrent.TimeUnit

/** A store's contacts page (its page link): each contact's name and number, and a number's tap dials it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoreContactsPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Stays null until the test builds the activity, so the null-checked teardown still runs when
     * a test fails before setup.
     */
    private var host: ActivityController<ComposeActivity>? = null

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        // Runs frames and tasks left by the destroyed activity so none spill into the next test.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun theContactsShowAndANumberIsDialled() {
        // The second pair is blank in both fields, so it exercises the placeholder path.
        val contacts = listOf("Ada Obi" to "+234 803 555 0101", "" to "")
        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.StoreContactsPageKt.StoreContactsPage", listOf(contacts))
        // Idling lets the activity start be recorded before nextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // setup drives the activity through create, start and resume, so the composition exists
        // before the semantics tree is read.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val texts = texts()
        assertTrue(texts.toString(), listOf("Store contacts", "Ada Obi", "+234 803 555 0101").all { it in texts })
        // A contact without a name or number shows "-" for each, and its "-" dials nothing.
        assertEquals(2, texts.count { it == "-" })
        // Only the "+" number should be clickable. An expected count of 1 means neither of the two
        // dash nodes carries an OnClick action.
        assertEquals(1, all(root()).count { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "-" || t.text.startsWith("+") } })

        // Picks the clickable node by its exact number and invokes its OnClick action directly,
        // with no touch event.
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "+234 803 555 0101" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        // The number's spaces are kept in the URI as shown.
        assertEquals("tel:+234 803 555 0101", dial.data.toString())
    }

    private fun root() = composeRoot(host!!.get().window.decorView)!!

    /**
     * A node can hold several Text entries, so each node's list is flattened.
     */
    private fun texts(): List<String> = all(root()).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}

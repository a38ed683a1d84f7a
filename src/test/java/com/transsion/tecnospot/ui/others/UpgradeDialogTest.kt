/*
 * Shows UpgradeDialog inside a Navigator on a plain ComponentActivity and checks that it displays
 * the title, channel, version and notes. It also checks that Update calls the callback without
 * finishing the activity and that Exit app finishes it. The private helpers find the Compose root
 * under the window's decor view, collect texts from its semantics and invoke a button's OnClick
 * action, with settle advancing the main looper between steps.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Before
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.transsion.tecnospot.ui.widget.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 17: the upgrade prompt shows the new version and starts the upgrade; declining a required one exits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class UpgradeDialogTest {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun showsTheVersionUpgradesOnUpdateAndExitsOnDecline() {
        // Counts calls of the dialog's upgrade callback.
        var upgrades = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Navigator(showTopBar = true, content = {
                UpgradeDialog("New version", "Community", "2.1.0", 0L, "Faster feed", false) { upgrades++ }
            })
        }
        settle()
        val root = composeRoot(activity.window.decorView)!!
        assertTrue(texts(root).containsAll(listOf("New version", "Community", "Faster feed")))
        // The version is shown as a text that starts with 2.1.0 followed by a bar, so the check
        // matches only the prefix.
        assertTrue(texts(root).any { it.startsWith("2.1.0|") })

        button(root, "Update").performClick()
        settle()
        assertEquals(1, upgrades)
        // Update must not close the app, so finishing is checked only after Exit app.
        assertFalse(activity.isFinishing)

        button(root, "Exit app").performClick()
        settle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Advances the main looper's clock by 2 s so that recomposition and posted work finish.
     */
    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /**
     * Depth-first search of the view tree for the first view that is a Compose root, returning its
     * unmerged semantics root.
     */
    private fun composeRoot(view: View): SemanticsNode? = when {
        view is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode) =
        all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * single fails when no clickable node or more than one clickable node carries the text,
     * anywhere in that node's subtree.
     */
    private fun button(root: SemanticsNode, text: String) =
        all(root).single { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }

    private fun SemanticsNode.performClick() {
        config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
    }
}

/*
 * Shows OsTextAlertDialog on its own in a plain ComponentActivity and checks its text and buttons
 * through Compose semantics. The test sets the dialog as content and lets the main looper settle.
 * It then finds the first Compose root in the view tree and invokes each button's click action,
 * counting which callback ran. The fixed qualifiers give every run the same screen size and
 * density.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Before
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The text alert dialog: its title, text and the two default buttons, each running its own callback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class OsTextAlertDialogTest {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun buttonsRunTheirCallbacks() {
        // One counter per callback: after Confirm they must read 1 and 0, and after Cancel 1 and
        // 1, so each button runs only its own callback, once.
        var positive = 0
        var negative = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OsTextAlertDialog(
                title = "Delete the draft?",
                content = "It cannot be restored.",
                onPositiveClick = { positive++ },
                onNegativeClick = { negative++ },
            )
        }
        // Advances the main looper by two seconds so the composition and each click take effect.
        settle()
        val root = composeRoot(activity.window.decorView)!!
        assertTrue(texts(root).containsAll(listOf("Delete the draft?", "It cannot be restored.")))

        button(root, "Confirm").performClick()
        settle()
        assertEquals(1 to 0, positive to negative)
        button(root, "Cancel").performClick()
        settle()
        assertEquals(1 to 1, positive to negative)
    }

    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /**
     * Depth-first search for the first view that implements RootForTest; it returns null when the
     * tree has none.
     */
    private fun composeRoot(view: View): SemanticsNode? = when {
        view is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode) =
        all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * single fails when no clickable node, or more than one, has the text on itself or a
     * descendant.
     */
    private fun button(root: SemanticsNode, text: String) =
        all(root).single { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }

    private fun SemanticsNode.performClick() {
        config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
    }
}

/*
 * Drives the introduction composable inside a bare ComponentActivity and reads its Compose
 * semantics tree directly, with no Compose test rule. composeRoot walks the decor view down to the
 * first Compose root. texts and clickables flatten that tree with the shared all helper, and
 * performClick invokes a node's OnClick action. After every click, settle drains the main looper
 * so the recomposed page is in place before the next query. The finish callback is counted to show
 * that it runs once, and only from the last page.
 */
package com.transsion.tecnospot.ui.introduction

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

/** The launcher's introduction: four pages, the arrow turns them, the last one's button finishes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class IntroductionPageTest {

    /**
     * Runs before each test builds its activity, so it takes effect before the first composition.
     */
    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun arrowTurnsThePagesAndGetStartedFinishes() {
        // Counts calls of the finish callback: it must stay 0 through the three arrow taps and be
        // exactly 1 after Get started.
        var finished = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IntroductionPage { finished++ } }
        settle()
        // The root node is looked up once and reused for every query after each click.
        val root = composeRoot(activity.window.decorView)!!

        assertTrue(texts(root).contains("Welcome to the community"))
        // three taps on the arrow reach the last page, where the start button takes its place
        repeat(3) {
            // On pages one to three the arrow must be the only clickable, so single() below fails
            // if the start button or a second clickable shows up early.
            assertTrue("no arrow on page ${it + 1}", !texts(root).contains("Get started"))
            clickables(root).single().performClick()
            settle()
        }
        assertTrue(texts(root).contains("Redeem rewards"))
        assertEquals(0, finished)
        // On the last page single() again expects exactly one clickable, and its subtree must
        // carry the start button's text.
        val start = clickables(root).single()
        assertTrue(texts(start).contains("Get started"))
        start.performClick()
        settle()
        assertEquals(1, finished)
    }

    /**
     * Runs the main looper's tasks due within the next two seconds, so the recomposition a click
     * triggers has happened before anything is read.
     */
    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /**
     * Depth-first search over the view tree that returns the unmerged semantics root of the first
     * RootForTest view, or null if there is none.
     */
    private fun composeRoot(view: View): SemanticsNode? = when {
        view is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gathers the text of every node in the subtree; a node without a Text property adds nothing.
     */
    private fun texts(node: SemanticsNode) =
        all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Nodes whose config holds an OnClick action, in the order all returns them.
     */
    private fun clickables(node: SemanticsNode) = all(node).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun SemanticsNode.performClick() {
        // Throws if the node has no OnClick action or if its action lambda is null, so a missing
        // handler fails the test at this point.
        config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
    }
}

/*
 * Runs BasicInitPage in a bare Robolectric activity through a first start. start clears the stored
 * consent flag, sets the page as content and steps the main looper until an "Agree" text shows.
 * Each test then clicks one consent button and checks how often the callback ran, the kept flag
 * and whether the activity is finishing. The private helpers read the Compose semantics tree under
 * the window's decor view: root finds it, all flattens it, texts collects its strings and click
 * presses the clickable node around a given text.
 */
package com.transsion.tecnospot.ui.home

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
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.ui.widget.ActivityLifecycleToScreenLifecycle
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

/** The first start: one-time init, then the privacy consent; agreeing opens the app, declining leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BasicInitPageTest {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    /**
     * Polls at most 200 times, each step idling 100 ms of main-looper time and sleeping 50 ms of
     * real time, so it gives up after about 10 seconds of sleeping and fails with the texts then
     * on screen.
     */
    private fun start(onInitOk: () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A first start: CacheUtils keeps its prefs in a static, so an earlier test's consent is cleared.
        CacheUtils.getInstance(activity).putBoolean("isShowPrivacyAgreementDialog", false)
        activity.setContent { ActivityLifecycleToScreenLifecycle { BasicInitPage(onInitOk) } }
        // AppOnceInit runs on an IO thread; the consent shows once it has finished.
        repeat(200) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The check comes after the idle, so the page gets looper time before each look.
            if (texts(activity).contains("Agree")) return activity
            Thread.sleep(50)
        }
        error("no consent on the screen: ${texts(activity)}")
    }

    @Test
    fun agreeingOpensTheAppAndIsKept() {
        var opened = 0
        val activity = start { opened++ }
        click(activity, "Agree")
        // Agreeing calls onInitOk exactly once; the click's two-second idle lets that land before
        // this check.
        assertEquals(1, opened)
        // The same key that start cleared to false is now true.
        assertTrue(CacheUtils.getInstance(activity).getBoolean("isShowPrivacyAgreementDialog"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun decliningLeavesTheApp() {
        var opened = 0
        val activity = start { opened++ }
        click(activity, "Disagree")
        assertEquals(0, opened)
        // Declining finishes the activity and never calls onInitOk.
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first: the first RootForTest found wins, and null comes back if there is none, which
     * all turns into an empty list.
     */
    private fun root(view: View): SemanticsNode? = when {
        view is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun all(node: SemanticsNode?): List<SemanticsNode> =
        if (node == null) emptyList() else listOf(node) + node.children.flatMap { all(it) }

    private fun texts(activity: ComponentActivity) = all(root(activity.window.decorView))
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: ComponentActivity, text: String) {
        var node = all(root(activity.window.decorView))
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs from the text node to its nearest clickable ancestor; if none has OnClick, the
        // parent!! at the top throws.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }
}

package com.transsion.tecnospot

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Compose's global snapshot manager and its UI dispatchers outlive a Robolectric test, the main looper's
 * queue does not: a test that ended with a Compose dispatch still queued leaves them waiting for a message
 * that was dropped, and every later composition stalls. A Compose test starts with the manager unstarted
 * and the dispatchers free to post again, as a fresh app has them.
 */
fun leaveComposeSnapshotManagerUnstarted() {
    val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
    for (flag in listOf("started", "sent")) {
        (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }
    val observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
        .getDeclaredField("globalWriteObservers").apply { isAccessible = true }
    observers.set(null, (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })

    val dispatcher = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
    val main = dispatcher.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    val current = dispatcher.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>
    for (context in listOfNotNull(main.takeIf { it.isInitialized() }?.value, current.get())) {
        val ui = (context as CoroutineContext)[ContinuationInterceptor] ?: continue
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            dispatcher.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
        }
    }
}

/**
 * Robolectric draws a frame as soon as one is asked for and moves the clock on a frame's length for
 * it, so while a page shows an endless animation (a loading spinner) every idle of the main looper,
 * an activity's setup included, draws frames without end; a spinner that stays up holds the run.
 * A page test that calls this first gets frames only as it moves the clock (its wait's
 * idleMainLooper(16 ms) steps), the first one too: a page that never settles then fails a wait.
 */
fun framesOnlyWithTheClock() = ShadowChoreographer.setPaused(true)

/** The Compose roots in [view]'s tree, for the page tests to read their semantics. */
fun roots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The semantics root of the first Compose view in [view]'s tree, laid out as a frame does. */
fun composeRoot(view: View): SemanticsNode? = when {
    view is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** [node] and every node below it. */
fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** A finger's tap (down, then up) on the middle of the first node of [root] that [matches]. */
fun tapNode(root: RootForTest, matches: (SemanticsNode) -> Boolean) {
    root.measureAndLayoutForTest()
    val at = all(root.semanticsOwner.unmergedRootSemanticsNode).first(matches).boundsInRoot.center
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
    }
}

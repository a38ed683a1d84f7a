/*
 * Answers bring-into-view requests from descendant nodes by passing them to `responder`, with the
 * child's bounds re-expressed in this node's coordinates. onPlaced sets `placed`, which
 * computeRect checks before any mapping, so a request made before the first placement yields a
 * null rect. The rect is handed over as a lambda, so every evaluation recomputes it from the
 * current layout.
 */
package androidx.compose.foundation.relocation

import androidx.compose.foundation.gestures.j_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class BringIntoViewResponderNode :
    Modifier.Node(), BringIntoViewModifierNode, LayoutAwareModifierNode {

    /**
     * Must be assigned before bringIntoView runs, since reading an unset lateinit property throws.
     */
    lateinit var responder: j_2

    /**
     * Whether this node has been placed yet.
     */
    var placed: Boolean = false

    override fun onPlaced(coordinates: LayoutCoordinates) {
        placed = true
    }

    override suspend fun bringIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    ) {
        val localRect = { childCoordinates.computeRect(boundsProvider) }
        // coroutineScope waits for the launched child, so this call returns only after the
        // responder finishes, and a failure there is rethrown here.
        coroutineScope {
            launch { responder.bringChildIntoView(localRect) }
        }
    }

    // Maps the child's rect into this node's coordinates; null while this node is not attached
    // and placed, or while the child is not attached.
    private fun LayoutCoordinates.computeRect(localRect: () -> Rect?): Rect? {
        if (!this@BringIntoViewResponderNode.isAttached || !placed) {
            return null
        }
        val thisLayout = requireLayoutCoordinates()
        if (!isAttached) return null
        val targetRect = localRect() ?: return null
        // For example, a child whose box here starts at (10, 40) and a child rect of (0, 0, 20,
        // 20) give (10, 40, 30, 60); clipBounds false keeps the unclipped box.
        val localBounds = thisLayout.localBoundingBoxOf(this, false)
        return targetRect.translate(localBounds.topLeft)
    }

    override val shouldAutoInvalidate: Boolean
        get() = false
}

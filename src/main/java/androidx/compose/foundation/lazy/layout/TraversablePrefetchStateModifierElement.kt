/*
 * Wraps a y0_2 prefetch state in a modifier element. a() builds a new v1_2 node with q set to that
 * state, and e() writes the state into an existing node's q. Equality and hash use only
 * prefetchState.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.n_2
import androidx.compose.ui.node.w0_2

internal class TraversablePrefetchStateModifierElement(
    val prefetchState: y0_2
) : w0_2() {
    override fun a(): n_2 = v1_2().apply {
        q = prefetchState
    }

    /**
     * The cast throws ClassCastException if the node is not a v1_2.
     */
    override fun e(node: n_2) {
        (node as v1_2).q = prefetchState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateModifierElement) return false

        if (prefetchState != other.prefetchState) return false

        return true
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}

/*
 * A modifier element that builds a BringIntoViewRequesterNode for `requester` and, on update,
 * hands the current requester to the existing node; elements with equal requesters compare equal
 * and hash alike.
 */
package androidx.compose.foundation.relocation

import androidx.compose.ui.node.ModifierNodeElement

private class b(
    val requester: BringIntoViewRequester
) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create(): BringIntoViewRequesterNode = BringIntoViewRequesterNode(requester)

    override fun update(node: BringIntoViewRequesterNode) {
        node.updateRequester(requester)
    }

    override fun hashCode(): Int = requester.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is b) return false
        return requester == other.requester
    }
}

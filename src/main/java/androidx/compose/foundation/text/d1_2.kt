/*
 * A modifier element holding minimum and maximum line counts plus layoutInput for an f1_2 node.
 * create copies all three and sets x and y to -1. update acts only when one of the three differs
 * from the node: it copies them, recomputes z from layoutInput and the node's H, sets w and calls
 * k.n on the node. equals and hashCode use the same three fields.
 */
package androidx.compose.foundation.text

internal class d1_2(
    val minLines: Int,
    val maxLines: Int,
    val layoutInput: x2.u0_2,
) : androidx.compose.ui.node.ModifierNodeElement<f1_2>() {

    override fun create(): f1_2 {
        val n = f1_2()
        n.q = layoutInput
        n.r = minLines
        n.v = maxLines
        n.x = -1
        n.y = -1
        return n
    }

    override fun update(node: f1_2) {
        val needsRemeasure =
            node.q != layoutInput || node.r != minLines || node.v != maxLines
        if (needsRemeasure) {
            node.q = layoutInput
            node.r = minLines
            node.v = maxLines
            node.z = x2.q_2.k(layoutInput, androidx.compose.ui.node.k.x(node).H)
            node.w = true
            androidx.compose.ui.node.k.n(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is d1_2) return false
        if (layoutInput != other.layoutInput) return false
        if (minLines != other.minLines) return false
        if (maxLines != other.maxLines) return false
        return true
    }

    override fun hashCode(): Int {
        var result = layoutInput.hashCode()
        // Multiplying by 31 before each addition makes field order count, so swapping minLines and
        // maxLines usually changes the hash.
        result = 31 * result + minLines
        result = 31 * result + maxLines
        return result
    }

}

/*
 * Adapts a state, an interval list and a key/index map to the l0_2 interface: the item count,
 * keys, content types and key-to-index lookups are forwarded to state or keyIndexMap. e composes
 * one item by passing a kind 0 n_2 for that index, which resolves the interval and offset, as the
 * content lambda.
 */
package androidx.compose.foundation.lazy

import androidx.compose.animation.core.c1_2
import androidx.compose.foundation.lazy.layout.l0_2
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2

class o_2(
    val scope: d0,
    val state: l_2,
    val intervals: d_2,
    val keyIndexMap: l1_2
) : l0_2 {
    override fun a(): Int = state.k().a

    /**
     * The key from keyIndexMap for this index wins; state.l(index) is used only when that lookup
     * returns null.
     */
    override fun b(index: Int): Any = keyIndexMap.d(index) ?: state.l(index)

    override fun c(index: Int): Any? = state.j(index)

    override fun d(key: Any?): Int = keyIndexMap.c(key)

    override fun e(index: Int, key: Any, composer: j_2, changed: Int) {
        val composerImpl = composer as g0_2
        composerImpl.f0(-462424778)
        // Example: with changed 0, the values 4, 16 and 128 give 148, and 148 and 0x93 is 144, not
        // 146, so the item is composed; with 2, 16 and 128 the result is 146 and only X runs.
        val bitsChanged = (if (composerImpl.d(index)) 4 else 2) or
                changed or
                (if (composerImpl.h(key)) 32 else 16) or
                (if (composerImpl.f(this)) 256 else 128)
        if (composerImpl.U(bitsChanged and 1, (bitsChanged and 0x93) != 146)) {
            // For bitsChanged 148 the last value is 2 or 0xc00 or 32, which is 3106.
            androidx.compose.foundation.lazy.layout.o_2.b(
                key,
                index,
                scope.s,
                e2.b.d(-824725566, true, n_2(this, index, 0), composerImpl),
                composerImpl,
                ((bitsChanged shr 3) and 0xe) or 0xc00 or ((bitsChanged shl 3) and 0x70)
            )
        } else composerImpl.X()

        // When t() returns non-null, a c1_2 built from this, index, key and the original changed
        // value is stored on it; when it returns null nothing is stored.
        composerImpl.t()?.d = c1_2(this, index, key, changed, 2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is o_2) return false

        // Only state is compared, so instances with different scope, intervals or keyIndexMap are
        // equal when their states are; hashCode uses state alone to stay consistent with this.
        return this.state == other.state
    }

    override fun hashCode(): Int = state.hashCode()
}

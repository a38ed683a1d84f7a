/*
 * Renders one user row of a lazy list, with a divider below every row except the last. caseIndex
 * picks between two paths that do the same work: each opens a layout node, reads the user at index
 * from the list held in state, passes it to itemContent and closes the node. The two paths differ
 * only in the constants passed to d0, so each divider group has its own key. The list is read
 * again for the divider check, and both reads happen during the same pass.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.User

/**
 * itemContent draws the row body for one User, and state must hold a List whose elements are User.
 */
class UserListItemLambda(
    @JvmField val caseIndex: Int,
    @JvmField val itemContent: androidx.compose.runtime.internal.a_2,
    @JvmField val state: UpdatableState
) : (LazyItemScope, Int, Composer?, Int) -> Unit {

    /**
     * Only 0 selects invokeInternal0; any other value, such as 1 or 5, runs invokeInternal1.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) {
        if (caseIndex == 0) {
            invokeInternal0(p1, p2, p3, p4)
        } else {
            invokeInternal1(p1, p2, p3, p4)
        }
    }

    private fun invokeInternal0(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // As in the other item lambdas, zero 0x30 bits in changed are filled with 0x20 or 0x10
        // from d(index). The node is then emitted only when U, given this flag test, returns true.
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
        }
        val composerImpl = composer as ComposerImpl
        if (composerImpl.U(flags and 1, flags and 0x91 != 0x90)) {
            // Layout node that holds the item and its divider
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.l_2.a
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            // A null element or a non-User element makes this cast throw. An index at or past the
            // list size makes List.get throw.
            val user = ((state.observableState as androidx.compose.runtime.l2_2).value as List<*>)[index] as User
            // The third argument, 48, is passed to itemContent as given.
            itemContent.invoke(user, composer, 48)
            // Divider below every item except the last one
            if (index + 1 < ((state.observableState as androidx.compose.runtime.l2_2).value as List<*>).size) {
                // Each branch pairs d0 with p(false), so both paths leave the call sequence
                // balanced before p(true) closes the node.
                composerImpl.d0(-937466966)
                androidx.compose.material3.m_2.e(
                    androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.d_2.D(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f
                    ),
                    0.5f,
                    if (androidx.compose.foundation.j_2.o(composer)) {
                        androidx.compose.ui.graphics.e0.c(536870911)
                    } else {
                        androidx.compose.ui.graphics.e0.c(335544320)
                    },
                    composer,
                    54,
                    0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(-936742372)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }

    /**
     * Same steps as invokeInternal0; only the d0 constants differ, so changes to one path should
     * be mirrored in the other.
     */
    private fun invokeInternal1(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
        }
        val composerImpl = composer as ComposerImpl
        if (composerImpl.U(flags and 1, flags and 0x91 != 0x90)) {
            // Layout node that holds the item and its divider
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.l_2.a
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            // The same casts and bounds apply here as in invokeInternal0.
            val user = ((state.observableState as androidx.compose.runtime.l2_2).value as List<*>)[index] as User
            itemContent.invoke(user, composer, 48)
            // Divider below every item except the last one
            if (index + 1 < ((state.observableState as androidx.compose.runtime.l2_2).value as List<*>).size) {
                // These keys differ from the ones in invokeInternal0, so each path keeps its own
                // divider groups.
                composerImpl.d0(1231494592)
                androidx.compose.material3.m_2.e(
                    androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.d_2.D(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f
                    ),
                    0.5f,
                    if (androidx.compose.foundation.j_2.o(composer)) {
                        androidx.compose.ui.graphics.e0.c(536870911)
                    } else {
                        androidx.compose.ui.graphics.e0.c(335544320)
                    },
                    composer,
                    54,
                    0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(1232265314)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }
}

/*
 * Supplies two composable bodies behind one Function4, chosen by kind. Kind 0 is built from a
 * count and a FollowingListPageModel, and wraps the caller's content in a refresh layout. Its
 * refresh handler is remembered and rebuilt whenever the coroutine scope, the count or the model
 * changes. Kind 1 is built from a list and a count, and renders the row at list[index] inside a
 * reusable layout node. Both kinds merge the caller's change flags and skip when nothing changed.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.ui.product_mall.`ComposableSingletons$StoreContactsPageKt`
import com.transsion.tecnospot.ui.product_mall.StoreContactItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function4

/**
 * The primary constructor is private, so kind and captured are only ever paired by the two
 * constructors below: kind 0 carries the model and kind 1 carries the list.
 */
class FollowingListLambda private constructor(
    val kind: Int,
    val count: Int,
    val captured: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    constructor(
        count: Int,
        model: FollowingListPageModel,
    ) : this(0, count, model)

    constructor(
        list: List<*>,
        count: Int,
    ) : this(1, count, list)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val model = captured as FollowingListPageModel
                val modifier = p1 as Modifier
                val content = p2 as (Any?, Any?) -> Any?
                val composer = p3 as Composer
                val flags = p4 as Int
                // Bits 1-2 describe the modifier. If the caller left them at 0, this code compares
                // the modifier itself and records 4 for changed or 2 for unchanged; otherwise the
                // caller's bits are kept.
                var bits = if (flags and 6 == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or flags
                } else {
                    flags
                }
                // The same check is done for content in bits 4-5, with 32 meaning changed and 16
                // unchanged.
                if (flags and 0x30 == 0) {
                    bits = bits or (if (composer.changedInstance(content)) 32 else 16)
                }
                // Skipping is possible only when the masked bits equal 146 exactly, as in bits
                // 0x92 (modifier 2, content 16, bit 7 set, bit 0 clear). A changed modifier gives
                // 4 instead of 2, so the masked value becomes 144 and the body runs.
                val z = bits and 0x93 != 146
                if (composer.shouldExecute(z, bits and 1)) {
                    // The coroutine scope is created only while the slot still holds
                    // Composer.Empty, that is on first composition, and is reused after that.
                    var scope = composer.rememberedValue()
                    if (scope === Composer.Empty) {
                        scope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(scope)
                    }
                    val coroutineScope = scope as CoroutineScope
                    val changedScope = composer.changedInstance(coroutineScope)
                    val changedCount = composer.changed(count)
                    val changedModel = composer.changedInstance(model)
                    var block = composer.rememberedValue()
                    // Rebuilding the handler whenever the scope, count or model changes keeps an
                    // old count or model from staying in the remembered slot.
                    if (changedScope || changedCount || changedModel || block === Composer.Empty) {
                        block = LoadMoreRefreshHandler(coroutineScope, count, model, 1)
                        composer.updateRememberedValue(block)
                    }
                    val state = com.lt.compose_views.refresh_layout.d_2.c(composer, block as (Any?) -> Any?)
                    val position = ComposePosition.Top
                    // The modifier's bits are shifted left 6 into bits 7-9, so 4 becomes 256. The
                    // content's bits are shifted right 3 into the second flags word, so 32 becomes
                    // 4. This matches where those two arguments sit in this call.
                    com.lt.compose_views.refresh_layout.d_2.a(
                        `ComposableSingletons$FollowingListPageKt`.followingListLambda,
                        state,
                        modifier,
                        null,
                        position,
                        false,
                        0f,
                        false,
                        false,
                        false,
                        content,
                        composer,
                        bits shl 6 and 0x380 or 0x30006006,
                        bits shr 3 and 0xe,
                        488,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val list = captured as List<*>
                val index = p2 as Int
                val composer = p3 as Composer
                var flags = p4 as Int
                // Only the index's bits (32 for changed, 16 for unchanged) are computed, because
                // p1 is never read in this branch.
                if (flags and 0x30 == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                // The body runs unless bits 4 and 7 are set and bit 0 is clear, which means it
                // runs whenever the index was not reported unchanged.
                val z = flags and 0x91 != 144
                if (composer.shouldExecute(z, flags and 1)) {
                    // Every element must be a Pair and index must lie within the list, or the cast
                    // or the lookup throws.
                    val pair = list[index] as Pair<*, *>
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n,
                        composer,
                        0,
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.c(composer, Modifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    // A node is created with factory only while inserting; on recomposition the
                    // existing node is reused. The values written next are set before
                    // StoreContactItem composes, and endNode closes the node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    StoreContactItem(pair, composer, 0)
                    // Separator only between items, not after the last one
                    if (index + 1 < count) {
                        // The test uses the captured count, not list.size. With count 3, indexes 0
                        // and 1 get a separator and index 2 does not. The two branches use
                        // different group keys so their slots stay apart when an item changes
                        // between last and not last.
                        composer.startReplaceGroup(1403903259)
                        val six: Int = 6
                        `ComposableSingletons$StoreContactsPageKt`.composableSingleton.invoke(composer, six)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1403973412)
                        // The empty group keeps the group structure balanced when no separator is
                        // drawn.
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}

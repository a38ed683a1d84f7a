/*
 * Emits lazy-list rows from the list held in state.observableState, calling LazyListScope.items
 * with that list's size so each element gets one row drawn by UpdatableItemContent around content.
 * Kind 0 emits only those rows; any other kind first adds one fixed header item.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.transsion.tecnospot.model.UpdatableState

class LazyListContent(
    private val kind: Int,
    private val content: ComposableLambda,
    private val state: UpdatableState
) : (Any?) -> Unit {
    override operator fun invoke(receiver: Any?): Unit {
        val scope = receiver as LazyListScope
        when (kind) {
            0 -> {
                // The value is read each time this lambda runs, and a value that is not a List
                // throws ClassCastException.
                val users = state.observableState.value as List<*>
                scope.items(
                    users.size, null, null,
                    composableLambdaInstance(1628008080, true, UpdatableItemContent(0, content, state))
                )
            }
            else -> {
                scope.item(content = `ComposableSingletons$UserSelectorPageKt`.userSelectorLambda)
                val users = state.observableState.value as List<*>
                scope.items(
                    users.size, null, null,
                    composableLambdaInstance(1732291594, true, UpdatableItemContent(1, content, state))
                )
            }
        }
        return Unit
    }
}

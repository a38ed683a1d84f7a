/*
 * Applies its argument to a shared state according to kind. Kinds 0 and 1 store a ProductEdition
 * or a height in value, kinds 2 and 3 return a new object built around the state, and other kinds
 * pass value as a Float to o.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.ui.unit.IntSize
import com.transsion.tecnospot.model.ProductEdition

class StateUpdateFunction(val state: androidx.compose.runtime.z0_2<Any?>, val kind: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> state.value = it as ProductEdition
            // Stores the height (low 32 bits of the packed size).
            1 -> state.value = (it as IntSize).height
            2 -> return `StoreListPage2Kt$MapLayer$lambda$6$0$$inlined$onDispose$1`(state)
            3 -> return `StoreListPageKt$MapLayer$lambda$9$0$$inlined$onDispose$1`(state)
            else -> {
                LocalSnackbarHostState
                // value must be a Number here, or the cast throws.
                val floatValue = (state.value as Number).toFloat()
                (it as androidx.compose.ui.graphics.t0).o(floatValue)
            }
        }
        return Unit
    }
}

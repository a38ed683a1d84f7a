/*
 * Shows the point-mall list for an updatable state. When the observed value is empty, it draws
 * only a centered empty indicator that fills the available space. Otherwise it wraps the list
 * items in a remembered composable lambda and passes that lambda to the outer content slot. The
 * mode picks the lambda's key and is also handed to the item renderer, along with the list state
 * and the per-item content.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.EmptyIndicator

class PointMallListContent(
    private val content: ComposableLambda,
    private val listState: LazyListState,
    private val itemContent: ComposableLambda,
    private val mode: Int,
) : @Composable (UpdatableState) -> Unit {
    @Composable
    override fun invoke(state: UpdatableState) {
        // Emptiness is judged from the current observableState value alone, so an empty list never
        // reaches the item renderer.
        if (state.observableState.value.isEmpty()) {
            Box(
                Modifier.fillMaxSize()
            ) {
                EmptyIndicator(
                    Modifier.align(Alignment.Center)
                )
            }
        } else {
            // The list body is passed to the outer content slot as a remembered composable lambda
            val items = rememberComposableLambda(
                if (mode == 0) -1402168759 else -1483358240,
                true,
                PointMallListItems(listState, state, itemContent, mode),
            )
            content(items, currentComposer, 54)
        }
    }
}

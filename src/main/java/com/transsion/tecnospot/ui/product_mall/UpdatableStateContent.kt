/*
 * Wraps a composable content lambda in a page-type switch. Type 0 draws the content as it is and
 * ignores the receiver. Any other type treats the receiver as an UpdatableState and checks its
 * list first. An empty list shows a centered empty indicator in place of the content, and a
 * non-empty one passes the content a section lambda built from that state.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.EmptyIndicator

class UpdatableStateContent(
    val content: ComposableLambda,
    val pageType: Int
) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(receiverScope: Any?) {
        when (pageType) {
            0 -> content.invoke(currentComposer, 6)
            else -> {
                // For non-zero types the receiver must be an UpdatableState whose observableState
                // holds a List, or the casts throw.
                val state = receiverScope as UpdatableState
                val list = (state.observableState as androidx.compose.runtime.l2_2).value as List<*>
                if (list.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyIndicator()
                    }
                } else {
                    content.invoke(
                        rememberComposableLambda(-2064825401, true, UpdatableStateSection(state, 3)),
                        currentComposer,
                        54
                    )
                }
            }
        }
    }
}

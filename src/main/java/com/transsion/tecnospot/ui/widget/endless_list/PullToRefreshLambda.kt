/*
 * Adapts a PullToRefreshState to one-argument callbacks: kind 0 passes the state's offset to a
 * GraphicsLayerScope, and any other kind reads the argument's e() as a float and hands it to
 * PullToRefreshState.updateStatus.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.ui.graphics.GraphicsLayerScope

class PullToRefreshLambda(
    private val state: PullToRefreshState,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> (scope as GraphicsLayerScope).p(state.getOffset())
            1 -> PullToRefreshState.updateStatus(
                state,
                ((scope as androidx.compose.animation.core.b<*, *>).e() as Number).toFloat()
            )
            else -> PullToRefreshState.updateStatus(
                state,
                ((scope as androidx.compose.animation.core.b<*, *>).e() as Number).toFloat()
            )
        }
        // Every kind returns Unit.
        return Unit
    }

}

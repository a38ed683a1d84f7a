/*
 * Snaps a nested-scroll state to the negated current offset, clamped to its range.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.NestedScrollViewState

suspend fun nestedScrollFling(state: NestedScrollViewState){
    // For example, offset() 120 gives -120; with maxOffset -300 it stays -120, while offset() -50
    // gives 50 and clamps to 0.
    val offset=-state.offset()
    // Cancelling first stops a running animation from overwriting the snap.
    state.animationJob?.cancel()
    // Keep the target inside the scrollable range
    val final=offset.coerceIn(state.maxOffset.value,0f)
    state.offsetState.floatValue=final
    state.scroller.snapTo(final)
}

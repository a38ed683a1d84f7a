package com.transsion.tecnospot.ui.widget

// Kind 0 launches the refresh handling for the state; any other kind restores a
// NestedScrollViewState from its saved list of two floats.
class RefreshStateCallback(
    val kind: Int,
    val scope: kotlinx.coroutines.b0_2
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val state = value as com.lt.compose_views.refresh_layout.h
                // The launch does not wait. invoke returns Unit before the refresh handling runs.
                kotlinx.coroutines.d0.w(scope, null, null, TestNestedScrollRefreshState(state, null), 3)
                Unit
            }
            else -> {
                // The list needs at least two Numbers: index 0 is the scroll delta and index 1 the
                // extra. A shorter list throws.
                val deltas = value as List<*>
                NestedScrollViewState(
                    scrollableState = scope,
                    scrollDelta = (deltas[0] as Number).toFloat(),
                    scrollExtra = (deltas[1] as Number).toFloat()
                )
            }
        }
    }
}

/*
 * Casts the argument to a refresh_layout.h state, so any other value throws. It then hands scope
 * and a new coroutine body to kotlinx.coroutines.d0.w: kind 0 builds TestNestedScrollSyncFirst and
 * every other kind builds TestNestedScrollSyncSecond, each given the state holder captured at
 * construction.
 */
package com.transsion.tecnospot.ui.widget

// Launches the matching refresh handling for the refresh layout state.
class RefreshStateSync(
    val scope: kotlinx.coroutines.b0_2,
    val state: androidx.compose.runtime.z0_2,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val refreshState = value as com.lt.compose_views.refresh_layout.h
        when (kind) {
            0 -> {
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    TestNestedScrollSyncFirst(refreshState, state, null),
                    3
                )
            }
            else -> {
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    TestNestedScrollSyncSecond(refreshState, state, null),
                    3
                )
            }
        }
    }
}

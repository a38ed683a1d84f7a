/*
 * Coroutine action that pushes the stored route string onto the navigator when invoked inside a
 * coroutine scope.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

private class RouteNavigationAction(
    private val route: String,
    private val navigator: NavigatorController
) {
    suspend operator fun CoroutineScope.invoke() = navigator.onPushController(route)
}

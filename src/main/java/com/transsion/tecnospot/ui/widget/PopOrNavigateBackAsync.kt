/*
 * Runs popOrNavigateBack on the main dispatcher, inline when already on the main thread, and
 * suspends until it completes.
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.d0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun popOrNavigateBackAsync(
    scope: CoroutineScope,
    controller: d0,
    nav: NavigatorController,
) {
    scope
        .launch(
            context = Dispatchers.Main.immediate,
        ) {
            popOrNavigateBack(controller = controller, nav = nav)
        }.join()
}

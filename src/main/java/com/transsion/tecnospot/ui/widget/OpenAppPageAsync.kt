/*
 * Runs openAppPage in a child coroutine of the given scope and suspends the caller until that
 * launch has finished.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun openAppPageAsync(
    scope: CoroutineScope,
    params: NavToAppPageParams,
    context: Context,
) {
    scope
        .launch {
            openAppPage(
                params = params,
                context = context,
            )
        }.join()
}

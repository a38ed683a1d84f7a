/*
 * Runs saveBirthdayRequest with the given timestamp as the block passed to
 * editProfileFieldAndObservePointChange.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun saveBirthdayFlow(
    context: Context,
    nav: NavigatorController,
    ts: Long,
) {
    editProfileFieldAndObservePointChange(
        context,
        nav,
    ) {
        saveBirthdayRequest(ts)
    }
}

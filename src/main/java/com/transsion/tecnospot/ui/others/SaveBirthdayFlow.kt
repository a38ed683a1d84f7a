package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun saveBirthdayFlow(
    context: Context,
    nav: NavigatorController,
    ts: Long?,
) {
    runWithLoadingDialog(
        context,
        nav,
    ) {
        // A null ts is sent as-is and also stored locally.
        saveBirthdayRequest(ts)
    }
}

package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun saveSingleTextInfo(
    context: Context,
    navigatorController: NavigatorController,
    infoType: Int,
    newValue: String,
) {
    // Runs the remote edit and the local save together inside runWithLoadingDialog, using the
    // given navigator.
    runWithLoadingDialog(context, navigatorController) {
        updateSingleTextInfo(infoType, newValue)
    }
}

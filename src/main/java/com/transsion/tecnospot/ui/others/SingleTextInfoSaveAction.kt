package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun saveSingleTextInfo(
    context: Context,
    navigatorController: NavigatorController,
    infoType: Int,
    newValue: String,
) {
    // Runs the remote edit and the local save together behind the loading dialog, using the
    // given navigator.
    editProfileFieldAndObservePointChange(context, navigatorController) {
        updateSingleTextInfo(infoType, newValue)
    }
}

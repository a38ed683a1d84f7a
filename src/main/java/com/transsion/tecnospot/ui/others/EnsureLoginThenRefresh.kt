package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun ensureLoginThenRefresh(nav: NavigatorController) {
    try {
        MainLoginModel.performLoginNoCatching(nav, false)
    } catch (_: Throwable) {
        // Ignore login errors and still try to refresh user info.
    }
    // Runs even when the login prompt throws, so the user info refresh is always requested.
    TecnoIdLoginModel.instance.updateUserInfo(true)
}

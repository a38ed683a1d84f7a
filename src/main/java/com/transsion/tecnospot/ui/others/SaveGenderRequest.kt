/*
 * Sends the gender index to the server as a string, stores it as an Int in the cached login info,
 * persists that state, then pops the current screen.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun saveGenderRequest(
    selectedGenderIndex: Int,
    nav: NavigatorController,
) {
    RemoteApi.instance.editPersonalProfile("gender", selectedGenderIndex.toString())
    TecnoIdLoginModel.instance.apply {
        updateLoginInfo { info ->
            info?.apply { userInfo.gender = selectedGenderIndex }
        }
        persistLoginState()
    }
    // Reached only when the earlier steps return without throwing, so a failed save keeps the
    // screen open.
    nav.popSync()
}

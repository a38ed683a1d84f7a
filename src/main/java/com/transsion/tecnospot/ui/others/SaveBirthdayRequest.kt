/*
 * Sends the birthday to the server first, then copies it into the cached login info and persists
 * it; if the request throws, the local copy is left unchanged.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

internal suspend fun saveBirthdayRequest(ts: Long) {
    RemoteApi.instance.editPersonalProfile("birthday", ts)
    TecnoIdLoginModel.instance.apply {
        // A null login info stays null, so nothing is written.
        updateLoginInfo { info ->
            info?.apply { userInfo.birthday = ts }
        }
        persistLoginState()
    }
}

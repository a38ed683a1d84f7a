package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

/**
 * Type 0 sends the "username" key but stores the value as the nickname. Types 2 and 6 both send
 * "phone" and update the same field.
 */
internal suspend fun updateSingleTextInfo(infoType: Int, newValue: String) {
    val key = when (infoType) {
        0 -> "username"
        1 -> "realName"
        2 -> "phone"
        3 -> "email"
        4 -> "livingCity"
        5 -> "signature"
        6 -> "phone"
        else -> TODO()
    }
    // The cached profile is changed and saved only after this call returns. If it throws, the
    // local copy stays as it was.
    RemoteApi.instance.editPersonalProfile(
        key,
        newValue,
    )
    val model = TecnoIdLoginModel.instance
    model.loggedInInfo = model.loggedInInfo.let {
        when (infoType) {
            0 -> it.copy(userInfo = it.userInfo.copy(nickname = newValue))
            1 -> it.copy(userInfo = it.userInfo.copy(realName = newValue))
            2, 6 -> it.copy(
                userInfo = it.userInfo.copy(
                    phone = newValue
                )
            )

            3 -> it.copy(userInfo = it.userInfo.copy(email = newValue))
            4 -> it.copy(userInfo = it.userInfo.copy(livingCity = newValue))
            5 -> it.copy(userInfo = it.userInfo.copy(signature = newValue))
            else -> TODO()
        }
    }
    model.saveLoggedInInfo()
}

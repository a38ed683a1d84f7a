/*
 * Saves one profile text field. It first sends the remote profile edit, then writes the same field
 * into the cached login info and persists it.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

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
    RemoteApi.instance.editPersonalProfile(
        key,
        newValue,
    )
    val model = TecnoIdLoginModel.instance
    // Reached only if the remote edit returned without throwing. A null login info stays null,
    // because the update sits behind a safe call.
    model.updateLoginInfo {
        it?.apply {
            userInfo = when (infoType) {
                0 -> userInfo.copy(userName = newValue)
                1 -> userInfo.copy(realName = newValue)
                2, 6 -> userInfo.copy(
                    mobile = newValue
                )

                3 -> userInfo.copy(email = newValue)
                4 -> userInfo.copy(livingCity = newValue)
                5 -> userInfo.copy(signature = newValue)
                else -> TODO()
            }
        }
    }
    model.persistLoginState()
}

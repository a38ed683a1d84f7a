/*
 * Coroutine action that refreshes the TecnoId user information on the shared model, passing true.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CoroutineScope

private class RefreshTecnoIdUserInfoAction {
    suspend operator fun CoroutineScope.invoke() {
        TecnoIdLoginModel.getInstance().updateUserInfo2(true)
    }
}

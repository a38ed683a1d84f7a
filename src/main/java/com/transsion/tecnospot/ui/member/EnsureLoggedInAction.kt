/*
 * Coroutine action that runs the login flow through MainLoginModel without catching errors there,
 * passing false, and reports any failure itself.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

private class EnsureLoggedInAction(
    private val navigator: NavigatorController,
    private val context: Context
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            MainLoginModel.performLoginNoCatching(navigator, false)
        } catch (e: Throwable) {
            e.printStackTrace()
            SpecialUtil.showMessage(context, null, e)
        }
    }
}

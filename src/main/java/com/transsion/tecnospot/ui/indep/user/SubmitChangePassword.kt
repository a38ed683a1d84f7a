/*
 * Changes the password behind a loading dialog and toasts the outcome; on success it also pops the
 * current screen.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

suspend fun submitChangePassword(
    controller: NavigatorController,
    remoteApi: IndependentSiteRemoteApi,
    old: String,
    new: String,
    context: Context,
    screen: Screen
) {
    // Any exception, including one from the login-state refresh that follows the change, becomes a
    // failed result and a generic toast.
    val result = runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(controller) {
            changePasswordRequest(remoteApi, old, new)
        }
    }
    result.exceptionOrNull()?.let {
        Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
    }
    result.onSuccess {
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
        // Skips the pop when the screen is already animating a pop.
        if (!screen.isAnimatingPop()) {
            controller.popSync()
        }
    }
}

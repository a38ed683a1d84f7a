/*
 * Submits a new password under a loading dialog and reports the outcome with a toast. On success
 * it pops three screens in a row.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

suspend fun resetPassword(nav: NavigatorController, remoteApi: IndependentSiteRemoteApi, questionIdAndKey: Pair<Long, String>, password2: String, context: Context, screen: Screen) {
    val result = kotlin.runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(nav) {
            resetPasswordRequest(remoteApi, questionIdAndKey, password2)
        }
    }
    result.onFailure{
        Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
    }
    result.onSuccess {
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
        // If a pop animation is already running, no screens are popped here, but the success toast
        // still shows.
        if(!screen.isAnimatingPop()) {
            nav.popSync()
            nav.popSync()
            nav.popSync()
        }
    }
}

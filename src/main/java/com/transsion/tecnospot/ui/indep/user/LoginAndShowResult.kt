/*
 * Logs in to the independent site with a username and password behind a dialog, then shows a toast
 * for the outcome. If the screen is not already popping, it pops back with the saved account
 * record.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

internal suspend fun loginAndShowResult(controller: NavigatorController, siteModel: IndependentSiteModel, username:String, password:String, context: Context, screen: Screen){
    val loggedInInfo = kotlin.runCatching { DialogUtil.runWithDialog(controller){ siteModel.loginModel.loginWithAccountInfo(username to password, null, true) } }

    // A CanceledLoginException gets no toast, so a login the user cancels ends silently; any other
    // failure shows the unsuccessful-operation message.
    loggedInInfo.exceptionOrNull()?.takeIf { it !is CanceledLoginException }?.run { Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show() }
    if(loggedInInfo.isSuccess){
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
    }

    // This is skipped while the screen animates its pop, so no result goes to a screen that is
    // already leaving; the record pairs the credentials and ids with the full login result.
    loggedInInfo.getOrNull()?.takeIf { !screen.isAnimatingPop }?.also {
        val accountInfo = Prefs.Companion.InDependentSiteAccountInfo(Prefs.Companion.IndependentSiteAccountLoginInfo(username to password, it.userInfo.userId, it.linkedTecnoId), it)
        controller.popSync(accountInfo)
    }
}

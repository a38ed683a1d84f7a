/*
 * Logs in through the Tecno ID flow and, when that returns account info, pops the navigator with
 * it as the result.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

internal suspend fun popAfterTecnoIdLogin(controller: NavigatorController, context: Context, siteModel: IndependentSiteModel, screen: Screen){
    val info = loginWithTecnoId(controller, context, siteModel)
    // A null result, or a screen already animating its pop, leaves the navigator untouched.
    if (info!=null && !screen.isAnimatingPop){
        controller.popSync(info)
    }
}

/*
 * Runs the Tecno ID login and, when it returns a non-null result, passes that result to the
 * navigator's popSync.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

suspend fun handleTecnoIdLogin(controller: NavigatorController, context: Context,
                       model:IndependentSiteModel, screen: Screen){
    loginWithTecnoId(controller,context,model)?.also{
        // A null login result skips the pop, and so does a screen whose pop animation is already
        // running.
        if(!screen.isAnimatingPop){
            controller.popSync(it)
        }
    }
}

/*
 * Clears the Tecno ID model's login-expired state to null, then pushes the independent-site login
 * screen. The callback item is built from the current screen and controller and goes to push with
 * that screen.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

internal suspend fun resetLoginAndPush(controller:NavigatorController, screen: Screen, siteModel: IndependentSiteModel){
    val tecnoIdLoginModel = TecnoIdLoginModel.getInstance()
    tecnoIdLoginModel.setLoginExpired(null)
    val item = loginRegisterCallback(screen, controller);
    controller.push(item, independentSiteLoginScreen(siteModel))
}

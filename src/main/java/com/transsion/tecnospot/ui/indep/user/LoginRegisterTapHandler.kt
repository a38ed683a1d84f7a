/*
 * A pointer-input handler that sends each tap on its element to the login/register click handler,
 * built from the stored scope, navigator, screen and site model.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

internal class LoginRegisterTapHandler(private val scope:CoroutineScope, private val controller:NavigatorController, private val screen: Screen, private val siteModel: IndependentSiteModel):PointerInputEventHandler{
    override suspend fun PointerInputScope.invoke() {
        // The click handler is built once each time this input block starts, and then serves every
        // tap detected while it runs.
        detectTapGestures(onTap = loginRegisterClickHandler(scope, controller, screen, siteModel))
    }
}

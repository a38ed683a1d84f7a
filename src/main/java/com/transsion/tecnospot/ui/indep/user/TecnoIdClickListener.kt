/*
 * On each call to a, it ignores the argument, builds a new block from navigator, context, model
 * and screen, and passes that block with scope to kotlinx.coroutines.d0.w.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

class TecnoIdClickListener(
    val scope: CoroutineScope,
    val navigator: NavigatorController,
    val context: Context,
    val model: IndependentSiteModel,
    val screen: Screen,
) : x2.u_2 {
    override fun a(it: x2.t_2) {
        val block = `LoginRegisterPageKt$TecnoIdLoginText$1$annotatedString$1$1$4$1$1`(
            navigator, context, model, screen, null
        )
        kotlinx.coroutines.d0.w(scope, null, null, block, 3)
    }
}

/*
 * Pointer input handler that passes its PointerInputScope to q1_2.e, together with a
 * ProductSelectorLambda built from 3, the model and the navigator.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.gestures.q1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.widget.NavigatorController

class StoreListPointerHandler(val model: MallHomePageModel, val nav: NavigatorController) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        q1_2.e(this, ProductSelectorLambda(3, model, nav))
    }
}

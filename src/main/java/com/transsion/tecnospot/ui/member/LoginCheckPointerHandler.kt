/*
 * Pointer input handler that carries the TecnoId and independent-site login state, a flag, a
 * coroutine scope, the navigator and a context into a LoginCheckHandler.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.gestures.q1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

private class LoginCheckPointerHandler(
    private val tecnoIdInfo: TecnoIdLoginModel.LoggedInInfo,
    private val loginFlag: Boolean,
    private val indepInfo: LoggedInInfo,
    private val scope: CoroutineScope,
    private val navigator: NavigatorController,
    private val context: Context
) : PointerInputEventHandler {
    /**
     * Each invocation builds a new LoginCheckHandler from all six constructor values, passed
     * unchanged and in the same order, and hands it to q1_2.e with this scope.
     */
    override suspend fun PointerInputScope.invoke() = q1_2.e(
        this,
        LoginCheckHandler(tecnoIdInfo, loginFlag, indepInfo, scope, navigator, context)
    )
}

/*
 * Wraps one of two login callbacks, chosen by kind, in a single function object. The two values
 * are stored untyped and cast on every call, so a wrongly typed pair only throws
 * ClassCastException when invoked.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

class LoginRegisterCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is ignored here; a block built from the pager state goes, with the
            // scope, to kotlinx.coroutines.d0.w.
            0 -> {
                val scope = primary as CoroutineScope
                val pagerState = secondary as androidx.compose.foundation.pager.h0_2
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `LoginRegisterPageKt$InDepLoginRegisterPage$1$1$2$2$3$1$1$1$1`(pagerState, null), 3
                )
            }

            else -> {
                val screen = primary as Screen
                val navigator = secondary as NavigatorController
                val info = p1 as? Prefs.Companion.InDependentSiteAccountInfo
                // Navigation is skipped when the argument is null or not account info, or when
                // screen.returnsAfterLogin() is true.
                if (info != null && !screen.returnsAfterLogin()) {
                    navigator.gotoAccountMainTab(info)
                }
            }
        }
    }
}

/*
 * Packages one of three deferred actions as a no-argument callback, with kind deciding how the
 * five stored values are read. Kind 0 hands the scope, navigator, screen, site item and result
 * callback to the redirect site switch dialog block. Kind 1 logs and reports an exposure span,
 * using a start mark held in a MutableState. Kind 2 dismisses a dialog fragment or goes back, then
 * reports the current index.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DeferredAction private constructor(
    val kind: Int,
    val scope: Any?,
    val tag: Any?,
    val host: Any?,
    val state: Any?,
    val onResult: Any?
) : () -> Unit {

    /**
     * Takes kind last and forwards the other values to the primary constructor in field order.
     */
    constructor(scope: Any?, tag: Any?, host: Any?, state: Any?, onResult: ((Any?) -> Any?)?, kind: Int) :
            this(kind, scope, tag, host, state, onResult)

    /**
     * Builds a kind 2 action. dialogRef goes to scope, navigator to tag, screen to host, onIndex
     * to state and indexState to onResult, which is the order the kind 2 branch reads them back
     * in.
     */
    constructor(
        dialogRef: Ref.ObjectRef<*>,
        navigator: NavigatorController?,
        onIndex: (Any?, Any?) -> Any?,
        screen: Screen?,
        indexState: MutableState<*>
    ) : this(2, dialogRef, navigator, screen, onIndex, indexState)

    override fun invoke() {
        when (kind) {
            0 -> (scope as CoroutineScope).let { sc ->
                (tag as NavigatorController?).let { nav ->
                    (host as Screen?).let { screen ->
                        kotlinx.coroutines.d0.w(
                            sc, null, null,
                            `SpecialUtil$Companion$showRedirectSiteSwitchDialog$3$1$1$1$2$1$1$1`(
                                nav, screen, state as SiteItem?, onResult as ((Any?) -> Any?)?, null
                            ),
                            3
                        )
                    }
                }
            }
            1 -> {
                val pageName = scope as String?
                val elementName = tag as String?
                val eventName = host as String?
                val startState = state as MutableState<*>
                val onStop = onResult as ((Any?) -> Any?)?
                val mark = startState.value as fr.l_2?
                if (mark != null) {
                    // Logs how long the item stayed visible, then reports it.
                    val start = mark.a
                    val logger = z8.i_2.d
                    val elapsedMs = fr.a_2.d(fr.l_2.b(start))
                    val message = "!!DynamiteExposureDurationEffect() stop($pageName, $elementName): ${elapsedMs}ms"
                    val severity = Severity.Debug
                    // The message is built every time but is emitted only when the logger's
                    // threshold compares at or below Debug.
                    if ((logger.b_3 as z8.d_2).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", message, null)
                    }
                    androidx.compose.runtime.c1_2.x(
                        eventName, 9492,
                        buildEventArgs(
                            pageName, elementName,
                            androidx.compose.foundation.lazy.layout.y_2(start, onStop, 1)
                        )
                    )
                }
            }
            else -> {
                val dialogRef = scope as Ref.ObjectRef<*>
                val navigator = tag as NavigatorController?
                val onIndex = state as (Any?, Any?) -> Any?
                val screen = host as Screen?
                val indexState = onResult as MutableState<*>
                val element = dialogRef.element as androidx.fragment.app.o_2?
                if (element != null) {
                    // An open dialog takes priority. Without one, the screen goes back only when a
                    // navigator exists, and screen must then be non-null.
                    ComposeDialogFragment.dismissDialogFragment(element)
                } else if (navigator != null) {
                    screen!!.goBack(null)
                }
                // The index is reported in every path, even when there was neither a dialog nor a
                // navigator; the state value must be a Number.
                onIndex((indexState.value as Number).toInt(), 0)
            }
        }
    }
}

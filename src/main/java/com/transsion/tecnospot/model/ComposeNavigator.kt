/*
 * Extends NavigatorController so that, while a shared flag is false, each pushed screen opens in a
 * new ComposeDialogFragment on the host fragment's parent manager instead of in place; once the
 * flag is true, pushes go to the base controller.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.Composable
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ComposeNavigator(
    coroutine: CoroutineScope,
    private val dissmissedDialogFlag: Ref.BooleanRef,
    private val fragment: ComposeDialogFragment,
    initialScreenContent: (@Composable () -> Unit)?,
    dialogContent: Function1<*, *>?,
    pushScreenCallback: Function0<*>?,
    currScreenCallback: Function0<*>?,
    multiAction: MultiActionCallback
) : NavigatorController(
    false,
    initialScreenContent,
    dialogContent,
    pushScreenCallback,
    currScreenCallback,
    multiAction,
    coroutine
) {
    override fun pushScreen(
        animation: TransAnimation,
        dialogContent: Function1<*, *>?,
        content: @Composable () -> Unit
    ) {
        // The flag is a Ref shared with the creator, so setting it later switches pushes back to
        // in-place navigation; the animation argument is not used on the dialog path.
        if (!dissmissedDialogFlag.element) {
            // Each new screen is shown in its own dialog fragment on top of this one
            val fm = fragment.parentFragmentManager
            ComposeDialogFragment.showDialogFragment(fragmentManager = fm,
                dialogContent = dialogContent
            ) {
                content()
            }
            return
        }
        super.pushScreen(animation, dialogContent, content)
    }
}

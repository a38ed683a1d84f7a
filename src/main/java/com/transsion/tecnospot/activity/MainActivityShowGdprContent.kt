/*
 * Shows GdprDialog and turns its result into the value of a CompletableDeferred, so a coroutine
 * awaiting completer learns whether the user agreed, declined or dismissed.
 */
package com.transsion.tecnospot.activity

import androidx.compose.runtime.Composable
import com.transsion.tecnospot.ui.others.GdprDialog
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.CompletableDeferred

internal class MainActivityShowGdprContent(
    private val completer: CompletableDeferred<Boolean?>,
    private val activity: MainActivity,
    private val onClose: () -> Unit,
) {

    private fun handleGdprResult(
        completer: CompletableDeferred<Boolean?>,
        activity: MainActivity,
        onClose: () -> Unit,
        result: Boolean?
    ) {
        // Null completes with null. True saves consent and calls onClose before completing with
        // true. False completes with false and never calls onClose.
        when (result) {
            null -> completer.complete(null)
            true -> {
                UserUtils.setGdprAgreed(activity, true)
                onClose()
                completer.complete(true)
            }
            else -> completer.complete(false)
        }
    }

    @Composable
    operator fun invoke(value: Boolean) {
        val onResult: (Boolean?) -> Unit = { result ->
            handleGdprResult(completer, activity, onClose, result)
        }
        GdprDialog(onResult = onResult)
    }
}

/*
 * Calls fetchExtraAppConfig on the RemoteApi singleton and stores the inverse of its Boolean
 * result in the shared visibility state.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.RemoteApi
import kotlinx.coroutines.CoroutineScope

private class ExtraConfigLoader(private val visible: MutableState<Boolean>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A result of true hides the content and false shows it; if the call throws, the trace
            // is printed and visible keeps its previous value.
            RemoteApi.getInstance()
                .fetchExtraAppConfig()
                .also { visible.value = !it }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}

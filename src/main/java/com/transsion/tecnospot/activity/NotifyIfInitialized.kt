/*
 * Runs the callback only when state.isReady() reports true; otherwise does nothing.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.AppState

internal suspend fun notifyIfInitialized(state: AppState, onAppInitialized: suspend () -> Unit) {
    if (state.isReady()) {
        onAppInitialized()
    }
}

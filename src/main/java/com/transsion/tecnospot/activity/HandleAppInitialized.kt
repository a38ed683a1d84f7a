/*
 * Finishes start-up on MainActivity: applies the special-model config, shows main content, starts
 * a login refresh, then completes initializeState.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.InitializeState
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.UserLoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun handleAppInitialized(
    activity: MainActivity,
    initializeState: InitializeState,
) {
    // Null exits quietly and false finishes the activity; both paths return before initializeState
    // is completed.
    val shouldContinue = activity.checkInitialized() ?: return
    if (!shouldContinue) {
        activity.finish()
        return
    }
    
    val model = SpecialModel.getInstance()
    activity.applySpecialConfig(model.getConfig())
    activity.showMainContent()
    
    // Refresh failures are swallowed by runCatching, and launch returns at once, so completion
    // does not wait for the refresh.
    GlobalScope.launch(Dispatchers.Main) {
        runCatching {
            UserLoginModel.getInstance().refreshLoginState()
        }
    }
    
    initializeState.complete(Unit)
}

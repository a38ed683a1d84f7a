/*
 * Calls Analytics.refresh. Unlike the user-info tasks, any exception propagates to the caller.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.Analytics

internal suspend fun MainActivity.onNewIntentTask() {
    Analytics.refresh()
}

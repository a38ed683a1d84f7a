/*
 * Runs Analytics.initialize() on the IO dispatcher, suspending the caller until it finishes.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trackLaunch() {
    withContext(Dispatchers.IO) {
        Analytics.initialize()
    }
}

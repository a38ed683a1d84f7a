/*
 * Suspends the calling coroutine for 450 milliseconds, then returns.
 */
package com.transsion.tecnospot.ui.widget

import kotlinx.coroutines.delay

internal suspend fun webViewPageJob() {
    delay(450L)
}

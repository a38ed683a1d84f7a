/*
 * Invokes the supplied suspend callback once, suspending until it returns.
 */
package com.transsion.tecnospot.activity

internal suspend fun notifyAppInitialized(onAppInitialized: suspend () -> Unit) {
    onAppInitialized()
}

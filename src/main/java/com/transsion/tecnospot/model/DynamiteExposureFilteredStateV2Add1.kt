/*
 * Waits ten seconds, then frees the key to be exposed again.
 */
package com.transsion.tecnospot.model

import kotlinx.coroutines.delay

internal suspend fun DynamiteExposureFilteredStateV2.removeAfterDelay(key: Any?) {
    delay(10000L)
    pendingItems.remove(key)
}

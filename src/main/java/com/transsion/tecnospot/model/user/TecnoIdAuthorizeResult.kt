/*
 * Awaits tecnoIdAuthorizeAsync while watchDeadLock runs on the IO dispatcher; if the watcher
 * throws, the shared coroutineScope cancels the await and rethrows.
 */
package com.transsion.tecnospot.model.user

import android.content.Context
import com.transsion.palmsdk.data.PalmAuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun tecnoIdAuthorizeResult(context: Context): PalmAuthResult {
    return coroutineScope {
        val coroutine = async { tecnoIdAuthorizeAsync(context) }
        val job = launch(Dispatchers.IO) { watchDeadLock(coroutine) }
        val result = coroutine.await()
        // Stops the watcher once a result arrives.
        job.cancelAndJoin()
        result
    }
}

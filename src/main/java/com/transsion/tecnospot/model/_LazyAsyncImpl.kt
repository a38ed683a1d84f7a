/*
 * Runs a suspend block lazily by polling. Each read of value returns the cached result, or it
 * decides under the lock whether to start a new async attempt on the given scope and returns null
 * in the meantime. A block that throws leaves the sentinel, so later reads may retry. Retries are
 * limited by a cooldown of timeout milliseconds since the last launch and by maxRetries. reset
 * clears this state once no attempt is running.
 */
package com.transsion.tecnospot.model

import kotlin.coroutines.CoroutineContext
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async

@OptIn(ExperimentalTime::class, ExperimentalCoroutinesApi::class)
internal class _LazyAsyncImpl<T>(
    private val block: suspend () -> T,
    private val timeout: Long,
    private val maxRetries: Int,
    private val dispatcher: CoroutineScope,
    private val context: CoroutineContext,
) {
    var startMark: TimeSource.Monotonic.ValueTimeMark? = null

    @Volatile
    private var result: Any? = UNINITIALIZED_VALUE.INSTANCE
    private val lock = this
    var job: Deferred<Any?>? = null
    var launchCount = 0

    val value: T?
        @Suppress("UNCHECKED_CAST")
        get() {
            val localResult = result
            if (localResult !== UNINITIALIZED_VALUE.INSTANCE) {
                return localResult as T
            }
            synchronized(lock) {
                val currentResult = result
                if (currentResult !== UNINITIALIZED_VALUE.INSTANCE) return currentResult as T
                job?.takeIf { it.isActive }?.let {
                    return null
                }
                // A finished, non-cancelled job holds either the block's value, which is cached
                // here even when it is null, or the sentinel from a failure, which falls through
                // to a retry.
                job?.takeIf { !it.isCancelled }.also { existing ->
                    existing?.let {
                        this.result = it.getCompleted()
                        if (this.result !== UNINITIALIZED_VALUE.INSTANCE) return this.result as T
                    }
                }

                // With timeout 1000 and maxRetries 3, a failure at 0 ms is not retried on a read
                // at 500 ms but is relaunched on a read at 1200 ms. After three failed launches,
                // value returns null until reset.
                startMark?.let { start ->
                    if (start.elapsedNow().inWholeMilliseconds < timeout) {
                        return null
                    }
                }
                if (launchCount >= maxRetries) {
                    return null
                }
                job = dispatcher.async(context) {
                    try {
                        block()
                    } catch (e: Throwable) {
                        UNINITIALIZED_VALUE.INSTANCE
                    }
                }
                launchCount++
                startMark = TimeSource.Monotonic.markNow()
                return null
            }
        }

    fun reset() {
        synchronized(lock) {
            // While an attempt is still running, reset does nothing.
            job?.takeIf { it.isActive }?.let { return }
            job = null
            launchCount = 0
            startMark = null
            result = UNINITIALIZED_VALUE.INSTANCE
        }
    }
}

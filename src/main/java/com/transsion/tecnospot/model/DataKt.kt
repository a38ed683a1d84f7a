/*
 * Provides a factory for a lazily computed async value that runs on the global coroutine scope
 * with default timeout, retry and dispatcher settings. It also provides a loop that reruns a block
 * in a nested mutable snapshot until the snapshot applies without a conflict.
 */
@file:JvmName("DataKt")

package com.transsion.tecnospot.model

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotApplyConflictException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
internal fun <T> newLazyAsync(
    timeout: Long = 200L,
    maxRetries: Int = Int.MAX_VALUE,
    context: CoroutineContext = Dispatchers.Default,
    block: suspend () -> T
) = _LazyAsyncImpl(block, timeout, maxRetries, GlobalScope, context)

/**
 * Runs [block] inside a nested mutable snapshot and applies it, starting over
 * whenever applying the snapshot fails with a [SnapshotApplyConflictException].
 */
fun runInMutableSnapshot(block: () -> Unit) {
    while (true) {
        // Each Exception from entering or applying becomes this loop's result, while an Error is
        // not caught here and escapes at once.
        val failure: Exception = try {
            val snapshot = Snapshot.takeMutableSnapshot()

            try {
                snapshot.enter(block)
            } catch (err: Throwable) {
                // The snapshot is disposed here because a throw from block skips the apply path
                // below.
                snapshot.dispose()
                throw err
            }

            try {
                // check() throws SnapshotApplyConflictException when apply reports failure, and
                // the finally block disposes the snapshot either way.
                snapshot.apply().check()
            } finally {
                snapshot.dispose()
            }
            return
        } catch (err: Exception) {
            err
        }

        // Any other exception, including one thrown by block, is rethrown; a conflict starts over
        // with a fresh snapshot, so block runs again.
        if (failure !is SnapshotApplyConflictException) {
            throw failure
        }
    }
}

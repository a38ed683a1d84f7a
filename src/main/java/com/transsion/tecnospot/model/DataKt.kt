@file:JvmName("DataKt")

package com.transsion.tecnospot.model

import androidx.compose.runtime.snapshots.SnapshotApplyConflictException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.z0_2

fun newLazyAsync(
    timeout: Long = 200L,
    maxRetries: Int = Int.MAX_VALUE,
    context: CoroutineContext = m0_2.a,
    block: xq.k
) = _LazyAsyncImpl(block, timeout, maxRetries, z0_2.a, context)

/**
 * Runs [block] inside a nested mutable snapshot and applies it, starting over
 * whenever applying the snapshot fails with a [SnapshotApplyConflictException].
 */
fun runInMutableSnapshot(block: () -> Unit) {
    // block may run repeatedly, with no retry limit.
    while (true) {
        val failure: Exception = try {
            val current = androidx.compose.runtime.snapshots.m_2.j()
            val snapshot = (current as? androidx.compose.runtime.snapshots.b)?.C(null, null)
                ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")

            try {
                val previous = snapshot.j()
                try {
                    block()
                } finally {
                    androidx.compose.runtime.snapshots.g_2.q(previous)
                }
            } catch (err: Throwable) {
                // c() is reached once on both the failure and success paths.
                snapshot.c()
                throw err
            }

            snapshot.w().e()
            snapshot.c()
            return
        } catch (err: Exception) {
            err
        }

        // Only an apply conflict starts over; other failures, including the read-only case,
        // propagate.
        if (failure !is SnapshotApplyConflictException) {
            throw failure
        }
    }
}

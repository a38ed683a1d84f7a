/*
 * Wraps a continuation so it can wait on the mutex. Most methods forward straight to that
 * continuation. The two resume paths, d and k, also set a_2.h to null for the mutex.
 */
package app.sync

import ads.identity.TaggedValue
import androidx.compose.foundation.text.l_2
import coroutine.TaskContext
import functions.ComposeFunction3
import kotlinx.coroutines.c2_2
import kotlinx.coroutines.j_2
import kotlinx.coroutines.k
import kotlinx.coroutines.sync.a_2
import segments.QueueSegment
import values.UnitValue

/**
 * Lock Waiter
 */
class LockWaiter(val mutex: a_2, val continuation: k) : j_2, c2_2 {

    override fun a(segment: QueueSegment, index: Int) {
        continuation.a(segment, index)
    }

    override fun b(cause: Throwable): Boolean {
        return continuation.b(cause)
    }

    override fun d(
        value: Any?,
        onCancellation: ComposeFunction3
    ): TaggedValue? {
        // The cast throws ClassCastException if the value is not a UnitValue.
        val unitValue = value as UnitValue
        val lockMutex = mutex
        // The continuation is handed an l_2 built from the mutex and this waiter.
        val token = continuation.D(unitValue, l_2(lockMutex, this))
        // 恢复成功时清除锁的持有者
        if (token != null) a_2.h.set(
            lockMutex,
            null
        )
        // The token from continuation.D is returned unchanged. A null token leaves a_2.h as it
        // was.
        return token
    }

    /**
     * The context is the continuation's e property.
     */
    override val context: TaskContext
        get() = continuation.e

    override fun k(value: Any?, onCancellation: ComposeFunction3) {
        // Unlike d, this path clears the field unconditionally, before resuming.
        a_2.h.set(mutex, null)
        val unlockAction = kotlin.jvm.internal.p_2(mutex, this)
        // Resumes with UnitValue.instance and passes on continuation.c unchanged.
        continuation.A(UnitValue.instance, continuation.c, l_2(unlockAction, 8))
    }

    override fun n(token: Any?) {
        continuation.n(token)
    }

    override fun resumeWith(result: Any?) {
        continuation.resumeWith(result)
    }
}

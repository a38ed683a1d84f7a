/*
 * Waits on a PalmID Boolean call only for it to finish: both outcomes resume the coroutine with
 * Unit, so the Boolean result and any failure never reach the caller.
 */
package com.transsion.tecnospot.model.user

import com.transsion.palmsdk.PalmID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PalmBoolCallback(
    val continuation: CancellableContinuation<Unit>
): PalmID.IPalmApiListener<Boolean> {

    override fun onFailure(code: Int, message: String?) {
        // A failure is only printed with its code and message, and then the coroutine continues as
        // if it had succeeded.
        Exception("$code, $message").printStackTrace()
        continuation.resume(Unit)
    }

    override fun onSuccess(result: Boolean?) {
        continuation.resume(Unit)
    }
}

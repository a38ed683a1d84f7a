/*
 * Waits for a TUICore login only for it to end: both success and error resume the coroutine with
 * Unit, so a failed login never reaches the caller.
 */
package com.transsion.tecnospot.model.user

import com.tencent.qcloud.tuicore.interfaces.TUICallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TimLoginCallback(
    val continuation: CancellableContinuation<Unit>
): TUICallback() {

    override fun onError(code: Int, errorMessage: String) {
        // The error is only printed with its code and message, so the caller carries on exactly as
        // after success.
        Exception("$code, $errorMessage").printStackTrace()
        continuation.resume(Unit)
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}

/*
 * Turns a PalmID token callback into a coroutine result that yields a non-null String, and ends
 * the wait with ExceptionWithErrCode on failure.
 */
package com.transsion.tecnospot.model.user

import com.transsion.palmsdk.PalmID
import com.transsion.tecnospot.model.ExceptionWithErrCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PalmTokenCallback(
    val continuation: CancellableContinuation<String>
): PalmID.IPalmApiListener<String> {

    override fun onFailure(code: Int, message: String?) {
        continuation.cancel(ExceptionWithErrCode(code, "$code, $message"))
    }

    override fun onSuccess(result: String?) {
        // The continuation's type allows no null, so a null token on success is treated as an
        // error with code -1 instead of being resumed.
        if(result == null) {
            continuation.cancel(ExceptionWithErrCode(-1, "palmSdk refreshToken() returns null onSuccess cb."))
        } else {
            continuation.resume(result)
        }
    }
}

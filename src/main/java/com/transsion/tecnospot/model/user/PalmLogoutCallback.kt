/*
 * Turns a PalmID logout callback into a coroutine result: success hands back the Boolean, which
 * may be null, and failure makes the awaiting code throw.
 */
package com.transsion.tecnospot.model.user

import com.transsion.palmsdk.PalmID
import com.transsion.tecnospot.model.ExceptionWithErrCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** booleanLogoutCallback **/
class PalmLogoutCallback(
    val continuation: CancellableContinuation<Boolean?>
): PalmID.IPalmApiListener<Boolean> {

    override fun onFailure(code: Int, message: String) {
        // The "Palm Err0:" prefix goes only into the message text, and the code stays available
        // separately on ExceptionWithErrCode.
        continuation.resumeWithException(ExceptionWithErrCode(code, "Palm Err0: $message"))
    }

    override fun onSuccess(result: Boolean?) {
        println("!!tecnoIdAuthorize2(): logout ok result: $result")
        continuation.resume(result)
    }
}

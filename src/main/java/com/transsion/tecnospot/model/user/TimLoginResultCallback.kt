/*
 * Turns a TUICore login callback into a coroutine result: success resumes with Unit, and an error
 * makes the awaiting code throw one of two exception types.
 */
package com.transsion.tecnospot.model.user

import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.TimUserSigExpiredException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** resultCallback**/
class TimLoginResultCallback(
    val continuation: CancellableContinuation<Unit>
): TUICallback() {

    override fun onSuccess() {
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String) {
        // Code 6206 becomes TimUserSigExpiredException so that callers can catch it apart from
        // other errors, which all become ExceptionWithErrCode with a "TIM Login Err" prefix.
        val err = if(code == 6206) {
            TimUserSigExpiredException(code, desc)
        } else {
            ExceptionWithErrCode(code, "TIM Login Err: $desc")
        }
        continuation.resumeWithException(err)
    }
}

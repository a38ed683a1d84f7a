/*
 * Adapts the IM SDK's Long value callback to a suspended coroutine: success resumes the waiter
 * with the result, which may be null, and an error ends the wait by throwing.
 */
package com.transsion.tecnospot.model.user

import com.tencent.imsdk.v2.V2TIMValueCallback
import com.transsion.tecnospot.model.ExceptionWithErrCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ImLongCallback(
    val continuation: CancellableContinuation<Long?>
): V2TIMValueCallback<Long> {

    override fun onError(errCode: Int, errMsg: String) {
        // The awaiting code sees this ExceptionWithErrCode, which keeps the SDK error code and
        // message.
        continuation.cancel(ExceptionWithErrCode(errCode, errMsg))
    }

    override fun onSuccess(result: Long?) {
        continuation.resume(result)
    }
}

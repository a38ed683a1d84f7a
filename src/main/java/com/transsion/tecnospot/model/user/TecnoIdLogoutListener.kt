/*
 * Turns the PalmID logout callback into the resumption of a suspended coroutine, giving it Unit on
 * both success and failure.
 */
package com.transsion.tecnospot.model.user

import com.transsion.palmsdk.PalmID
import kotlinx.coroutines.CancellableContinuation

/**
 * Give each instance only one callback, because resuming the same continuation twice throws.
 */
class TecnoIdLogoutListener(private val continuation: CancellableContinuation<Unit>) :
    PalmID.IPalmApiListener<Boolean> {
    // A failed logout is only logged; the caller resumes normally either way
    override fun onFailure(errorCode: Int, msg: String?) {
        val exception = Exception("$errorCode, $msg")
        exception.printStackTrace()
        continuation.resumeWith(Result.success(Unit))
    }

    override fun onSuccess(result: Boolean?) {
        val success = (result as Boolean?)
        continuation.resumeWith(Result.success(Unit))
    }
}

/*
 * Runs delete and like actions on a comment against RemoteApi. Each first needs login(true) to
 * return non-null; otherwise it fails with CanceledLoginException. If a request throws
 * NotLoginException, it logs in again with login(false) and retries that request once. Delete
 * reports its progress through loadableState, while like only returns a boolean. Both catch every
 * Throwable and return false.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class CommentItemViewModel {

    /**
     * Only deleteComment updates this: loading on entry, then a Unit value on success or the
     * caught error on failure.
     */
    val loadableState = LoadableValue<Unit>()

    suspend fun deleteComment(commentId: Long, isTopic: Boolean, isAdmin: Boolean): Boolean {
        loadableState.setLoading()
        try {
            if (null == TecnoIdLoginModel.getInstance().login(true)) throw CanceledLoginException()
            // Passed as validDate to the retry login, so that login is tied to when this request
            // began.
            val startTime = TimeSource.Monotonic.markNow()

            try {
                // Admins call reviewContentFlag instead of deleteComment, and the retry below uses
                // the same branch.
                if (isAdmin) RemoteApi.reviewContentFlag(RemoteApi.getInstance(), commentId, isTopic)
                else RemoteApi.getInstance().deleteComment(commentId, isTopic)
            } catch (ex: NotLoginException) {
                // Session expired during the request: log in again, then retry once
                if (null == TecnoIdLoginModel.getInstance().login(false, validDate = startTime)) throw ex
                if (isAdmin) RemoteApi.reviewContentFlag(RemoteApi.getInstance(), commentId, isTopic)
                else RemoteApi.getInstance().deleteComment(commentId, isTopic)
            }
            loadableState.setValue(Unit)
            return true
        } catch (ex: Throwable) {
            ex.printStackTrace()
            // This also receives a CanceledLoginException, or the original NotLoginException when
            // the second login returns null.
            loadableState.setError(ex)
            return false
        }
    }

    suspend fun likeComment(commentId: Long, isTopic: Boolean, isAdmin: Boolean): Boolean {
        try {
            if (null == TecnoIdLoginModel.getInstance().login(true)) throw CanceledLoginException()
            val startTime = TimeSource.Monotonic.markNow()

            try {
                RemoteApi.getInstance().likeComment(commentId, isTopic, isAdmin)
            } catch (ex: NotLoginException) {
                // Session expired during the request: log in again, then retry once
                if (null == TecnoIdLoginModel.getInstance().login(false, validDate = startTime)) throw ex
                RemoteApi.getInstance().likeComment(commentId, isTopic, isAdmin)
            }
            return true
        } catch (ex: Throwable) {
            // Like failures leave no state behind; the caller sees only false.
            ex.printStackTrace()
            return false
        }
    }

}

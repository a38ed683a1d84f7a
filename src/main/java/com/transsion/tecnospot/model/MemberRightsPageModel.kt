/*
 * Fetches the member class list after a login, recording loading, value or error states in
 * memberClassInfo; a NotLoginException triggers one re-login and retry.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource

class MemberRightsPageModel {
    var memberClassInfo = LoadableValue<List<MemberClass2>>()

    suspend fun loadMemberClassInfo() {
        try {
            // A null login result becomes CanceledLoginException, so the outer catch records it as
            // the error.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

            // Taken before the first fetch and passed to the re-login as validDate.
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                memberClassInfo.setLoading()
                val modules = RemoteApi.getInstance().fetchMemberClasses(token = null)
                memberClassInfo.setValue(modules)
            } catch (ex: NotLoginException) {
                // Session no longer valid: log in again without the login screen and retry once.
                TecnoIdLoginModel.getInstance().login(false, validDate = startedAt) ?: throw ex

                memberClassInfo.setLoading()
                val modules = RemoteApi.getInstance().fetchMemberClasses(token = null)
                memberClassInfo.setValue(modules)
            }
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()

            memberClassInfo.setError(ex)
        }
    }
}

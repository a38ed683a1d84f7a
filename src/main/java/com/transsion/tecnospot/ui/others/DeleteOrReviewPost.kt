/*
 * Removes a post on the server. The signed-in author deletes it; failing that, a user whose
 * review-permission flag is set sends a review call for it instead. Each call runs inside
 * withLogin. If userInfo is null or is not the author, and the flag is false, nothing is sent and
 * no error is raised.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

internal suspend fun deleteOrReviewPost(
    authorId: Long, userInfo: MemberInfo?, tid: Long, hasReviewPermission: MutableState<Boolean>,
) {
    when {
        // Checked first, so an author who also has review permission deletes rather than reviews.
        userInfo != null && authorId == userInfo.uid -> withLogin { RemoteApi.getInstance().deletePost(tid) }
        hasReviewPermission.value -> withLogin { RemoteApi.getInstance().reviewContent(tid, "1", false) }
        else -> Unit
    }
}

// Requires a login before the call; if the session runs out during the call,
// asks for a login once more and repeats the call.
private suspend inline fun <T> withLogin(call: () -> T): T {
    if (TecnoIdLoginModel.getInstance().login(true) == null) {
        throw CanceledLoginException()
    }
    val mark = TimeSource.Monotonic.markNow()
    return try {
        call()
    } catch (e: NotLoginException) {
        // If this second login returns null, the original NotLoginException is rethrown rather
        // than CanceledLoginException, so callers show it as an error.
        if (TecnoIdLoginModel.getInstance().login(false, validDate = mark) == null) {
            throw e
        }
        call()
    }
}

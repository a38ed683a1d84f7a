/*
 * Deletes a post while a loading dialog shows, then clears its local draft and emits a Deleted
 * event. It pops the screen only if every step succeeded. Failures show an error, unless the user
 * canceled the login.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.post.PostDraftDatabase
import com.transsion.tecnospot.ui.post.PostEvent
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun deletePostAndNotify(
    controller: NavigatorController, tid: Long, manager: PostEventManager?,
    authorId: Long, info: MemberInfo?, hasReviewPermission: MutableState<Boolean>,
    context: Context, requestPop: () -> Unit,
) {
    runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(controller) { deleteOrReviewPost(authorId, info, tid, hasReviewPermission) }
        // Runs only after the remote call returns, so a failed delete leaves the draft in place.
        PostDraftDatabase.Companion.getDatabase().draftDao().delete(tid)
        manager?.emit(PostEvent.Deleted(tid))
    }.onFailure { cause ->
        if (cause is CancellationException) throw cause
        if (cause !is CanceledLoginException) {
            SpecialUtil.showError(context, throwable = cause)
        }
    }.onSuccess {
        requestPop()
    }
}

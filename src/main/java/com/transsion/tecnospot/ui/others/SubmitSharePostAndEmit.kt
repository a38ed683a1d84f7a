package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.post.PostEvent
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun submitSharePostAndEmit(
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    tid: Long,
    context: Context,
    requestPop: () -> Unit,
) {
    // The share event is emitted and the screen pops only after submitSharePost returns. Any
    // exception other than cancellation is logged and shown, and the screen stays open.
    runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(secondaryNav) {
            RemoteApi.getInstance().submitSharePost(tid, "FaceBook")
        }
        // A null manager skips the event, but the confirmation message and pop still happen.
        postEventManager?.emit(PostEvent.Shared(tid))
        SpecialUtil.showMessage(context)
    }.onFailure {
        if (it is CancellationException) throw it
        it.printStackTrace()
        SpecialUtil.showMessage(context, throwable = it)
    }.onSuccess {
        requestPop()
    }
}

package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.post.PostEvent
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.time.TimeSource

internal suspend fun reportPostWithLogin(tid: Long, type: RemoteApi.ReportContentType) {
    val tecnoIdModel = TecnoIdLoginModel.getInstance()
    // A null result means the user declined to log in.
    tecnoIdModel.checkLogin(true) ?: throw CanceledLoginException()
    // Taken before the first request, so the re-login check receives how long ago this attempt
    // began.
    val retryMark = TimeSource.Monotonic.markNow()
    try {
        RemoteApi.getInstance()
            .reportContent(tid, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.uid, type)
    } catch (e: NotLoginException) {
        // The session was rejected: log in again, then retry once
        tecnoIdModel.checkLogin(false, false, retryMark)
            ?: throw e
        // The second attempt is not caught, so a second NotLoginException goes to the caller.
        RemoteApi.getInstance()
            .reportContent(tid, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.uid, type)
    }
}

internal suspend fun dislikePostWithReport(
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    tid: Long,
    context: Context,
    type: RemoteApi.ReportContentType,
    requestPop: () -> Unit
) {
    // Any failure in the dialog, the event or the message, including a cancelled login, ends up in
    // result and so blocks requestPop below.
    val result = kotlin.runCatching {
        DialogUtil.withLoadingDialog(secondaryNav) {
            reportPostWithLogin(tid, type)
        }
        postEventManager?.emit(PostEvent.Disliked(tid))
        SpecialUtil.showMessage(context, context.getString(R.string.fewer_articles_notice))
    }
    result.exceptionOrNull().let {
        // A cancelled login stays silent; every other error is shown to the user.
        if (it != null && it !is CanceledLoginException) {
            SpecialUtil.showMessage(context, throwable = it)
        }
    }
    if (result.isSuccess) requestPop()
}

internal suspend fun dislikePost(tid: Long) {
    RemoteApi.getInstance().submitDislikePost(tid)
}

internal suspend fun dislikePostAndHide(
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    tid: Long,
    context: Context,
    requestPop: () -> Unit
) {
    val result = kotlin.runCatching {
        DialogUtil.withLoadingDialog(secondaryNav) {
            dislikePost(tid)
        }
        postEventManager?.emit(PostEvent.Disliked(tid))
        SpecialUtil.showMessage(context, context.getString(R.string.fewer_articles_notice))
    }
    result.exceptionOrNull().let {
        if (it != null && it !is CanceledLoginException) {
            SpecialUtil.showMessage(context, throwable = it)
        }
    }
    if (result.isSuccess) requestPop()
}

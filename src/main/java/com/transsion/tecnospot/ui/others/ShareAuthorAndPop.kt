package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun shareAuthorAndPop(
    secondaryNav: NavigatorController,
    context: Context,
    authorId: Long,
    requestPop: () -> Unit,
) {
    // The screen pops only if the loading action and the confirmation message both finish without
    // throwing. Any error other than cancellation is shown as a message instead.
    runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(
            nav = secondaryNav,
            task = { banAuthor(authorId) }
        )
        SpecialUtil.showMessage(context)
    }.onFailure {
        if (it is CancellationException) throw it
        SpecialUtil.showMessage(context, throwable = it)
    }.onSuccess {
        requestPop()
    }
}

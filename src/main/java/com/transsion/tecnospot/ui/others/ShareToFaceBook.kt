/*
 * Hands a post's URL to the Facebook share activity. When its callback reports success, it
 * launches submitSharePostAndEmit in the caller's scope to record the share, emit the event and
 * pop the screen.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.social_share.FaceBookShareActivity
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun shareToFaceBook(
    shareUrl: String,
    tid: Long,
    scope: CoroutineScope,
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    context: Context,
    requestPop: () -> Unit,
) {
    FaceBookShareActivity.share(
        MyApp.instance!!,
        url = shareUrl,
        tid = tid,
    ) { isSuccess ->
        if (isSuccess == true) scope.launch {
            // Only a callback value of true goes on; any other value leaves the share unrecorded
            // and the screen open.
            submitSharePostAndEmit(
                secondaryNav = secondaryNav,
                postEventManager = postEventManager,
                tid = tid,
                context = context,
                requestPop = requestPop,
            )
        }
    }

}

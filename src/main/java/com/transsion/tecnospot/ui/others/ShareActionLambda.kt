/*
 * Callback run with a result for one post, with mode deciding how the argument is read. In mode 0
 * a non-null report content type launches a dislike-with-report call. Any other mode reads the
 * argument as whether the post was shared to Facebook and launches a share submission only when it
 * is true. Both calls run in the given scope and receive onFinished, if present, as their
 * requestPop.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareActionLambda(
    private val scope: CoroutineScope,
    private val navigator: NavigatorController,
    private val postEvents: PostEventManager?,
    private val postId: Long,
    private val context: Context,
    private val onFinished: (() -> Unit)?,
    private val mode: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> run {
                // A null type means nothing was chosen, and nothing is sent.
                val contentType = p1 as RemoteApi.ReportContentType?
                if (contentType != null) {
                    scope.launch {
                        dislikePostWithReport(
                            secondaryNav = navigator,
                            postEventManager = postEvents,
                            tid = postId,
                            context = context,
                            type = contentType,
                            requestPop = { onFinished?.invoke() }
                        )
                    }
                }
            }

            else -> run {
                val sentToFacebook = p1 as Boolean?
                Logger.d("share to Facebook: $sentToFacebook")
                // Both null and false skip the submission; only the log line records them.
                if (sentToFacebook == true) {
                    scope.launch {
                        submitSharePostAndEmit(
                            secondaryNav = navigator,
                            postEventManager = postEvents,
                            tid = postId,
                            context = context,
                            requestPop = { onFinished?.invoke() }
                        )
                    }
                }
            }
        }
    }
}

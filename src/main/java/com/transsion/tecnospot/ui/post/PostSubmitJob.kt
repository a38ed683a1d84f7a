/*
 * Runs a post submission from start to finish: it shows the posting page, runs model.post in a
 * child job, then closes the page and reports the outcome. The job is stored in postJobState so
 * the page's cancel action can stop it. When the job ends, a click event is logged and postState
 * picks the path: an error shows a snackbar, while success shows a message, emits a post event and
 * pops again.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.SelfPostDetail
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class PostSubmitJob(
    private val navigator: NavigatorController,
    private val model: PostCommonContentPageModel,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val postEventManager: PostEventManager?,
    private val scope: CoroutineScope,
    private val postJobState: MutableState<Job?>
) {
    suspend fun run() {
        navigator.push(
            animation = TimedSlideTransition,
            content = {
                PostPageCompose(
                    model = model,
                    onSend = {},
                    onCancel = {
                        scope.launch {
                            // cancelAndJoin runs on the outer scope, so cancelling waits for the
                            // post job to finish unwinding.
                            postJobState.value?.cancelAndJoin()
                        }
                    },
                )
            }
        )

        coroutineScope {
            val postJob = launch {
                model.post()
            }

            // Published before join so onCancel can reach the running job.
            postJobState.value = postJob
            // A cancelled child does not cancel this scope, so control still reaches the code
            // below.
            postJob.join()
        }

        navigator.popSync()

        // Logged after every attempt, whatever its outcome; type is edit when detailState holds a
        // SelfPostDetail.
        trackClick("release", "release_click") {
            val detail = model.detailState.getValueOrNull()
            putString("status", "0")
            putString("fid", model.topic?.sectionId?.toString())
            putString("title_length", model.titleState.text.length.toString())
            putString("content_length", model.contentState.text.length.toString())

            putString("type", when(detail) {
                is SelfPostDetail -> "edit"
                else -> "release"
            })
        }

        when (val postState = model.postState.getState()) {
            is LoadingState.Err -> {
                // Dismissing first keeps the new message from queueing behind an old one.
                snackbar.currentSnackbarData?.dismiss()
                snackbar.showSnackbar(if (postState.exception is CancellationException) context.getString(R.string.canceled_posting) else {
                    var message = context.getString(R.string.unsuccessful_operation)
                    val exception = postState.exception as? ExceptionWithErrCode
                    exception?.code?.let {
                        // E.g. a code of 403 turns the message into the failure text followed by "
                        // (403)".
                        message += " (${it.toInt()})"
                    }
                    message
                })
            }
            is LoadingState.Ok -> {
                SpecialUtil.showMessage(context)

                // Editing emits Edited with the existing id; otherwise New with the result data,
                // which must be a Long.
                postEventManager?.emit(
                    (model.detailState.getValueOrNull() as? SelfPostDetail)?.let { PostEvent.Edited(it.id) }
                        ?: PostEvent.New(postState.data as Long)
                )

                navigator.popSync(true)
            }
            else -> throw NotImplementedError()
        }
    }
}

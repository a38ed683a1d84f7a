/*
 * Shows the app's dialogs from a companion object: a date or date-time picker, a yes/no confirm
 * dialog, a suspending dialog that returns its pop result, and loading dialogs that stay up while
 * a suspend task runs. The picker hands its choice to a callback, clamped to the range limits, and
 * the confirm dialog turns the navigator's pop result into a Boolean. The loading helpers choose
 * one host from their arguments: a pushed navigator screen, a ComposeDialogFragment on a
 * FragmentActivity, a ComposeActivity started from an Application, or a LoadingTipDialog for any
 * other context. Each host is closed in a finally block, so it closes whether the task returns or
 * throws.
 */
package com.transsion.tecnospot.ui.others

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog.OnDateChangeListener
import app.dialog.DateTimeDialogBuilder
import dialog.LoadingTipDialog
import kotlinx.coroutines.CompletableDeferred
import loading.LoadingDialogBuilder
import java.util.Calendar

abstract class DialogUtil {
    companion object {
        fun showDatePickerDialog(
            context: Context,
            wantTime: Boolean,
            curDateMills: Long?,
            rangeLimit: Pair<Number, Number>,
            consumer: (Long?) -> Unit,
        ) {
            // Holds the current choice. The change listener rewrites it and the confirm button
            // reads it, so confirming without touching the picker reports the initial date, or now
            // when none was given.
            var pickResult = curDateMills ?: System.currentTimeMillis()

            val calendar = Calendar.getInstance().apply {
                timeInMillis = pickResult
            }

            // Calendar.MONTH is zero-based and is passed on unchanged.
            val builder = DateTimeDialogBuilder(
                context,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
            ).apply {
                format = if (wantTime) {
                    "yyyy-MM-dd HH:mm"
                } else {
                    "yyyy-MM-dd"
                }
                // The picker is limited only by the years of the bounds; exact bounds are applied
                // on confirm. A bound of 0 still yields a year here, even though 0 means no bound
                // when confirming.
                val yearNap = Calendar.getInstance().apply {
                    timeInMillis = rangeLimit.first.toLong()
                }
                val yearNap2 = Calendar.getInstance().apply {
                    timeInMillis = rangeLimit.second.toLong()
                }

                yearStart = yearNap.get(Calendar.YEAR)
                yearEnd = yearNap2.get(Calendar.YEAR)

                // Year, month, day, hour and minute are copied onto the previous value, so its
                // seconds and milliseconds carry over.
                dateSetListener = OnDateChangeListener { date, _, _, _ ->
                    pickResult = Calendar.getInstance().apply {
                        timeInMillis = pickResult
                        set(
                            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                            date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE),
                        )
                    }.timeInMillis
                }
            }

            // Confirm clamps and reports the pick; cancel and a cancelled dialog both report null,
            // so the consumer cannot tell them apart.
            builder.dialogHelper
                .setPositiveButton(context.getString(R.string.confirm)) { dialog, _ ->
                    val finalResult = if (rangeLimit.first.toLong() != 0L &&
                        pickResult < rangeLimit.first.toLong()
                    ) {
                        // Each bound applies only when non-zero. For example, with limits (1000,
                        // 0) a pick of 500 becomes 1000, while 5000 is kept because the upper side
                        // is off.
                        rangeLimit.first.toLong()
                    } else if (rangeLimit.second.toLong() != 0L &&
                        pickResult > rangeLimit.second.toLong()
                    ) {
                        rangeLimit.second.toLong()
                    } else {
                        pickResult
                    }
                    dialog.dismiss()
                    // The dialog is dismissed before the consumer runs, so the consumer may open
                    // another dialog.
                    consumer.invoke(finalResult)
                }
                .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                    consumer.invoke(null)
                }
                .onCancel {
                    consumer.invoke(null)
                }

            val dialog = builder.build()
            dialog.window?.apply {
                // isForceDarkAllowed exists only from API 29. Turning it off keeps the system from
                // auto-darkening the dialog's window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    decorView.isForceDarkAllowed = false
                }
            }
            dialog.show()
        }

        fun showConfirmDialog(
            supportFragmentManager: FragmentManager,
            title: String?,
            content: String,
            positiveButtonText: String,
            noBtn: String?,
            yesBtnColor: OsButtonColor,
            confirm: (Boolean) -> Unit,
        ): ComposeDialogFragment {
            // The result callback maps every pop value except true to false, including null. The
            // returned fragment lets the caller dismiss the dialog itself.
            return ComposeDialogFragment.showDialogFragment(
                supportFragmentManager,
                { confirm(it == true) },
                composableContent = {
                    // The buttons pop the dialog with their answer; backing out answers false.
                    val controller = LocalNavigatorController.current
                    OsTextAlertDialog(
                        title,
                        content,
                        positiveButtonText,
                        noBtn,
                        yesBtnColor,
                        onPositiveClick = { controller.pop(true) },
                        onNegativeClick = { controller.pop(false) },
                    )
                },
            )
        }

        /**
         * Shows [content] in a dialog over the activity that [context] is, and returns once the
         * dialog's navigator pops its last screen, with the result of that pop.
         */
        suspend fun showDialog(context: Context, content: @Composable () -> Unit): Any? {
            // Only the first complete() call takes effect, so a single pop decides the returned
            // value.
            val closed = CompletableDeferred<Any?>()
            // The cast throws ClassCastException when context is not a FragmentActivity.
            ComposeDialogFragment.showDialogFragment(
                (context as FragmentActivity).supportFragmentManager,
                { closed.complete(it) },
                content,
            )
            return closed.await()
        }

        suspend fun <T> showLoadingDialogAutoDismiss(
            context: Context,
            msg: String = context.getString(R.string.loading),
            cancelable: Boolean = true,
            dismissOnOutsideClicked: Boolean = true,
            task: suspend () -> T,
        ): Result<T> {
            // A failure thrown by the task comes back as Result.failure instead of propagating.
            // Passing nav as null leaves the choice of host to the context's type.
            return runCatching {
                showLoadingDialogAutoDismissNoCatching(
                    null,
                    context,
                    msg,
                    cancelable,
                    dismissOnOutsideClicked,
                    task,
                )
            }
        }

        suspend fun <T> showLoadingDialogAutoDismiss(
            nav: NavigatorController,
            msg: String,
            task: suspend () -> T,
        ): Result<T> {
            // Both cancelable and outside dismissal are false here, so the user cannot close this
            // loading screen while the task runs.
            return runCatching {
                showLoadingDialogAutoDismissNoCatching(
                    nav,
                    null,
                    msg,
                    false,
                    false,
                    task,
                )
            }
        }

        suspend fun <T> showLoadingDialogAutoDismissNoCatching(
            nav: NavigatorController?,
            context: Context? = null,
            msg: String? = null,
            cancelable: Boolean = true,
            dismissOnOutsideClicked: Boolean = true,
            task: suspend () -> T,
        ): T {
            // Branches are tried in order: a navigator wins over any context, then
            // FragmentActivity, then Application, then any other context.
            return if (nav != null) {
                // Kept as Compose state so that setting it in finally recomposes the screen and
                // reruns the LaunchedEffect keyed on it.
                var popFlag by mutableStateOf<Boolean?>(null)
                // Completed from onPop, so the function returns only after the screen has really
                // left the stack.
                val deferred = CompletableDeferred<Unit>()
                nav.push(
                    animation = TimedSlideTransition,
                    onPop = { deferred.complete(Unit) },
                    content = {
                        val screen = LocalScreen.current!!
                        // Pops the loading screen once the task has finished
                        LaunchedEffect(popFlag) {
                            // Skips the pop when this screen is already animating out, so it is
                            // never popped twice.
                            if (popFlag == true && !screen.isAnimatingPop()) {
                                nav.popSync(null, screen)
                            }
                        }
                        LoadingDialogContent(
                            msg,
                            cancelable,
                            dismissOnOutsideClicked,
                        )
                    },
                )
                try {
                    task()
                } finally {
                    // The task's value, or its exception, is passed on only after the screen has
                    // popped.
                    popFlag = true
                    deferred.await()
                }
            } else if (context is FragmentActivity) {
                // No result callback is given, because only dismissal matters for this host.
                val dialog = ComposeDialogFragment.showDialogFragment(
                    context.supportFragmentManager,
                    composableContent = {
                        LoadingDialogContent(
                            msg,
                            cancelable,
                            dismissOnOutsideClicked,
                        )
                    },
                )
                try {
                    task()
                } finally {
                    // Dismissal is requested without waiting for the fragment to go away.
                    ComposeDialogFragment.dismissDialogFragment(dialog)
                }
            } else if (context is Application) {
                // Without an activity the dialog is hosted by a ComposeActivity, finished once the task is done
                val deferred = CompletableDeferred<Unit>()
                // Set when the activity first composes. It stays null if the task ends before
                // then.
                var activity: Activity? = null
                var finishFlag by mutableStateOf(false)
                // startSafe returns whether the activity was started. When it was not, the task
                // still runs, only without a dialog.
                val started = ComposeActivity.startSafe(
                    context,
                    onPop = { deferred.complete(Unit) },
                ) {
                    val hostActivity = LocalContext.current as Activity
                    activity = hostActivity
                    // Finishes the activity here when the task ended before it was composed.
                    LaunchedEffect(finishFlag) {
                        if (finishFlag) hostActivity.finish()
                    }
                    LoadingDialogContent(
                        msg,
                        cancelable,
                        dismissOnOutsideClicked,
                    )
                }

                try {
                    task()
                } finally {
                    if (started) {
                        finishFlag = true
                        // Finishes right away if the activity has already composed; otherwise the
                        // finishFlag effect finishes it once it composes.
                        activity?.finish()
                        // Waits for onPop so that the caller resumes only after the host activity
                        // has closed.
                        deferred.await()
                    }
                }
            } else {
                // Also reached by a non-null context that is neither a FragmentActivity nor an
                // Application; such a context gets a plain LoadingTipDialog.
                if (context == null) throw RuntimeException("nav==null && context==null")
                val rect = LoadingDialogBuilder(context, 20)
                msg?.let { rect.message = it }
                val dialog = rect.create()
                // Stores the created dialog back on the builder and then reads it back as a
                // LoadingTipDialog. The cast throws if create() returned another dialog type.
                rect.dialog = dialog
                dialog.show()
                val shownDialog = rect.dialog as LoadingTipDialog

                try {
                    task()
                } finally {
                    // Dismissed in finally, so the dialog closes even when the task throws.
                    shownDialog.dismiss()
                }
            }
        }
    }
}

/** The loading dialog's content: the message, or the loading text when there is none. */
@Composable
private fun LoadingDialogContent(msg: String?, cancelable: Boolean, dismissOnOutside: Boolean) {
    // cancelable and dismissOnOutside are passed to OsLoadingDialog unchanged.
    OsLoadingDialog(msg ?: stringResource(R.string.loading), cancelable, dismissOnOutside)
}

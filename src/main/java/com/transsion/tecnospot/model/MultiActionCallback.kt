/*
 * Groups seven single-argument callbacks, and finish selects which one runs. The two fields hold
 * whatever state that mode needs. Modes 0 and 1 are one-shot result deliveries guarded by a
 * BooleanRef. Mode 2 times a bundle. Mode 3 opens the app's settings page and then completes a
 * deferred. Mode 4 resolves a user for a comment id. Mode 5 prepends a new comment and bumps a
 * counter. The last mode returns a new app config with a site's list added.
 */
package com.transsion.tecnospot.model

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.ui.post.PostCommentListViewModel
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred

class MultiActionCallback(val finish: Int, val firstCompose: Any?, val activity: Any?) : (Any?) -> Any? {
    override fun invoke(callbackVal: Any?): Any? {
        when (finish) {
            0 -> {
                val firstCompose = firstCompose as Ref.BooleanRef
                val value = callbackVal
                val activity: ComposeActivity = activity as ComposeActivity
                // The flag makes this a one-shot step. The first call finishes the activity and
                // hands the value to the stored result callback, and later calls skip all of that
                // but still return true.
                if (firstCompose.element) {
                    activity.finish()
                    val callbackUtil = CallbackUtil(ComposeActivity.Companion.resultCallbacks)
                    callbackUtil.handleResult(activity.intent)
                    (callbackUtil.callback as ((Any?) -> Any?)?)?.invoke(value)
                    firstCompose.element = false
                }
                return true
            }
            1 -> {
                val firstCompose = firstCompose as Ref.BooleanRef
                val value = callbackVal
                val activity: ComposeDialogFragment = activity as ComposeDialogFragment
                if (firstCompose.element) {
                    // The order matters here. The dialog result is delivered first, then the hide
                    // callback runs, and only then is the fragment dismissed, all at most once per
                    // flag.
                    activity.dialogContent?.invoke(value)
                    activity.onHideCallback?.invoke()
                    ComposeDialogFragment.dismissDialogFragment(activity)
                    firstCompose.element = false
                }
                return true
            }
            2 -> {
                val firstCompose = firstCompose as ((Bundle, TimeSource.Monotonic.ValueTimeMark) -> Any?)?
                val activity = activity as MutableState<TimeSource.Monotonic.ValueTimeMark>
                val value = callbackVal as Bundle
                firstCompose?.invoke(value, activity.value)
                // The duration is taken after the callback runs, so it includes the callback's own
                // time, and the callback sees the bundle before "dur" is added. A mark taken 1500
                // ms earlier gives roughly 1500.
                value.putLong("dur", activity.value.elapsedNow().inWholeMilliseconds)
                return Unit
            }
            3 -> {
                val firstCompose = firstCompose as FragmentActivity
                val activity = activity as CompletableDeferred<Boolean?>
                val value = callbackVal as Boolean?
                if (value ?: false) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", firstCompose.packageName, null)
                    intent.data = uri
                    firstCompose.startActivity(intent)
                }
                activity.complete(value)
                return Unit
            }
            4 -> {
                val firstCompose = firstCompose as PostComment?
                val activity = activity as List<FetchPostCommentsSub>
                val value = callbackVal as Long
                // The lookup checks the comment's replies first, then the flat sub-comment list
                // mapped to UserMin. If neither has the id, a placeholder with id 0 and an empty
                // name is returned.
                firstCompose?.replies?.find { it.id == value }?.user?.let {
                    return it
                }
                activity.find { it.id == value }?.let {
                    return UserMin(
                        it.userId, it.userName,
                        it.avatar, it.level, it.title
                    )
                }
                return UserMin(0, "", null, null, null)
            }
            5 -> {
                val firstCompose = firstCompose as PostCommentListViewModel
                val activity = activity as MutableState<Int>
                val value = callbackVal
                if (value is PostComment) {
                    val comments = firstCompose.comments
                    val updatable = comments.updatable
                    (updatable.value as MutableList<PostComment>).add(0, value)
                    activity.value = SpecialUtil.intValueOf(activity) + 1
                    updatable.state.value = updatable.value
                    comments.loadingState.value = LoadingState.Ok(updatable)
                }
                return Unit
            }
            else -> {
                val firstCompose = firstCompose as SiteItem
                val activity = activity as MutableList<String>
                val value = callbackVal as Prefs.Companion.AppConfigs
                // The config map is copied before the change, so value.data stays unchanged. The
                // uppercased country code key replaces any existing entry for that site.
                return Prefs.Companion.AppConfigs(value.data.toMutableMap().apply {
                    put(firstCompose.countryCode.uppercase(), activity)
                })
            }
        }
    }
}

/*
 * Confirmation dialog for deleting a post, shown as a composable with an error-colored positive
 * button. Confirming pops the dialog at once and launches deletePostAndNotify in the given
 * coroutine scope. That call receives the ids, the event manager, the visibility state and the
 * onConfirm callback. Cancelling only pops the dialog. All inputs come through the constructor, so
 * the instance is invoked like a plain composable function.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class DeleteConfirmDialog(
    val viewModelScope: CoroutineScope,
    val postId: Long,
    val postAuthorId: MemberInfo?,
    val threadId: Long,
    val eventManager: PostEventManager?,
    val applicationContext: Context,
    val onConfirm: () -> Unit,
    val showConfirmDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val navigatorController = LocalNavigatorController.current

        // The post label is lowercased with Locale.ROOT, so the device locale's casing rules don't
        // change it, then substituted into the tip template's format placeholder.
        val dialogText = String.format(stringResource(R.string.tip_delete_x), stringResource(R.string.post).lowercase(
            Locale.ROOT))
        // The action is rebuilt only when one of these keys changes; otherwise the same instance
        // survives recomposition.
        // The confirmation pops first, then the post is deleted under the loading dialog.
        val primaryAction = remember(navigatorController, viewModelScope, threadId, eventManager, postId, postAuthorId, applicationContext, onConfirm) {
            {
                navigatorController.popSync()
                viewModelScope.launch {
                    deletePostAndNotify(navigatorController, threadId, eventManager, postId,
                        postAuthorId, showConfirmDialog,
                        applicationContext, onConfirm)
                }
                // An explicit Unit types the lambda as () -> Unit instead of returning the
                // launched Job.
                Unit
            }
        }

        OsTextAlertDialog(
            title = null, content = dialogText, positiveButtonColor = OsButtonColor.Error, onPositiveClick = primaryAction,
            onNegativeClick = remember(navigatorController) { { navigatorController.pop() } }
        )
    }

}

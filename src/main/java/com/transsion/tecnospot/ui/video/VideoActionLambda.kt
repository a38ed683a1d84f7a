/*
 * One function value with three roles, chosen by kind. Kinds 0 and 1 take two counts for a post
 * held in a MutableState. They store both counts and their sum, then republish the owning model's
 * list so observers redraw. Any other kind is a composable body: it shows a dialog whose content
 * is the post and whose confirm button pops the navigator. host and postValue are cast for the
 * chosen kind, so passing the wrong types throws ClassCastException.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.ui.others.AnyOptionsOsDialog
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsButtonInfo
import com.transsion.tecnospot.ui.widget.NavigatorController

class VideoActionLambda(
    val kind:Int,
    val host: Any,
    val postValue: Any,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?,p2: Any?) : Unit{
        when (kind) {
            0 -> {
                val model= host as FollowingContentPageModel
                val itemState=postValue as MutableState<Post>

                // The post is changed in place: counts 3 and 5 give totalCount 8.
                itemState.value.firstCount= p1 as Int
                itemState.value.secondCount= p2 as Int
                itemState.value.totalCount= p1 + p2
                val cached = model.posts
                val updatable = cached.updatable
                // Re-publish the same list so that observers see the changed post
                updatable.state.value = updatable.value
                // The outer loading state is wrapped in a fresh Ok as well, so screens that read
                // the loading state also redraw.
                cached.state.value = LoadingState.Ok(updatable)
            }
            // Same steps as kind 0, but against VideoDetailPageModel and its videos list.
            1 -> {
                val model= (host as VideoDetailPageModel)
                val itemState=postValue as MutableState<Post>

                itemState.value.firstCount= p1 as Int
                itemState.value.secondCount= p2 as Int
                itemState.value.totalCount= p1 + p2
                val cached = model.videos
                val updatable = cached.updatable
                updatable.state.value = updatable.value
                cached.state.value = LoadingState.Ok(updatable)
            }
            else -> {
                val navigator=host as NavigatorController
                val post=postValue as Post
                // In this role the two arguments are the Composer and the changed flags, not
                // counts.
                val composer = p1 as Composer
                val changed = p2 as Int
                // The dialog is drawn unless the flags say nothing changed (2) and skipping is
                // allowed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AnyOptionsOsDialog(
                        null,
                        listOf(OsButtonInfo(
                            title = stringResource(R.string.confirm),
                            color = OsButtonColor.Highlight,
                            enableAutoDismiss = true,
                            onClick = remember(navigator) {
                                {
                                    navigator.pop()
                                }
                            }
                        ) ),
                        content = rememberComposableLambda(1273455003, true, PostComposeLambda(post, 3)),
                    )
                } else {
                    composer.skipToGroupEnd()
                }

            }
        }


    }
}

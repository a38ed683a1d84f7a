/*
 * Wires one following-content page to an UpdatableState. It registers a handler for disliked or
 * deleted posts, starts a one-time launched effect and passes the list layout to the caller's
 * content wrapper. The handler is remembered against model, list state, scope and state, so it is
 * rebuilt only when one of them changes.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.post.PostDislikedOrDeletedEffect
import kotlinx.coroutines.CoroutineScope

class FollowingContentPageLambda(
    private val pageModel: FollowingContentPageModel,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val content: @Composable (@Composable () -> Unit) -> Unit,
    private val context: Context,
) {

    @Composable
    operator fun invoke(state: UpdatableState) {
        val onDisliked = remember(pageModel, listState, scope, state) {
            FollowingContentPageLaunchAction4(pageModel, listState, scope, state)
        }
        PostDislikedOrDeletedEffect(state, onDisliked)
        // Keyed on Unit, this effect starts once per entry into composition and is not restarted
        // when state or the model change.
        LaunchedEffect(Unit) {
            FollowingContentPageLaunchedEffect4(
                pageModel = pageModel,
                listState = listState,
                scope = scope,
                state = state
            )
        }
        // The wrapper decides where the layout goes; the layout appears only if content calls the
        // lambda it receives.
        content {
            FollowingContentLayout(
                listState = listState,
                pageModel = pageModel,
                state = state,
                scope = scope,
                context = context
            )
        }
    }
}

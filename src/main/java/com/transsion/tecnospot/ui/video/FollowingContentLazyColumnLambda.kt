/*
 * Builds the rows of a lazy list: one header item drawn from the page model, then one item per
 * entry of the list taken from the shared UpdatableState. Each entry is keyed by that state and
 * its index, and every row gets the same captured context, scope and visibility flag.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope

class FollowingContentLazyColumnLambda(
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
    private val state: UpdatableState,
    private val pageModel: FollowingContentPageModel,
    private val scope: CoroutineScope,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope): Unit = with(listScope) {
        val model = pageModel
        item {
            FollowingContentPageLazyColumn1(model)
        }

        // The count comes from this list when the builder runs, so rows exist only for entries
        // present at that moment.
        val stateList = getStateList(state)

        items(count = stateList.size, key = { previousIndex ->
            FollowingContentPageKey1(state,previousIndex)
        }) { index ->
            FollowingContentPageItem1(
                state = state,
                visibleState = visibleState,
                pageModel = pageModel,
                scope = scope,
                context = context,
                index = index
            )
        }
    }

}

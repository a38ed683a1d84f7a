/*
 * Builds LazyColumn content with one slot per element of the loading state's list. Each slot draws
 * a 48 dp user row, and a click on a row may toggle a follow state through the shared list model.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyListItemsBuilder(
    private val pagerIndex: Int,
    private val context: Context,
    private val loadingState: UpdatableState,
    private val listModel: FollowingListPageModel,
    private val scope: CoroutineScope,
) : (LazyListScope) -> Unit {
    /**
     * The item count is read from the list when the builder runs. Each slot then fetches its own
     * element again by index when it composes.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.items(
            count = (loadingState.observableState.value as List<*>).size,
        ) {
            invoke(it)
        }
    }

    @Composable
    fun invoke(index: Int) {
        // An element that is not a WentUserProfileInfo leaves its slot empty rather than failing.
        val item = (loadingState.observableState.value as List<*>)[index] as? WentUserProfileInfo ?: return
        FollowingUserItem(
            item = item,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(48.dp)
                .clickable {
                    scope.launch {
                        // A click toggles follow state only on pager page 1. On other pages the
                        // launched coroutine does nothing.
                        if (pagerIndex == 1) {
                            listModel.toggleFollowingStateOfIndex(context, index)
                        }
                    }
                },
        )
    }
}

/*
 * Shows the store list inside a refresh container. One scroll state is remembered and shared by
 * the container and the list items. The container is invoked with a remembered suspending block
 * that calls model.refresh, while onRefresh, onLoadMore and onItemClick go only to the items.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.UpdatableState
import kotlinx.coroutines.CoroutineScope

class StoreListContent(
    val model: StoreListPage2Model,
    val coroutineScope: CoroutineScope,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val onItemClick: (CityOfStore) -> Unit,
) : @Composable (UpdatableState) -> Unit {

    @Composable
    override fun invoke(state: UpdatableState) {
        val listState = rememberLazyListState()
        val container = rememberComposableLambda(81795233, true, RefreshContainer(1, listState, coroutineScope))
        // Keyed on model, so a new model gives a new block, while the same model keeps the
        // existing block across recompositions.
        val refresh = remember(model) {
            val block: suspend CoroutineScope.() -> Unit = { model.refresh() }
            block
        }
        // The container gets the refresh action and the list content
        container.invoke(
            refresh,
            rememberComposableLambda(
                -1776353583,
                true,
                StoreListItems(listState, state, onRefresh, onLoadMore, onItemClick)
            ),
            currentComposer,
            432
        )
    }
}

/*
 * Starts a new product search each time the search field's text changes, and a newer text cancels
 * any search still running.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ToolbarSearchFlowCoroutine(model: ProductSelectorPageModel) {
    snapshotFlow { model.searchMutex.text }.distinctUntilChanged().collectLatest { sequence ->
        ToolbarSearchCollector(model, sequence)
    }
}

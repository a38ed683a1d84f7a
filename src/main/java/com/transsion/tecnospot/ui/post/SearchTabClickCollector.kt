/*
 * A single shared collector that logs a search_tab_click event for each page index it receives,
 * passing that index and 1 to DynamiteClickLambda.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.indep.DynamiteClickLambda
import kotlinx.coroutines.flow.FlowCollector

internal object SearchTabClickCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        trackClick("search", "search_tab_click") { DynamiteClickLambda(value, 1)(this) }
    }
}

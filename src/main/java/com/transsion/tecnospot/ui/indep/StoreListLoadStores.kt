/*
 * Coroutine block that calls loadStores on the mall home page model and does not use the given
 * scope.
 */
package com.transsion.tecnospot.ui.indep

import kotlinx.coroutines.CoroutineScope

class StoreListLoadStores(val model: MallHomePageModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.model.loadStores()
    }
}

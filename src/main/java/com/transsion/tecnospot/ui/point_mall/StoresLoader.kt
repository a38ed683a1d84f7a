/*
 * Wraps a StoreListPage2Model so that invoking the object suspends while loadStores runs.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlinx.coroutines.CoroutineScope

private class StoresLoader(private val model: StoreListPage2Model) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.loadStores()
    }
}

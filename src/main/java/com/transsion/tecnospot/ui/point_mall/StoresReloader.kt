/*
 * Makes the same loadStores call as StoresLoader on the given StoreListPage2Model when invoked.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlinx.coroutines.CoroutineScope

private class StoresReloader(private val model: StoreListPage2Model) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.loadStores()
    }
}

/*
 * Wraps a store-list reload as a suspend operator invoked with a coroutine scope as receiver.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlinx.coroutines.CoroutineScope

// 以默认参数加载门店列表
private class StoreReloader(val model: StoreListPage2Model) {
    suspend operator fun CoroutineScope.invoke() {
        model.loadStores()
    }
}

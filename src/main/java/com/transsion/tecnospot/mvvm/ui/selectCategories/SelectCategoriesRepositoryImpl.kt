/*
 * Fetches the category list from its remote source through the dealDataFlow helper it inherits.
 */
package com.transsion.tecnospot.mvvm.ui.selectCategories

import com.transsion.lib_net.BaseRepository

class SelectCategoriesRepositoryImpl : BaseRepository() {

    /**
     * Built once, on first access, under a lock.
     */
    private val remote: SelectCategoriesRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectCategoriesRemoteImpl()
    }

    suspend fun queryCategories() = dealDataFlow {
        remote.queryCategories()
    }
}

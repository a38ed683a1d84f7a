package com.transsion.tecnospot.model.product_mall

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlinx.coroutines.CoroutineScope

class BookProductPageModel(
    activity: Activity,
    scope: CoroutineScope
) {
    /**
     * Throws ClassCastException at construction unless the activity is a FragmentActivity.
     */
    val storeListModel = StoreListPage2Model(activity as FragmentActivity, scope, isBookProductPage = true)
    /**
     * Shares the same store list model, so both see one set of store data.
     */
    val bookInfoState = BookInfoState(storeListModel)
}

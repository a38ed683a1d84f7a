/*
 * Builds the booking page's two linked models from one activity and scope: a store list model, and
 * a booking info state that reads from that same store list model.
 */
package com.transsion.tecnospot.model.product_mall

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlinx.coroutines.CoroutineScope

/** The booking page's model for its parts; provider kind 0 (none is set outside the page). */
@Suppress("UNCHECKED_CAST")
val bookProductPageState: ProvidableCompositionLocal<BookProductPageModel> =
    staticCompositionLocalOf(ProductMallProvider(0) as () -> BookProductPageModel)

class BookProductPageModel(
    activity: Activity,
    scope: CoroutineScope
) {
    // The activity must be a FragmentActivity, or this cast throws when the page model is created.
    val storeListModel = StoreListPage2Model(activity as FragmentActivity, scope)
    // This must follow storeListModel, because it is built from that instance.
    val bookInfoState = BookInfoState(storeListModel)
}

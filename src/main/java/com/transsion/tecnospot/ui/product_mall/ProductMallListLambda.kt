/*
 * Packs five list-related callbacks into one Function1, chosen by caseIndex; unlike
 * ProductMallContentLambda, its constructor takes firstArg before caseIndex. Case 0 starts loading
 * the next page in a coroutine, case 1 logs a submit click and then submits, and cases 2 and 3
 * fill a LazyListScope with item content. Every other index builds a clickable, exposure-tracked
 * Modifier for a product row. Arguments are stored as Any? and cast per case, so the index and the
 * argument types must match.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposureFiltered
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// caseIndex selects which callback body this instance runs.
class ProductMallListLambda(private val firstArg: Any?, private val caseIndex: Int, private val secondArg: Any?, private val thirdArg: Any?) :
    Function1<Any?, Any?> {

    /**
     * Cases 0 to 3 return Unit, while every other index returns the built Modifier.
     */
    override fun invoke(nextPage: Any?): Any? = when (caseIndex) {
        // Hands off to the private overload; a call argument that is not an AutoLoadMoreState
        // makes the cast throw.
        0 -> invoke(nextPage as AutoLoadMoreState)
        1 -> {
            val onSubmit = firstArg as () -> Unit
            val edition = secondArg as ProductEdition
            val detail = thirdArg as ProductDetail2
            // The click is logged before onSubmit runs, so it is recorded even if submitting
            // navigates away or throws.
            trackClick(
                "productsdetail",
                "submit_click",
                ProductMallDataLambda(0, detail, edition)
            )
            onSubmit()
        }
        2 -> {
            val state = firstArg as UpdatableState
            val filteredState = secondArg as DynamiteExposureFilteredStateV2
            val navigator = thirdArg as NavigatorController
            val scope = nextPage as LazyListScope
            // The item count is the list size at the moment this callback runs; with 3 entries, 3
            // items are added, and each one is built by ProductMallItemLambda from the same state.
            val size = (state.state as State<List<*>>).value.size
            scope.items(count = size, itemContent = ProductMallItemLambda(filteredState, 0, state, navigator))
        }
        3 -> {
            val list = firstArg as List<*>
            val page = secondArg as ProductCategoryPage2Model
            val filteredState = thirdArg as DynamiteExposureFilteredStateV2
            val scope = nextPage as LazyListScope
            // One item is added per list entry; for example, a list of 5 products yields items 0
            // to 4.
            scope.items(count = list.size, itemContent = ProductMallItemLambda(list, page, filteredState))
        }
        else -> {
            val b = nextPage as Product
            // clickable is applied before padding, so the 12.dp horizontal padding is part of the
            // touch area; exposure tracking is keyed by the product id.
            Modifier
                .clickable(
                    onClick = ProductItemClickAction(
                        secondArg as NavigatorController,
                        b,
                        1
                    )
                )
                .padding(horizontal = 12.dp)
                .dynamiteExposureFiltered(
                    b.id,
                    firstArg as DynamiteExposureFilteredStateV2,
                    ProductMallEffectLambda(5, b, thirdArg as ProductCategoryMin)
                )
        }
    }

    /**
     * Launching in the given scope lets the call return at once, while the loader gets the load
     * state and the checking flag it may update.
     */
    private operator fun invoke(nextPage: AutoLoadMoreState): Unit {
        val checkingState = thirdArg as MutableState<Boolean>
        (firstArg as CoroutineScope).launch {
            (secondArg as Function2<AutoLoadMoreState?, MutableState<Boolean>, Unit>).invoke(
                nextPage,
                checkingState
            )
        }
    }
}

/*
 * Renders one page of the records-and-orders view inside an animated visibility scope: page index
 * 0 shows RecordsPage_6a0pyJM with the model and coroutine scope, and any other index shows
 * OrdersPage. The scope and changed arguments are not forwarded, and both pages get 0 as their
 * changed value.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import kotlinx.coroutines.CoroutineScope

class AnimatedRecordsOrdersPage(
    val pageIndex: Int,
    val pageModel: RecordsAndOrdersPageModel,
    val coroutineScope: CoroutineScope
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        when (pageIndex) {
            0 -> {
                RecordsAndOrdersPageKt.RecordsPage_6a0pyJM(pageModel, coroutineScope, 0f, composer, 0, 4)
            }

            else -> RecordsAndOrdersPageKt.OrdersPage(pageModel, coroutineScope, composer, 0)
        }
    }
}

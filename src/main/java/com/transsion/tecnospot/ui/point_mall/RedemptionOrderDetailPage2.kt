package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel

@Composable
fun RedemptionOrderDetailPage2(itemId: Long) {
    // remember keeps one model across recompositions; without it every recomposition would build a
    // fresh model and drop the loaded detail.
    val model = remember { RedemptionOrderDetailPageModel() }
    PointMallPageTemplate(
        pageTitle = stringResource(R.string.redemption_item_order_page_title),
        pageContent = @Composable {
            RedemptionPageContent(itemId, model = model)
        },
    )
}

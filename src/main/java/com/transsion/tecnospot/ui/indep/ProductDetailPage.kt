package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.Composable
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.widget.TspotWebView

@Composable
fun ProductDetailPage(pid: Long) {
    val model = SpecialModel.instance.independentSiteModel

    // Nothing is shown when there is no site model. A site without its store URL throws.
    val url = model?.let {
        it.siteItem.independentSiteMallApiUrl!! + "/h5/pagesub/product/detail?pid=$pid"
    }
    if (url != null) {
        TspotWebView(url)
    }
}

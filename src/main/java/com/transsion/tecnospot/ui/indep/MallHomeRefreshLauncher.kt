/*
 * Handles a refresh by building, on each call, a refresh job from the page model, the captured
 * flow, the refresh-layout value p1 and the site model, and passing that job with scope to d0.w.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.indep.IndependentSiteModel

class MallHomeRefreshLauncher(
    @JvmField val scope: kotlinx.coroutines.b0_2,
    @JvmField val pageModel: MallHomePageModel,
    @JvmField val capture: kotlinx.coroutines.flow.q1_2,
    @JvmField val customTitle: IndependentSiteModel
) : (com.lt.compose_views.refresh_layout.h) -> Unit {

    override fun invoke(p1: com.lt.compose_views.refresh_layout.h) {
        val refreshJob = `MallHomePageKt$MallHomePageRaw$refreshView$1$1$1$1`(
            pageModel,
            capture,
            p1,
            customTitle,
            null
        )
        kotlinx.coroutines.d0.w(scope, null, null, refreshJob, 3)
    }
}

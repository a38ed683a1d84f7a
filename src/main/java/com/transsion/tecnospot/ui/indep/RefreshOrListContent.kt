/*
 * Acts as a one-argument callback whose meaning depends on kind, with state, model and data cast
 * to different types in each branch. For kind 0 the argument is a refresh layout state, and the
 * call launches a coroutine in the given scope that runs the category page refresh with the page
 * model, that state and the site model. For any other kind the argument is a lazy list scope, and
 * the call adds one row per element in the observed list, each drawn by ItemRowContent.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.l2_2

import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Either starts a category page refresh ([kind] 0) or fills a lazy column with product rows.
 */
class RefreshOrListContent(val state: Any?, val kind: Int, val model: Any?, val data: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = state as kotlinx.coroutines.b0_2
                val pageModel = model as ProductCategoryPage3Model
                val siteModel = data as IndependentSiteModel
                val refreshState = arg as com.lt.compose_views.refresh_layout.h
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `ProductCategoryPage3Kt$ProductCategoryPage3Raw$refreshView$1$1$1$1`(
                        pageModel, refreshState, siteModel, null,
                    ),
                    3,
                )
            }
            else -> {
                val items = state as UpdatableState<*>
                val selectorModel = model as ProductSelectorPageModel
                val colors = data as OsColorScheme
                val listScope = arg as androidx.compose.foundation.lazy.l_2
                // The row count is taken from the list's value at the moment invoke runs.
                val size = ((items.observableState as l2_2<*>).value as List<*>).size
                val itemContent = ItemRowContent(items, 1, selectorModel, colors)
                androidx.compose.foundation.lazy.l_2.s(
                    listScope, size, null, null,
                    androidx.compose.runtime.internal.a_2(-2057931180, itemContent, true), 6,
                )
            }
        }
        return Unit
    }
}

/*
 * Supplies pager page content that always renders home configurations through PagerLazyContent
 * with kind 0.
 */
package com.transsion.tecnospot.ui.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.widget.LazyPage

class PagerPageContent(
    private val pagerState: PagerState, private val configs: List<HomeConfigureBean>
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The keys combine the page index, that page's config hash and the whole list's hash, so a
        // change in any of them changes the key list.
        LazyPage(
            page,
            pagerState,
            listOf(
                page, configs[page].hashCode(), configs.hashCode()
            )
        ) { PagerLazyContent(0, configs).invoke(it) }
    }
}

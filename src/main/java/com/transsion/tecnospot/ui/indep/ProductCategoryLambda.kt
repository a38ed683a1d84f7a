/*
 * Holds single-argument callbacks for the product selector, the mall home and the product category
 * pages. variant picks one branch, first and second hold that branch's captures, and p1 is the
 * runtime argument. Each branch casts p1 to a different type: a load-more state, a Bundle, or a
 * lazy list scope, with variant 3 ignoring p1 entirely. Two branches add list items, one fills
 * event parameters, one opens the site page, and one hands the load-more state to a coroutine
 * body.
 */
package com.transsion.tecnospot.ui.indep

import android.os.BaseBundle
import android.os.Bundle
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

/**
 * Single-argument callbacks of the product and mall pages; [variant] selects the callback.
 */
class ProductCategoryLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : xq.k<Any?, Any?> {
    /**
     * The captures and p1 are cast without checks, so a variant paired with the wrong values
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = first as kotlinx.coroutines.b0_2
                val pageModel = second as ProductSelectorPageModel
                val state = p1 as AutoLoadMoreState
                // The scope, the body built from pageModel and the load-more state, and the
                // argument 3 are passed to kotlinx.coroutines.d0.w.
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `ProductSelectorPageKt$ListView$1$loadMoreView$1$autoLoadMoreState$1$1$1`(pageModel, state, null),
                    3
                )
            }
            1 -> {
                val elementName = first as String?
                val targetUrl = second as String?
                val bundle: BaseBundle = p1 as Bundle
                // Null names or URLs are stored as null values under these keys rather than
                // skipped.
                bundle.putString("element_name", elementName)
                bundle.putString("target_url", targetUrl)
            }
            2 -> {
                val list = first as List<*>
                val itemContent = second as androidx.compose.runtime.internal.a_2
                val scope = p1 as androidx.compose.foundation.lazy.l_2
                val size = list.size
                val content = ListItemContent(0, list, itemContent)
                // One item is added per list element, for example 5 items for a 5-element list,
                // and each item uses ListItemContent variant 0 with the given content.
                androidx.compose.foundation.lazy.l_2.s(
                    scope, size, null, null,
                    androidx.compose.runtime.internal.a_2(2097640266, content, true), 6
                )
            }
            3 -> {
                val mallHomePageModel = first as MallHomePageModel
                val navigator = second as NavigatorController
                // The !! throws NullPointerException when the site code is null, before the
                // navigator is called.
                val code = mallHomePageModel.config.site.code!!
                val pageContent = SitePageContent(code, 2, 0.toByte())
                NavigatorController.floatAlphaPage(
                    navigator, null, null,
                    androidx.compose.runtime.internal.a_2(1115893561, pageContent, true), 63
                )
            }
            else -> {
                val list = first as List<*>
                val pageModel = second as ProductCategoryPage3Model
                val scope = p1 as androidx.compose.foundation.lazy.l_2
                val size = list.size
                // This works like variant 2, but ListItemContent variant 1 receives the page model
                // instead of a content lambda.
                val content = ListItemContent(1, list, pageModel)
                androidx.compose.foundation.lazy.l_2.s(
                    scope, size, null, null,
                    androidx.compose.runtime.internal.a_2(-800294701, content, true), 6
                )
            }
        }
        return jq.v_2.a
    }
}

/*
 * Handles taps on mall home sections and on products in a product category, choosing one of three
 * navigate-then-track paths from mode. The first constructor keeps a home section, its page state,
 * a coroutine scope and a context for mode 0 (category) or 1 (banner). The second fixes mode at 2
 * and keeps a product category, its page state, a product and its series. invoke casts the untyped
 * fields back to the types the building constructor stored, so each field's meaning depends on
 * that constructor. Every path ends by recording a click event with trackClick.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryBundleWriter
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlinx.coroutines.CoroutineScope

class HomeClickHandler : xq.a_2 {
    /**
     * The first constructor's mode must be 0 or 1, because any other value reaches the product
     * branch, whose casts expect the second constructor's types and would throw
     * ClassCastException.
     */
    val mode: Int
    /**
     * Holds HomePageSectionData in modes 0 and 1 and ContentType.ProductCategory in mode 2.
     */
    val data: Any?
    val state: Any?
    val product: Any?
    val position: Int
    val controller: NavigatorController
    /**
     * Holds the Context in modes 0 and 1 and the ProductSeries in mode 2.
     */
    val extra: Any?

    constructor(configModel: HomePageSectionData, state: MallHomeDynamiteState,
                pos: Int, scope: CoroutineScope, navigator: NavigatorController,
                context: Context, mode: Int) {
        this.mode = mode
        this.data = configModel
        this.state = state
        this.position = pos
        // The scope is stored in the product field, and only modes 0 and 1 cast it back to
        // CoroutineScope.
        this.product = scope
        this.controller = navigator
        this.extra = context
    }

    constructor(et: ContentType.ProductCategory, navigator: NavigatorController, state: ProductCategoryPage3DynamiteState, position: Int, product: Product, unit: ProductSeries) {
        this.mode = 2
        this.data = et
        this.controller = navigator
        this.state = state
        this.position = position
        this.product = product
        this.extra = unit
    }

    /**
     * Returns jq.v_2.a on every path, so the caller gets the same value whichever branch ran.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val configModel = data as HomePageSectionData
                val st = state as MallHomeDynamiteState
                val scope = product as CoroutineScope
                val context = extra as Context
                val jumpUrl = configModel.jumpUrl
                // A category with no jumpUrl hands nothing to d0.w, but the tap is still tracked
                // below.
                if (jumpUrl != null) {
                    kotlinx.coroutines.d0.w(
                        scope,
                        null,
                        null,
                        `MallHomePageKt$CategoryView$itemView$1$1$2$1$1$1$1`(jumpUrl, controller, context, null),
                        3
                    )
                }
                // Runs whether or not jumpUrl was present, so every category tap is counted, with
                // position and the section passed to HomeSectionBundleWriter.
                trackClick(
                    "homepage",
                    "category_click",
                    HomeSectionBundleWriter(position, configModel, 0)
                )
            }

            1 -> {
                val configModel = data as HomePageSectionData
                val st = state as MallHomeDynamiteState
                val scope = product as CoroutineScope
                val context = extra as Context
                val jumpUrl = configModel.jumpUrl
                val nav = controller
                // A banner prefers jumpUrl. Only when it is null does imageUrl open directly in a
                // UrlScreenContent screen with TimedSlideTransition. When both are null, no screen
                // opens.
                if (jumpUrl != null) {
                    kotlinx.coroutines.d0.w(
                        scope,
                        null,
                        null,
                        `MallHomePageKt$TopBanner$4$1$6$1$1$1$1`(jumpUrl, nav, context, null),
                        3
                    )
                } else {
                    val url = configModel.imageUrl
                    if (url != null) {
                        val animation: TransAnimation = FlutterNavKt.TimedSlideTransition
                        val content = UrlScreenContent(url, 1, 0.toByte())
                        NavigatorController.push(
                            nav,
                            animation,
                            null,
                            androidx.compose.runtime.internal.a_2(-1876824163, content, true),
                            59
                        )
                    }
                }
                // Recorded after either navigation choice, including when neither URL was present.
                trackClick(
                    "homepage",
                    "banner_click",
                    HomeSectionBundleWriter(position, configModel, 1)
                )
            }

            else -> {
                val et = data as ContentType.ProductCategory
                val state = this.state as ProductCategoryPage3DynamiteState
                val product = this.product as Product
                val unit = extra as ProductSeries
                // The !! throws NullPointerException when the category's site has no jumpUrl,
                // before any navigation or tracking happens.
                val url = et.site.category.jumpUrl!!
                // The pushed screen receives the category's jump URL together with the tapped
                // product.
                val content = ProductScreenContent(5, url, product)
                val screen = androidx.compose.runtime.internal.a_2(1574243335, content, true)
                NavigatorController.push(controller, null, null, screen, 63)
                // The event pairs the category name with the series name and passes them with the
                // page state, position and product.
                val pair = Pair(et.category.name, unit.name)
                trackClick(
                    "newcategory",
                    "product_click",
                    ProductCategoryBundleWriter(
                        state,
                        position,
                        product,
                        pair,
                        1
                    )
                )
            }
        }
        return jq.v_2.a
    }
}

/*
 * Handles a tap on a mall home product or store. The constructor called decides the kind: the
 * product constructor sets variant 0 and the store constructor sets variant 1. invoke casts target
 * and item back to the types that constructor stored, opens a page through the navigator, and then
 * reports the click under "homepage". Navigation always runs before reporting, so an exception
 * while opening the page means no click is reported.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.Store
import com.transsion.tecnospot.model.indep.StoreEventParams
import com.transsion.tecnospot.model.reportData
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Click on a home page product (variant 0) or store (variant 1): opens its page and reports the click.
 */
class MallHomeClickAction : xq.a_2<Any?> {
    /**
     * Set only by the constructors: 0 selects the product path, and any other value falls into the
     * store path of invoke.
     */
    val variant: Int
    /**
     * Holds MallHomeDynamiteState for variant 0 and MallHomePageModel for variant 1; invoke casts
     * it without checking, so it must match variant.
     */
    val target: Any?
    val navigator: NavigatorController
    val index: Int
    /**
     * Holds HomePageSectionData for variant 0 and Store for variant 1, and is paired with target
     * in the same way.
     */
    val item: Any?

    constructor(mallHomePageModel: MallHomePageModel, navigator: NavigatorController, index: Int, store: Store) {
        variant = 1
        target = mallHomePageModel
        this.navigator = navigator
        this.index = index
        item = store
    }

    /**
     * The parameter order differs from the store constructor, which takes the model before the
     * navigator.
     */
    constructor(navigator: NavigatorController, dynamiteState: MallHomeDynamiteState, index: Int, data: HomePageSectionData) {
        variant = 0
        this.navigator = navigator
        target = dynamiteState
        this.index = index
        item = data
    }

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val dynamiteState = target as MallHomeDynamiteState
                val data = item as HomePageSectionData
                val pageContent = androidx.compose.animation.core.d0(data, 24)
                val content = androidx.compose.runtime.internal.a_2(-1031237122, pageContent, true)
                NavigatorController.floatAlphaPage(navigator, null, null, content, 63)
                // The last argument is 1 here, while the exposure built in MallHomeItemContent
                // passes 0 for the same item.
                reportData("homepage", "product_click", ProductEventParams(dynamiteState, index, data, 1))
            }
            else -> {
                val mallHomePageModel = target as MallHomePageModel
                val store = item as Store
                // The !! throws NullPointerException when the site has no code, before any page
                // opens or any report is sent.
                val code = mallHomePageModel.config.site.code!!
                val pageContent = StorePageContent(3, code, store)
                val content = androidx.compose.runtime.internal.a_2(-411731367, pageContent, true)
                NavigatorController.floatAlphaPage(navigator, null, null, content, 63)
                // The event carries the position and the store together as one Pair, for example
                // (2, store) for the third card.
                val pair = Pair(index, store)
                reportData("homepage", "store_click", StoreEventParams(pair, 1))
            }
        }
        return jq.v_2.a
    }
}

/*
 * Runs one of two header actions, chosen by which constructor built the object and recorded in
 * kind. The state-and-screen constructor (kind 0) makes invoke log a common exposure event, with a
 * flag for whether the screen is shown directly while the navigator holds screens. The model
 * constructor (kind 1) makes invoke push the site's search page and then record a header click
 * against the given source.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.l2_2

import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

/**
 * Either reports the mall home exposure ([kind] 0) or opens the search page from the header ([kind] 1).
 */
class ExposureOrSearchAction : () -> Any? {

    val kind: Int
    val peculiar: Any?
    val navigator: NavigatorController
    val argument: Any?

    constructor(model: IndependentSiteModel, navigator: NavigatorController, source: String) {
        kind = 1
        peculiar = model
        this.navigator = navigator
        argument = source
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = peculiar as MallHomeDynamiteState
                // Exposure counts only when the screen is not an overlay and the navigator's
                // observed screen list is non-empty.
                val exposed = !(argument as Screen).isOverlay() &&
                        !((navigator.screens as l2_2<*>).value as Collection<*>).isEmpty()
                logEvent("tspot_common_exposure", ExposureBuilder(state, exposed, 1))
            }
            else -> {
                val model = peculiar as IndependentSiteModel
                val source = argument as String
                // A null base URL throws here, before any page is pushed or any click is tracked.
                val baseUrl = model.siteItem.baseUrl!!
                val searchUrl = baseUrl + "/h5/pagesub/search/search?referrer=newcategory"
                val page = LinkPage(searchUrl, 3, 0.toByte())
                val content = androidx.compose.runtime.internal.a_2(1844085572, page, true)
                NavigatorController.push(navigator, null, null, content, 63)
                trackClick(source, "header_click", ClickParams(1, "search", searchUrl))
            }
        }
        return Unit
    }

    constructor(state: MallHomeDynamiteState, screen: Screen, navigator: NavigatorController) {
        kind = 0
        peculiar = state
        argument = screen
        this.navigator = navigator
    }
}

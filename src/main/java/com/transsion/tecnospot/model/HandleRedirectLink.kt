/*
 * Decides whether following a link should first offer a site switch. It resolves the link's target
 * site from the cached or refreshed site list, then either pushes a site-switch screen that is
 * handed proceed, or runs proceed directly and pops the given screen.
 */
package com.transsion.tecnospot.model

import android.net.Uri
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope

internal suspend fun handleRedirectLink(
    link: String,
    nav: NavigatorController,
    screen: Screen,
    scope: CoroutineScope,
    proceed: suspend () -> Unit,
) {
    // 根据目标地址 legalCountryCode 获取到站点项
    var newSite: SiteItem? = null
    // Falls back to updateSites when the flow holds no value; if that also gives null, no site is
    // resolved and proceed runs directly.
    val sites = SpecialModel.getInstance().sitesFlow.value ?: SpecialUtil.updateSites()
    if (sites != null) {
        val linkUri = Uri.parse(link)
        var targetDomain: String? = null  // 比如：https://www.xxx.com
        if (linkUri.scheme != null && linkUri.authority != null) {
            targetDomain = "${linkUri.scheme}://${linkUri.authority}"
        }
        var legalCountryCode: String? = targetDomain?.let { sites.urlByCountryCode[it] }
        if (legalCountryCode == null) {  // 从链接参数提取 appCountryCode
            // A link that Url cannot parse becomes null here, leaving the code null so no site
            // matches.
            val url: Url? = runCatching { Url(link) }.getOrNull()
            legalCountryCode = url?.parameters?.get("appCountryCode")
        }

        newSite = sites.sites.firstOrNull {
            // The site's code is uppercased; the resolved code is compared as it is.
            it.countryCode.uppercase() == legalCountryCode
        }

        // 设置为当前即返回 null
        val siteItem = SpecialModel.getInstance().siteItem
        // A match with the current site, ignoring case, clears newSite so no switch is offered.
        if (newSite?.countryCode?.uppercase() == siteItem.countryCode.uppercase()) {
            newSite = null
        }
    }

    Logger.d("!!showRedirectSiteSwitchDialog(): newSite: $newSite")


    if (newSite != null) {
        nav.push(
            transition = TimedSlideTransition,
            viewModel = ActionHandler(screen = screen)
        ) {
            SiteSwitchContent(
                newSite = newSite,
                scope = scope,
                nav = nav,
                proceed = proceed,
            )
        }
    } else {
        // Any exception from proceed or pop is swallowed; if proceed throws, pop is not reached.
        runCatching {
            proceed()
            screen.pop(null)
        }
    }
}

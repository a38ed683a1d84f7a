/*
 * Builds the home screen: a pager of home configuration entries placed in the bottom navigation
 * area, above a bottom bar whose buttons mirror those same entries. The pager state and the bar
 * model are both rebuilt whenever the filtered tab list changes. Each tab button shares that pager
 * state, so a tap marks the tab selected and then scrolls the pager. The bar model is also
 * provided as placeholderContent to the pager content. A center publish button appears only when
 * no site model is present, and parseNavLink separately turns a link's id and JSON args query
 * parameters into a type, name and argument list.
 */
package com.transsion.tecnospot.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.filterByLocation
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.Util
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.indep.siteModelState
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.ui.others.MainBottomNavBarButtonConfig
import com.transsion.tecnospot.ui.others.MainBottomNavBarModel
import com.transsion.tecnospot.ui.others.MainBottomNavBar
import com.transsion.tecnospot.ui.others.placeholderContent
import com.transsion.tecnospot.ui.post.PostCommonContentPage
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.LocalNavController
import com.transsion.tecnospot.ui.widget.NavigatorController

import io.ktor.http.Url

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

@Composable
fun HomePage() {
    AskTheme {
        HomePageInner()
    }
}

@Composable
private fun HomePageInner() {
    val scope = rememberCoroutineScope()
    val controller = LocalNavController.current
    val all = SpecialModel.getInstance().homeConfigures
    // Keyed on the configuration list, so the filter reruns only when a different list is read,
    // not on every recomposition.
    val tabs = remember(all) {
        all.filterByLocation(ModuleLocation.MainBottomNavArea)
    }
    val siteModel = siteModelState.current
    Column(modifier = Modifier.fillMaxSize()) {
        // The page count is read lazily from tabs; keying on tabs means a new tab list gets a
        // fresh pager state.
        val pagerState = remember(tabs) {
            PagerState(pageCount = { tabs.size })
        }
        // Keyed on tabs only, so siteModel, scope and controller are captured when the model is
        // built; a change of siteModel alone does not rebuild the center button.
        val buttons = remember(tabs) {
            val model = MainBottomNavBarModel()
            val items = tabs.withIndex().map { (idx, row) ->
                val click = BottomNavClickAction(
                    model = model,
                    scope = scope,
                    row = row, index = idx, pagerState = pagerState
                )
                // The checked icon falls back to the unchecked one, and empty dark icon strings
                // become null. The id is moduleName unless it is empty, in which case moduleUrl is
                // used.
                MainBottomNavBarButtonConfig(
                    name = row.moduleLocalName,
                    icon = row.iconUncheckedOrEmpty,
                    iconChecked = row._iconChecked ?: row.iconUncheckedOrEmpty,
                    iconDark = row.darkIconUnchecked?.takeIf { it.isNotEmpty() },
                    iconCheckedDark = row.darkIconChecked?.takeIf { it.isNotEmpty() },
                    id = row.moduleName.takeIf { it.isNotEmpty() } ?: row.moduleUrl,
                    onTap = click
                )
            }
            // replace the list in place, then publish it to the observing state
            val tabsState = model.tabs
            tabsState.value.clear()
            tabsState.value.addAll(items)
            tabsState.state.value = tabsState.value
            // the center button is only shown without an independent site
            val p = if (siteModel == null) {
                MainBottomNavBarButtonConfig(
                    name = "",
                    icon = "file:///android_asset/vector/bottom_nav/center.svg",
                    iconChecked = null,
                    iconDark = "file:///android_asset/vector/bottom_nav/center_dark.svg",
                    iconCheckedDark = null,
                    id = null,
                    onTap = PublishClickAction(scope, controller)
                )
            } else {
                null
            }
            // The plain value and the observed state both receive the same config, or null when a
            // site model exists.
            val centerState = model.centerButton
            centerState.value = p
            centerState.state.value = p
            model
        }
        CompositionLocalProvider(
            placeholderContent provides buttons
        ) {
            HomePagerContent(
                pagerState = pagerState,
                pages = tabs
            )
        }
        MainBottomNavBar(
            modifier = Modifier,
            model = buttons,
        )
    }
}

private class BottomNavClickAction(
    private val model: MainBottomNavBarModel,
    private val scope: CoroutineScope,
    private val row: HomeConfigureBean,
    private val index: Int,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // The bar shows the tapped tab as the active one; the pager then scrolls to its page.
        model.selectedIndex.value = index
        // The scroll runs in a coroutine, so invoke returns at once and the selected index is
        // already set before the page changes. scrollToPage jumps to the page without animating.
        scope.launch {
            pagerState.scrollToPage(index)
        }
        // The click is tracked under the module name, falling back to the module URL, then to "".
        trackClick(row.moduleName.ifEmpty { null } ?: row.moduleUrl ?: "", "module_click") {}
    }
}

class PublishClickAction(
    private val scope: CoroutineScope,
    private val controller: NavigatorController
) : () -> Unit {
    override fun invoke() {
        // Login and navigation run in a coroutine. The post page is pushed only when the login
        // call returns true, and any throwable from either call is printed instead of propagating.
        scope.launch {
            try {
                if (MainLoginModel.performLoginNoCatching(controller)) {
                    controller.push { PostCommonContentPage() }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Tracking runs immediately on tap, whatever the later login outcome.
        trackClick("publish", "module_click") {}
    }
}

/**
 * Returns null when the id parameter is missing or lacks the prefix. Malformed args JSON makes
 * decodeFromString throw out of this function, and a missing args parameter gives an empty list.
 */
fun parseNavLink(link: String): Triple<String?, String?, List<Any?>>? {
    val url = Url(link)
    val id = url.parameters["id"]
    if (id?.startsWith("com.transsion.tecnospot.ui") == true) {
        val argsStr = url.parameters["args"]
        val args = if(argsStr != null) {
            SpecialUtil.json.decodeFromString(ListSerializer(JsonElement.serializer()), argsStr).map {
                Util.toPlainValue(it)
            }
        } else emptyList()
        // The prefix check guarantees the id contains a dot, so indexOf never returns -1 here. The
        // id is split at its first dot into the type before it and the name after it.
        val dot = id.indexOf('.')
        val (type, name) = Pair(id.substring(0, dot), id.substring(dot + 1))
        return Triple(type, name, args)
    }
    return null
}

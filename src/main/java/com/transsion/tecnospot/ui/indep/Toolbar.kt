/*
 * Draws the store header row: an optional back icon, an optional country switch, a search field
 * that looks like an input but only opens the web search page, and the cart and message buttons.
 * On entering composition it fetches suggested search keywords, waits two seconds, then shows the
 * suggestion as the field's text; until then, or after a failure, the plain search string shows.
 * openSearchPage builds the search URL from the site's mall API base, pushes a web view page onto
 * the navigator and records the click with its module and link. Both need SpecialModel's
 * independentSiteModel to be set.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.SearchKeywordsInfo
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.member.CartButton
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.others.CountrySwitchButton
import com.transsion.tecnospot.ui.others.MessageButton
import com.transsion.tecnospot.ui.others.OsSearchFieldFake
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TspotWebView
import kotlinx.coroutines.delay

// The store pages' header (search, cart, messages), moved out of the listed ProductCategoryPage3Kt.kt
// so that the store home can show it.
@Composable
fun Toolbar(
    fromPage: String,
    showCountry: Boolean = true,
    showBack: Boolean = false,
    smallBackIcon: Boolean = false
) {
    // Precondition: the site model must already be set, or the first composition throws here.
    val siteModel = SpecialModel.getInstance().independentSiteModel!!
    // Null until the fetch below succeeds, so the field starts with the plain search text.
    var keywords by remember { mutableStateOf<SearchKeywordsInfo?>(null) }

    // Keyed on Unit, so the fetch runs once each time the toolbar enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Any exception, including cancellation when the toolbar leaves composition during the
        // fetch or the delay, is caught and printed; keywords then keeps its old value.
        runCatching {
            val info = siteModel.remoteApi.fetchSearchKeywords()
            // The suggestion replaces the placeholder only two seconds after it arrives.
            delay(2000)
            keywords = info
        }.exceptionOrNull()?.printStackTrace()
    }

    val controller = LocalNavigatorController.current
    val colors = LocalOsColorScheme.current
    // The 54dp height is applied after the status bar padding, so the content row stays 54dp below
    // the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .statusBarsPadding()
            .height(54.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (showBack) {
            val iconStyle = TextStyle(
                color = colors.textPrimary,
                fontSize = if (smallBackIcon) 18.sp else 22.5.sp,
                fontFamily = TranIconFont.fontFamily
            )
            // The small icon gets a 32dp minimum touch area and the normal one 40dp, with 4dp
            // inner padding in both cases.
            val touchSize = if (smallBackIcon) 32.dp else 40.dp
            // A tap pops the current page off the shared navigator.
            Text(
                if (smallBackIcon) "\ue973" else "\ue907",
                Modifier
                    .sizeIn(minWidth = touchSize, minHeight = touchSize)
                    .mirrorForRtl()
                    .clip(CircleShape)
                    .debounceClickable { controller.pop() }
                    .padding(4.dp)
                    .wrapContentSize(Alignment.CenterStart),
                style = iconStyle
            )
        }

        if (showCountry) {
            CountrySwitchButton()
        }

        // weight(1f) gives the field all the width that the back icon, the country button and the
        // button row leave.
        OsSearchFieldFake(
            Modifier.weight(1f),
            text = keywords?.suggestKeyword ?: stringResource(R.string.search),
            onClick = { controller.openSearchPage(siteModel, fromPage) }
        )

        Row(verticalAlignment = Alignment.Top) {
            CartButton(fromPage)
            Spacer(Modifier.width(2.dp))
            // The message button always gets "newcategory", whatever fromPage is.
            MessageButton("newcategory")
        }
    }
}


/** Opens the site's search page (what ExposureOrSearchAction's search branch does) and tracks the click. */
fun NavigatorController.openSearchPage(model: IndependentSiteModel, source: String) {
    // Throws if the site has no mall API URL; the search path with its fixed referrer is appended
    // to that base.
    val searchUrl = model.siteItem.independentSiteMallApiUrl!! + "/h5/pagesub/search/search?referrer=newcategory"
    push { TspotWebView(searchUrl) }
    // The click is tracked after the push, under the caller's source, with the full URL as the
    // link.
    trackClick(source, "header_click") { putString("module", "search"); putString("link", searchUrl) }
}

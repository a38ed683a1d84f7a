/*
 * Renders one pager page from a shared item list according to kind. Kind 0 treats items as home
 * configurations whose module link is parsed and shown through ComposableForName. Any other kind
 * shows an introduction page. Each item is cast with as, so it must match the type its kind
 * expects or the cast throws.
 */
package com.transsion.tecnospot.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.ComposableForName
import com.transsion.tecnospot.ui.introduction.Introduction
import com.transsion.tecnospot.ui.introduction.IntroductionPage
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

class PagerLazyContent(
    val kind: Int,
    val items: List<Any>
) {
    @Composable
    public operator fun invoke(page: Int) {
        when (kind) {
            0 -> {
                val config = items[page] as HomeConfigureBean
                val composableLink = config.moduleUrl
                val triple = if (composableLink != null) {
                    // Parse failures are caught, logged and turned into null rather than crashing
                    // the page.
                    val composableLink2 = runCatching {
                        parseNavLink(composableLink)
                    }

                    val exceptionOrNull = composableLink2.exceptionOrNull()
                    if (exceptionOrNull != null) {
                        Logger.d(exceptionOrNull, "") { "!!parseComposableLink()" }
                    }
                    composableLink2.getOrNull()
                } else {
                    null
                }
                // A missing module URL and a failed parse both land here and show a fallback
                // message centred over the full-size background.
                if (triple == null) {
                    Text(
                        text = "Unexpected page loading error.",
                        modifier = Modifier
                            .background(LocalOsColorScheme.current.bgPrimary)
                            .fillMaxSize()
                            .wrapContentSize()
                    )
                } else {
                    // Hands the three parsed link parts on in their order.
                    ComposableForName(
                        triple.first, triple.second, triple.third
                    )
                }
            }

            else -> {
                IntroductionPage(page, items[page] as Introduction)
            }
        }
    }
}

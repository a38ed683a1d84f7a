/*
 * Implements one two-argument composable lambda that branches on kind. Kind 0 wraps content in a
 * pull-to-refresh layout for the mall home page; any other kind draws one row of a product
 * selector list. The untyped constructor fields are cast inside each branch, so the caller must
 * pass objects matching kind, or the casts throw ClassCastException. In the refresh branch p1 is
 * the modifier and p2 the content. In the row branch p2 is the row index and p1 is unused.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.ui.theme.OsColorScheme
import kotlinx.coroutines.flow.q1_2

class PageSectionLambda(
    private val sourceState: Any,
    private val kind: Int,
    private val pageModel: Any,
    private val extra: Any,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val model = sourceState as IndependentSiteModel
                val page = pageModel as MallHomePageModel
                val dynamiteFlow = extra as q1_2<*>
                val modifier = p1 as Modifier
                @Suppress("UNCHECKED_CAST")
                val content = p2 as @Composable () -> Unit
                val scope = rememberCoroutineScope()
                val refreshState = rememberRefreshLayoutState(
                    remember(scope, model, page, dynamiteFlow) {
                        MallHomeRefreshLauncher(scope, page, dynamiteFlow, model)
                    },
                )
                // The header sits at the top, and refreshingCanScroll = false stops the content
                // from scrolling while a refresh is running.
                RefreshLayout(
                    { MallHomeRefreshHeader() },
                    refreshState,
                    modifier,
                    composePosition = ComposePosition.Top,
                    refreshingCanScroll = false,
                    content = content,
                )
            }
            else -> {
                val stateHolder = sourceState as UpdatableState
                val pageModel = pageModel as ProductSelectorPageModel
                val colorScheme = extra as OsColorScheme
                val index = p2 as Int
                val products = @Suppress("UNCHECKED_CAST") (stateHolder.value as List<Product>)
                // The index must lie within the current list, or an IndexOutOfBoundsException is
                // thrown.
                val product = products[index]
                Column {
                    // Selection is matched by productId, not by object identity, so an equal-id
                    // copy in the selected list still counts as checked.
                    val checked = pageModel.selected.value.any { it.productId == product.productId }
                    // The !! throws NullPointerException if the site model has no currency info.
                    val currencyInfo = pageModel.siteModel.getCurrencyInfo()!!
                    ProductSelectorItem(
                        product = product,
                        currencyInfo = currencyInfo,
                        selected = checked,
                        onClick = { pageModel.toggle(product, checked) },
                    )
                    // The list is read again so the last row is judged against the current size.
                    if (index != (stateHolder.value as List<*>).size - 1) {
                        // For a three-item list, rows 0 and 1 get a divider and row 2 does not.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            thickness = 0.5.dp,
                            color = colorScheme.fillWeaker,
                        )
                    }
                }
            }
        }
    }
}

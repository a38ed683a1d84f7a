/*
 * Renders two composable bodies behind one two-argument function type, chosen by arity. Arity 0
 * wraps the content from the second argument in a top-positioned pull-to-refresh layout. Its
 * refresh action is ProductMallEffectLambda arity 0, built from a remembered coroutine scope and
 * the captured page model. Any other arity renders one reservation row. It takes the index from
 * the second argument and the list from the captured state's observable value.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import androidx.compose.ui.Modifier

// Composable lambda bodies with two arguments, chosen by [arity].
class ProductPageLambda(
    val captured: Any?,
    val arity: Int
): @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        when (arity) {
            0 -> {
                val page = captured as ProductCategoryPage2Model
                val modifier = p1 as Modifier
                val content = p2 as @Composable () -> Unit
                val scope = rememberCoroutineScope()
                // Keying remember on scope and page rebuilds the refresh callback only when one of
                // them changes, so the refresh state does not get a new lambda on every
                // recomposition.
                val onRefresh = remember(scope, page) {
                    ProductMallEffectLambda(0, scope, page)
                }
                val refreshState = rememberRefreshLayoutState(onRefresh)
                RefreshLayout(
                    { CircularProgressIndicator() },
                    refreshState,
                    modifier,
                    position = ComposePosition.Top,
                    content = content
                )
            }

            else -> {
                val captured = captured as UpdatableState
                val index = p2 as Int
                // The first argument is unused. get throws IndexOutOfBoundsException when the
                // index is at or past the current list size, which can occur if the list shrank
                // after the row count was taken.
                val entity = (captured.observableState.value as List<ProductReservation>).get(index = index)
                ProductReservationItemView(entity)
            }
        }
    }
}

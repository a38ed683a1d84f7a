/*
 * Draws three pieces of product booking UI, chosen by an integer kind fixed at construction. Kind
 * 0 draws the store section: a tappable header plus the currently selected store. Kind 1 draws the
 * whole booking page, including the store, product and booking-info sections, with a submit button
 * pinned at the bottom. Any other kind draws one entry per product edition, and taps go back
 * through a PageActionLambda of kind 11. The fields edition, model and detail hold different types
 * depending on kind, and are cast when invoked.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.BookProductPageModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import icons.storeHeaderIcon
import kotlinx.coroutines.CoroutineScope

/** Composable content of the booking and product detail pages; [kind] selects the content. */
class ProductDetailContentLambda : @Composable (Any?) -> Unit {

    /**
     * 0 and 1 pick the store section and booking page. Every other value picks the edition list,
     * where detail holds the list and model the selection callback.
     */
    @JvmField val kind: Int
    @JvmField val edition: ProductEdition?
    @JvmField val model: Any?
    @JvmField val detail: Any?

    constructor(
        edition: ProductEdition?,
        detail: ProductDetail2,
        model: BookProductPageModel,
        scope: CoroutineScope,
    ) {
        // This constructor always builds the store section. The scope argument is accepted but not
        // stored.
        this.kind = 0
        this.edition = edition
        this.detail = detail
        this.model = model
    }

    constructor(
        detail: Any?,
        edition: ProductEdition?,
        model: Any?,
        kind: Int,
    ) {
        // Used for kinds other than 0, where the caller provides the kind and the matching field
        // types.
        this.kind = kind
        this.edition = edition
        this.detail = detail
        this.model = model
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke(o: Any?) {
        when (kind) {
            0 -> {
        val productDetail = detail as ProductDetail2
        val bookProductPageModel = model as BookProductPageModel
        Column {
            val navigatorController = LocalNavigatorController.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        storeViewPointerAction(
                            edition = edition,
                            productDetail = productDetail,
                            bookProductPageModel = bookProductPageModel,
                            navigatorController = navigatorController,
                        )
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.store),
                    style = TextStyle(
                        color = LocalOsColorScheme.current.textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Icon(
                    imageVector = storeHeaderIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = LocalOsColorScheme.current.textColor,
                )
            }
            Spacer(Modifier.height(20.dp))
            // The selected store is read from bookInfo state, so the section recomposes when the
            // selection changes. With no store selected, only the header shows.
            val storeListModel = bookProductPageModel.storeListModel
            val selectedStore = bookProductPageModel.bookInfo.selectedStore.value
            if (selectedStore != null) {
                StoreItemViewV2(
                    Store.copyWithList(selectedStore, emptyList()),
                    storeListModel.currentLocation.value ?: storeListModel.defaultLocation.value,
                    false,
                    false,
                    Modifier,
                )
            }
        }
            }
            1 -> {
        val productDetail = detail as ProductDetail2
        val bookProductPageModel = model as BookProductPageModel
        val modifier = o as Modifier
        // The caller's modifier arrives as the invoke argument and is applied after fillMaxSize. A
        // non-Modifier argument throws.
        Box(modifier = Modifier.fillMaxSize().then(modifier)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(WindowInsets.navigationBars.asPaddingValues())
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StoreView(productDetail, edition)
                Spacer(Modifier.height(10.dp))
                ProductView(edition)
                Spacer(Modifier.height(10.dp))
                BookInfoView(bookProductPageModel)
                // Converts the navigation bar's bottom inset from pixels to dp. A 48 dp bar yields
                // a 108 dp spacer, which keeps the last section clear of the pinned button.
                val navigationBarHeight = with(LocalDensity.current) {
                    WindowInsets.navigationBars.getBottom(this).toDp()
                }
                // Leaves room for the submit button above the navigation bar.
                Spacer(Modifier.height(navigationBarHeight + 60.dp))
            }
            val navigatorController = LocalNavigatorController.current
            // Both date-time and contact must be non-empty. If dateTime is empty, onSubmit is null
            // and the button receives no action.
            val canSubmit = bookProductPageModel.bookInfo.dateTime.value.isNotEmpty() &&
                bookProductPageModel.bookInfo.contact.value.isNotEmpty()
            val onSubmit = if (canSubmit) {
                // Keyed on all four inputs, so the same action instance is reused until one of
                // them changes.
                remember(navigatorController, productDetail, edition, bookProductPageModel) {
                    SubmitBookingAction(productDetail, edition, bookProductPageModel, navigatorController)
                }
            } else {
                null
            }
            ElevatedButton(
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                stringResource(R.string.submit),
                onSubmit,
            )
        }
            }
            else -> {
        // Each edition's code serves as its label.
        val items = detail as List<ProductEdition>
        val onSelected = model as (Any?) -> Any?
        items.forEach { item ->
            val name = item.code
            // Selection is decided by equality with the stored edition. A null edition marks no
            // entry as selected.
            val selected = edition == item
            // Remembered per callback and item, so each entry keeps one click action across
            // recompositions.
            val onClick = remember(onSelected, item) { PageActionLambda(11, onSelected, item) }
            `ComposableSingletons$ProductDetailPageKt`.a(name, selected, onClick)
        }
            }
        }
    }

}

/*
 * Renders one of five composable bodies for the product mall, picked by caseIndex, with both
 * arguments held as Any? and cast back to the types each case expects. Case 0 draws a product
 * header with a title, an optional emphasis row and an HTML description. Cases 1, 2 and 4 hand
 * their arguments to ProductCategoryList, ProductSeriesPage and BookProductPage, and case 3 draws
 * a tech-specs header row. Any other index draws map markers for a store and for the device's
 * position. Each case casts without checking, so a caller must pair the index with matching
 * argument types or composition fails with a ClassCastException.
 */
package com.transsion.tecnospot.ui.product_mall

import android.location.Location

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberMarkerState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

// caseIndex selects which composable body this instance renders.
class ProductMallContentLambda(private val caseIndex: Int, private val firstArg: Any?, private val secondArg: Any?) : @Composable () -> Unit {
    /**
     * Always builds case 1, with the list as the first argument and the page model as the second.
     */
    constructor(list: List<*>, model: ProductCategoryPage2Model, flags: Int) : this(1, list, model)

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke() {
        // Only 0 to 4 have their own branch; every other value, negatives included, falls through
        // to the map marker branch.
        when (caseIndex) {
            0 -> {
                val product = firstArg as ProductDetail2
                // Reading edition.value below subscribes this composition to the state, so picking
                // another edition redraws the title and emphasis row.
                val edition = secondArg as MutableState<ProductEdition?>
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When an edition is selected, its name replaces the product name; with no
                    // selection, or a selected edition whose name is null, the product name is
                    // shown.
                    val b = edition.value?.name ?: product.name
                    Text(
                        text = b.toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = LocalOsColorScheme.current.titleColor,
                            fontSize = 16.sp,
                            fontWeight = androidx.compose.ui.text.font.x_2.i,
                            letterSpacing = 0.15.sp
                        )
                    )
                    // The config flag is read on every composition, so the whole emphasis block
                    // appears or disappears with it.
                    if (SpecialModel.instance().config().enabled) {
                        val emphasisStyle = TextStyle(
                            color = LocalOsColorScheme.current.emphasisColor,
                            fontSize = 24.sp,
                            fontWeight = androidx.compose.ui.text.font.x_2.k,
                            letterSpacing = 0.22.sp
                        )
                        val selected = edition.value
                        // A selected edition gets a centred FlowRow built by
                        // ProductEditionContentLambda case 4; otherwise the product headline is
                        // shown, and nothing at all when the headline is null.
                        if (selected != null) {
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                                itemVerticalAlignment = Alignment.CenterVertically,
                                content = ProductEditionContentLambda(4, selected, emphasisStyle)
                            )
                        } else {
                            product.headline?.let { Text(text = it, style = emphasisStyle) }
                        }
                    }
                    product.description?.let { html ->
                        // Stays hidden until the HTML has been loaded into the editor state.
                        val ex = remember { mutableStateOf(true) }
                        val richTextState = rememberRichTextState()
                        // Keyed on the HTML, so the effect runs again whenever the description
                        // text changes; the hidden flag is flipped to false only after the first
                        // setHtml call returns.
                        LaunchedEffect(html) {
                            richTextState.setHtml(html)
                            ex.value = false
                        }
                        // Keeps an empty editor from being drawn before the HTML is loaded.
                        if (!ex.value) {
                            RichText(
                                state = richTextState,
                                modifier = Modifier.background(Color.Transparent, RectangleShape),
                                style = TextStyle(
                                    color = LocalOsColorScheme.current.secondaryTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = androidx.compose.ui.text.font.x_2.h_2
                                )
                            )
                        }
                    }
                }
            }
            1 -> {
                val list = firstArg as List<*>
                val page = secondArg as ProductCategoryPage2Model
                ProductCategoryList(list, page)
            }
            2 -> {
                val r = firstArg as ProductCategory
                val p = secondArg as ProductCategoryMin
                ProductSeriesPage(r, p.id)
            }
            3 -> {
                val action = firstArg as @Composable (Boolean) -> Unit
                // The expanded flag is read here, so toggling it recomposes this row and passes
                // the new value into action.
                val expanded = secondArg as MutableState<Boolean>
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = androidx.compose.foundation.layout.k.f,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.tech_specs_detail),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = LocalOsColorScheme.current.titleColor,
                            fontSize = 16.sp,
                            fontWeight = androidx.compose.ui.text.font.x_2.i,
                            letterSpacing = 0.15.sp
                        )
                    )
                    // The action gets the negated flag: with expanded true it is called with
                    // false, and with expanded false it is called with true.
                    action(!expanded.value)
                }
            }
            4 -> {
                val s = firstArg as ProductDetailPageModel
                val it = secondArg as ProductEdition
                // Requires the page model's current detail to be non-null and a ProductDetail2; a
                // null throws NullPointerException and any other type throws ClassCastException.
                BookProductPage(s.detail.current()!! as ProductDetail2, it)
            }
            else -> {
                val it = firstArg as Store?
                val location = secondArg as (() -> Location?)?
                if (it != null) {
                    // No store marker is drawn when the coordinates are null; the pair's first and
                    // second values are used as latitude and longitude after conversion to Double.
                    it.coordinates?.let { l ->
                        val markerState = rememberMarkerState(position = LatLng(l.first.toDouble(), l.second.toDouble()))
                        // rememberMarkerState uses its position only when first created, so
                        // assigning it on each composition keeps the marker in step when the
                        // store's coordinates change.
                        markerState.position = LatLng(l.first.toDouble(), l.second.toDouble())
                        MarkerComposable(
                            it,
                            isSystemInDarkTheme(),
                            state = markerState,
                            onClick = ProductMallClickLambda(7),
                            content = StoreMarkerContentLambda(it, 1)
                        )
                    }
                }
                // The location provider is called on every recomposition; when either the provider
                // or the location it returns is null, no position marker is drawn.
                location?.invoke()?.let { current ->
                    MarkerComposable(
                        state = MarkerState(LatLng(current.latitude, current.longitude)),
                        title = "Your position"
                    ) {
                        Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
                    }
                }
            }
        }
    }
}

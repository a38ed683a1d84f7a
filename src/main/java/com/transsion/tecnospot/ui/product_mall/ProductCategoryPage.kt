/*
 * Shows the product mall's category grid and can open it already scrolled to one chosen category.
 * ProductCategoryPage keeps one ProductCategoryPageModel for its lifetime and exposes it to
 * descendants through productCategoryPageState. It loads the category list once, then moves the
 * shared grid state to the requested category if that category is found. TemplateList draws the
 * grid, and each series cell is a ProductSecondCategoryView that pushes ProductSeriesPage when
 * tapped.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.product_mall.ProductCategoryPageModel
import com.transsion.tecnospot.model.product_mall.productCategoryPageState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

@Composable
fun ProductCategoryPage(categoryToScrollTo: Long?) {
    // remember keeps one model across recompositions, so the loaded categories survive them; a new
    // model is built only when the page leaves composition and comes back.
    val model = remember {
        ProductCategoryPageModel()
    }

    CompositionLocalProvider(productCategoryPageState provides model) {
        val scope = rememberCoroutineScope()
        // The same grid state goes to TemplateList below, which is why scrollToItem here moves the
        // grid the user sees.
        val scrollState = rememberLazyGridState()
        // Offset in pixels for scrollToItem. A positive value scrolls further forward, so the
        // target item ends 200px above the top of the viewport, partly off screen.
        val offset = 200

        // Keyed on Unit, so the load and the scroll run once each time the page enters
        // composition; a later change of categoryToScrollTo does not scroll again.
        LaunchedEffect(Unit) {
            scope.launch {
                // load category info
                model.loadCategoryList()

                // scroll to target category
                categoryToScrollTo?.let {
                    // This runs only after loadCategoryList has returned in the same coroutine,
                    // and it reads model.categories as they stand at that moment; a null
                    // categoryToScrollTo skips the lookup and leaves the grid at its first item.
                    val index = indexOfCategoryId(model.categories.value, it)

                    // When indexOfCategoryId yields null, the grid stays where it is.
                    if (index != null) {
                        scrollState.scrollToItem(index, offset)
                    }
                }
            }
        }

        // Each category's header, then its series two a row
        TemplateList<ProductCategoryMin, ProductCategory>(
            model.categories,
            scrollState,
            content = { category, series -> ProductSecondCategoryView(category, series) },
            onItemClick = null,
        )
    }

}

/**
 * One grid cell with a fixed 225dp height. A tap opens the category's series page at the item.
 */
@Composable
fun ProductSecondCategoryView(cat: ProductCategory, item: ProductCategoryMin) {
    // The navigator is read here, during composition, because the clickable lambda below runs
    // outside composition and cannot read composition locals itself.
    val controller = LocalNavigatorController.current


    // Modifier order matters: clickable comes before padding, so the padded edges of the cell
    // still take taps. The fixed height keeps every row of the grid the same size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(225.dp)
            .clickable {
                // cat is the enclosing category and item.id is the tapped series; both are handed
                // to ProductSeriesPage.
                controller.push { ProductSeriesPage(cat, item.id) }
            }
            .padding(start = 7.dp, top = 11.dp, end = 7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image takes 150dp: 125dp plus 12.5dp of padding on each side. With the 11dp top
        // padding and the 20dp spacer, 181dp of the 225dp cell is used before the name. A null
        // contentDescription makes the image decorative for screen readers.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.img)
                .crossfade(true)
                .build(),
            modifier = Modifier
                .padding(12.5.dp)
                .size(125.dp),
            contentDescription = null
        )

        Spacer(Modifier.height(20.dp))

        // A single line, so a long name is cut off rather than growing the fixed-height cell.
        Text(item.name.toString(), maxLines = 1, style = TextStyle(
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.14.sp
        ))
    }
}

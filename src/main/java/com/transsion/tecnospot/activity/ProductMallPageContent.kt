/*
 * Defers composing a product category page until it is first shown, composing only an empty
 * placeholder before that, and keeps the page composed afterwards even while hidden. The page
 * receives a lambda that reports whether it is currently hidden.
 */
package com.transsion.tecnospot.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Raw

class ProductMallPageContent(
    private val model: ProductCategoryPage2Model,
) {

    @Composable
    operator fun invoke(visible: Boolean) {
        var loaded by remember { mutableStateOf(false) }
        // The key is visible || loaded, so once loaded is true the key stays true and later hide
        // and show toggles do not restart the effect.
        LaunchedEffect(visible || loaded) {
            if (visible) loaded = true
        }
        // Until the page has been shown once, only an empty placeholder is composed
        if (!visible && !loaded) {
            Box(Modifier) {}
            return
        }
        // Wrapping the flag in updated state lets the lambda passed below read the current
        // visibility each time it is called.
        val hidden by rememberUpdatedState(!visible)
        ProductCategoryPage2Raw(model, null, null, { hidden })
    }
}

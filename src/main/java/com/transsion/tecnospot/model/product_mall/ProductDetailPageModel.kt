package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.RemoteApi

/** The page's model for its parts; provider kind 2 (none is set outside the page). */
@Suppress("UNCHECKED_CAST")
val LocalProductDetailPageModel: ProvidableCompositionLocal<ProductDetailPageModel> =
    staticCompositionLocalOf(ProductMallProvider(2) as () -> ProductDetailPageModel)

class ProductDetailPageModel {

    var isLoading: Boolean = false

    val loader = LoadableValue<ProductDetail2>()

    /** The loaded product; null until it has loaded. */
    val detail: ProductDetail2? get() = loader.getValueOrNull()

    /** Every edition of every colour, in the product's order. */
    val editions: List<ProductEdition>? get() = detail?.colors?.flatMap { it.editions }

    /** The chosen edition: the first one once the product has loaded. */
    var edition: ProductEdition? by mutableStateOf(null)

    suspend fun load(productId: String) {
        loader.setLoading()
        // Any Throwable from the fetch is printed and stored as the error instead of propagating
        // to the caller.
        try {
            val result = RemoteApi.instance.fetchProductDetail(productId)
            edition = result.colors.firstOrNull()?.editions?.firstOrNull()
            loader.setValue(result)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            loader.setError(ex)
        }
    }
}

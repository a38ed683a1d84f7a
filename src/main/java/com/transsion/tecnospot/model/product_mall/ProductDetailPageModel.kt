package com.transsion.tecnospot.model.product_mall

import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.RemoteApi

class ProductDetailPageModel {

    var isLoading: Boolean = false

    val detail = LoadableValue<com.transsion.tecnospot.model.ProductDetail>()

    suspend fun loadDetail(productId: String) {
        detail.setLoading()
        // Any Throwable from the fetch is printed and stored as the error instead of propagating
        // to the caller.
        try {
            val result = RemoteApi.instance.fetchProductDetail(productId = productId)
            detail.setValue(value = result)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            detail.setError(error = ex)
        }
    }
}

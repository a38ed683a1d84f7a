/*
 * Starts loading a product's detail into the page model from its product code, as a callable
 * suspend action.
 */
package com.transsion.tecnospot.ui.product_mall

import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel

class ProductDetailLoadAction(
    private val model: ProductDetailPageModel,
    private val productCode: String
){
    suspend operator fun invoke(){
        model.load(productCode)

    }
}

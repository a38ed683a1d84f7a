/*
 * Product category that serves its series list as the generic ICategory items.
 */
package com.transsion.tecnospot.model

data class ProductCategory(
    override val id: Long,
    override val name: String,
    val img : String?,
    val series: List<ProductCategoryMin>
): ICategory<ProductCategoryMin> {
    override val items: List<ProductCategoryMin>
        get() = series
}

/*
 * Decodes a product series with its product list and exposes it as an ICategory<Product>, so
 * generic category code reads id, name and items.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductSeries(
    @SerialName("goodsCategoryId")
    override val id: Long,//系列id
    @SerialName("goodsCategoryName")
    override val name: String,//系列名称
    @SerialName("goodsCategoryImage")
    val img: String?,//系列背景图
    @SerialName("productList")
    val products: List<Product>
) : ICategory<Product> {

    /**
     * Returns the decoded products list itself, with no copy.
     */
    override val items: List<Product> get() = products
}

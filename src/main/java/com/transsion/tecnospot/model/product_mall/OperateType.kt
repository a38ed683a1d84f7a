/*
 * Entries of the mall's menu: hot sales, one per product category, then find stores.
 */
package com.transsion.tecnospot.model.product_mall

import com.transsion.tecnospot.model.ProductCategoryMin

sealed class OperateType {
    object HotSales: OperateType()
    data class ProductCategory(val category: ProductCategoryMin): OperateType()
    object FindStores: OperateType()
}

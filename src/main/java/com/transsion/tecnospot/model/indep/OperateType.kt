/*
 * Sealed hierarchy of operation kinds, so a when over it can be checked for exhaustiveness;
 * ProductCategory wraps a ProductCategoryMin.
 */
package com.transsion.tecnospot.model.indep

sealed class OperateType{
    data class ProductCategory(val category: ProductCategoryMin): OperateType()
}

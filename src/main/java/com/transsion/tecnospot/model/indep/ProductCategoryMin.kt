/*
 * Category decoded from JSON with its id, its name and the child series list under the required
 * "child" key.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryMin
    (
    /**
     * 分类id
     */
    @SerialName("category_id") val id: Long,

    @SerialName("category_name") val name: String,

    //子分类
    @SerialName("child") val seriesMin: List<ProductSeriesMin>
)

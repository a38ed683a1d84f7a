/*
 * Describes a product decoded from JSON with kotlinx.serialization. Derived fields clean up raw
 * values: an empty subtitle becomes null, the first-edition info list is joined with spaces, and
 * the retail price is dropped when it is zero, NaN or equal to the promotion price. The
 * comma-separated activity ids become a set. A second constructor builds a product without
 * subtitle data.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Product(
    /**
     * 产品id
     */
    @SerialName("product_id") val id: Long,

    @SerialName("item_id") val firstEditionId: Long,

    @SerialName("product_name") val name: String,

    @SerialName("product_tips") val _simpleDescribe: String?,

    /**
     * 小标题，空串视为null
     */
    val simpleDescribe: String? = _simpleDescribe?.takeIf {
        /**
         * Maps an empty string to null, so callers only ever see null or non-empty text.
         */
        it.isNotEmpty()
    },

    /**
     * 首版，小标题
     */
    @SerialName("item_name") val firstEditionInfo: List<String>? = null,

    @Transient
    val simpleDescribe2: String? = firstEditionInfo?.joinToString(
        " "
    ),

    @SerialName("product_image") val img: String?,

    //大促价
    @SerialName("item_unit_price") val promotionPrice: Float?,

    /**
     * 建议零售价（原始值，无效值在recommendedRetailPriceValid中设为null）
     */
    @SerialName("item_market_price") val recommendedRetailPriceRaw: Float?,

    //活动类型id，逗号分隔
    @SerialName("activity_base_type_ids") val _activityTypeIds: String? = null,
) {
    // 为0、NaN或与大促价相同时视为无效
    @Transient
    val recommendedRetailPriceValid: Float? = recommendedRetailPriceRaw?.takeIf { it != 0f && !it.isNaN() && (promotionPrice == null || it != promotionPrice) }

    // Prefers the promotion price and uses the validated retail price only when the promotion
    // price is null: promotion 99f gives 99f, while a null promotion with raw 129f gives 129f.
    @Transient
    val recommendedRetailPrice: Float? = promotionPrice ?: recommendedRetailPriceValid

    // Null or empty input gives an empty set, "3,5,3" gives {"3","5"}, and "3,,5" also keeps an
    // empty id.
    @Transient
    val activityTypeIdSet: Set<String> = _activityTypeIds?.takeIf { it.isNotEmpty() }
        ?.split(",")?.toSet() ?: emptySet()

    /**
     * 不带小标题信息的产品
     */
    constructor(
        productId: Long,
        firstEditionId: Long,
        productName: String,
        img: String?,
        promotionPrice: Float,
        recommendedRetailPriceRaw: Float?,
        activityTypeIds: String?,
    ) : this(
        productId, firstEditionId, productName, null, null, null, null, img,
        promotionPrice, recommendedRetailPriceRaw,
        activityTypeIds
    )
}

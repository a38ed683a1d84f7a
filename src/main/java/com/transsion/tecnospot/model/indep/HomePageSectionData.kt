/*
 * Represents one item of a home-page section decoded with kotlinx.serialization. The constructor
 * defaults derive further fields from the decoded ones. The raw selectType becomes idType, which
 * then picks the coupon flag and the jump link. The two prices are combined into a validated
 * retail price and a single effective price.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Default values may only read parameters declared above them, so idType must stay ahead of
 * isCoupon and jumpUrl.
 */
@Serializable
data class HomePageSectionData(
    @SerialName("id")
    val id: Long,
    @SerialName("selectType")
    val _idType: JsonElement,
    /* 类型可能以数字或字符串形式下发，无法解析时为 0 */
    @Transient
    val idType: Int = _idType.jsonPrimitive.intOrNull
        ?: _idType.jsonPrimitive.contentOrNull?.toIntOrNull()
        ?: 0,
    @SerialName("did")
    val itemId: Long,
    @SerialName("AppUrl")
    val AppUrl: String?,
    @SerialName("MinAppUrl")
    val MinAppUrl: String?,
    val isCoupon: Boolean = idType == 4 && itemId == 9L,
    @SerialName("name")
    val pageName: String?,
    @SerialName("path")
    val imageUrl: String?,

    /* 用户点击跳转的链接*/
    val jumpUrl: String? = when (idType) {
        /**
         * For idType 1 and itemId 42, args becomes [42].
         */
        1 -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.indep.ProductDetailPageKt.ProductDetailPage&args=[${itemId}]"
        /**
         * The category page gets itemId followed by the fixed arguments null and true.
         */
        2 -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.indep.ProductCategoryPage3Kt.ProductCategoryPage3&args=[${itemId},null,true]"
        /**
         * Only itemId 9 links to the coupon page, the same case isCoupon flags; other type-4 items
         * get null.
         */
        4 -> if (itemId == 9L) "tecno://spot.pages/?id=com.transsion.tecnospot.ui.coupon.CouponHomePageKt.CouponHomePage&args=[]" else null
        /**
         * An empty AppUrl is turned into null rather than an empty link.
         */
        9 -> if (AppUrl.isNullOrEmpty()) null else AppUrl
        else -> null
    },

    @SerialName("item_unit_price")
    val promotionPrice: Float?,          // 促销价
    @SerialName("ItemSalePrice")
    val recommendedRetailPriceRaw: Float?,   // 建议零售价（原始值）

    /** 以逗号分隔的活动类型 ID（如 "0,7"） */
    @SerialName("activity_type_ids")
    val _activityTypeIds: String? = null,
) {
    /**
     * 有效建议零售价：为 0、NaN 或与促销价相同时视为无效，返回 null。
     */
    @Transient
    val validRetailPrice: Float? = recommendedRetailPriceRaw?.takeIf {
        // With promotion 99, raw 99 gives null and raw 120 gives 120; with raw 0, the result is
        // null for any promotion.
        it != 0f && !it.isNaN() && (promotionPrice == null || it != promotionPrice)
    }

    /**
     * 实付价：促销价优先，否则为有效建议零售价，均无时为 NaN
     */
    @Transient
    val effectivePrice: Float = promotionPrice ?: validRetailPrice ?: Float.NaN

    /**
     * 解析为集合形式，用于活动判断。
     * 空字符串 → emptySet()，"7" → setOf("7")，"0,7" → setOf("0","7")
     */
    @Transient
    val activityTypeSet: Set<String> =
        if (_activityTypeIds.isNullOrEmpty()) emptySet()
        else _activityTypeIds.split(",").toSet()
}

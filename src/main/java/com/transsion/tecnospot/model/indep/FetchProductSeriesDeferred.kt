/*
 * Loads the products of one series by querying the shop product list with the series id as
 * category_id. The items array is then taken out of the envelope's data and decoded into Product
 * objects. The function suspends and returns the finished list.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlin.text.Charsets

/**
 * 获取某一产品系列下产品列表的核心数据逻辑。
 *
 * @param api [IndependentSiteRemoteApi] 远程接口实例。
 * @param seriesMin [ProductSeriesMin] 产品系列简要信息实体，其分类 ID 作为 category_id 参数。
 * @return [Product] 产品列表，无数据时为空列表。
 * @see IndependentSiteRemoteApi.fetchProductSeries
 */
internal suspend fun CoroutineScope.fetchProductSeriesDeferred(
    api: IndependentSiteRemoteApi,
    seriesMin: ProductSeriesMin
): List<Product> = api.run {
    val httpResponse = httpClient.get("/mobile/shop/shop-product-base/lists") {
        parameter("store_id", 1)
        // store_id is fixed at 1, and seriesMin.id selects the category.
        parameter("category_id", seriesMin.id)
    }
    val body = checkResponse(httpResponse).bodyAsText(Charsets.UTF_8)
    // The data stays a generic JsonElement because the product list sits under its items key
    // rather than being the data itself.
    val itemsExt = json.decodeFromString(
        BaseResp.serializer(JsonElement.serializer()),
        body
    ).unwrap()
    // JSON null 视同缺失
    itemsExt?.jsonObject?.get("items")
        ?.takeUnless { it is JsonNull }
        ?.let {
            // Each element of items becomes a Product. A null data, a missing items key or a JSON
            // null items value all end in the empty list below.
            json.decodeFromJsonElement(
                ListSerializer(Product.serializer()),
                it
            )
        } ?: emptyList()
}

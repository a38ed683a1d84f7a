/*
 * Requests the product category list, optionally narrowed by location. The envelope's data is
 * decoded straight into a list of ProductCategoryMin, because the data is the list itself. Null
 * data becomes an empty list.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlin.text.Charsets

/**
 * 获取产品分类列表的核心数据逻辑。
 *
 * @param api [IndependentSiteRemoteApi] 远程接口实例。
 * @param locationLatLong 地理位置 Pair(纬度, 经度)，为空时不附带位置参数。
 * @return [ProductCategoryMin] 产品分类简要列表，无数据时为空列表。
 * @see IndependentSiteRemoteApi.fetchProductCategories
 */
internal suspend fun CoroutineScope.fetchProductCategoriesData(
    api: IndependentSiteRemoteApi,
    locationLatLong: Pair<Double, Double>?
): List<ProductCategoryMin> =
    api.run {
        val httpResponse = httpClient.get("/mobile/shop/shop-base-product-category/listCategory") {
            // store_id is always sent as 1; only the location pair is optional.
            parameter("store_id", 1)
            // With a null pair, both lat and lng are left out. With Pair(1.5, 2.5), the query
            // gains lat=1.5 and lng=2.5.
            locationLatLong?.let {
                parameter("lat", it.first)
                parameter("lng", it.second)
            }
        }
        val body = checkResponse(httpResponse).bodyAsText(Charsets.UTF_8)
        // When unwrap returns null the result falls back to emptyList(), so callers never receive
        // null.
        json.decodeFromString(
            BaseResp.serializer(ListSerializer(ProductCategoryMin.serializer())),
            body
        ).unwrap() ?: emptyList()
    }

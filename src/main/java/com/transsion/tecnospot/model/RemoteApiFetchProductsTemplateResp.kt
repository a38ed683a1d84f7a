/*
 * Posts reqParam as the body to /mall/product/listSelect and returns the decoded response data as
 * Product objects.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun RemoteApi.fetchProductsTemplateResp(reqParam: String?): List<Product> {
    val body = client.post("/mall/product/listSelect") {
        setBody(reqParam)
        headers(commonHeaders)
    }.bodyAsText()
    val apiResponse = json.decodeFromString(
        BaseResp.serializer(ListSerializer(Product.serializer())), body
    )
    apiResponse.unwrap()
    // The data is read only after unwrap() returns, and a null data field throws
    // NullPointerException.
    return apiResponse.data!!
}

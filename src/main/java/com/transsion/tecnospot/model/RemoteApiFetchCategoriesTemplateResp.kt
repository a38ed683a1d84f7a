/*
 * Fetches product categories for filtering by posting the raw request string to the
 * category-select endpoint, then decoding the UTF-8 reply into a BaseResp holding a list of
 * ProductCategoryMin.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer

//分类筛选
internal suspend fun RemoteApi.fetchCategoriesTemplateResp(reqParam: String?) : List<ProductCategoryMin>{
    val httpClient = client
    val response = httpClient.post(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("/mall/category/listSelect")
        setBody(reqParam)
        headers(commonHeaders)
    })
    // Unlike the banner and city fetches, this body is read without first passing the response
    // through checkErr.
    val resText = response.bodyAsText(Charsets.UTF_8)
    val resp = json.decodeFromString(BaseResp.serializer(ListSerializer(ProductCategoryMin.serializer())), resText)
    resp.unwrap()
    // The non-null assertion throws NullPointerException when data is null, so there is no
    // empty-list fallback here.
    return resp.data!!

}

/*
 * Posts the caller's body to the product endpoint and returns the ProductDetail2 that unwrap
 * yields from the decoded BaseResp.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

suspend fun RemoteApi.fetchProductDetailResp(reqParam: String): ProductDetail2 {
    return client.post {
        url("/mall/product/getProduct")
        setBody(reqParam)
        headers(commonHeaders)
    }.checkErr().bodyAsText(Charsets.UTF_8).let { json.decodeFromString(BaseResp.serializer(ProductDetail2.serializer()), it) }.unwrap()!!
}

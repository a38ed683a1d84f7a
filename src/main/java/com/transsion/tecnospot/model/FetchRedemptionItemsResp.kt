/*
 * Posts caller-supplied request text to the product paging endpoint. It takes the list field out
 * of the response data object and decodes that field into RedemptionItem values.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlin.text.Charsets

internal suspend fun RemoteApi.fetchRedemptionItemsResp(
    page: Int,
    reqParam: String?,
): List<RedemptionItem> {
    val resp = client.post {
        url("/mall/integralProduct/pageSelect")
        setBody(reqParam)
        headers(commonHeaders)
    }
    val text = checkErr(resp).bodyAsText(Charsets.UTF_8)
    // Data is decoded as a generic JsonElement so that the page object's list can be read by key.
    val data = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
    data.unwrap()
    // jsonObject throws IllegalArgumentException if data is not a JSON object.
    val arr = data.data!!.jsonObject["list"]
    // A missing key and an explicit null both give an empty list; for example, {"list":null}
    // returns [].
    if (arr == null || arr is JsonNull) return ArrayList()
    return json.decodeFromJsonElement(ListSerializer(RedemptionItem.serializer()), arr)
}

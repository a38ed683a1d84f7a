/*
 * Posts the request body with the common headers to the domain whitelist endpoint and returns the
 * list of strings carried in the decoded response envelope.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun fetchDomainWhitelistResp(api: RemoteApi, reqParam: String?): List<String> {
    val client = api.client

    val url = "forumPlate/appDomainWhitelist"
    val resp: HttpResponse = client.post(url) {
        setBody(reqParam)
        headers(api.commonHeaders)
    }
    val respTxt: String = resp.bodyAsText()
    val responseBody = api.json.decodeFromString(BaseResp.serializer(ListSerializer(String.serializer())), respTxt)
    // unwrap is applied to the envelope before its data is asserted non-null, and a null data
    // field throws on the next line.
    responseBody.unwrap()
    return responseBody.data!!
}

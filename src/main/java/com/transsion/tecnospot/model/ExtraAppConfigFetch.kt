/*
 * Posts to the app status endpoint with no body and returns the decoded envelope itself, keeping
 * its data as raw JSON for the caller to read.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.json.JsonElement
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

suspend fun fetchExtraAppConfigResp(api: RemoteApi): BaseResp<JsonElement> {
    val client = api.client

    val url = "/forumPlate/getAppStatus"
    val resp: HttpResponse = client.post(url) {
        up.e_2.a(this, api.requestConfig)
    }
    val respTxt: String = resp.bodyAsText()
    val responseBody =
        api.jsonParser.b(respTxt, BaseResp.serializer(JsonElement.serializer()))
    return responseBody
}

/*
 * Registers an account from a name and password through one POST to the site API, then decodes the
 * reply text as BaseResp over an untyped JsonElement and calls unwrap on it.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

suspend fun IndependentSiteRemoteApi.registerAccountData(accountName: String, password: String) =
    checkResponse(httpClient.request {
        url("/mobile/account/login/registerByPwd")
        // Ktor's parameter adds each value to the request URL's query string.
        parameter("userAccount", accountName)
        parameter("userPassword", password)
        method = HttpMethod.Post
    }).bodyAsText().let { json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it) }.unwrap()

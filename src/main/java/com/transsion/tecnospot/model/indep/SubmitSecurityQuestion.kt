/*
 * Saves a security question and its answer through one POST to the site API, then decodes the
 * reply as BaseResp over an untyped JsonElement and calls unwrap on it.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlin.Pair
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

suspend fun IndependentSiteRemoteApi.submitSecurityQuestion(questionAndAnswer: Pair<String, String>) =
    checkResponse(httpClient.request {
        url("/mobile/account/login/saveSecurityQuestion")
        // The pair's first value is sent as the question and its second as the answer.
        parameter("question", questionAndAnswer.first)
        parameter("answer", questionAndAnswer.second)
        method = HttpMethod.Post
    }).bodyAsText().let { json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it) }.unwrap()

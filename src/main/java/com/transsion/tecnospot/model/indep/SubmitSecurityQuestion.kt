package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlin.Pair
import ur.d2_2
import wp.a0_2

/**
 * Pair.first is sent as the question and Pair.second as the answer; a swapped pair is not detected
 * here.
 */
suspend fun IndependentSiteRemoteApi.submitSecurityQuestion(questionAndAnswer: Pair<String, String>) =
    httpClient.request {
        url("/mobile/account/login/saveSecurityQuestion")
        parameter("question", questionAndAnswer.first)
        parameter("answer", questionAndAnswer.second)
        method = a0_2.b
    }.checkResponse().bodyAsText().let { json.b(it, BaseResp.serializer(d2_2.b)) }.unwrap()

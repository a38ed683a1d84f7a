/*
 * Posts a security-question answer with its question id, decodes the JSON body as a BaseResp
 * holding a String, and returns the unwrapped string.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.preparePost
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.serializer

suspend fun IndependentSiteRemoteApi.verifySecurityQuestionAnswerKey(answerAndQuestionId: Pair<String, Long>): String {
    // The pair's first value is sent as the answer parameter and its second as the id parameter.
    val response = httpClient.preparePost("/mobile/account/login/getSecurityAccess") {
        parameter("answer", answerAndQuestionId.first)
        parameter("id", answerAndQuestionId.second)
    }.execute()
    val body = checkResponse(response).bodyAsText()
    val resp = json.decodeFromString(BaseResp.serializer(String.serializer()), body)
    // Throws only when status is not 200 and code is 0: status 400 with code 0 throws, while
    // status 400 with code 5 goes on to unwrap.
    if (resp.status != 200 && resp.code == 0) {
        throw IncorrectSecurityQuestionAnswerException(resp.code, resp.message ?: resp.msg)
    }
    // If unwrap returns null, the !! throws a NullPointerException.
    return resp.unwrap()!!
}

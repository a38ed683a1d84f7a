/*
 * Posts a security question id, its paired key and a new password to the forget-password endpoint,
 * then returns the unwrapped string from the decoded BaseResp.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.serializer

internal suspend fun IndependentSiteRemoteApi.changePasswordWithSecurityQuestion(questionIdAndKey: Pair<Long,String>,newPassword: String): String? {
    val response = httpClient.post("/mobile/account/login/forgetPwd") {
        // The Long half of the pair is sent as id and the String half as access.
        parameter("id",questionIdAndKey.first)
        parameter("access",questionIdAndKey.second)
        parameter("newPwd",newPassword)
    }
    return json.decodeFromString(BaseResp.serializer(String.serializer()), checkResponse(response).bodyAsText()).unwrap()
}

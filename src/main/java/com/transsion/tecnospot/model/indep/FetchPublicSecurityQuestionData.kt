/*
 * Looks up the security question for an account name. It decodes the wrapped reply and throws
 * UserDoesNotExistsException for the unknown-account case before unwrapping the payload.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

suspend fun fetchPublicSecurityQuestionData(
    api: IndependentSiteRemoteApi,
    username: String,
): PublicSecurityQuestion? {
    val httpClient = api.httpClient
    val resp = httpClient.get("/mobile/account/login/getSecurityQuestion") {
        parameter("userAccount", username)
    }
    val text = api.checkResponse(resp).bodyAsText()
    val baseResp = api.json.decodeFromString(BaseResp.serializer(PublicSecurityQuestion.serializer()), text)
    // A failed status without an error code means the account is unknown.
    if (baseResp.status != 200 && baseResp.code == 0) {
        throw UserDoesNotExistsException(
            code = baseResp.code,
            message = baseResp.message ?: baseResp.msg,
        )
    }
    // Status 500 with code 0 throws above, while status 500 with code 1001 reaches unwrap instead.
    return baseResp.unwrap()
}

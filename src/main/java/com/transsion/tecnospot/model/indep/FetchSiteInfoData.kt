/*
 * Fetches the account config endpoint, runs checkResponse, decodes the BaseResp-wrapped body and
 * unwraps a SiteInfo; a null payload throws.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

internal suspend fun IndependentSiteRemoteApi.fetchSiteInfoData(): SiteInfo {
    return checkResponse(httpClient.get("/api/mobile/account/config/info")).bodyAsText()
        .let { json.decodeFromString(BaseResp.serializer(SiteInfo.serializer()), it).unwrap()!! }
}

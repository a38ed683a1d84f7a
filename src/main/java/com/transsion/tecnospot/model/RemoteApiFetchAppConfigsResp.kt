/*
 * Fetches the app config entries with a GET that can carry a caller-chosen site header, checks the
 * response, decodes the JSON envelope and passes its list to HomeConfigureBean.withDefaults.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.respFetchAppConfigs(siteCountryCode: String?) = run {
    val clientEx = client
    val wResp = clientEx.get("/forumPlate/getAppConfig") {
        // Common headers are set first so that the site override below can remove theirs and put
        // its own in place.
        headers(commonHeaders)
        if (siteCountryCode != null) {
            // replace the default site header with the requested one
            headers.remove("site")
            header("site", siteCountryCode)
        }
    }
    val checkedResp = checkErr(wResp)

    val resp = checkedResp.bodyAsText().let { json ->
        SpecialUtil.json.decodeFromString<BaseResp<List<HomeConfigureBean>>>(json)
    }
    resp.unwrap()
    // A null data field is passed on as an empty list.
    HomeConfigureBean.withDefaults(resp.data ?: emptyList())
}

/*
 * Adds a suspending RemoteApi call that posts the given raw body to the activity-banner path,
 * decodes a BaseResp holding a list of ActivityBanner, and returns that bare list.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

suspend fun RemoteApi.fetchActivityBannersResponse(reqParam: String?): List<ActivityBanner> {
    val res = getClient().post {
        url("/mall/activity/getActivityBannerList")
        setBody(reqParam)
        headers(commonHeaders)
    }
    return json.decodeFromString(
        BaseResp.serializer(ListSerializer(ActivityBanner.serializer())),
        res.bodyAsText()
    ).apply {
        // After unwrap runs, data is taken with !!, so a null data field throws
        // NullPointerException instead of returning an empty list.
        this.unwrap()
    }.data!!
}

/*
 * Fetches the member class list from the level list endpoint on the IO dispatcher, decodes it as a
 * BaseResp of raw classes, and maps each raw class to a MemberClass2. Each class gets an icon path
 * and color triple chosen by its id, the shared default style, and a map of its benefits.
 * createSignature is applied to the request only when a header triple is passed, and unwrap runs
 * on the decoded response before its data is read.
 */
package com.transsion.tecnospot.model

import androidx.compose.ui.graphics.Color
import io.ktor.client.request.get
import io.ktor.client.request.host
import io.ktor.client.request.port
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.fetchMemberClassesRaw(reqParam: String?, headers: Triple<String, String, String>?): List<MemberClass2> {
    // The request, decoding and mapping all run inside withContext(Dispatchers.IO), so the caller
    // stays suspended until the mapped list is ready and any exception propagates out of this
    // call.
    val resp = withContext(Dispatchers.IO) {
        val text = client.get {
            method = HttpMethod.Get

            url("/mall/userInfo/levelList")

            // A GET carries no body; a body is set only for other methods
            if (method != HttpMethod.Get) reqParam?.let { setBody(it) }

            // Host and port are set after url, so the request uses the receiver's apiHost and
            // apiPort.
            host = apiHost
            port = apiPort

            // Signing is skipped when headers is null; otherwise the three strings are passed in
            // order to createSignature along with this request builder.
            if (headers != null) {
                createSignature(this, headers.first, headers.second, headers.third)
            }
        }.bodyAsText(Charsets.UTF_8)

        // Decoding uses the receiver's json instance; a body that does not match
        // BaseResp<List<MemberClassRaw>> throws from decodeFromString.
        val baseResp = json.decodeFromString<BaseResp<List<MemberClassRaw>>>(text)
        baseResp.unwrap()

        // data!! throws NullPointerException if data is still null after unwrap returns.
        baseResp.data!!.map {
            val (id, name, pointsToUpgrade, benefitsRaw) = it

            // Icon and card colors per class; any other id gets the icon and colors of class 5
            val (classIcon, pair) = when (id) {
                "1" -> {
                    "file:///android_asset/vector/member/card/class_icon/${id}.png" to Triple(
                        listOf(Color(0xFFDEA15D), Color(0xFFF4D8A5)), Color(0xFF9F7127), Color(0xFFFFEED7)
                    )
                }
                "2" -> {
                    "file:///android_asset/vector/member/card/class_icon/${id}.png" to Triple(
                        listOf(Color(0xFF8498B2), Color(0xFFCFDAE7)), Color(0xFF5C7188), Color(0xFFDFEFFF)
                    )
                }
                "3" -> {
                    "file:///android_asset/vector/member/card/class_icon/${id}.png" to Triple(
                        listOf(Color(0xFFD8AE28), Color(0xFFFFF1BB)), Color(0xFFAA8928), Color(0xFFFFF8DF)
                    )
                }
                "4" -> {
                    "file:///android_asset/vector/member/card/class_icon/${id}.png" to Triple(
                        listOf(Color(0xFF57BFE0), Color(0xFFD1F5FF)), Color(0xFF2583A0), Color(0xFFDBFCFF)
                    )
                }
                else -> {
                    "file:///android_asset/vector/member/card/class_icon/5.png" to Triple(
                        listOf(Color(0xFF9790FF), Color(0xFFC6BEFF)), Color(0xFF37249E), Color(0xFFD0D6FF)
                    )
                }
            }

            // Every class gets the same default pair, and its second value is passed before its
            // first, so the argument order below matters.
            val defaultStyle = MemberClass2.defaultV2Pair

            MemberClass2(
                id.toInt(),
                name,
                pointsToUpgrade,
                pair,
                classIcon,
                defaultStyle.second,
                defaultStyle.first,
                benefits = benefitsRaw.mapNotNull { benefitRaw ->
                    val (benefitId, benefitState, benefitName) = benefitRaw
                    // A benefit is kept only when createWithDefaultIcon returns non-null, and it
                    // counts as enabled only for the exact state string ENABLE; benefits sharing
                    // an id collapse in toMap, with the last one winning.
                    MemberBenefit.createWithDefaultIcon(benefitId, benefitName, benefitState == "ENABLE", null)?.let { benefitId to it }
                }.toMap()
            )
        }
    }

    return resp
}

/*
 * Builds a request for the "/member/queryMedal" path with the shared client and content type, then
 * executes it. The response passes through api.checkResponse before its UTF-8 body is decoded into
 * a BaseResp wrapping a list of MedalGroup. After unwrap() it returns the data, or an empty list
 * when data is absent.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.c1_2
import com.transsion.hubsdk.aosp.trandreamanimation.HttpStatements
import io.ktor.client.statement.bodyAsText
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.CoroutineScope

internal class RemoteApiFetchMedalsResp(
    private val api: RemoteApi,
    private val reqParam: String?,
) {
    suspend fun run(scope: CoroutineScope): List<MedalGroup> {
        val client = api.client
        val req = up.c_2().apply {
            c(wp.a0_2.c)
            up.e_2.b(this, "/member/queryMedal")
            val serialized = reqParam
            // Both branches register String as the body type. Only the value assigned to d
            // differs.
            if (serialized == null) {
                d = yp.a_2.a
                val kClass = j_2.a(String::class.java)
                // The type lookup may fail where full reflection is unavailable.
                val type = try { j_2.c(String::class.java) } catch (e: Throwable) { null }
                c1_2.A(kClass, type, this)
            } else {
                d = serialized
                val kClass = j_2.a(String::class.java)
                val type = try { j_2.c(String::class.java) } catch (e: Throwable) { null }
                c1_2.A(kClass, type, this)
            }
            up.e_2.a(this, api.contentType)
        }
        val resp = HttpStatements.prepare(req, wp.a0_2.c, req, client).execute()
        // The body is read from the response that checkResponse returns, not from the original
        // one.
        val checked = api.checkResponse(resp)
        val raw = checked.bodyAsText(Charsets.UTF_8)
        val response: BaseResp<List<MedalGroup>> =
            api.json.decodeFromString(BaseResp.serializer(ur.d_2(MedalGroup.serializer(), 0)), raw)
        response.unwrap()
        // Null data yields an empty list instead of throwing, unlike the banner fetch.
        return response.data ?: emptyList()
    }
}

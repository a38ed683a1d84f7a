/*
 * Builds a request for the "/mall/banner/list" path using the shared RemoteApi client and content
 * type, then executes it. It reads the UTF-8 body and decodes it with the api's JSON codec into a
 * BaseResp that wraps a list of MallHomeBanner. After unwrap() it returns the data. A null data
 * field throws NullPointerException.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.c1_2
import com.transsion.hubsdk.aosp.trandreamanimation.HttpStatements
import io.ktor.client.statement.bodyAsText
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.CoroutineScope

internal class RemoteApiFetchMallHomeBannersResp(
    private val api: RemoteApi,
    private val reqParam: String?,
) {
    suspend fun run(scope: CoroutineScope): List<MallHomeBanner> {
        val client = api.client
        val req = up.c_2().apply {
            c(wp.a0_2.c)
            up.e_2.b(this, "/mall/banner/list")
            val serialized = reqParam
            // Both branches register String as the body type. They differ only in whether d
            // receives reqParam or yp.a_2.a.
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
        // Unlike the medals request, the body is read straight from the executed response, without
        // api.checkResponse.
        val raw = resp.bodyAsText(Charsets.UTF_8)
        val response: BaseResp<List<MallHomeBanner>> =
            api.json.decodeFromString(BaseResp.serializer(ur.d_2(MallHomeBanner.serializer(), 0)), raw)
        response.unwrap()
        return response.data!!
    }
}

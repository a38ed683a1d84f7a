package com.transsion.tecnospot.model

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import jv.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.d_2
import up.e_2
import ur.g_2
import vr.m_2

class RemoteApi {
    suspend fun submitProductReservation(reqParam: String) {
        withContext(Dispatchers.IO) {
            val client = getClient()
            val response = client.post {
                method = HttpMethod.Post
                url("/mall/order/addOrder")
                setBody(reqParam)
                e_2.a(this, requestConfig)
            }
            // The decoded response is kept only for unwrap(); its value is discarded and the
            // function returns Unit. A body that is not valid JSON for this shape makes
            // decodeFromString throw.
            json.decodeFromString(
                BaseResp.serializer(m_2.Companion.serializer()),
                response.bodyAsText())
                .unwrap()
        }
    }

    /**
     * Returns the decoded response without unwrap(), so the caller must check its status. The id
     * goes in the body as decimal text, e.g. 42 becomes "42".
     */
    suspend fun submitPushOfPost(postId: Long): BaseResp<*> {
        val reqParam = postId.toString()
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = client.post {
                method = HttpMethod.Post
                url("/forumPlate/upThread")
                setBody(reqParam)
                e_2.a(this, requestConfig)
            }
            val responseText = response.bodyAsText()
            json.decodeFromString(BaseResp.serializer(g_2.a), responseText)
        }
        return resp
    }

    suspend fun submitLogoutEvent(uid: String?) {
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = client.post {
                method = HttpMethod.Post
                url("/member/Logout")
                // uid may be null and is passed through unchanged; this request sets no body.
                a_2.w(this, "uid", uid)
                e_2.a(this, requestConfig)
            }
            val text = response.bodyAsText()
            json.decodeFromString(
                BaseResp.serializer(d_2.C(g_2.a)),
                text
            ).unwrap()
        }
    }

    /**
     * Same contract as submitPushOfPost: the raw decoded response is returned unchecked.
     */
    suspend fun submitMeTooOfPost(postId: Long): BaseResp<*> {
        val reqParam = postId.toString()
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val res = client.post {
                method = HttpMethod.Post
                url("/forumPlate/supportThread")
                setBody(reqParam)
                e_2.a(this, requestConfig)
            }
            val apiResponse = res.bodyAsText()
            json.decodeFromString(BaseResp.serializer(g_2.a), apiResponse)
        }
        return resp
    }
}

/*
 * Sends a multipart POST to a path the caller chooses, with one file part whose Content-Type comes
 * from the file name, plus any extra form fields the caller's builder appends. Upload progress
 * becomes a fraction for the optional callback, and auth headers are attached. The UTF-8 reply is
 * decoded into a BaseResp holding a nullable string, whose data is returned after checkOk.
 */
package com.transsion.tecnospot.model

import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlin.text.Charsets

/**
 * Uploads [file] as a multipart part named [fileKey] and returns the response data.
 * [onProgress] receives the uploaded fraction between 0 and 1.
 */
internal suspend fun modifyUserAvatarUpload(
    api: RemoteApi,
    apiPath: String,
    fileKey: String,
    file: ChannelProvider,
    paramsBuilder: (FormBuilder.() -> Unit)?,
    fileName: String,
    onProgress: ((Float) -> Unit)?
): String? {
    val client = RemoteApi.getClient(api)
    val response = client.preparePost {
        method = HttpMethod.Post
        url(apiPath)
        setBody(MultiPartFormDataContent(formData {
            append(fileKey, file, Headers.build {
                append("Content-Type", Util.getContentType(fileName))
                append("Content-Disposition", "filename=\"$fileName\"")
            })
            // Extra fields are appended after the file part, so they follow it in the form body.
            paramsBuilder?.invoke(this)
        }))
        onUpload { bytesSentTotal, contentLength ->
            // Progress is only reported when the total size is known
            if (contentLength != null && contentLength != 0L) {
                // For 512 of 2048 bytes sent, the fraction is 0.25; dividing as Double keeps it
                // from truncating to 0.
                onProgress?.invoke((bytesSentTotal.toDouble() / contentLength).toFloat())
            }
        }
        headers(api.updateAuthHeaders)
    }.execute()
    val body = response.bodyAsText(Charsets.UTF_8)
    val wrapped = api.json.decodeFromString(BaseResp.serializer(String.serializer().nullable), body)
    wrapped.checkOk()
    return wrapped.data
}

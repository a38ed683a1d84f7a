/*
 * Holds inline page data with its encoding and an optional base URL, MIME type and history URL.
 * toString labels it Data.
 */
package com.quanonia.composewebview

data class DataContent(
    val data: String,
    val baseUrl: String?,
    val encoding: String,
    val mimeType: String?,
    val historyUrl: String?,
) : WebContent {
    override fun toString(): String =
        "Data(data=$data, baseUrl=$baseUrl, encoding=$encoding, mimeType=$mimeType, historyUrl=$historyUrl)"
}

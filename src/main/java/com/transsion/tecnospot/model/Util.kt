/*
 * Static helpers that guess a MIME type from a file path, turn JSON values into plain Kotlin
 * values and parse a ktor Url.
 */
package com.transsion.tecnospot.model

import io.ktor.http.Url
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long

abstract class Util {
    companion object {
        fun getContentType(path: String): String {
            val fileNameMap = URLConnection.getFileNameMap()
            var type: String? = null
            try {
                type = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // A null from the lookup and a failed encoding both end in application/octet-stream.
            if (type == null) {
                type = "application/octet-stream"
            }
            return type
        }

        fun toPlainValue(jsonElement: JsonElement): Any? {

            if (jsonElement is JsonPrimitive) {
                // Readings go from narrowest to widest. "3000000000" fails boolean and int and
                // becomes a Long. "0.5" becomes a Float. "0.1" becomes a Double, because its Float
                // widens to 0.10000000149 and fails the require check.
                return when {
                    jsonElement is JsonNull -> null
                    jsonElement.isString -> {
                        return jsonElement.content
                    }

                    // Tries each numeric/primitive reading in turn until one succeeds
                    else -> runCatching<Any> { jsonElement.boolean }
                        .recoverCatching { jsonElement.int }
                        .recoverCatching { jsonElement.long }
                        .recoverCatching {
                            jsonElement.content.toFloat()
                                .also { require(it.toDouble() == jsonElement.content.toDouble()) }
                        }
                        .recoverCatching { jsonElement.content.toDouble() }
                        .getOrThrow()
                }
            } else if (jsonElement is JsonArray) {
                // Arrays convert element by element and recurse into nested arrays. A JSON object
                // at any depth reaches the throw below.
                val values = jsonElement.map { toPlainValue(it) }
                return values
            }
            throw Exception("JsonObject args is not supported")
        }

        fun parseUrl(url: String): Url {
            return Url(url)
        }
    }
}

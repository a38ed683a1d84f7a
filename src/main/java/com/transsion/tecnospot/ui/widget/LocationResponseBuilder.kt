/*
 * Turns a location outcome into a JSON string encoded with the supplied Json instance. Modes 0 and
 * 2 take an optional Location and an optional error, and report code 0 or -100 with coordinates.
 * Mode 1 and any other mode take an explicit Int code and a Throwable, and report that code with
 * the exception's message.
 */
package com.transsion.tecnospot.ui.widget

import android.location.Location
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LocationResponseBuilder(
    val callback: Json,
    val mode: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> {
            val location = p1 as Location?
            val error = p2 as Throwable?
            buildJsonObject {
                // Any non-null error gives -100 and the fixed message; with no error, the message
                // is written as JSON null.
                put("code", JsonPrimitive(if (error == null) 0 else -100))
                put("message", if (error != null) {
                    "Can not access location at this time"
                } else {
                    null
                })
                // Coordinates appear whenever a Location is given, even alongside an error, and
                // are left out when it is null, so code 0 can arrive without latitude or
                // longitude.
                location?.run {
                    put("latitude", JsonPrimitive(this.latitude))
                    put("longitude", JsonPrimitive(this.longitude))
                }
            }.let {
                callback.encodeToString(JsonObject.serializer(), it)
            }
        }
        1 -> {
            // p1 must be an Int and p2 a non-null Throwable, or the casts throw; a null exception
            // message is written as JSON null.
            val errorCode = p1 as Int
            val exception = p2 as Throwable
            buildJsonObject {
                put("code", JsonPrimitive(errorCode))
                put("message", exception.message)
            }.let { callback.encodeToString(JsonObject.serializer(), it) }
        }
        2 -> {
            val location = p1 as Location?
            val error = p2 as Throwable?
            buildJsonObject {
                put("code", JsonPrimitive(if (error == null) 0 else -100))
                put("message", if (error != null) {
                    "Can not access location at this time"
                } else {
                    null
                })
                location?.run {
                    put("latitude", JsonPrimitive(this.latitude))
                    put("longitude", JsonPrimitive(this.longitude))
                }
            }.let { callback.encodeToString(JsonObject.serializer(), it) }
        }
        else -> {
            val errorCode = p1 as Int
            val exception = p2 as Throwable
            buildJsonObject {
                put("code", JsonPrimitive(errorCode))
                put("message", exception.message)
            }.let { callback.encodeToString(JsonObject.serializer(), it) }
        }
    }
}

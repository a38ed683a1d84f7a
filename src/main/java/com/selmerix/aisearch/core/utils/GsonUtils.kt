package com.selmerix.aisearch.core.utils

import com.google.gson.GsonBuilder

/** JSON of the SDK's beans: only their @Expose fields. */
object GsonUtils {
    private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    @JvmStatic
    fun toJson(value: Any): String = gson.toJson(value)
}

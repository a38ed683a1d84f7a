package fi

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Turns a request's parameters into the JSON body that the forum API reads. */
object JsonBodyFactory {
    private val gson = Gson()

    @JvmStatic
    fun create(params: Map<String, *>): RequestBody =
        gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())

    /** An object's fields as the JSON body. */
    @JvmStatic
    fun create(body: Any): RequestBody =
        gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())
}

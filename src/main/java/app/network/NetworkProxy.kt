/*
 * Sends JSON POST requests and query-string GET requests through one shared OkHttp client from
 * TypedHolder.client. Request bodies are serialized with Gson, and GET parameters are URL-encoded
 * onto the URL by appendParams. postSync blocks and returns the response or null. The async
 * methods enqueue a Callback, and if building or enqueueing throws, a BaseApiCallback receives a
 * failure with code 1 and the network-unavailable string.
 */
package app.network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import java.io.Serializable
import java.net.URLEncoder
import java.util.HashMap
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object NetworkProxy {
    @JvmField
    val MEDIA_TYPE_JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Runs on the calling thread. Any exception, including a null url, is logged and becomes a
     * null return, so a caller cannot tell a build error from a network error.
     */
    @JvmStatic
    fun postSync(context: Context?, url: String?, data: Serializable?): Response? {
        try {
            val requestBuilder = Request.Builder()
            requestBuilder.url(url!!)
            val json = Gson().toJson(data)
            requestBuilder.method("POST", json.toRequestBody(MEDIA_TYPE_JSON))
            return TypedHolder.client(context).newCall(requestBuilder.build()).execute()
        } catch (e: Exception) {
            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }

        return null
    }

    @JvmStatic
    fun appendParams(url: String?, params: HashMap<String, String>?): String? {
        var url = url
        if (params != null && params.size > 0) {
            val builder = StringBuilder(url!!)
            builder.append("?")
            for (key in params.keys) {
                builder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(params[key].toString(), "UTF-8")).append("&")
            }
            // Drops the trailing "&": for example, {a=1, b=x y} on "u" gives "u?a=1&b=x+y", with
            // the pairs in HashMap iteration order. Null or empty params return the url unchanged.
            url = builder.toString().substring(0, builder.length - 1)
        }
        return url
    }

    @JvmStatic
    fun postAsync(context: Context, url: String?, data: Any?, callback: Callback) {
        try {
            val requestBuilder = Request.Builder()
            requestBuilder.url(url!!)
            // A null payload sends an empty body rather than the text Gson writes for null.
            val json = if (data != null) Gson().toJson(data) else ""
            requestBuilder.method("POST", json.toRequestBody(MEDIA_TYPE_JSON))
            val client = TypedHolder.client(context)
            val call = client.newCall(requestBuilder.build())
            call.enqueue(callback)
        } catch (e: Exception) {
            // Only BaseApiCallback callers learn of a failure thrown here; a plain Callback gets
            // nothing.
            if (callback is BaseApiCallback) {
                val data = BaseData()
                data.code = 1
                data.message = context.getString(R.string.xn_net_unavailable)
                callback.postFailure(data)
            }

            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }
    }

    @JvmStatic
    fun getAsync(context: Context, url: String?, params: HashMap<String, String>?, callback: BaseApiCallback) {
        try {
            val requestBuilder = Request.Builder()
            requestBuilder.url(appendParams(url, params)!!)
            val client = TypedHolder.client(context)
            val call = client.newCall(requestBuilder.build())
            call.enqueue(callback)
        } catch (e: Exception) {
            val data = BaseData()
            data.code = 1
            data.message = context.getString(R.string.xn_net_unavailable)
            callback.postFailure(data)

            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }
    }
}

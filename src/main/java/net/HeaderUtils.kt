/* The SDK client's request headers (moved from the merged app/util2 file under the name its caller uses). */
@file:JvmName("HeaderUtils")

package net

import android.content.Context
import android.text.TextUtils
import app.core.CoreUtils
import android.util.Base64
import app.util4.AppUtils
import com.google.gson.Gson
import java.util.UUID
import util.DensityUtil

fun buildHeaders(context: Context): HashMap<String, String> {
    val headers = HashMap<String, String>()
    // The client data, as the lite provider's Client-Data carries it.
    val data = mapOf("gaid" to DensityUtil.getGaid(), "oneId" to AppUtils.getOneIdVaid())
    val jsonStr = Gson().toJson(data)
    // If encoding fails, the header still carries the Base64 of "{}", so Client-Data is always
    // present.
    val b64: String = try {
        Base64.encodeToString(jsonStr.toByteArray(), Base64.NO_WRAP)
    } catch (e: Exception) {
        Base64.encodeToString("{}".toByteArray(), Base64.NO_WRAP)
    }
    headers["Client-Data"] = b64
    val deviceId = CoreUtils.getDeviceId(context)
    // An empty device id is replaced by a new random UUID on every call, so such headers differ
    // between calls.
    headers["Device-ID"] = if (TextUtils.isEmpty(deviceId)) UUID.randomUUID().toString() else deviceId
    return headers
}

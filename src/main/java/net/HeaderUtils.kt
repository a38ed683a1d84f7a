/* The SDK client's request headers (moved from the merged app/util2 file under the name its caller uses). */
@file:JvmName("HeaderUtils")

package net

import account.request.AccountRequests
import android.text.TextUtils
import android.util.Base64
import app.util4.AppUtils
import com.google.gson.Gson
import java.util.UUID
import util.DensityUtil

fun buildHeaders(): HashMap<String, String> {
    val headers = HashMap<String, String>()
    DensityUtil.getDeviceId()
    AppUtils.getOneIdVaid()
    val data = AccountRequests(12)
    val jsonStr = Gson().toJson(data)
    // If encoding fails, the header still carries the Base64 of "{}", so Client-Data is always
    // present.
    val b64: String = try {
        Base64.encodeToString(jsonStr.toByteArray(), Base64.NO_WRAP)
    } catch (e: Exception) {
        Base64.encodeToString("{}".toByteArray(), Base64.NO_WRAP)
    }
    headers["Client-Data"] = b64
    val deviceId = DensityUtil.getDeviceId()
    // An empty device id is replaced by a new random UUID on every call, so such headers differ
    // between calls.
    headers["Device-ID"] = if (TextUtils.isEmpty(deviceId)) UUID.randomUUID().toString() else deviceId
    return headers
}

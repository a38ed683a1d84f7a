package com.selmerix.aisearch.core.utils.sign

import android.util.Base64
import java.net.HttpURLConnection
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Signs a request: HMAC-SHA256, keyed with the secret, of its method, path and time. */
object SignUtil2 {
    @JvmStatic
    fun sign(conn: HttpURLConnection, timeMs: Long, secret: SignatureSecret): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.getSignSecret().toByteArray(), "HmacSHA256"))
        val text = "${conn.requestMethod}\n${conn.url.path}\n$timeMs"
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}

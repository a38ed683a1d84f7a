/*
 * Holds one lazily created OkHttpClient for the process, built with 30-second connect and read
 * timeouts and with a HeaderInterceptor that is given this holder.
 */
package app.network

import android.content.Context
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

open class TypedHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) {

    constructor(context: Context) : this(0, null, context.applicationContext) {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.addInterceptor(HeaderInterceptor(this))

        primary = builder.build()
    }

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: TypedHolder? = null

        @JvmStatic
        fun client(context: Context?): OkHttpClient {
            // Double-checked locking on the class, with a volatile INSTANCE, builds the holder
            // once; every later call reuses it.
            if (INSTANCE == null) {
                synchronized(TypedHolder::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = TypedHolder(context!!)
                    }
                }
            }

            val client = INSTANCE
            // Each call replaces secondary with the caller's application context, so a null
            // context throws even after the client exists.
            client!!.secondary = context!!.applicationContext

            return client.primary as OkHttpClient
        }
    }
}

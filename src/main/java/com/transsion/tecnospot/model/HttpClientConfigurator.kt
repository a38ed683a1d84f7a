/*
 * Bundles many small configuration and helper functions behind one integer kind: Ktor client
 * setup, timeout and default-request settings, JSON parser options, DataStore corruption
 * fallbacks, regex quoting, reading a system property and building a user agent. Each instance
 * takes one untyped argument and casts it to the type its kind expects, so a mismatched argument
 * throws ClassCastException. Client kinds chain: kind 2 installs HttpTimeout configured by kind 3
 * and a default request configured by kind 4. Kind 9 does the same with kinds 10 and 11.
 * Configuration kinds return Unit, while helper kinds return a value.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.datastore.core.CorruptionException
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.JsonBuilder

class HttpClientConfigurator(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {

            0 -> {
                // The argument is a block to run. An IllegalStateException from it is rethrown as
                // a RuntimeException whose message points at calling commitNow() from a Fragment
                // and embeds the original error as text.
                val block = it as () -> Any?
                try {
                    block.invoke()
                } catch (e: java.lang.IllegalStateException) {
                    throw RuntimeException("maybe not using childFragmentManager to call commitNow() in Fragment (orig error: $e)")
                }
                return Unit
            }

            1 -> {
                val builder = it as JsonBuilder

                // These options let decoding accept unknown keys and loose syntax, make encoding
                // write properties that hold default values, and leave null properties out of the
                // output; kinds 13 and 15 set the same four.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.encodeDefaults = true
                builder.explicitNulls = false

                return Unit
            }

            2 -> {
                val c = it as HttpClientConfig<*>

                c.install(HttpTimeout) {
                    HttpClientConfigurator(3).invoke(this)
                }

                c.defaultRequest {
                    HttpClientConfigurator(4).invoke(this)
                }

                return Unit
            }

            3 -> {
                val config = it as HttpTimeoutConfig
                // A whole request may take at most 15 s (15000 ms), while connecting and each
                // socket wait are each limited to 10 s (10000 ms).
                config.requestTimeoutMillis = 15.seconds.inWholeMilliseconds

                config.connectTimeoutMillis = 10.seconds.inWholeMilliseconds
                config.socketTimeoutMillis = 10.seconds.inWholeMilliseconds

                return Unit
            }

            4 -> {//被请求的主机
                val d = it as DefaultRequest.DefaultRequestBuilder

                // Requests from a client configured by kind 2 start from this fixed base URL and
                // send a JSON content type unless the request sets its own.
                d.url("https://api.example")

                d.contentType(ContentType.Application.Json)

                return Unit
            }

            5 -> {
                val s = it as String
                // Pattern.quote makes regex metacharacters match literally, e.g. a.b becomes
                // \Qa.b\E, so a dot matches only a dot.
                val s1 = Pattern.quote(s)

                return s1
            }

            6 -> {
                val e = it as CorruptionException
                // Kinds 6 to 8 handle DataStore corruption: each logs the error and returns a new
                // empty value of the matching Prefs type to use in place of the unreadable data.
                Logger.e("", e)
                val r = Prefs.Companion.CommonPrefs()
                return r
            }

            7 -> {
                val e = it as CorruptionException
                Logger.e("", e)
                return Prefs.Companion.AppConfigs(LinkedHashMap())
            }

            8 -> {
                val e = it as CorruptionException
                Logger.e("accountConfigs() err", e)
                // Both maps start empty and the second constructor argument is null.
                return Prefs.Companion.AccountConfigs(LinkedHashMap(), null)
            }

            9 -> {
                val c = it as HttpClientConfig<*>
                c.install(HttpTimeout) {
                    HttpClientConfigurator(10).invoke(this)
                }
                c.defaultRequest {
                    HttpClientConfigurator(11).invoke(this)
                }

                return Unit
            }

            10 -> {
                // Unlike kind 3, no overall request timeout is set here, so only the connect and
                // socket waits are bounded, each at 10 s.
                val config = it as HttpTimeoutConfig

                config.connectTimeoutMillis = 10.seconds.inWholeMilliseconds
                config.socketTimeoutMillis = 10.seconds.inWholeMilliseconds

                return Unit
            }

            11 -> {//被请求的主机
                val d = it as DefaultRequest.DefaultRequestBuilder
                // SpecialModel.instance is looked up each time a default request is configured
                // rather than once per configurator.
                val a1 = SpecialModel.instance

                // The API base is read when this block runs, so it is a setting of SpecialModel.
                val v = a1.apiBaseUrl

                d.url(v)

                d.contentType(ContentType.Application.Json)

                return Unit
            }

            12 -> {
                // Kinds 12 and 14 only cast the argument to URLBuilder and return Unit without
                // changing it.
                val v = it as URLBuilder
                return Unit
            }

            13 -> {
                val builder = it as JsonBuilder

                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.encodeDefaults = true
                builder.explicitNulls = false

                return Unit
            }

            14 -> {
                val v = it as URLBuilder
                return Unit
            }

            15 -> {
                val builder = it as JsonBuilder

                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.encodeDefaults = true
                builder.explicitNulls = false

                return Unit
            }

            16 -> {
                val v = it as String
                var x: String? = null
                try {
                    // SystemProperties is reached through reflection, and its static get(String)
                    // is invoked with a null receiver. Any failure, including a missing class or
                    // method or a non-String result, is printed, and the method then returns null.
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)
                    val get1 = get.invoke(null, v)

                    x = (get1 as String)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return x
            }

            else -> {
                val context = it as Context
                try {
                    // This exception is always caught just below, so the agent is always built
                    // from the http.agent system property and never from WebSettings.
                    throw Exception("似乎WebSettings.getDefaultUserAgent()内部会在主线程上加载浏览器内核, 因此在子线程里调用也还是会阻塞主线程, 可能导致ANR")
                } catch (e: Exception) {
                    val http_agent = System.getProperty("http.agent")
                    val sb = StringBuffer()
                    var i = 0
                    // The !! throws if the http.agent property is unset, because that exception
                    // falls outside the surrounding catch.
                    val length = http_agent!!.length
                    while (i < length) {
                        val c = http_agent[i]
                        if (c.code > 31 && c.code < 127) {
                            sb.append(c)
                        } else {
                            sb.append(String.format("\\u%04x", c.code))
                        }
                        i++
                    }

                    var agent = sb.toString()
                    // The suffix is " mzt/" followed by the first element of the pair returned by
                    // AndroidUtil.getAppVersion for this context.
                    agent = agent + " mzt/" + AndroidUtil.getAppVersion(context).first
                    return agent
                }
            }
        }
    }
}

/*
 * Runs one of thirty small bodies, picked by the index fixed at construction, each casting the
 * captured object and the argument to the types it expects. The bodies do unrelated jobs: copying
 * account settings with one entry replaced, adding locale and authorization headers, building a
 * drawing from a shape's outline, reporting loading status into a Bundle, installing and closing
 * HTTP client parts and jobs, and printing collections or map entries as text. No state is shared
 * between cases. A mismatched index and capture type fails with ClassCastException at the first
 * cast.
 */
package androidx.compose.ui.text.font

import android.os.Bundle
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.ui.graphics.w0_2
import app.net.cache.b1_2
import com.google.maps.android.compose.q0_2
import com.quanonia.composewebview.WebViewJsBridge
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.ActivityHomePageModel
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.indep.IndependentSiteLoginModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.indep.user.`ComposableSingletons$LoginRegisterPageKt`
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.WidgetLambda
import java.io.RandomAccessFile
import java.util.Locale
import kotlinx.coroutines.f1_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.s1
import kotlinx.coroutines.u1_2
import x2.u0_2

/**
 * Single-argument function that runs one of several small bodies, chosen by [caseIndex],
 * against the captured object [capture].
 */
class SwitchLambda(@JvmField val capture: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Any caseIndex not matched by 0 to 28, negatives included, falls to the final map-entry
     * branch, so the capture must then be that map type.
     */
    override fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val resolver = capture as m_2
                val request = obj as g0_2
                // Rebuilds the request with its first constructor argument set to null and fields
                // b to e copied, resolves that copy and returns the value it holds.
                resolver.a(g0_2(null, request.b, request.c, request.d, request.e)).value
            }
            1 -> {
                (capture as androidx.room.p_2).g = obj as d8.a_2
                Unit
            }
            2 -> {
                capture as androidx.room.q_2
                throw NotImplementedError()
            }
            3 -> {
                (capture as coil3.disk.d_2).l = true
                Unit
            }
            4 -> {
                val applier = capture as com.google.maps.android.compose.o_2
                val marker = obj as com.google.android.gms.maps.model.g_2
                // Returns the first child whose b field is this marker. If nothing matches,
                // firstOrNull gives null and the safe cast passes it through.
                applier.g.firstOrNull { it is q0_2 && it.b == marker } as q0_2?
            }
            5 -> {
                h0_2(capture as kk.e_2, 9)
            }
            6 -> {
                h0_2(capture as WebViewJsBridge, 10)
            }
            7 -> {
                val model = capture as IndependentSiteLoginModel
                val configs = obj as Prefs.Companion.AccountConfigs
                // Works on a copy so the incoming configs keep their map. Put replaces any earlier
                // entry for the same siteCode, so a site keeps at most one account info.
                val accountInfos = configs.inDependentSiteAccountInfos.toMutableMap()
                accountInfos.put(model.siteCode, model.accountInfo)
                configs.copy(accountInfos)
            }
            8 -> {
                val model = capture as IndependentSiteModel
                val headers = obj as wp.v_2
                val currentLocale = AndroidUtil.getCurrentLocale(model.context)
                // The !! throws if the app instance is not set yet. Casing uses Locale.ROOT so the
                // device's default locale rules, such as Turkish dotted i, cannot change the
                // header text.
                val language = MyApp.instance!!.normalizeLanguage(currentLocale).lowercase(Locale.ROOT)
                val country = AndroidUtil.getCountryOrDefault(currentLocale).uppercase(Locale.ROOT)
                // The full language tag, such as en-US, goes to Accept-Language, while language
                // and country are also sent on their own.
                val languageTag = currentLocale.toLanguageTag()
                headers.i("country", country)
                headers.i("language", language)
                headers.i("Accept-Language", languageTag)
                val loggedInInfo = model.loginModel.loggedInInfo
                // Authorization is added only while logged in. The value is tokenHead joined
                // directly to token, with no separator added here.
                if (loggedInInfo != null) {
                    headers.i("Authorization", loggedInInfo.tokenHead + loggedInInfo.token)
                }
                Unit
            }
            9 -> {
                val model = capture as TecnoIdLoginModel
                val configs = obj as Prefs.Companion.AccountConfigs
                // Keeps the site account map as it is and puts in the current logged-in info,
                // which may be null.
                configs.copy(configs.inDependentSiteAccountInfos, model.loggedInInfo)
            }
            10 -> {
                val shape = capture as w0_2
                val cacheScope = obj as androidx.compose.ui.draw.c_2
                // Computes the shape's outline for the scope's current size, layout direction and
                // density, then fills a fresh path with it.
                val outline = shape.a(
                    cacheScope.a.i(),
                    cacheScope.a.layoutDirection,
                    h3.d_2(cacheScope.density, cacheScope.h0())
                )
                val path = androidx.compose.ui.graphics.n_2.a()
                androidx.compose.ui.graphics.e0.o(path, outline)
                // Two anti-aliased paints are built each time: one gets d(6), the other the color
                // v_2.b. Both go to the scope with the path.
                val blendPaint = androidx.compose.ui.graphics.e0.k()
                blendPaint.d(6)
                blendPaint.a.isAntiAlias = true
                val colorPaint = androidx.compose.ui.graphics.e0.k()
                colorPaint.e(androidx.compose.ui.graphics.v_2.b)
                colorPaint.a.isAntiAlias = true
                cacheScope.b(androidx.compose.foundation.gestures.h(blendPaint, 14, path, colorPaint))
            }
            11 -> {
                val model = capture as ActivityHomePageModel
                val bundle = obj as Bundle
                // Reported status: 0 loaded, -100 still loading, -1 failed
                val status = when (val state = model.activities.value) {
                    is LoadingState.Ok -> 0
                    is LoadingState.Loading, LoadingState.Initial -> -100
                    is LoadingState.Err -> -1
                }
                // Status is written in every loading state, so the key is always present in the
                // bundle.
                bundle.putInt("status", status)
                Unit
            }
            // Matches by productId alone, so products that differ in other fields still count as
            // equal.
            12 -> {
                (obj as Product).productId == (capture as Product).productId
            }
            13 -> {
                val navigator = capture as NavigatorController
                // Pushes the c content of the login-register singletons, with the first two
                // arguments null.
                NavigatorController.push(navigator, null, null, `ComposableSingletons$LoginRegisterPageKt`.c, 63)
                Unit
            }
            14 -> {
                obj as Int
                capture as u0_2
            }
            // Tags the path result with the operation name listRecursively.
            15 -> {
                (capture as ds.u_2).onPathResult(obj as ds.h0_2, "listRecursively")
            }
            16 -> {
                (capture as org.jetbrains.compose.resources.h).invoke()
            }
            17 -> {
                val predicate = (capture as h2.d_2).c
                // With no predicate set, every item is accepted.
                if (predicate != null) predicate.c(obj) else true
            }
            18 -> {
                val plugin = capture as io.ktor.client.plugins.r<Any, Any>
                val client = obj as io.ktor.client.b
                val installedPlugins = client.i.a(io.ktor.client.plugins.s_2.a, WidgetLambda(21)) as aq.g_2
                // The !! throws if no configuration was registered under this plugin's key, so
                // configuring must come before this install step.
                val config = client.k.b[plugin.key]!!
                // Order matters: the instance is built from the config, attached to the client
                // with b, and only then stored under its key in the installed plugins.
                val instance = plugin.a(config as Any.() -> Unit)
                plugin.b(instance, client)
                installedPlugins.e(plugin.key, instance)
                Unit
            }
            19 -> {
                (capture as io.ktor.client.engine.okhttp.c_2).close()
                Unit
            }
            20 -> {
                (capture as b1_2).close()
                Unit
            }
            21 -> {
                val content = capture as io.ktor.client.content.b
                val response = obj as io.ktor.client.statement.c_2
                // Combines the response body, the response's coroutine context, a value derived
                // from the response and the content into one result.
                io.ktor.client.utils.a_2.a(response.b(), response.coroutineContext, ob.f_2.l(response), content)
            }
            22 -> {
                (capture as f1_2).m0()
                Unit
            }
            23 -> {
                val requestJob = capture as u1_2
                val cause = obj as Throwable?
                val logger = io.ktor.client.plugins.y_2.a
                // A failed engine job cancels the request with an "Engine failed" cause that wraps
                // the error. A normal finish simply completes the request job.
                if (cause != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + cause)
                    requestJob.h(kotlinx.coroutines.d0.a("Engine failed", cause))
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    requestJob.m0()
                }
                Unit
            }
            24 -> {
                (capture as o0_2).c()
                Unit
            }
            25 -> {
                val call = capture as up.c_2
                val cause = obj as Throwable?
                val job = call.e as u1_2
                // Passes the call's outcome on to its job: a null cause completes the job, any
                // other cause is handed on with the flag false.
                if (cause == null) {
                    job.m0()
                } else {
                    job.U(kotlinx.coroutines.t_2(cause, false))
                }
                Unit
            }
            26 -> {
                (capture as s1).h(null)
                Unit
            }
            27 -> {
                ((capture as Lazy<*>).value as RandomAccessFile).close()
                Unit
            }
            28 -> {
                // Checks identity, not equals, so a collection that contains itself prints "(this
                // Collection)" instead of recursing without end.
                if (obj === capture as kotlin.collections.a_2<*>) "(this Collection)" else obj.toString()
            }
            else -> {
                val map = capture as kotlin.collections.g_2<*, *>
                val entry = obj as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Applies the same self-reference check to key and value. An entry with key a and
                // value 1 prints as a=1, and a null key or value prints as null.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}

/*
 * Serves three roles by switchId: composing a pager page with its own screen lifecycle, composing
 * a banner page under its mapped page number, or building a JSON string of account tokens and
 * device data. The first two run as Compose page content that receives a PagerScope and a page
 * index. The third takes three token strings and a Long id and returns the encoded text.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.SpecialModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.util.Locale

class PagerPageLambda(
    val switchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Composable
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (switchId) {
            0 -> {
                val pagerState = capturedFirst as PagerState
                val pageContent = capturedSecond as @Composable PagerScope.(Int) -> Unit
                val pagerScope = p1 as PagerScope
                val pageIndex = p2 as Int
                // Keyed on pageIndex, so each page index keeps one ScreenLifecycle across
                // recompositions.
                val pageLifecycle = remember(pageIndex) { ScreenLifecycle() }

                // Only the currently selected page launches the lifecycle block and the
                // resume/dispose effect; other pages still get a lifecycle, but no effects run for
                // it here.
                if (pagerState.currentPage == pageIndex) {
                    LaunchedEffect(pageIndex) {
                        horizontalPagerWithLifecycleV2Block(pageLifecycle)
                    }
                    val onResume = remember(pageLifecycle) { LifecycleCallbackRunner(pageLifecycle, 0) }
                    val onDispose = remember(pageLifecycle) { LifecycleCallbackRunner(pageLifecycle, 1) }
                    ScreenLifecycleEffect(onResume, onDispose)
                }

                // Page content reads its lifecycle through ScreenLifecycleLocal, so this provider
                // must wrap the content call.
                CompositionLocalProvider(ScreenLifecycleLocal provides pageLifecycle) {
                    pageContent(pagerScope, pageIndex)
                }
                return Unit
            }
            1 -> {
                val state = capturedFirst as BannerStateV2
                val content = capturedSecond as @Composable (Int, Int) -> Unit
                @Suppress("UNUSED_VARIABLE") val pagerScope = p1 as PagerScope
                val index = p2 as Int
                // Content receives both the mapped page and the raw pager index.
                val actualPage = state.toActualPage(index)
                Logger.d("!!BannerV2(): $actualPage, $index")
                content(actualPage, index)
                return Unit
            }
            else -> {
                val json = capturedFirst as Json
                val appCtx = capturedSecond as Context
                val tspotToken = p1 as String
                val palmIdToken = p2 as String
                val palmIdRefreshToken = p3 as String
                val afid = p4 as Long
                val locale = AndroidUtil.getCurrentLocale(appCtx)
                val payload = buildJsonObject {
                        // The code is always 0, and this payload has no error case.
                        put("code", JsonPrimitive(0))
                        putField("site", SpecialModel.get().getSiteItem().siteCode)
                        putField("mallToken", tspotToken)
                        putField("palmAccessToken", palmIdToken)
                        putField("palmRefreshToken", palmIdRefreshToken)
                        put("tecnoAfid", JsonPrimitive(afid))
                        // Uppercasing with Locale.ROOT keeps the country code independent of the
                        // device locale's casing rules.
                        putField("countryCode", AndroidUtil.getCountryOrDefault(locale).uppercase(Locale.ROOT))
                        putField("imei", AndroidUtil.getImei(appCtx))
                    }
                // The result is returned as encoded text rather than as a JsonObject.
                val encoded = json.encodeToString(JsonObject.serializer(), payload)

                return encoded
            }
        }
    }
}

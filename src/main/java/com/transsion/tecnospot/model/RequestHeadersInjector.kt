/*
 * Fills a request's header list from login credentials, device build fields, locale and app
 * version. Each header is added through SpecialUtil.appendHeader in a fixed order. Most headers
 * fall back to an empty string when their source is missing, so they are still sent.
 */
package com.transsion.tecnospot.model

import android.os.Build
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.getNormalizedLanguage
import io.ktor.http.ContentType
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

internal class RequestHeadersInjector(val imei : String, val osVersion: String, val userAgentProvider: _LazyAsyncImpl<String>, val block:MyApp, val versionInfo: Pair<*, *>) : (Any?) -> Any? {
    override fun invoke(headers: Any?): Any {
        val headers = headers as MutableList<Pair<String, String>>
        // Only use the login model if it has already been created.
        val lazyValue = TecnoIdLoginModel.lazyInstance.cachedValue
        // If the model has not been created yet, credentials is null and all three token headers
        // go out as empty strings.
        val loginModel = (if (lazyValue === UNINITIALIZED_VALUE.INSTANCE) null else lazyValue) as TecnoIdLoginModel?
        val credentials = loginModel?.loggedInInfo
        SpecialUtil.appendHeader("Authorization", credentials?.tspotToken ?: "", headers)
        SpecialUtil.appendHeader("Content-Type", ContentType.Application.Json.toString(), headers)
        val userAgent = (userAgentProvider.value as String?) ?: ""
        // User-Agent is left out entirely when empty, unlike the token headers, which are sent
        // blank.
        if (userAgent.isNotEmpty()) {
            SpecialUtil.appendHeader("User-Agent", userAgent, headers)
        }
        SpecialUtil.appendHeader("tokens", credentials?.oldTspotToken ?: "", headers)
        SpecialUtil.appendHeader("accessToken", credentials?.palmIdToken ?: "", headers)
        SpecialUtil.appendHeader("imei", imei, headers)
        SpecialUtil.appendHeader("manufacturer", Build.MANUFACTURER, headers)
        SpecialUtil.appendHeader("model", Build.MODEL, headers)
        SpecialUtil.appendHeader("osVersion", osVersion, headers)
        SpecialUtil.appendHeader("osDisPlay", Build.DISPLAY, headers)
        val appCtx = block
        val currentLocale = appCtx.getCurrentLocale()
        val  normalizeLanguage = currentLocale.getNormalizedLanguage()
        val country = AndroidUtil.getCountryOrDefault(currentLocale)
        // Only the country header is uppercased. Accept-Language below uses the country exactly as
        // returned.
        val currentCountry =  country.uppercase()

        SpecialUtil.appendHeader("country", currentCountry, headers)
        SpecialUtil.appendHeader("language", normalizeLanguage, headers)

       // For Spanish, Portuguese, Serbian or Bosnian, Accept-Language carries the region as well.
       // For example, language "es" with country "mx" yields "es-mx", while "en" yields just "en".
       val applyAnotherOptions= listOf(
            "es",//spanish
            "pt",//portuguese
            "sr", "bs"
        ).any { it == normalizeLanguage }
        if (applyAnotherOptions) {
            SpecialUtil.appendHeader("Accept-Language", "$normalizeLanguage-$country", headers)

        } else {
            SpecialUtil.appendHeader("Accept-Language", "$normalizeLanguage", headers)
        }

        (versionInfo.second as String?)?.let {
            SpecialUtil.appendHeader("app_version", "v$it", headers)
        }
        // versionInfo.first must be a Number or the cast throws, and it is truncated to Int.
        SpecialUtil.appendHeader("app_versionCode", "${(versionInfo.first as Number).toInt()}", headers)
        SpecialUtil.appendHeader("gid", SpecialModel.instance.resolveGoogleId() ?: "", headers)
        val specialModel = SpecialModel.instance
        // The cached Google id is preferred over the fallback provider, and an empty clientId is
        // sent when neither has a value.
        val clientId = (specialModel.googleIdCache.value as String?)
            ?: (specialModel.fallbackClientIdProvider.value as String?)
        SpecialUtil.appendHeader("clientId", clientId ?: "", headers)

        SpecialUtil.appendHeader("site", SpecialModel.instance.siteItem.countryCode, headers)

        return Unit
    }
}

/*
 * Returns the WebView default user agent for the given context, or an empty string when the lookup
 * throws.
 */
package com.transsion.tecnospot.model

import android.content.Context
import android.webkit.WebSettings

suspend fun defaultUserAgent(context: Context): String =
    { ctx: Context ->
        runCatching {
            WebSettings.getDefaultUserAgent(ctx)
        }.getOrDefault("")
    }.invoke(context)

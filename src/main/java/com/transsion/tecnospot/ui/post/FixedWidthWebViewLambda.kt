/*
 * One-argument callback over a WebView: mode 0 returns a dispose handler built on the view, and
 * every other mode returns the view itself, ignoring the argument.
 */
package com.transsion.tecnospot.ui.post

import android.webkit.WebView

class FixedWidthWebViewLambda(val webView: WebView, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                return `PostDetailPageKt$FixedWidthWebView$lambda$2$0$$inlined$onDispose$1`(webView)
            }

            else -> {
                return webView
            }
        }
    }
}

/*
 * Handles a page's request to go back. a launches on Main.immediate; since navigator is always
 * null, it pops through NavigatorController.popSync. The finally block replies "{}" through t even
 * when popping throws, so the page always gets an answer, and the exception still reaches the
 * scope.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.t0
import com.multiplatform.webview.web.f0_2
import app.webview.bridge.a_2
import app.webview.bridge.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavBackHandler (
    private val scope: CoroutineScope,
    private val nav: NavigatorController,
) : a_2 {
    override fun b() = "navBack"

    override fun a(message: d_2, t: t0) {
        println("!!h5: navBack")
        // this handler is never given a web navigator
        val navigator: f0_2? = null
        scope.launch(Dispatchers.Main.immediate) {
            try {
                if (navigator == null) {
                    nav.popSync()
                } else if (navigator.d.value) {
                    navigator.c()
                } else {
                    nav.popSync()
                }
            } finally {
                t("{}")
            }
        }
    }
}

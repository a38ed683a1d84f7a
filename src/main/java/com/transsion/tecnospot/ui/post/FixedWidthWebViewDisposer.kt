/*
 * Releases a WebView when its Compose effect is disposed: loading stops, the view leaves its
 * parent, and then it is destroyed.
 */
package com.transsion.tecnospot.ui.post

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult

class FixedWidthWebViewDisposable(private val view:WebView): DisposableEffectResult {
    override fun dispose() {
        view.stopLoading()
        val parent= view.parent as? ViewGroup
        parent?.removeView(view)
        // Destroy runs last, after the view has been detached and emptied.
        view.removeAllViews()
        view.destroy()
    }
}

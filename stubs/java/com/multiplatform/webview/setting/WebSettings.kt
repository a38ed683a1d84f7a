// Stand-in for the settings of compose-webview-multiplatform (not served by any registry): what the
// app sets before the page loads; WebView applies them to android.webkit.WebSettings.
package com.multiplatform.webview.setting

class WebSettings {
    var customUserAgentString: String? = null
    var isJavaScriptEnabled = true
    var supportZoom = true
    val androidWebSettings = AndroidWebSettings()

    class AndroidWebSettings {
        var domStorageEnabled = false
        var allowFileAccess = false
        var useWideViewPort = false
    }
}

package com.quanonia.composewebview

/**
 * Settings for configuring WebView behavior.
 *
 * @property userAgent Custom user agent string (null for default)
 * @property javaScriptEnabled Enable JavaScript
 * @property domStorageEnabled Enable DOM storage
 * @property allowFileAccess Allow file access
 * @property allowContentAccess Allow content access
 * @property supportZoom Enable zooming
 * @property useWideViewPort Use wide viewport
 * @property loadWithOverviewMode Load pages in overview mode
 * @property cacheMode Cache mode
 * @property allowFileAccessFromFileURLs Allow file:// URLs to access other file:// URLs
 * @property allowUniversalAccessFromFileURLs Allow file:// URLs to access any origin
 * @property mediaPlaybackRequiresUserAction Require a user gesture to play media
 */
data class WebViewSettings(
    val userAgent: String? = null,
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val cacheMode: CacheMode = CacheMode.DEFAULT,
    val allowFileAccess: Boolean = false,
    val allowContentAccess: Boolean = false,
    val supportZoom: Boolean = true,
    val loadWithOverviewMode: Boolean = true,
    val useWideViewPort: Boolean = true,
    val allowFileAccessFromFileURLs: Boolean = false,
    val allowUniversalAccessFromFileURLs: Boolean = false,
    val mediaPlaybackRequiresUserAction: Boolean = false,
    val darkMode: DarkMode = DarkMode.AUTO,
    val interceptedSchemes: List<String> = listOf()
) {
    companion object {
        /**
         * One shared instance. Because this is a data class, any WebViewSettings() with default
         * values equals it, so it does not trigger a rebuild when used as a remember key.
         */
        val DEFAULT = WebViewSettings()
    }
}

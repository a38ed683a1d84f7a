package com.quanonia.composewebview

/**
 * Describes an error that occurred while loading a WebView resource.
 *
 * @property type The categorized type of the error.
 * @property errorCode The numeric error code.
 * @property description A human-readable description of the error.
 * @property request The [WebRequestWrapper] that triggered the error, if available.
 * @property platformError The original platform-specific error, if applicable.
 */
data class WebViewError(
    val type: WebViewErrorType = WebViewErrorType.UNKNOWN,
    val errorCode: Int = 0,
    val description: String = "Unknown error",
    val request: WebRequestWrapper? = null,
    val platformError: PlatformError? = null
)

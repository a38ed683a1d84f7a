/*
 * Shows a web page inside a Compose screen. The page is gated by a URL allow check, can show a
 * title bar, and has a JavaScript bridge that lets the page drive the app. WebViewPage first runs
 * the allow check once while a spinner shows. It then either draws an empty themed box or builds a
 * navigator whose interceptor routes phone, app-scheme and disallowed URLs away from the WebView.
 * A second effect applies web settings and registers the bridge handlers, and only after it sets
 * isSettingApplied does the WebView compose. Handlers write into the shared showNavbar and
 * showNavbarTitle state, which decides whether TitleBar is drawn.
 */
package com.transsion.tecnospot.ui.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.indep.siteModelState as LocalSiteModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import kotlinx.coroutines.launch

/**
 * Thin entry point that forwards to WebViewPage with the allow check left on by default; callers
 * that need it off must call WebViewPage directly.
 */
@Composable
fun TspotWebView(
    url: String,
    showNavBar: Boolean = false,
) {
    WebViewPage(url = url, isShowNavbar = showNavBar)
}

@Composable
fun WebViewPage(
    url: String,
    isShowNavbar: Boolean = false,
    checkWhitelist: Boolean = true
) {
    println("!!h5 url: $url")
    val nav = LocalNavigatorController.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Prefers the site model from the composition local and falls back to the singleton's model
    // when none is provided; the site-config handlers later send this value as text.
    val independentSiteModel = LocalSiteModel.current ?: SpecialModel.getInstance().independentSiteModel

    // 白名单校验未完成前显示加载
    var checking by remember {
        mutableStateOf(true)
    }

    // Set only by the startup effect; when true, an empty themed box replaces the whole page.
    var isBlocked by remember {
        mutableStateOf(false)
    }

    // Keyed on isShowNavbar, so a new argument from the caller resets it, while the page's
    // setNavbar handler can override it in between.
    var showNavbar by remember(isShowNavbar) {
        mutableStateOf(isShowNavbar)
    }

    // Starts false even when the argument shows the bar, so the bar has no title until the page
    // calls setNavbar with true.
    var showNavbarTitle by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the check runs once per entry into composition and does not run again if
    // url changes later. checking turns false only after isBlocked is decided, so the early
    // returns below never see a half-finished result.
    LaunchedEffect(Unit) {
        val job = launch { }
        // 开启白名单校验时，不在白名单内的链接被拦截
        if (checkWhitelist) {
            if (!SpecialUtil.isUrlAllowed(url)) {
                isBlocked = true
            }
        }
        job.join()
        checking = false
    }

    val loadingContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    // While checking is true nothing past this point composes, so the navigator, bridge and state
    // below are created only after the allow check.
    if (checking) {
        loadingContent()
        return
    }

    // A blocked start URL gets only an empty full-size box inside the theme, with no message and
    // no title bar.
    if (isBlocked) {
        AskTheme {
            Box(modifier = Modifier.fillMaxSize())
        }
        return
    }

    // The interceptor runs its checks on each request in order, and the first match wins. For
    // example, tel:123 is handed off and rejected before the allow check. An https link that fails
    // isUrlAllowed is only rejected and is not opened anywhere else.
    val navigator = rememberWebViewNavigator(
        requestInterceptor = object : RequestInterceptor {
            override fun onInterceptUrlRequest(
                request: WebRequest,
                navigator: WebViewNavigator
            ): WebRequestInterceptResult {
                // 交给外部应用打开的协议
                val appSchemes = listOf(
                    "intent://", "fb://", "instagram://",
                    "snssdk1233://", "twitter://", "vnd.youtube://", "whatsapp://", "tg://"
                )
                val requestUrl = request.url
                if (requestUrl.startsWith("tel:")) {
                    SpecialUtil.openExternalLink(context, requestUrl, null)
                    return WebRequestInterceptResult.Reject
                }
                // This scheme is opened from a coroutine in the composition scope, unlike the
                // inline hand-offs around it, but the request is still rejected at once.
                if (requestUrl.startsWith("tecno://spot")) {
                    scope.launch {
                        SpecialUtil.openExternalLink(context, request.url, null)
                    }
                    return WebRequestInterceptResult.Reject
                }
                for (scheme in appSchemes) {
                    if (requestUrl.startsWith(scheme)) {
                        SpecialUtil.openExternalLink(context, requestUrl, null)
                        return WebRequestInterceptResult.Reject
                    }
                }
                // Only plain requests reach here, so the allow check used for the start URL also
                // governs every later navigation.
                if (!SpecialUtil.isUrlAllowed(requestUrl)) {
                    return WebRequestInterceptResult.Reject
                }
                return WebRequestInterceptResult.Allow
            }
        }
    )

    // Remembered so the handlers registered below stay with this composition and are not
    // registered again on recomposition.
    val jsBridge = remember { WebViewJsBridge() }

    val webViewState = rememberWebViewState(url)
    println("===========Dom")

    // Keeps the WebView out of composition until the settings below are written, so the first load
    // already uses the custom user agent, JavaScript and DOM storage.
    var isSettingApplied by remember {
        mutableStateOf(false)
    }

    // Keyed on the remembered bridge, so settings and registration run once for this page. Each
    // handler body runs in scope.launch. A handler whose params fail to decode returns without
    // calling back.
    LaunchedEffect(jsBridge) {
        webViewState.webSettings.apply {
            customUserAgentString = AndroidUtil.userAgent
            isJavaScriptEnabled = true
            supportZoom = true
            androidWebSettings.apply {
                println("===========Dom2")
                domStorageEnabled = true
                allowFileAccess = true
                useWideViewPort = true
            }
        }
        // The handlers below are registered in the same effect run with no suspension point in
        // between.
        isSettingApplied = true

        val json = SpecialUtil.json
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "setNavbar"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // params must be a JSON boolean such as true; any other text fails to decode
                    // and the call is ignored. One value drives both the bar and its title, so
                    // after this call they match.
                    val show = runCatching { json.decodeFromString<Boolean>(message.params) }.getOrNull() ?: return@launch
                    showNavbar = show
                    showNavbarTitle = show
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "openPage"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // params must be a quoted JSON string. An allowed URL loads in this WebView
                    // through the navigator the bridge passes in, and nothing happens if that
                    // navigator is null. Any other URL goes to SpecialUtil.openExternalLink.
                    val pageUrl = runCatching { json.decodeFromString<String>(message.params) }.getOrNull() ?: return@launch
                    if (SpecialUtil.isUrlAllowed(pageUrl)) {
                        navigator?.loadUrl(pageUrl)
                    } else {
                        SpecialUtil.openExternalLink(context, pageUrl, null)
                    }
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "openBrowser"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // Skips the allow check, unlike openPage; every decoded link is handed off.
                    val link = runCatching { json.decodeFromString<String>(message.params) }.getOrNull() ?: return@launch
                    SpecialUtil.openExternalLink(context, link, null)
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "getUserAgent"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // The agent is encoded as a JSON string, so the page receives it quoted and
                    // must parse it.
                    callback(json.encodeToString(AndroidUtil.userAgent))
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "closePage"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // Pops the app's navigation stack, leaving this screen instead of going back
                    // in the WebView's history.
                    nav?.pop()
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "showToast"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    val text = runCatching { json.decodeFromString<String>(message.params) }.getOrNull() ?: return@launch
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "copyText"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    val text = runCatching { json.decodeFromString<String>(message.params) }.getOrNull() ?: return@launch
                    // The clip has a null label, and each call replaces what the clipboard held.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "openSiteLink"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // Same handling as openBrowser: no allow check, and the link always goes to
                    // SpecialUtil.openExternalLink.
                    val link = runCatching { json.decodeFromString<String>(message.params) }.getOrNull() ?: return@launch
                    SpecialUtil.openExternalLink(context, link, null)
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "getSiteConfig"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // The model is turned into text with toString and then encoded, so the page
                    // receives one quoted string, not a JSON object.
                    callback(json.encodeToString(independentSiteModel.toString()))
                }
            }
        })
        jsBridge.register(object : IJsMessageHandler {
            override fun methodName(): String = "refreshSiteConfig"

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                scope.launch {
                    // Replies exactly like getSiteConfig, using the model captured when this page
                    // composed; nothing is reloaded here.
                    callback(json.encodeToString(independentSiteModel.toString()))
                }
            }
        })
    }

    // Shows the same spinner as the allow check until the settings effect has run.
    if (!isSettingApplied) {
        loadingContent()
    } else {
        AskTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                if (showNavbar) {
                    // Back walks the WebView history first and pops the screen only when there is
                    // none, while close always pops. The title stays null until setNavbar turns it
                    // on and then follows the page's title.
                    TitleBar(
                        title = if (showNavbarTitle) webViewState.pageTitle else null,
                        onBack = {
                            if (navigator.canGoBack) navigator.navigateBack() else nav?.pop()
                        },
                        onClose = { nav?.pop() }
                    )
                }
                // Gets the navigator and bridge built above, so interception and JavaScript
                // messages apply to this WebView.
                WebView(
                    state = webViewState,
                    modifier = Modifier.fillMaxSize(),
                    navigator = navigator,
                    webViewJsBridge = jsBridge
                )
            }
        }
    }
}

/**
 * Draws a row below the status bar with back and close icon glyphs, a one-line title that takes
 * the remaining width, and an optional trailing slot. The icons use the theme's text colour rather
 * than textColor, which styles only the title.
 */
@Composable
fun TitleBar(
    title: String?,
    onBack: () -> Unit,
    onClose: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = LocalOsColorScheme.current.textPrimary,
    content: (@Composable RowScope.() -> Unit)? = null
){
    // background comes before statusBarsPadding, so backgroundColor also fills behind the status
    // bar. height comes after it, so the full height is 54dp plus the inset.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(54.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Together with spacedBy(4.dp), this spacer puts the back icon 8dp from the start edge.
        Spacer(modifier = Modifier.width(4.dp))
        // 返回图标
        Text(
            text = "\ue907",
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable { onBack() }
                .padding(4.dp)
                .wrapContentSize()
                .mirrorForRtl(),
            style = TextStyle(
                color = LocalOsColorScheme.current.textPrimary,
                fontSize = 18.sp,
                fontFamily = TranIconFont.fontFamily
            )
        )
        // 关闭图标
        Text(
            text = "\ue90e",
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable { onClose() }
                .padding(4.dp)
                .wrapContentSize(),
            style = TextStyle(
                color = LocalOsColorScheme.current.textPrimary,
                fontSize = 18.sp,
                fontFamily = TranIconFont.fontFamily
            )
        )
        // A null title becomes an empty string, so the layout stays the same. weight(1f) pushes
        // trailing content to the end, and long titles end in an ellipsis.
        Text(
            text = title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.W900,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Runs in RowScope, so trailing content can use this row's weight and alignment modifiers.
        content?.invoke(this)
    }
}

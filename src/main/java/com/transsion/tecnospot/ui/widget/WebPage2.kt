/*
 * Loads a web page inside Compose once an asynchronous allow-check of its URL finishes, then wires
 * a JS bridge so the page can drive the native side. WebPage2 keeps state flags: checking and
 * isBlocked choose which of three branches renders, and showNavbar decides whether NavTitleBar
 * sits above the WebView. The URL check runs in one LaunchedEffect. Only the unblocked branch
 * creates the navigator, bridge and WebViewState, and it registers the handlers in a second effect
 * keyed on the bridge. Handlers get the outer coroutine scope and push UI changes and replies
 * through it. NavTitleBar is a reusable row of two icon buttons, a one-line title and optional
 * trailing content.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.location.LocationManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.multiplatform.webview.web.WebContent
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import kotlinx.coroutines.launch

/**
 * 加载H5页面，先检查URL是否允许访问，再给H5注册JsBridge方法
 */
@Composable
fun WebPage2(url: String, showTitle: Boolean = false) {
    System.out.println("!!h5 url: $url")
    // The navigator from the composition local is shared by the navBack handler,
    // NavToAppPageHandler and both title-bar buttons.
    val nav = LocalNavigatorController.current
    //应用的上下文
    val context = LocalContext.current
    //协程的scope
    val scope = rememberCoroutineScope()

    // checking starts true, so the first frames show the placeholder branch until the effect below
    // finishes.
    var checking by remember { mutableStateOf(true) }
    var isBlocked by remember { mutableStateOf(false) }
    // Keyed on showTitle, so a new showTitle argument re-creates this state and drops any value
    // the page set. For example, the page turns the bar on, then the caller passes showTitle =
    // false, and the bar hides again.
    var showNavbar by remember(showTitle) { mutableStateOf(showTitle) }
    var showNavbarTitle by remember { mutableStateOf(false) }

    // 在组合创建后启动协程，检查URL是否允许访问
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so this check runs once while the composable stays in
        // composition, even if url later changes.
        val permissionCheckResult = SpecialUtil.isUrlAllowed(url)
        if (!permissionCheckResult){
            isBlocked = true
        }
        // Cleared in both outcomes, and after isBlocked is set, so the composition that leaves the
        // loading branch already sees the final verdict.
        checking = false
    }

    // Three exclusive states: still checking, rejected, or allowed with a live web view.
    if (checking) {
        // URL is being checked, show some loading UI
        Surface {

        }
    } else if (isBlocked) {
        // URL不允许访问
        AskTheme { }
    } else {
        //WebView交互
        val controllerScope = rememberCoroutineScope()
        // The navigator is handed to WebView below and lets the native side drive the page's
        // navigation.
        val controller = remember(controllerScope) { WebViewNavigator() }
        // JS交互对象
        val bridge = remember(null, "AppBridge", "AppBridgeNative") { WebViewJsBridge(null, "AppBridge") }
        DisposableEffect(bridge) {
            onDispose { }
        }
        //URL
        val webContent = remember { WebViewState(WebContent.Url(url, emptyMap())) }
        // Set on every recomposition, before the web view is created.
        webContent.webSettings.customUserAgentString = AndroidUtil.userAgent

        // 给H5注册JsBridge方法
        LaunchedEffect(bridge) {
            // The page passes a Boolean. The state writes go through a coroutine in the
            // composition's scope rather than directly inside the bridge callback.
            bridge.register("setNavbarVisibility") { visible: Boolean ->
                scope.launch {
                    showNavbar = visible
                    showNavbarTitle = visible
                }
            }
            // navToAppPage opens the app's page that it names; loginForIndependentSite signs in and
            // answers with the account, setLoginExpired ends the sessions that the page names.
            bridge.register(NavToAppPageHandler(SpecialUtil.json, scope, nav, context))
            // The system service is looked up only on the first getLocation call. The page gets
            // the position, or code -100 when it can't be had.
            val locationManager = lazy {
                // The cast assumes the platform returns a LocationManager for this service name.
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            bridge.register(object : IJsMessageHandler {
                override fun methodName() = "getLocation"

                override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                    // A new builder is made for each getLocation call, with 0 as its second
                    // argument.
                    val buildJsonResp = LocationResponseBuilder(SpecialUtil.json, 0)
                    scope.launch {
                        // The reply is sent only after requestLocationJsonAsync returns. Both a
                        // location and an error pass through the builder, so the page always gets
                        // the builder's string.
                        callback(requestLocationJsonAsync(scope, context, { location, e -> buildJsonResp(location, e) as String }, locationManager))
                    }
                }
            })
            // The payload is ignored; each call pops one navigation entry.
            bridge.register("navBack") { _: String? ->
                scope.launch { nav.pop() }
            }
            bridge.register(LoginJsHandler(SpecialUtil.json, scope, context, SpecialModel.instance.independentSiteModel))
            // loginForCc signs in to the service centre with the account and answers its tokens.
            bridge.register(LoginForCcHandler(SpecialUtil.json, context, scope))
            // notifyCartQuantityChanged sets the site's cart count that the page names, getGaid answers the
            // device's advertising id.
            bridge.register(CartQuantityChangedHandler(SpecialModel.instance.independentSiteModel, scope, SpecialUtil.json))
            bridge.register(GaidHandler(scope, SpecialUtil.json))
            // Built once per run of this effect and reused for every setLoginExpired call from the
            // page.
            val setLoginExpired = MultiActionCallback(scope, SpecialUtil.json, scope)
            bridge.register("setLoginExpired") { data: String? -> setLoginExpired(data) }
        }

        AskTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                if (showNavbar) {
                    // With a null title the bar shows an empty title slot. Back and close both pop
                    // a single entry here.
                    NavTitleBar(
                        title = null,
                        onBack = { nav.pop() },
                        onClose = { nav.pop() },
                    )
                }
                WebView(
                    state = webContent,
                    modifier = Modifier.fillMaxSize(),
                    navigator = controller,
                    webViewJsBridge = bridge
                )
            }
        }

    }
}

/**
 * Height is 54 dp plus the status-bar inset, because statusBarsPadding is applied before height.
 * The background colour also fills the inset area.
 */
@Composable
fun NavTitleBar(
    title: String?, onBack: () -> Unit, onClose: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    titleColor: Color = LocalOsColorScheme.current.textPrimary,
    content: (@Composable RowScope.() -> Unit)? = null
){
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(54.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Together with the row's 4 dp spacing, this spacer puts 8 dp before the first button.
        // Each button is a 32 dp circle with clickable set before padding, so the whole circle
        // takes taps. wrapContentSize centres the glyph. Only the first glyph is mirrored for
        // right-to-left layouts.
        Spacer(modifier = Modifier.width(4.dp))
        // 返回按钮（图标字体）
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
        // 关闭按钮（图标字体）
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
        // A null title becomes empty text, and the Text still takes weight(1f), so trailing
        // content stays at the row's end.
        val showTitle = title ?: ""
        // The title takes the remaining width and is cut to one line with an ellipsis.
        Text(
            text = showTitle,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            color = titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Invoked in RowScope after the title, so callers can use weight or align on their
        // trailing items.
        content?.invoke(this)
    }
}

package com.transsion.tecnospot.model

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.drop
import com.transsion.lib_domain.CacheUtils
import event.RefreshHomeEvent
import org.greenrobot.eventbus.EventBus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import com.transsion.tecnospot.ui.others.MenuOfPost
import com.transsion.tecnospot.ui.others.OsModalBottomSheet
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import java.lang.reflect.Method
import json.JsonUtils
import network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * The app's shared helpers: the JSON format of its API, messages to the user, and opening links,
 * posts, videos, users and web pages, the site and the app's configs. A screen opens on the given
 * navigator when there is one, else in its own ComposeActivity. Pages of other parts open by their
 * page id (`<file class>.<function>`), as the app's page links name them.
 */
class SpecialUtil {
    companion object {
        @JvmField
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
        }

        /**
         * What the app's web pages hand on to the app, as their raw payloads (a country store
         * login, an expired login). Nothing is replayed; two are kept for a slow reader.
         */
        @JvmField
        val eventFlow = MutableSharedFlow<String?>(0, 2, BufferOverflow.DROP_OLDEST)

        @JvmStatic
        fun appendHeader(name: String, value: String, headers: MutableList<Pair<String, String>>) {
            headers.add(name to value)
        }

        /**
         * Toasts [message]; without one, the text for [throwable] (I18nUtil), and without either,
         * that the operation succeeded.
         */
        @JvmStatic
        @JvmOverloads
        fun showMessage(context: Context, message: String? = null, throwable: Throwable? = null) {
            val text = message
                ?: throwable?.let { I18nUtil.getErrorMessage(context, it) }
                ?: context.getString(R.string.success)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showError(context: Context, message: String? = null, throwable: Throwable? = null) =
            showMessage(context, message, throwable)

        /**
         * Hands the AI assistant's name, the member name of its account (uid 2), to [onName] once
         * it is fetched; a failed fetch hands nothing.
         */
        @JvmStatic
        fun fetchAssistantName(context: Context, onName: (String) -> Unit) {
            val params = HttpClient.buildParams("member", "getMemberInfo")
            params["uid"] = "2"
            HttpClient().post(HttpClient.buildUrl("member", "getMemberInfo"), params, HttpClient.HttpCallback { answer ->
                val bean = JsonUtils.fromJson(answer, BaseBean::class.java)
                val name = if (bean?.code == 0) JsonUtils.fromJson(bean.data, UserInfo::class.java)?.username else null
                if (!name.isNullOrEmpty()) onName(name)
            })
        }

        /**
         * Posts the member's choice of SMS notices (its activateSms, 1 or 0) and hands [onResult]
         * the failure, or null once the server took it.
         */
        @JvmStatic
        fun updateSmsNotify(enabled: Boolean, onResult: (Throwable?) -> Unit) {
            GlobalScope.launch(Dispatchers.Main) {
                onResult(runCatching { RemoteApi.instance.editPersonalProfile("activateSms", if (enabled) "1" else "0") }.exceptionOrNull())
            }
        }

        /** Whether an in-app web page may open [url]: http(s) on a white-listed domain or below it. */
        @JvmStatic
        fun isUrlAllowed(url: String): Boolean {
            val uri = Uri.parse(url)
            if (uri.scheme != "https" && uri.scheme != "http") return false
            val host = uri.host?.lowercase() ?: return false
            return SpecialModel.getInstance().domainList.any { host == it || host.endsWith(".$it") }
        }

        /**
         * Hands [url] to another app (the one of [packageName] if given). False when no app takes
         * it.
         */
        @JvmStatic
        fun openExternalLink(context: Context, url: String, packageName: String?): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (packageName != null) intent.setPackage(packageName)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return try {
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        /**
         * Opens one of the app's links (of its own scheme or a web address) through handleFunc.
         * With [loginRequired] the user signs in first, and nothing opens if that fails.
         */
        @JvmStatic
        @JvmOverloads
        fun handleLink(
            context: Context,
            url: String,
            loginRequired: Boolean? = null,
            controller: NavigatorController? = null,
        ) {
            val scope = controller?.scope ?: GlobalScope
            scope.launch(Dispatchers.Main) {
                runCatching {
                    if (loginRequired == true && !TecnoIdLoginModel.getInstance().logIn()) {
                        return@launch
                    }
                    handleLinkV3(context, url, controller)
                }.onFailure { it.printStackTrace() }
            }
        }

        /**
         * Opens a link: the app's page links (app://pages.example, appnav://pages.example) by the
         * page they name (HandleLinkAction), any other through handleFunc.
         */
        @JvmStatic
        suspend fun handleLinkV3(context: Context, url: String, nav: NavigatorController?) {
            val uri = Uri.parse(url)
            if ((uri.scheme == "app" || uri.scheme == "appnav") && uri.host == PAGES_HOST) {
                HandleLinkAction(Util.parseUrl(url), context, nav).invoke()
            } else {
                handleFunc(url, context, nav)
            }
        }

        /**
         * Opens the Compose page [id] (`<file class>.<function>`) with [args] in the order of its
         * parameters; the parameters after them take their defaults. Numbers and strings from a
         * link are turned into the parameter's type.
         */
        @JvmStatic
        fun openComposePage(context: Context?, nav: NavigatorController?, id: String, args: List<Any?>) {
            val method = findComposable(id, args.size)
            showComposeScreen(context, { InvokeComposable(method, args) }, nav)
        }

        /** The page [id]; of overloads, the one that takes [argCount] arguments before its Composer. */
        private fun findComposable(id: String, argCount: Int): Method {
            val clazz = Class.forName(id.substringBeforeLast('.'))
            val name = id.substringAfterLast('.')
            val composer = { m: Method -> m.parameterTypes.indexOfFirst { t -> t.name == "androidx.compose.runtime.Composer" } }
            val pages = clazz.methods.filter { it.name == name && composer(it) >= 0 }
            return pages.firstOrNull { composer(it) == argCount } ?: pages.firstOrNull()
                ?: throw NoSuchMethodException("No page $id")
        }

        @Composable
        private fun InvokeComposable(method: Method, args: List<Any?>) {
            val types = method.parameterTypes
            // The compiled form: the parameters, the Composer, the $changed ints, the $default ints.
            val n = types.indexOfFirst { it.name == "androidx.compose.runtime.Composer" }
            val changedCount = if (n == 0) 1 else (n + 9) / 10
            val defaults = IntArray(types.size - n - 1 - changedCount)
            require(args.size <= n && (args.size == n || defaults.isNotEmpty())) {
                "${method.name} takes $n arguments, given ${args.size}"
            }
            val values = arrayOfNulls<Any?>(types.size)
            for (i in 0 until n) {
                if (i < args.size) {
                    values[i] = coerceArg(args[i], types[i])
                } else {
                    values[i] = zeroOf(types[i])
                    defaults[i / 31] = defaults[i / 31] or (1 shl (i % 31))
                }
            }
            values[n] = currentComposer
            for (i in 0 until changedCount) values[n + 1 + i] = 0
            defaults.forEachIndexed { i, bits -> values[n + 1 + changedCount + i] = bits }
            method.invoke(null, *values)
        }

        private fun zeroOf(type: Class<*>): Any? = when (type) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> null
        }

        private fun coerceArg(value: Any?, type: Class<*>): Any? = when {
            value == null -> null
            type == java.lang.Long.TYPE || type == java.lang.Long::class.java ->
                (value as? Number)?.toLong() ?: value.toString().toLong()
            type == java.lang.Integer.TYPE || type == java.lang.Integer::class.java ->
                (value as? Number)?.toInt() ?: value.toString().toInt()
            type == java.lang.Float.TYPE || type == java.lang.Float::class.java ->
                (value as? Number)?.toFloat() ?: value.toString().toFloat()
            type == java.lang.Double.TYPE || type == java.lang.Double::class.java ->
                (value as? Number)?.toDouble() ?: value.toString().toDouble()
            type == java.lang.Boolean.TYPE || type == java.lang.Boolean::class.java ->
                value as? Boolean ?: value.toString().toBoolean()
            type == String::class.java -> value.toString()
            else -> value
        }

        @JvmStatic
        fun showComposeScreen(
            context: Context?,
            content: @Composable () -> Unit,
            nav: NavigatorController?,
        ) {
            if (nav != null) {
                nav.pushSync(content = content)
            } else {
                ComposeActivity.start(context!!, content = { content() })
            }
        }

        @JvmStatic
        @JvmOverloads
        fun openWebLink(
            url: String,
            context: Context?,
            nav: NavigatorController? = null,
            showNavbar: Boolean = false,
        ) {
            openComposePage(context, nav, WEB_VIEW_PAGE, listOf(url, showNavbar))
        }

        @JvmStatic
        fun showUserPage(nav: NavigatorController, uid: Long) {
            openComposePage(null, nav, USER_PROFILE_PAGE, listOf(uid))
        }

        /**
         * Opens a post from the post itself or from its (id, thread type, title); thread type 2
         * is a video.
         */
        @JvmStatic
        fun showPostDetail(nav: NavigatorController, post: Post?, idTypeTitle: Triple<Long, Int, String>?) {
            val id = post?.tid ?: idTypeTitle?.first ?: return
            val isVideo = post?.isVideoType ?: (idTypeTitle?.second == 2)
            if (isVideo) {
                openComposePage(null, nav, VIDEO_DETAIL_PAGE, listOf(id))
            } else {
                openComposePage(null, nav, POST_DETAIL_PAGE, listOf(id, post))
            }
        }

        /** Opens a post's page from the post or from (post id, to its comments). */
        @JvmStatic
        @JvmOverloads
        fun showPostSheet(
            context: Context?,
            nav: NavigatorController?,
            post: Post? = null,
            entrance: Pair<Long, Boolean>? = null,
        ) {
            val id = post?.tid ?: entrance?.first ?: return
            openComposePage(context, nav, POST_DETAIL_PAGE, listOf(id, post))
        }

        /**
         * Opens a post's share and more sheet over the navigator, from the post or from its (id,
         * author id, author name); the sheet closes once one of its items has done its work.
         */
        @JvmStatic
        fun openPostMenu(nav: NavigatorController, post: Post?, shareId: Triple<Long, Long, String>? = null) {
            nav.push(animation = TimedSlideTransition) {
                val scope = rememberCoroutineScope()
                val state = remember { OsModalBottomSheetState { nav.pop() } }
                OsModalBottomSheet(state = state) {
                    post.MenuOfPost(shareId) { scope.launch { state.close() } }
                }
            }
        }

        @JvmStatic
        fun showVideoPost(context: Context?, nav: NavigatorController?, id: Long) {
            openSpecial(context, id, nav)
        }

        /** Shows the user's own profile: the home screen closes the screens above it and shows its Mine tab. */
        @JvmStatic
        fun openOwnProfile(activity: android.app.Activity?) {
            org.greenrobot.eventbus.EventBus.getDefault().post(event.ShowMineEvent())
        }

        /** Readies a web view that shows a post's rich text: its scripts run, its links open in it. */
        @JvmStatic
        fun initWebView(context: Context, webView: android.webkit.WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = android.webkit.WebViewClient()
        }

        /** A web view readied as initWebView readies one, for rich text shown inside Compose. */
        @JvmStatic
        fun createWebView(context: Context, attrs: android.util.AttributeSet?): android.webkit.WebView =
            android.webkit.WebView(context, attrs).also { initWebView(context, it) }

        /** The more menu of a post: shares its text through the apps that can send it. */
        @JvmStatic
        fun showMoreDialog(context: Context?, shareText: String, nav: NavigatorController?, isSelfPage: Boolean, onDismiss: (() -> Unit)?) {
            context ?: return
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
            val chooser = Intent.createChooser(send, null)
            if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }

        /** Opens a video thread (threadType "2") by its id on the video post's detail page; isReview is the caller's flag, which that page does not take. */
        @JvmStatic
        fun openThread(context: Context?, tid: String, isReview: Boolean = false) = openSpecial(context, tid.toLong())

        /** Opens a video post's detail page. */
        @JvmStatic
        @JvmOverloads
        fun openSpecial(
            context: Context?,
            videoId: Long,
            nav: NavigatorController? = null,
            autoPlay: Boolean = true,
            showComments: Boolean = false,
            source: RemoteApi.VideoPostSource = RemoteApi.VideoPostSource.ALL,
        ) {
            // VideoDetailPage(videoId, authorId, autoPlay, showComments, source)
            openComposePage(context, nav, VIDEO_DETAIL_PAGE, listOf(videoId, null, autoPlay, showComments, source))
        }

        /**
         * Chooses the API of the India site or of the global one. Both are served from
         * [SpecialModel.apiBaseUrl] (a setting); requests tell them apart by the India flag.
         */
        @JvmStatic
        fun switchApiBaseUrl2(isIndia: Boolean) {
            SpecialModel.getInstance().isIndia = isIndia
        }

        private val siteMutex = Mutex()

        /**
         * Makes [site] the chosen site, with its API, then runs [afterSwitch]; one switch at a
         * time.
         */
        @JvmStatic
        suspend fun switchSiteWithLock(site: SiteItem, afterSwitch: suspend () -> Unit = {}) {
            siteMutex.withLock {
                SpecialModel.getInstance().siteItem = site
                switchApiBaseUrl2(site.isIndia)
                afterSwitch()
            }
        }

        /**
         * Loads the sites the server offers into [SpecialModel.sitesFlow] and hands them on; null
         * when the load fails.
         */
        @JvmStatic
        suspend fun updateSites(): SitesData? =
            runCatching { RemoteApi.getInstance().fetchSites() }
                .onFailure { it.printStackTrace() }
                .getOrNull()
                ?.let { SpecialModel.getInstance().onSitesLoaded(it); SpecialModel.getInstance().sitesFlow.value }

        /**
         * Loads the site's home configs (the modules of the home and mine pages) into
         * [SpecialModel.homeConfigures]; unless [force], only while none are held. A failure keeps
         * what the model held before.
         */
        @JvmStatic
        suspend fun updateAppConfigs(force: Boolean) {
            val model = SpecialModel.getInstance()
            if (!force && model.homeConfigures.isNotEmpty()) return
            runCatching { RemoteApi.getInstance().respFetchAppConfigs(null) }
                .onSuccess { model.homeConfigures = it }
                .onFailure { it.printStackTrace() }
        }

        /**
         * The bundled html of the notice, the user agreement or the privacy policy (the first flag
         * that is set), from assets/html/<kind>_<language>.html, else its English copy; null when
         * neither is there.
         */
        @JvmStatic
        fun loadGdprHtml(context: Context, language: String, isNotice: Boolean, isAgreement: Boolean, isPrivacy: Boolean): String? {
            val kind = when {
                isNotice -> "notice"
                isAgreement -> "agreement"
                isPrivacy -> "privacy"
                else -> return null
            }
            return listOf(language, "en").firstNotNullOfOrNull { lang ->
                runCatching { context.assets.open("html/${kind}_$lang.html").bufferedReader().use { it.readText() } }.getOrNull()
            }
        }

        /** Points the API at the stored site's (India or global) when the home starts. */
        @JvmStatic
        fun initSite(context: Context) {
            switchApiBaseUrl2(SpecialModel.getInstance().siteItem.isIndia)
        }

        /** Calls [onChange] with each site that is chosen later, while [owner] lives. */
        @JvmStatic
        fun observeSiteChange(owner: LifecycleOwner, onChange: (SiteItem) -> Unit) {
            owner.lifecycleScope.launch {
                snapshotFlow { SpecialModel.getInstance().siteItem }.drop(1).collect { onChange(it) }
            }
        }

        /** Loads the site's home configs once the home is created, unless they are held. */
        @JvmStatic
        fun onMainCreated(activity: ComponentActivity) {
            activity.lifecycleScope.launch { updateAppConfigs(false) }
        }

        /**
         * Makes [site] the chosen site (kept for the View screens too: its code and picture) and
         * points the API at it; with [reload], the home then loads anew for it.
         */
        @JvmStatic
        fun saveSite(context: Context, site: SiteItem, reload: Boolean) {
            CacheUtils.getInstance(context).putString("current_site_new", site.countryCode)
            CacheUtils.getInstance(context).putString("current_site_url", site.banner)
            GlobalScope.launch(Dispatchers.Main) {
                switchSiteWithLock(site) {
                    if (reload) EventBus.getDefault().post(RefreshHomeEvent())
                }
            }
        }

        private const val PAGES_HOST = "pages.example"
        private const val WEB_VIEW_PAGE = "com.transsion.tecnospot.ui.widget.WebPageKt.WebViewPage"
        private const val USER_PROFILE_PAGE = "com.transsion.tecnospot.ui.others.UserProfilePageKt.UserProfilePage"
        private const val POST_DETAIL_PAGE = "com.transsion.tecnospot.ui.post.PostDetailPageKt.PostDetailPage"
        private const val VIDEO_DETAIL_PAGE = "com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoDetailPage"
    }
}

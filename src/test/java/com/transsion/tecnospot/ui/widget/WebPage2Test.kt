/*
 * Hosts a Navigator in a Robolectric activity and pushes WebPage2 with a URL. It then finds the
 * WebView in the view tree and plays a page's bridge calls by invoking callNative on the
 * registered JavaScript interface through reflection. Outcomes are read from the navigator's
 * screen stack, the activities started, model state, and the last JavaScript the WebView
 * evaluated. Answers there appear as onCallback(id, …), and each test uses its own callback ids so
 * an answer can be tied to its call. The host is destroyed and the looper drained after each test.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Before
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The in-app web page (WebPage2) and the calls its pages make through the JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebPage2Test {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    /**
     * The type uses out because the location test hosts a FragmentActivity.
     */
    private var host: ActivityController<out ComponentActivity>? = null
    private var nav: NavigatorController? = null

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        settle()
    }

    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /** A navigator whose root screen is empty, with WebPage2(url) pushed on it as the app opens it. */
    private fun open(url: String, activity: Class<out ComponentActivity> = ComponentActivity::class.java): NavigatorController {
        host = Robolectric.buildActivity(activity).setup()
        host!!.get().setContent {
            // The root screen's content only captures the controller, so the root screen itself is
            // empty.
            Navigator(showTopBar = true, content = { nav = LocalNavigatorController.current })
        }
        settle()
        // Pushed after settling so nav is already set; the stack then has two screens, the root
        // and the web page.
        nav!!.push(content = { WebPage2(url) })
        settle()
        return nav!!
    }

    /**
     * Walks the view tree depth-first and collects every WebView. The list is empty when no page
     * was created.
     */
    private fun webViews(view: View = host!!.get().window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What a page's script does: window.AppBridge.callNative(method, params, callbackId). */
    private fun callFromPage(webView: WebView, method: String, params: String, callbackId: Int, bridgeName: String = "AppBridge") {
        // Most calls use the AppBridge interface; closePage goes through kmpJsBridge. The !! fails
        // the test if the name is not registered.
        val bridge = shadowOf(webView).getJavascriptInterface(bridgeName)!!
        // Looked up reflectively by its (String, String, int) signature. The primitive int type is
        // needed to match the Kotlin Int parameter, and isAccessible allows the call into the
        // bridge class.
        val call = bridge.javaClass.getMethod("callNative", String::class.java, String::class.java, Int::class.javaPrimitiveType)
        call.isAccessible = true
        call.invoke(bridge, method, params, callbackId)
        // Settling runs the work the call posted before the test asserts on it.
        settle()
    }

    @Test
    fun allowedPageLoadsAndItsBackCallPopsTheScreen() {
        val nav = open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        assertEquals("https://api.forum.example/h5/page", shadowOf(webView).lastLoadedUrl)
        assertEquals(2, nav.screens.value.size)

        // navBack, with empty params and callback id 1, pops the web screen, taking the stack from
        // two screens to one.
        callFromPage(webView, "navBack", "", 1)
        assertEquals(1, nav.screens.value.size)
    }

    @Test
    fun pageOutsideTheWhiteListIsNotLoaded() {
        val nav = open("https://elsewhere.example/h5/page")
        // The screen is still pushed, but for this host no WebView is created.
        assertTrue(webViews().isEmpty())
        assertEquals(2, nav.screens.value.size)
    }

    @Test
    fun navToAppPageOpensTheNamedComposePageAndAnswers() {
        val nav = open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        callFromPage(
            webView, "navToAppPage",
            """{"composeClazz":"com.transsion.tecnospot.ui.widget.WebPage2Kt","composePageFn":"WebPage2",""" +
                """"composeArgs":["https://api.forum.example/h5/next"]}""",
            2,
        )
        // Three screens: the root, the first page, and the WebPage2 named by composeClazz and
        // composePageFn, called with composeArgs.
        assertEquals(3, nav.screens.value.size)
        // Two WebViews exist now, so the URLs of all of them are checked.
        val opened = webViews().map { shadowOf(it).lastLoadedUrl }
        assertTrue(opened.toString(), "https://api.forum.example/h5/next" in opened)
        // the page's call is answered with an empty object
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("onCallback(2, \"{}\")"))
    }

    @Test
    fun navToAppPageWithAnActivityIdOpensThatActivity() {
        open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        // pageId names an activity class, and that class is started instead of a screen being
        // pushed.
        callFromPage(webView, "navToAppPage", """{"pageId":"androidx.activity.ComponentActivity"}""", 3)
        val started = shadowOf(host!!.get()).nextStartedActivity
        assertEquals(ComponentActivity::class.java.name, started?.component?.className)
        // Exactly one activity was started.
        assertNull(shadowOf(host!!.get()).nextStartedActivity)
    }

    @Test
    fun aWebLinkOpensWebViewPageWhosePageCanCloseIt() {
        val nav = open("https://api.forum.example/h5/page")
        com.transsion.tecnospot.model.SpecialUtil.openWebLink("https://api.forum.example/h5/other", null, nav, true)
        settle()
        // The web link pushes a third screen on the given navigator.
        assertEquals(3, nav.screens.value.size)
        // Of the two WebViews, the one that loaded the new link is picked.
        val webView = webViews().single { shadowOf(it).lastLoadedUrl == "https://api.forum.example/h5/other" }

        callFromPage(webView, "closePage", "", 4, bridgeName = "kmpJsBridge")
        // closePage through the second bridge pops only that screen, taking the stack from three
        // to two.
        assertEquals(2, nav.screens.value.size)
    }

    @Test
    fun loginForIndependentSiteAnswersFromTheCacheOrWithAnError() {
        open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        // no account kept: the answer names the site and no login
        callFromPage(webView, "loginForIndependentSite", """{"useCacheOnly":true}""", 5)
        // The answer JSON is embedded as a string inside the script, so its quotes appear escaped
        // as \".
        var answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("onCallback(5, ") && answer.contains("""\"code\":0""") &&
            answer.contains("""\"site\":""") && answer.contains("""\"loggedInInfo\":null"""))
        // parameters that are no JSON object
        callFromPage(webView, "loginForIndependentSite", "[1]", 6)
        answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("onCallback(6, ") && answer.contains("""\"code\":-1""") &&
            answer.contains("App internal error"))
    }

    @Test
    fun loginForCcIsAnsweredByItsHandler() {
        open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        // parameters that are no JSON object: the handler answers its internal error
        callFromPage(webView, "loginForCc", "[1]", 12)
        val answer = shadowOf(webView).lastEvaluatedJavascript.orEmpty()
        // This handler reports the same kind of failure with code -100, not -1.
        assertTrue(answer, answer.contains("onCallback(12, ") && answer.contains("""\"code\":-100""") &&
            answer.contains("App internal error"))
    }

    @Test
    fun setLoginExpiredEndsTheAccountSession() {
        open("https://api.forum.example/h5/page")
        val webView = webViews().single()
        val model = com.transsion.tecnospot.model.user.TecnoIdLoginModel.instance
        // The model is initialised before an account is set on it.
        kotlinx.coroutines.runBlocking { model.init() }
        model.setLoggedInInfo(com.transsion.tecnospot.model.user.TecnoIdLoginModel.LoggedInInfo("access-1", "open-1", "mall-1", "old-1"))
        // The params are a JSON string that itself holds a JSON object, so the object is encoded
        // twice.
        callFromPage(webView, "setLoginExpired", "\"{\\\"forTecnoId\\\":false}\"", 7)
        // With forTecnoId false, the stored info and its token "mall-1" are left in place.
        assertEquals("mall-1", model.loggedInInfo?.tspotToken)
        callFromPage(webView, "setLoginExpired", "\"{\\\"forTecnoId\\\":true}\"", 8)
        // the session is cleared and kept cleared off the main thread
        for (i in 0 until 50) if (model.loggedInInfo != null) { Thread.sleep(100); settle() }
        assertNull(model.loggedInInfo)
    }

    @Test
    fun notifyCartQuantityChangedSetsTheStoresCartCount() {
        val special = com.transsion.tecnospot.model.SpecialModel.getInstance()
        // The site item is saved here and restored in finally, because SpecialModel is shared
        // across tests.
        val site = special.siteItem
        try {
            special.siteItem = site.copy(independentSiteMallApiUrl = "https://api.forum.example")
            // Once a mall API URL is set, independentSiteModel exists; the !! fails the test
            // otherwise.
            val store = special.independentSiteModel!!
            // Starting from 1 makes the change to 4 visible.
            store.userCartInfoState.value = com.transsion.tecnospot.model.indep.UserCartInfo(1)
            open("https://api.forum.example/h5/page")
            val webView = webViews().single()
            callFromPage(webView, "notifyCartQuantityChanged", """{"totalQuantity":4}""", 11)
            assertEquals(4, store.userCartInfoState.value?.totalQuantity)
            val answer = shadowOf(webView).lastEvaluatedJavascript
            assertTrue(answer, answer.contains("onCallback(11, \"{}\")"))
        } finally {
            special.siteItem = site
        }
    }

    @Test
    fun getLocationAnswersThePositionOrCodeMinus100() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setProviderEnabled("network", true)
        // The network provider is enabled with a last-known position of 12.5 latitude and 77.25
        // longitude, which the answer should report.
        shadowOf(manager).setLastKnownLocation("network", android.location.Location("network").apply { latitude = 12.5; longitude = 77.25 })
        // the permission worker, which the app's start runs
        com.transsion.tecnospot.model.PermissionManagerModel.init(kotlinx.coroutines.MainScope())
        // This first host is a FragmentActivity, unlike the later default host.
        open("https://api.forum.example/h5/page", androidx.fragment.app.FragmentActivity::class.java)
        var webView = webViews().single()
        callFromPage(webView, "getLocation", "", 9)
        // The location answer is asynchronous, so the test polls for up to 30 rounds of 100 ms
        // until the callback for id 9 appears.
        for (i in 0 until 30) if (!shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("onCallback(9")) { Thread.sleep(100); settle() }
        var answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("""\"code\":0""") && answer.contains("""\"latitude\":12.5""") && answer.contains("""\"longitude\":77.25"""))
        // a host that can't ask for permissions
        finish()
        open("https://api.forum.example/h5/page")
        webView = webViews().single()
        callFromPage(webView, "getLocation", "", 10)
        answer = shadowOf(webView).lastEvaluatedJavascript
        // Without a host that can ask for permissions, the answer is code -100 and no position.
        assertTrue(answer, answer.contains("onCallback(10, ") && answer.contains("""\"code\":-100"""))
    }
}

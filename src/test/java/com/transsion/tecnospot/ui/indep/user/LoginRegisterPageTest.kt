/*
 * Tests the store's login/register page that MainLoginModel.login opens, under Robolectric,
 * against a ForumApiServer serving an initially empty CountryStore. start() resets the app's
 * singletons by reflection so each test begins signed out, points the site at the server and
 * records every loginFlow value. openLogin() starts the login as a Deferred, takes the Intent it
 * started and runs the ComposeActivity until the login form shows. Tests then type into fields,
 * touch nodes with real MotionEvents and await the Deferred, and they check the store's accounts
 * and tokens, the login model and the recorded events.
 */
package com.transsion.tecnospot.ui.indep.user

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.CountryStore
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import kotlinx.coroutines.runBlocking
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.roots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Job 110: the country store's login/register page, opened as the store's web page asks for the
 * site's own login (MainLoginModel.login without the account ID, LoginJsHandler's loginForIndependentSite).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.indep.user"])
class LoginRegisterPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Starts with no accounts; registering and signing in add to its accounts and tokens.
     */
    private val store = CountryStore()
    // The forum's answers to an account ID sign-in (the site's own sign-in needs none).
    private val server = ForumApiServer(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"tok-1","mallToken":"m-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    ), store = store)
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * Assigned in start() from the SpecialModel rebuilt there, once the site is set.
     */
    private lateinit var siteModel: IndependentSiteModel
    /**
     * Every value loginFlow emits, in order, nulls included.
     */
    private val events = mutableListOf<LoggedInInfo?>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // As a fresh start has them: the app's models on this test's app, no one signed in, no site account kept.
        SpecialModel::class.java.getDeclaredField("model").apply { isAccessible = true }.set(null, null)
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears both the kept site accounts and the main account in the preferences.
        runBlocking { app.accountConfigs.update { copy(inDependentSiteAccountInfos = emptyMap(), mainAccountInfo = null) } }
        SpecialModel.getInstance().siteItem = SiteItem(
            id = 9, country = "Nigeria", countryCode = "NG", countryCodeIso = "NG", language = "en", languages = listOf("en"),
            flag = 0, independentSiteMallApiUrl = server.baseUrl, description = "", banner = "", shop = true,
        )
        siteModel = SpecialModel.getInstance().independentSiteModel!!
        // Unconfined runs the collection on the emitting thread, so a value is in events as soon
        // as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { siteModel.loginModel.loginFlow.collect { events += it } }
    }

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    @Test
    fun anAccountRegisteredOnThePageSignsInAndTheLoginModelKeepsIt() {
        val login = openLogin()
        tap(app.getString(R.string.register))
        waitFor { app.getString(R.string.phone_number_optional) in it }
        type(0, "ada@example.com")
        type(1, "secret1")
        tapAgreement()
        tap(app.getString(R.string.register), last = true)
        waitUntil { ShadowToast.getLatestToast() != null }
        // After registering, the page returns to the login form, whose Forgot password text is
        // awaited.
        waitFor { app.getString(R.string.forgot_password) in it }
        assertEquals(listOf("ada@example.com"), store.accounts.map { it.email })

        type(0, "ada@example.com")
        type(1, "secret1")
        tap(app.getString(R.string.login), last = true)
        // The Deferred completes when login returns; the assertion below expects its result to be
        // true.
        waitUntil { login.isCompleted }

        assertTrue(login.getCompleted())
        val loggedIn = siteModel.loginModel.loggedInInfo!!
        assertEquals("ada@example.com", loggedIn.userInfo.accountName)
        // The model's token maps, in the store, to the registered account.
        assertEquals("ada@example.com", store.tokens[loggedIn.token]?.email)
        assertEquals(loggedIn, events.last())
    }

    @Test
    fun aWrongPasswordIsRefusedAndThePageStays() {
        store.answer("registerByPwd", mapOf("userAccount" to "ada@example.com", "userPassword" to "secret1"))
        val login = openLogin()
        type(0, "ada@example.com")
        type(1, "secret2")
        tap(app.getString(R.string.login), last = true)
        waitUntil { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.unsuccessful_operation), ShadowToast.getTextOfLatestToast())
        // Neither has the login finished nor is the activity closing.
        assertFalse(login.isCompleted || host!!.get().isFinishing)
        assertNull(siteModel.loginModel.loggedInInfo)
        assertTrue(store.tokens.isEmpty())
    }

    /** The page's account ID link signs in with the main account: the store signs in the site account linked to it. */
    @Test
    fun theAccountIdLinkSignsInTheSiteAccountLinkedToTheMainAccount() {
        // Sends the forum requests of the account ID sign-in to this server as well.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val login = openLogin()
        // Signed out of the account ID when the page opened; the account SDK signs in when the link asks.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // Reads the link annotations of every shown text and takes the clickable one tagged
        // tecno_id_login; its listener is then called directly, without tapping the text.
        val link = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .flatMap { it.getLinkAnnotations(0, it.length) }.map { it.item }.first { it is LinkAnnotation.Clickable && it.tag == "tecno_id_login" } as LinkAnnotation.Clickable
        link.linkInteractionListener!!.onClick(link)
        waitUntil { login.isCompleted }

        assertTrue(login.getCompleted())
        val loggedIn = siteModel.loginModel.loggedInInfo!!
        // The site login keeps the account ID's pair, and the store keyed the issued token to the
        // same access token.
        assertEquals("open-1" to "access-1", loggedIn.tecnoIdAndAccessToken)
        assertEquals("access-1", store.tokens[loggedIn.token]?.tecnoAccess)
        assertEquals(loggedIn, events.last())
    }

    private fun openLogin(): Deferred<Boolean> {
        // Runs on the main dispatcher, so it advances only while the tests idle the main looper;
        // the Deferred completes when the login does.
        val login = CoroutineScope(Dispatchers.Main).async { MainLoginModel.login(true, false, true) }
        var started: Intent? = null
        // The activity is started from the site model's context, cast to Application so its
        // recorded Intents can be read; polls until one appears.
        waitUntil { started = shadowOf(siteModel.context as Application).nextStartedActivity; started != null }
        host = Robolectric.buildActivity(ComposeActivity::class.java, started).setup()
        waitFor { app.getString(R.string.forgot_password) in it }
        return login
    }

    /**
     * Polls [done] for up to 30 seconds of real time, advancing the main looper by 100 ms a round
     * and sleeping 20 ms. It returns silently on timeout, leaving the check to the caller's
     * asserts.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun waitFor(done: (List<String>) -> Boolean) = waitUntil { done(texts()) }

    private fun nodes(): List<SemanticsNode> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty()

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Types [text] into the page's field number [index] (in their order on the page). */
    private fun type(index: Int, text: String) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Touches the first (or last) node that shows [text], as a finger does. */
    private fun tap(text: String, last: Boolean = false) {
        // Matches the whole text, not a substring; last = true takes the later of two nodes
        // showing the same words, such as a heading and its button.
        val shown = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        touch((if (last) shown.last() else shown.first()).boundsInRoot.center)
    }

    /** Ticks the agreement's radio button, left of its text (19dp and a 4dp space at xhdpi). */
    private fun tapAgreement() {
        val agreement = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("I have read") } }
        touch(Offset(agreement.boundsInRoot.left - 27f, agreement.boundsInRoot.top + 19f))
    }

    private fun touch(at: Offset) {
        // The first Compose root view in the window receives the events.
        val view = roots(host!!.get().window.decorView).first() as View
        // Down and up share this down time, which makes them one gesture.
        val down = SystemClock.uptimeMillis()
        // Compose reads a touch where it lies on the screen: the event carries both places.
        val screen = IntArray(2).also { view.getLocationOnScreen(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x + screen[0], at.y + screen[1], 0)
            event.offsetLocation(-screen[0].toFloat(), -screen[1].toFloat())
            view.dispatchTouchEvent(event)
            // Lets the down be handled before the up is sent.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }
        // Runs what the click started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

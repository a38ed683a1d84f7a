package com.transsion.tecnospot.model.user

import account.AccountApi
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.dataStoreFile
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.utils.UserUtils
import org.robolectric.android.controller.ActivityController
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.login.view.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Job 105 through job 115: the app's sign-in runs through the account SDK's own instance (made by the
 * model's init), against the account server and the forum API on this machine.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the SDK's account instance, token manager and status receiver are one a process.
@Config(instrumentedPackages = ["tecnoidlogin"])
class TecnoIdLoginModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ForumApiServer
    private val accounts = AccountApiServer()

    @Before
    fun start() {
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":2}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[
                    {"level":"1","customerLevel":"Bronze","upgradeGrowth":100,"benefits":[]},
                    {"level":"2","customerLevel":"Silver","upgradeGrowth":300,"benefits":[{"code":"COUPON","status":"ENABLE","name":"Coupons"}]}]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        accounts.pointApp()
        accounts.signApp(app)
        // Each test starts before any account client or login model exists.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @After
    fun stop() {
        server.stop()
        accounts.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The model's work, off the main thread, which the SDK's answers reach. */
    private fun <T> start(block: suspend () -> T): Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }

    private fun <T> finish(work: Deferred<T>): T {
        waitFor { work.isCompleted }
        assertTrue("the model's work did not end", work.isCompleted)
        return runBlocking { work.await() }
    }

    @Test
    fun signsInThroughTheAccountSdkRefreshesItsTokenAndSignsOut() {
        val alice = accounts.add(AccountApiServer.Account("alice", email = "alice@example.com", password = "secret-9", nickname = "Alice"))
        val model = TecnoIdLoginModel.getInstance()
        // The model's start makes the SDK's account instance.
        finish(start { model.init() })

        // Authorize: nobody is signed in, so the SDK opens its sign-in screen for the request.
        val authorizing = start { model.tecnoIdAuthorize(app) }
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { screen.presenter.countryData != null }
        screen.agreementCheck.isChecked = true
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.switchModeButton.performClick()
        screen.accountInput.setText("alice@example.com")
        screen.passwordInput.setText("secret-9")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.loginButton.performClick()
        assertEquals(alice.token, finish(authorizing)!!.accessToken)
        assertTrue(PalmID.instance(app).isLoggedIn)

        // Sign-in: the SDK refreshes its token on the account server, and the app's token is asked for with it.
        val info = finish(start { model.login(ignoreCache = false) })!!
        assertEquals(alice.token, info.palmIdToken)
        AccountApi.instance.loadConfig(app)
        assertEquals(alice.refreshToken, AccountApi.instance.config!!.refreshToken)
        assertEquals(alice.token, server.headersOf("/member/loginToApp")["accesstoken"])
        assertEquals("mall-1", info.tspotToken)
        assertEquals("Silver", info.memberClass!!.name)
        assertEquals(info, model.getLoggedInInfo())

        // Logout ends the session on the account server too.
        finish(start { model.logout() })
        assertEquals("Bearer ${alice.token}", accounts.headersOf("/sdk/login/logout")!!["authorization"])
        assertFalse(PalmID.instance(app).isLoggedIn)
        assertNull(model.getLoggedInInfo())
    }

    /** The Mine page, signed out, as the app opens it; its "Account" is tapped as a finger does (a tap detector). */
    private fun tapAccountOnTheMinePage(): ActivityController<ComposeActivity> {
        leaveComposeSnapshotManagerUnstarted()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.member.MinePageV2Kt.MinePageV2&args=%5B%5D")
        ShadowLooper.idleMainLooper()
        val host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val root = roots(host.get().window.decorView).first()
        waitFor { root.measureAndLayoutForTest(); node(root, "Account") != null }
        val at = node(root, "Account")!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        return host
    }

    private fun node(root: RootForTest, text: String) = all(root.semanticsOwner.unmergedRootSemanticsNode)
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** The account kit's sign-in screen that the tap opened, with the code sent to [email] asked for. */
    private fun kitScreenWithACodeSent(email: String): LoginActivity {
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { screen.presenter.countryData != null }
        screen.agreementCheck.isChecked = true
        screen.accountInput.setText(email)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.smsCodeInput.getCodeView.performClick()
        // "Get code" asks for the picture captcha first; its characters go in, then the code is sent.
        waitFor { screen.presenter.captchaTicket != null }
        screen.captchaInput.setText(accounts.captchas.getValue(screen.presenter.captchaTicket))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.smsCodeInput.getCodeView.performClick()
        waitFor { accounts.sentCodes.containsKey(email) }
        return screen
    }

    /**
     * Signed out, the Mine page's "Account" refreshes in vain, so the account kit's sign-in opens; the
     * code sent signs in, and the app's member comes with the account's token (the older screens' uid too).
     */
    @Test
    fun theMinePagesAccountSignsInThroughTheKitWithTheCodeSent() {
        val ada = accounts.add(AccountApiServer.Account("ada", email = "ada@example.com", nickname = "Ada"))
        val host = tapAccountOnTheMinePage()
        val screen = kitScreenWithACodeSent("ada@example.com")
        screen.smsCodeInput.setText(accounts.sentCodes.getValue("ada@example.com"))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.loginButton.performClick()
        waitFor { TecnoIdLoginModel.getInstance().getLoggedInInfo() != null }

        assertEquals(ada.token, server.headersOf("/member/loginToApp")["accesstoken"])
        assertEquals(42L, TecnoIdLoginModel.getInstance().getLoggedInInfo()!!.userInfo.uid)
        waitFor { UserUtils.getUid(app) != null }
        assertEquals("42", UserUtils.getUid(app))
        val root = roots(host.get().window.decorView).first()
        waitFor { root.measureAndLayoutForTest(); node(root, "ada") != null }
        assertTrue(node(root, "ada") != null)
    }

    /** A wrong code is refused on the kit's screen: it stays, and nobody is signed in at the app. */
    @Test
    fun aWrongCodeIsRefusedOnTheKitsScreen() {
        accounts.add(AccountApiServer.Account("ada", email = "ada@example.com", nickname = "Ada"))
        tapAccountOnTheMinePage()
        val screen = kitScreenWithACodeSent("ada@example.com")
        screen.smsCodeInput.setText("999999")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.loginButton.performClick()
        waitFor { screen.loginByCodeError.visibility == View.VISIBLE }

        assertEquals(screen.getString(R.string.xn_code_error), screen.loginByCodeError.errorText.text.toString())
        assertFalse(screen.isFinishing)
        assertNull(TecnoIdLoginModel.getInstance().getLoggedInInfo())
        assertEquals(emptyList<String>(), server.requests.map { it.first }.filter { it == "/member/loginToApp" })
    }

    /**
     * A member kept in the account file as plain JSON (as it is written while the keystore gives no
     * key) is signed in again at the next start, when a key is there.
     */
    @Test
    fun aMemberKeptAsPlainJsonIsSignedInAgainAtTheNextStart() {
        val member = SpecialUtil.json.decodeFromString(MemberInfo.serializer(), """{"uid":42,"username":"ada"}""")
        val kept = TecnoIdLoginModel.LoggedInInfo("palm-1", null, "mall-1", "old-1").apply { userInfo = member }
        app.dataStoreFile("accountConfigs.json.enc").apply { parentFile!!.mkdirs() }.writeText(
            Json.encodeToString(Prefs.Companion.AccountConfigs.serializer(), Prefs.Companion.AccountConfigs(emptyMap(), kept)))
        // The process starts anew, with no account store open yet; after it, the next test opens its own.
        val store = Prefs::class.java.getDeclaredField("accountConfigs\$delegate").apply { isAccessible = true }.get(null)
        val forgetTheOpenStore = { store.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null) }
        forgetTheOpenStore()
        try {
            finish(start { TecnoIdLoginModel.getInstance().init() })
            assertEquals(42L, TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo?.uid)
        } finally {
            forgetTheOpenStore()
        }
    }
}

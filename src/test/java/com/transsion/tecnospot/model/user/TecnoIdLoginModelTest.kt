package com.transsion.tecnospot.model.user

import account.AccountApi
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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

    @Test
    fun withTheAccountSdkSignedOutNobodyIsLoggedIn() {
        assertNull(finish(start { TecnoIdLoginModel.getInstance().login(ignoreCache = false) }))
        assertNull(TecnoIdLoginModel.getInstance().getLoggedInInfo())
        assertEquals(emptyList<String>(), server.requests.map { it.first })
    }
}

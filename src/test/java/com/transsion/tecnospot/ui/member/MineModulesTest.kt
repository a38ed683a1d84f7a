package com.transsion.tecnospot.ui.member

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.palmsdk.SignedOutAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.mvvm.ui.activity.ActivityActivity
import com.transsion.tecnospot.utils.ClickUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** The Mine tab's configured modules (from the forum stand-in), each tap run by MineActionHandler. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the sign-in and the screens these pages open are not left to later tests.
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.member.mine"])
class MineModulesTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null
    // The server reads it on its own thread; a test adds an answer while the page runs.
    private val answers = ConcurrentHashMap(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    ))

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // The tiles' one-second tap guard is static, and each test's clock starts over: an earlier
        // test's tap would drop this test's first one.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    private fun open(page: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.member.$page&args=%5B%5D")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun nodes(): List<SemanticsNode> = roots(host!!.get().window.decorView)
        .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the node (or the node above it) that shows [label] as its text or its description. */
    private fun click(label: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } ||
                label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private val forum = JSONObject(File("stubs/forum/forum.json").readText())

    /** The Mine tab with the forum stand-in's modules (Coupons, Orders, Badges), signed out. */
    private fun openTheMineTab() {
        answers["/forumPlate/getAppConfig"] = JSONObject().put("code", 0).put("data", forum.getJSONArray("appConfig")).toString()
        runBlocking { SpecialUtil.updateAppConfigs(true) }
        open("MinePageV2Kt.MinePageV2")
        waitFor { "Coupons" in texts() }
    }

    /** Job 166 from the Mine tab: the Coupons module signs in first, then opens My coupons on the available ones. */
    @Test
    fun theCouponsModuleSignsInAndOpensMyCoupons() {
        answers["/mall/coupon/couponReceived"] = JSONObject().put("code", 0).put("timestamp", 1750000000000)
            .put("data", forum.getJSONArray("coupons")).toString()
        openTheMineTab()
        click("Coupons")
        waitFor { "Cash back" in texts() }
        assertTrue(texts().toString(), listOf("Available", "Expired", "Ten off").all { it in texts() })
        assertTrue(server.requests.toString(), server.requests.any { it.first == "/member/loginToApp" })
    }

    /** A device with no account refuses the sign-in: the module opens nothing. */
    @Test
    fun aRefusedSignInOpensNothing() {
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedOutAccount())
        openTheMineTab()
        click("Coupons")
        waitFor { "Available" in texts() }
        assertTrue(texts().toString(), "Coupons" in texts() && "Available" !in texts())
        assertEquals(null, TecnoIdLoginModel.getInstance().getLoggedInInfo())
        assertTrue(server.requests.toString(), server.requests.none { it.first == "/member/loginToApp" || it.first == "/mall/coupon/couponReceived" })
    }

    /** A module's url wins over its label's page: Badges signs in and opens the medal wall it names. */
    @Test
    fun aModulesUrlOpensItsPageNotTheLabels() {
        answers["/forumMember/medalList"] = JSONObject().put("code", 0).put("data", forum.getJSONArray("medals")).toString()
        openTheMineTab()
        click("Badges")
        waitFor { "Event medals" in texts() }
        assertTrue(texts().toString(), "Community medals" in texts())
    }

    /** Job 37 from the Mine tab: the Activity module, signed in, opens the activities page (ActivityActivityTest runs it). */
    @Test
    // A sandbox of its own: the sign-in that this page keeps is not left to the coupons test.
    @Config(instrumentedPackages = ["com.transsion.tecnospot.ui.member.mine", "com.transsion.tecnospot.mvvm.ui.activity"])
    fun theActivityModuleOpensTheActivitiesPage() {
        openTheMineTab()
        click("Activities")
        val app = ApplicationProvider.getApplicationContext<Application>()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ActivityActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

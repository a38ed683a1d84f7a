package com.transsion.tecnospot.ui.coupon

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
import com.transsion.tecnospot.all
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** My coupons (job 166's older page, CouponsPage): the member's coupons and the popup menus that filter them. */
@RunWith(RobolectricTestRunner::class)
class CouponsPageTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
                // The member's coupons as the forum stand-in keeps them: a discount and a rebate.
                "/mall/coupon/couponReceived" to JSONObject().put("code", 0).put("timestamp", 1750000000000)
                    .put("data", JSONObject(File("stubs/forum/forum.json").readText()).getJSONArray("coupons")).toString(),
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // A frame of the page's clock, in which the list lays out its items.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /** Every window's Compose nodes: the page's and a popup's. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // Each root is laid out, as a frame on a phone does: the list composes its items then.
        return views.flatMap { roots(it as View) }.flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Opens a page by its link, as the app does, in the activity that the link starts. */
    private fun open(link: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, link)
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aPageLinkOpensItWithTheMembersCouponsAndItsMenus() {
        open(OLDER_PAGE)
        waitFor { server.requests.any { it.first == "/mall/coupon/couponReceived" } }
        assertEquals("mall-1", server.headersOf("/mall/coupon/couponReceived")["authorization"])

        // Its two menus' buttons: the type (all at first) and the order (latest first).
        waitFor { "Latest" in texts() }
        assertTrue(texts().toString(), "All" in texts())
        // Its list, latest first.
        waitFor { "Cash back" in texts() }
        assertEquals(listOf("Cash back", "Ten off"), texts().filter { it == "Cash back" || it == "Ten off" })
    }

    /** Job 166: the mine page's coupons link opens My coupons on the available ones; the expired one waits on its tab. */
    @Test
    fun theMinePagesCouponsLinkListsTheAvailableCoupons() {
        open(MY_COUPONS_OF_THE_MINE_PAGE)
        waitFor { "Cash back" in texts() }
        assertTrue(texts().toString(), listOf("Available", "Expired", "Ten off", "Cash back").all { it in texts() } && "Old five off" !in texts())
        assertEquals("mall-1", server.headersOf("/mall/coupon/couponReceived")["authorization"])
    }

    /**
     * Behind the sign-in, as the Mine page's Coupons opens it: the member is asked for first (the account's
     * token refreshed, the app's member fetched with it), then My coupons lists the member's coupons.
     */
    @Test
    fun theMinePagesCouponsSignsTheMemberInThenListsHerCoupons() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, MY_COUPONS_OF_THE_MINE_PAGE, loginRequired = true)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { "Cash back" in texts() }
        assertEquals("access-1", server.headersOf("/member/loginToApp")["accesstoken"])
        assertTrue(texts().toString(), listOf("Ten off", "Cash back").all { it in texts() })
    }

    /** The older page's Invalid coupons button opens the coupons that can't be used, the expired one on its tab. */
    @Test
    fun theInvalidCouponsButtonOpensTheExpiredCoupon() {
        open(OLDER_PAGE)
        waitFor { "Cash back" in texts() }
        click("Invalid coupons")
        waitFor { "Used" in texts() }
        click("Expired")
        waitFor { "Old five off" in texts() }
        assertTrue(texts().toString(), "Old five off" in texts() && "Invalid coupons" in texts())
    }

    private fun click(text: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theSortMenusChoiceOrdersTheListAndClosesTheMenu() {
        open(OLDER_PAGE)
        waitFor { "Cash back" in texts() }
        // The open popup asks for a frame each frame (Compose's Popup follows its anchor so): frames come with the clock.
        ShadowChoreographer.setPaused(true)
        try {
            click("Latest")
            waitFor { "Oldest" in texts() }
            click("Oldest")
            waitFor { "Latest" !in texts() }
            assertEquals(listOf("Oldest", "Ten off", "Cash back"), texts().filter { it in setOf("Latest", "Oldest", "Cash back", "Ten off") })
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    private companion object {
        const val OLDER_PAGE = "appnav://pages.example/?id=com.transsion.tecnospot.ui.coupon.CouponsPageKt.CouponsPage&args=%5B%5D"
        // The link of the mine page's coupons (MineActionHandler).
        const val MY_COUPONS_OF_THE_MINE_PAGE = "appnav://pages.example/?id=com.transsion.tecnospot.ui.coupon.CouponsPage2Kt.CouponsPage2&args=[]"
    }
}

package com.transsion.tecnospot.ui.coupon

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 165: the coupon centre (its page link), with the packages to claim that the forum keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.coupon.home"])
class CouponHomePageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null
    private val permissions = CoroutineScope(Dispatchers.Main)

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    /** The forum, whose claim of a package answers [claim], and of a common coupon [claimCoupon]. */
    private fun serve(claim: String, claimCoupon: String = """{"code":0,"data":{"couponId":"13","couponCode":"C13"}}""") {
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            // The packages to claim as the forum stand-in keeps them: a welcome package and a common one.
            "/mall/coupon/couponUnclaimedNoLogin" to JSONObject().put("code", 0).put("timestamp", 1750000000000)
                .put("data", JSONObject(File("stubs/forum/forum.json").readText()).getJSONArray("couponPackages")).toString(),
            "/mall/coupon/receiveGiftBag" to claim,
            // The common package's coupon, not yet received, asked for by its id, and the stores that take it.
            """/mall/coupon/couponNotReceivedDetail {"couponId":"13"}""" to """{"code":0,"timestamp":1750000000000,"data":{
                "couponId":"13","couponImage":null,"couponName":"Five off cases","couponType":"DISCOUNT","couponTypeName":null,
                "remark":"Phone cases only","goodsName":null,"goodsImage":null,"suitShopList":null}}""",
            "/mall/shop/listSelect" to JSONObject().put("code", 0).put("data", JSONObject()
                .put("list", JSONObject(File("stubs/forum/forum.json").readText()).getJSONArray("shops"))).toString(),
            "/mall/coupon/receiveCoupon" to claimCoupon,
            // The detail of the member's coupon that a push's link names by its id (no code).
            """/mall/coupon/couponReceivedDetail {"couponId":"13","couponCode":null}""" to """{"code":0,"timestamp":1750000000000,"data":{
                "sourceDate":"mall","suitShopList":null,"goodsName":null,"goodsImage":null,"couponId":"13","couponCode":"F13",
                "couponImage":null,"couponName":"Five off cases","couponType":"DISCOUNT","couponTypeName":null,"couponRemarks":"Phone cases only",
                "qrCode":null,"getTime":"2025-06-01 10:00:00","effectiveStartTime":"2025-06-01","effectiveEndTime":"2099-12-31","useDateTime":null,"useTime":null}}""",
            // A member's coupon of the country's own store.
            """/mall/coupon/couponReceivedDetail {"couponId":"14","couponCode":null}""" to """{"code":0,"timestamp":1750000000000,"data":{
                "sourceDate":"mall","suitShopList":null,"goodsName":null,"goodsImage":null,"couponId":"14","couponCode":"S14","suitIndependent":true,
                "couponImage":null,"couponName":"Store ten off","couponType":"DISCOUNT","couponTypeName":null,"couponRemarks":"Store orders only",
                "qrCode":null,"getTime":"2025-06-01 10:00:00","effectiveStartTime":"2025-06-01","effectiveEndTime":"2099-12-31","useDateTime":null,"useTime":null}}""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // The store lists ask for the location, which this device has allowed (the start's init hands out the answers).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionManagerModel.init(permissions)
    }

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
        permissions.cancel()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    private fun nodes(): List<SemanticsNode> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty()

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Opens [link] as the app does, in the activity that it starts. */
    private fun openLink(link: String) {
        runBlocking { handleFunc(link, app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Opens the centre by its link, signed in. */
    private fun open() {
        openLink("tecno://spot.pages/?id=com.transsion.tecnospot.ui.coupon.CouponHomePageKt.CouponHomePage&args=[]")

        // The welcome package under its title, with its claim button, and the common package's coupons.
        waitFor { "Five off cases" in texts() }
        val shown = texts()
        assertTrue(shown.toString(), listOf("Welcome gifts", "Welcome ten off", "Free screen guard", "Get all", "Five off cases").all { it in shown })
    }

    private fun tap(text: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Opens the centre and taps Get all once the packages show. */
    private fun openAndGetAll() {
        open()
        tap("Get all")
        waitFor { server.bodyOf("/mall/coupon/receiveGiftBag") != null }
    }

    @Test
    fun theLinkListsThePackagesAndGetAllClaimsTheWelcomePackage() {
        serve("""{"code":0,"data":null}""")
        openAndGetAll()
        // The package claimed is the welcome one, asked for by the member who signed in.
        val sent = JSONObject(server.bodyOf("/mall/coupon/receiveGiftBag")!!)
        assertEquals(1L, sent.getLong("giftBagId"))
        assertEquals("NEWCOMER", sent.getString("giftBagType"))
        assertEquals("mall-1", server.headersOf("/mall/coupon/receiveGiftBag")["authorization"])
        // Claimed: the package's button now reads View.
        waitFor { "View" in texts() }
        assertTrue(texts().toString(), "View" in texts() && "Get all" !in texts())
    }

    @Test
    fun aPackageClaimedBeforeSaysSoAndKeepsGetAll() {
        serve("""{"code":7008,"msg":"Claimed before"}""")
        openAndGetAll()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You have already claimed this", ShadowToast.getTextOfLatestToast())
        assertTrue(texts().toString(), "Get all" in texts() && "View" !in texts())
    }

    /** Opens the get-coupon page of the common package's coupon, fills in the claim and sends it. */
    private fun claimTheCommonCoupon() {
        open()
        // The first tap signs the member in; the next opens the coupon's get-coupon page.
        tap("Five off cases")
        waitFor { TecnoIdLoginModel.getInstance().loggedInInfo != null }
        tap("Five off cases")
        waitFor { "Phone cases only" in texts() && "Get now" in texts() }
        assertTrue(texts().toString(), listOf("Benefit details", "Five off cases", "Participating stores").all { it in texts() })
        val storeLists = { server.requests.count { it.first == "/mall/shop/listSelect" } }
        val before = storeLists()
        tap("Get now")
        waitFor { nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 2 }
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.zip(listOf("Ada", "0803 555 0101")).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        // The dialog's own store list has come and picked its first store: the answer is read and
        // handed to the dialog off the main thread, so it gets two seconds after the request.
        waitFor { storeLists() > before }
        val settled = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > settled }
        tap("Claim")
        waitFor { server.bodyOf("/mall/coupon/receiveCoupon") != null }
    }

    /** Job 167: a common package's coupon opens its get-coupon page, whose claim dialog claims it for the member. */
    @Test
    fun aCommonCouponIsClaimedFromItsGetCouponPage() {
        serve("""{"code":0,"data":null}""")
        claimTheCommonCoupon()
        val sent = JSONObject(server.bodyOf("/mall/coupon/receiveCoupon")!!)
        assertEquals(listOf("13", "DISCOUNT", "Ada", "0803 555 0101", "7"),
            listOf("couponId", "couponType", "userName", "phoneNum", "shopId").map { sent.getString(it) })
        assertEquals("mall-1", server.headersOf("/mall/coupon/receiveCoupon")["authorization"])
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Done", ShadowToast.getTextOfLatestToast())
    }

    /** Job 167: a push's coupon detail link opens the member's coupon as the forum sends it: name, code and terms. */
    @Test
    fun theCouponDetailLinkShowsTheMembersCoupon() {
        serve("""{"code":0,"data":null}""")
        openLink("tecno://spot.pagev2.coupondetail/?id=13")
        waitFor { "Phone cases only" in texts() }
        assertTrue(texts().toString(), listOf("Five off cases", "F13", "Phone cases only").all { it in texts() })
    }

    /** The member's coupon of the country's own store opens the store's page of the products it is good for, by its code. */
    @Test
    fun aStoreCouponOpensItsEligibleProductsByItsCode() {
        serve("""{"code":0,"data":null}""")
        val model = SpecialModel.getInstance()
        val site = model.siteItem
        try {
            model.siteItem = site.copy(independentSiteMallApiUrl = server.baseUrl)
            // The store's pages are on the stand-in's host.
            model.onDomainsLoaded(listOf("127.0.0.1"))
            openLink("tecno://spot.pagev2.coupondetail/?id=14")
            waitFor { "Eligible products" in texts() }
            tap("Eligible products")
            val page = "${server.baseUrl}/h5/member/member/couponEligible?writeoff_code=S14"
            waitFor { page in webViews().map { shadowOf(it).lastLoadedUrl } }
            assertEquals(listOf(page), webViews().map { shadowOf(it).lastLoadedUrl })
        } finally {
            model.siteItem = site
        }
    }

    private fun webViews(view: View = host!!.get().window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A coupon claimed before (code 5010) says so and closes the claim dialog. */
    @Test
    fun aCouponClaimedBeforeSaysSoAndClosesTheDialog() {
        serve("""{"code":0,"data":null}""", claimCoupon = """{"code":5010,"msg":"Claimed before"}""")
        claimTheCommonCoupon()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You have already claimed this", ShadowToast.getTextOfLatestToast())
        waitFor { "Claim" !in texts() }
        assertTrue(texts().toString(), "Get now" in texts())
    }
}

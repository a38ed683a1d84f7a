/*
 * Opens the point mall by the links that lead to it and checks what the page shows in each case.
 * serve builds a server with default sign-in and mall answers, lets each test override or add
 * answers, points the app at it, resets the account singletons and optionally signs in. open hands
 * a link to the app's link handler and builds the activity it started. The tests then poll the
 * semantics texts, tap by text, and check the page and the request bodies the server recorded.
 * @After also puts the site back to global because one test switches it.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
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
import java.util.concurrent.TimeUnit

/** Job 151: the T-Store link opens the point mall's tab variant, PointMallHomePage3. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PointMallHomePage3Test {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * A one-item list; the first test also adds a second item into this text.
     */
    private val powerBank = """{"code":0,"data":{"list":[{"productId":31,"productTitle":"Power bank","productTitleUrl":[],
        |"integral":1200,"originalPricePoints":null,"money":null,"leftStock":3}]}}""".trimMargin()


    /**
     * Later pairs win over the defaults in the map sum, so a test can replace a default such as
     * getMemberInfo or add a body-specific answer.
     */
    private fun serve(items: String, signedIn: Boolean, vararg answers: Pair<String, String>) {
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","tPoints":1350}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/integralProduct/pageSelect" to items,
            "/mall/integralProduct/getProduct" to """{"code":1,"message":"gone"}""",
        ) + answers)
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        // When signed out, PalmID is never created and no login runs, so the page has no points to
        // show.
        if (signedIn) {
            PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
            runBlocking { TecnoIdLoginModel.getInstance().login() }
        }
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        // siteItem is a shared singleton setting; without this reset the India test's site would
        // carry into later tests.
        SpecialModel.getInstance().siteItem = SiteItem.GLOBAL_SITE
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theTStoreLinkShowsThePointsAndTheItemsOfARangeAndOpensAnItem() {
        // Replacing the closing of the last item inserts the 300-point Tea mug, so the first page
        // lists both items. The extra answer, keyed by the path and a request body, is the one
        // expected for the 1000 - 2000 range and lists only the power bank.
        serve(powerBank.replace("}]}}", """},{"productId":32,"productTitle":"Tea mug","productTitleUrl":[],"integral":300,"leftStock":3}]}}"""), signedIn = true,
            """/mall/integralProduct/pageSelect {"pointsRangeList":[{"lowerLimit":1000,"upperLimit":2000}],"salesStatus":null,"pageNum":1,"pageSize":10}""" to powerBank)
        open()
        // 1350 points are shown with a grouping comma as 1,350.
        assertTrue(waitFor("Tea mug") && "1,350" in texts() && "My points" in texts() && "Points mall" in texts())

        // Picking a range asks for its items, and the items shown are those answered.
        click("1000 - 2000")
        // Waits until a pageSelect body with the range's upper limit has been recorded; the first
        // request had no range.
        assertTrue(waitUntil { server!!.bodyOf("/mall/integralProduct/pageSelect")!!.contains("\"upperLimit\":2000") })
        val range = JSONObject(server!!.bodyOf("/mall/integralProduct/pageSelect")!!).getJSONArray("pointsRangeList").getJSONObject(0)
        assertEquals(1000, range.getInt("lowerLimit"))
        // Tea mug costs 300, outside 1000 - 2000, so only the 1200-point power bank is left.
        assertTrue(waitUntil { "Tea mug" !in texts() && "Power bank" in texts() })

        // An item opens its redemption detail, which asks for the product.
        assertTrue(waitFor("Power bank"))
        click("Power bank")
        // Only the request is checked, since getProduct answers with a failure.
        assertTrue(waitUntil { server!!.requests.any { it.first == "/mall/integralProduct/getProduct" } })
    }

    @Test
    fun signedOutTheEmptyMallShowsNoPointsAndSaysSo() {
        serve("""{"code":0,"data":{"list":[]}}""", signedIn = false)
        open()
        // With no sign-in the points read as a dash, and the empty list shows its empty text.
        assertTrue(waitFor("Nothing here yet") && "-" in texts())
    }

    @Test
    fun onTheIndiaSiteTheMembersCardShowsTheirGrowthAndOpensTheRecordsAndOrders() {
        // Set before serve and open so the page is built for the India site.
        SpecialModel.getInstance().siteItem = SiteItem.INDIA_SITE
        serve(powerBank, signedIn = true,
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","tPoints":1350,"level":2,"levelPoints":2600}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[{"level":"1","customerLevel":"Silver","upgradeGrowth":1000,"benefits":[]},
                |{"level":"2","customerLevel":"Gold","upgradeGrowth":3000,"benefits":[]}]}""".trimMargin())
        open()
        // Member level 2 matches the level list entry "2", named Gold with upgradeGrowth 3000;
        // with levelPoints 2600 the card reads 2600/3000.
        assertTrue(waitFor("Gold") && "Growth points 2600/3000" in texts())

        click("Records and orders")
        assertTrue(waitFor("Orders"))
    }

    @Test
    fun theWebPagesPointMallLinkOpensThePageWithItsTitle() {
        serve(powerBank, signedIn = true)
        // The link NavToAppPageHandler makes of a web page's call for the point mall's home.
        open("app://pages.example/?id=com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Kt.PointMallHomePage2&args=[true]")
        assertTrue(waitFor("Power bank") && "1,350" in texts() && "Points mall" in texts())
    }

    /** Opens the page as the mine page's T-Store entry does. */
    private fun open(link: String = "appnav://pages.example/?id=com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage&args=[]") {
        // The handler starts an activity for the page; runBlocking waits for it to finish.
        runBlocking { SpecialUtil.handleLinkV3(app, link, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * On timeout it prints the texts on screen, so the failing assertTrue can be traced.
     */
    private fun waitFor(shown: String): Boolean = waitUntil { shown in texts() }.also { if (!it) println("$shown is not among ${texts()}") }

    private fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Empty until a Compose root exists, so polling does not throw.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Taps the first clickable node, in all() order, whose subtree contains the text; first()
        // throws when none matches.
        all(composeRoot(host!!.get().window.decorView)!!).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

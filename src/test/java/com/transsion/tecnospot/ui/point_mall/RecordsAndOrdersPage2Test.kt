/*
 * Drives the points-records-and-orders page through Robolectric against a local ForumApiServer.
 * serve builds the server's replies, resets the PalmID and TecnoIdLoginModel singletons and signs
 * an account in; open then follows the page link and builds the ComposeActivity it started. The
 * tests read the Compose semantics tree: waitFor polls texts until a string appears, tap sends raw
 * touch events where a node needs pointer input, and click invokes an OnClick semantics action
 * directly. serve must run before open, because the page's requests go to the base URL that serve
 * sets. finish tears down the activity, then the server, then the singletons.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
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
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PointMall
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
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

/** Job 154: the member's points records and redemption orders, opened from the mine page's Orders link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RecordsAndOrdersPage2Test {
    /**
     * The application context; the link, the account prefs and PalmID are all given this one
     * instance.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both stay null until a test sets them, so the safe calls in finish skip whatever a test
     * never made.
     */
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * One GOODS order. Its integral 1200 is what the list row shows as -1,200, and its orderId 5
     * is the id the detail request must carry. trimMargin strips each continuation's leading | and
     * the whitespace before it, and the newlines left fall between JSON tokens.
     */
    private val orders = """{"code":0,"data":{"list":[{"orderId":5,"exchangeType":"GOODS","orderSn":"R-5","orderTime":1765900000,
        |"orderStatus":101,"integral":1200,"productId":31,"productTitle":"Power bank 10000mAh","productTitleUrl":null,
        |"qrCode":"QR-5","shopList":["7"]}]}}""".trimMargin()


    /**
     * Starts a server whose replies are the login and member paths below plus the given answers,
     * then points the app at it and creates a signed-in account.
     */
    private fun serve(vararg answers: Pair<String, String>) {
        // Map plus keeps the later value for a repeated key, so an answer passed in for a default
        // path replaces the default. The PointMall starts at zero coins, points and daily limit
        // and holds one earning of 2 for replying to a thread, which the Records tab is expected
        // to show as +2.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
        ) + answers, mall = PointMall(coins = 0, points = 0, dailyLimit = 0).apply { earn("Reply to a thread", 2) })
        // Set before any page or login call runs, so this test's requests reach this server.
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // Clears PalmID's static instance by reflection, and the login model's lazy instance
        // below, so each test starts with neither left from an earlier test and builds its own
        // account at the end.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears the main account saved in the account prefs; runBlocking waits for the update
        // before the account is created.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // The activity is paused, stopped and destroyed before the looper is idled, so frames and
        // tasks the teardown posts run now rather than in the next test; the server stops only
        // after the page is gone.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theOrdersLinkShowsTheOrdersAndTheRecordsTabThePointsRecords() {
        serve("/mall/integralOrder/selectPage" to orders)
        open()
        // -1,200 is the order's 1200 points with a minus sign and a thousands separator, as the
        // list row shows it.
        assertTrue(waitFor("Power bank 10000mAh") && "-1,200" in texts())

        // The tabs take taps (pointer input), not clicks.
        tap("Records")
        // The Records tab lists the PointMall earning set up in serve, its 2 points signed as +2.
        assertTrue(waitFor("Reply to a thread") && "+2" in texts())
    }

    @Test
    fun anOrderTappedOpensItsDetail() {
        // The detail reply is derived from the list reply. Removing {"list":[ makes the order
        // itself the data object, and replacing ]}} with } drops the list's closing bracket and
        // one brace, so the text ending ..."shopList":["7"]}]}} ends as ..."shopList":["7"]}}.
        serve("/mall/integralOrder/selectPage" to orders, "/mall/integralOrder/detail" to orders.replace("""{"list":[""", "").replace("]}}", "}"))
        open()
        assertTrue(waitFor("Power bank 10000mAh"))
        // Invokes the OnClick action of the row that holds the title, with no touch events.
        click("Power bank 10000mAh")
        // The detail shows the points paid unsigned, the row with a minus.
        assertTrue(waitFor("1,200"))
        // The detail request's body must carry the clicked order's orderId 5 under the key id.
        assertEquals(5, JSONObject(server!!.bodyOf("/mall/integralOrder/detail")!!).getInt("id"))
    }

    @Test
    fun aFailedLoadOffersARetryThatAsksAgain() {
        // No /mall/integralOrder/selectPage answer is served, so the orders load gets no reply for
        // it and the page is expected to offer Retry.
        serve()
        open()
        assertTrue(waitFor("Retry"))
        // Counts the list requests made so far. If it is 1 after the first load, for example, the
        // check below needs exactly 2 after Retry.
        val asked = server!!.requests.count { it.first == "/mall/integralOrder/selectPage" }
        click("Retry")
        // Waits for Retry to show again after the repeated load. The result is not checked; the
        // request count below is.
        waitFor("Retry")
        assertEquals(asked + 1, server!!.requests.count { it.first == "/mall/integralOrder/selectPage" })
    }

    /** Opens the page as the mine page's Orders entry does, on its orders tab. */
    private fun open() {
        // The id names the page function by its file class and function name; args=[1] is the
        // argument list handed to it.
        val link = "appnav://pages.example/?id=com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2Kt.RecordsAndOrdersPage2&args=[1]"
        runBlocking { SpecialUtil.handleLinkV3(app, link, null) }
        // Idles the main looper so that work posted by the link runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent the link started. setup then creates, starts and
        // resumes a ComposeActivity from it.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Polls for up to 30 seconds. Each round idles a second of main-looper work and returns true
     * once shown is among the texts. It then sleeps 20 ms so work off the main thread can
     * progress.
     */
    private fun waitFor(shown: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (shown in texts()) return true
            Thread.sleep(20)
        }
        // On timeout it prints what the screen did show. The false result then fails any caller
        // that asserts it.
        println("$shown is not among ${texts()}")
        return false
    }

    /**
     * Throws when the decor view has no Compose root. texts, by contrast, then gives an empty
     * list.
     */
    private fun root() = composeRoot(host!!.get().window.decorView)!!

    /**
     * Joins the Text values of each node that all gives for the root; a node with several texts
     * adds each of them.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        // The touch goes to the first view, depth first, that is a RootForTest, which is the view
        // holding the Compose content.
        val view = host!!.get().window.decorView.let { findRoot(it) }!!
        // Takes the centre of the first node whose text matches. boundsInRoot is in that root's
        // coordinates, which are the coordinates its dispatchTouchEvent receives.
        val at = all(root()).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.center
        // A DOWN followed by an UP at one point makes a tap; both events use time 0 and meta state
        // 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at.x, at.y, 0))
        }
    }

    /**
     * Depth-first search: it returns the view itself when it is a RootForTest, else the first
     * match among its children in order, else null.
     */
    private fun findRoot(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun click(text: String) {
        // Picks the first clickable node, in the order all gives, whose subtree holds the text,
        // and invokes its action. A text inside a clickable row thus clicks that row. The Boolean
        // the action returns is not checked.
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

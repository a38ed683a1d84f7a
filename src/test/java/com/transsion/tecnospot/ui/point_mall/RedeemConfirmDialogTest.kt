/*
 * Checks the redeem confirmation dialog end to end. start serves the login, member and order
 * replies and signs in an account whose member info holds 5000 points, and the test shows the
 * dialog alone in a ComposeActivity for one 1200-point item. Tapping Confirm should send an
 * addOrder for product 31, show View, toast success and leave 3800 points in the login model.
 * Tapping View should open the order's detail with its code and close the dialog once, with true.
 * waitFor and tap read and drive the Compose semantics tree, and finish undoes the activity, the
 * server and the singletons.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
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
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.SpecialModel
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The redeem confirmation's Confirm: the order for the item, its points spent, and View opening the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RedeemConfirmDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * The order that both addOrder and detail reply with. Its qrCode QR-5 is the text expected on
     * the detail after View, and its shopList is null.
     */
    private val order = """{"code":0,"data":{"orderId":5,"exchangeType":"GOODS","orderSn":"R-5","orderTime":1765900000,
        |"orderStatus":101,"integral":1200,"productId":31,"productTitle":"Power bank 10000mAh","productTitleUrl":null,
        |"qrCode":"QR-5","shopList":null}}""".trimMargin()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Only these paths have replies. tPoints 5000 in the member info is the balance the
        // redemption spends from.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","tPoints":5000}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/integralOrder/addOrder" to order,
            "/mall/integralOrder/detail" to order,
            "/forumPlate/getAppStatus" to """{"code":0,"data":{"isVerification":false}}""",
        ))
        // Set before the account exists, so the login and order calls reach this server.
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // Clears PalmID's static instance and the login model's lazy instance so that
        // createInstance below makes this test's account.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun finish() {
        // Tears down the activity and idles the looper before stopping the server, then clears the
        // singletons again.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun confirmPlacesTheOrderSpendsThePointsAndViewOpensIt() {
        // 1200 points against the member's 5000; productId 31 is the value addOrder must send.
        // availableDate is an unsigned value, hence 0u.
        val item = RedemptionItemDetail(31, "GOODS", "Power bank 10000mAh", images = null, points = 1200, availableDate = 0u, stores = null)
        // Collects each value the dialog passes to its callback, so the test can check both how
        // often it is called and with what.
        val closed = mutableListOf<Boolean>()
        // Launches a ComposeActivity whose content is the dialog alone; the started intent is then
        // built below.
        ComposeActivity.launch(app, false) { RedeemConfirmDialog(item) { closed += it } }
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(waitFor("Confirm"))

        // This tap idles the main looper after the UP event, so work the tap posts runs before
        // waitFor starts.
        tap("Confirm")
        assertTrue(waitFor("View"))
        // productId 31 in the addOrder body ties the order to the item.
        assertEquals(31, JSONObject(server!!.bodyOf("/mall/integralOrder/addOrder")!!).getInt("productId"))
        // The toast follows the order's reply, after the balance is kept.
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for any toast, since the toast may arrive after View is already
        // shown.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(20)
        }
        assertEquals("Redeemed successfully", ShadowToast.getTextOfLatestToast())
        // 5000 from the member info less the item's 1200 leaves 3800 in the logged-in user info.
        assertEquals(3800, TecnoIdLoginModel.getInstance().loggedInInfo!!.userInfo.tPoints)

        tap("View")
        // QR-5 comes from the detail reply, so seeing it shows that View opened the order.
        assertTrue(waitFor("QR-5"))
        // One call with true means View closed the dialog and nothing, Confirm included, closed it
        // before.
        assertEquals(listOf(true), closed)
    }

    /**
     * Polls up to 30 seconds, idling a second of main-looper work per round and sleeping 20 ms
     * between rounds. On timeout it prints the texts shown.
     */
    private fun waitFor(shown: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (shown in texts()) return true
            Thread.sleep(20)
        }
        println("$shown is not among ${texts()}")
        return false
    }

    private fun root() = composeRoot(host!!.get().window.decorView)!!

    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Sends a DOWN then an UP at the centre of the first node with the text, to the view that is
     * the Compose root.
     */
    private fun tap(text: String) {
        val view = host!!.get().window.decorView.let { findRoot(it) }!!
        val at = all(root()).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at.x, at.y, 0))
        }
        // Unlike the tap in RecordsAndOrdersPage2Test, this one idles the main looper after the
        // events so the tap's effects run before the caller goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Depth-first search for the first RootForTest view, children in order; null when there is
     * none.
     */
    private fun findRoot(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}

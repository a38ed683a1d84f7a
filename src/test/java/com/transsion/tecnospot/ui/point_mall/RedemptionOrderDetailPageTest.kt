/*
 * Covers a redemption order's detail page in two ways: through its page link with a signed-in
 * account, and through RedemptionOrderDetailPageModel directly with a signed-out one. serve starts
 * a server with login and member replies plus the given answers. It then clears the PalmID and
 * login-model singletons and the saved account, and creates a signed-in or signed-out PalmID
 * account. open follows the link, builds the started ComposeActivity and polls the semantics tree
 * until a text appears. finish undoes the activity, the server and the singletons after each test.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.palmsdk.SignedOutAccount
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Job 155: a redemption order's detail (its page link), for the member who placed it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RedemptionOrderDetailPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * Order 5 of 1200 points, naming store 7 in shopList. The code QR-5-7731 and that store are
     * what the page should show.
     */
    private val order = """{"code":0,"data":{"orderId":5,"exchangeType":"GOODS","orderSn":"R-5","orderTime":1765900000,
        |"orderStatus":101,"integral":1200,"productId":31,"productTitle":"Power bank 10000mAh","productTitleUrl":null,
        |"qrCode":"QR-5-7731","shopList":["7"],"linkUrl":null,"backupUrl":null,"shopCode":null,"couponId":null}}""".trimMargin()

    /** The account service of a device where this account is signed in. */

    private fun serve(signedIn: Boolean, vararg answers: Pair<String, String>) {
        // Map plus keeps the later value for a repeated key, so a given answer replaces the
        // default for the same path.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
        ) + answers)
        // Set before the account exists, so the login and order calls reach this server.
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // Clears PalmID's static instance and the login model's lazy instance so that
        // createInstance below makes this test's account.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // No account saved by an earlier test.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        // signedIn chooses the account PalmID is created with. The signed-out case is the one the
        // second test uses to reach CanceledLoginException.
        if (signedIn) PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        else PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedOutAccount())
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        // Tears down the activity and idles the looper before stopping the server, then clears the
        // singletons.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theOrderLinkShowsTheOrderItsCodeTheMemberAndTheStoresItNames() {
        // Besides the detail, the store lookup by ids and distance is answered, with store 7 only.
        serve(true,
            "/mall/integralOrder/detail" to order,
            "/forumPlate/getAppStatus" to """{"code":0,"data":{"isVerification":false}}""",
            "/mall/shop/listByIdsAndDistance" to """{"code":0,"data":{"list":[{"shopId":"7","shopName":"Ikeja City Mall store","shopAddress":"Obafemi Awolowo Way","contactNo":"+234 803 555 0101"}]}}""",
        )
        // Waits for the store name, which needs both the detail reply and the store reply.
        val texts = open("Ikeja City Mall store")

        // 1200 is the integral, QR-5-7731 the code and 42 the uid from getMemberInfo.
        assertTrue(texts.toString(), listOf("Power bank 10000mAh", "1200", "QR-5-7731", "42", "Ikeja City Mall store").all { it in texts })
        // The detail body must carry order 5 under the key id.
        assertEquals(5, JSONObject(server!!.bodyOf("/mall/integralOrder/detail")!!).getInt("id"))
        // The stores asked for are the ones the order names.
        assertTrue(server!!.bodyOf("/mall/shop/listByIdsAndDistance")!!, "7" in server!!.bodyOf("/mall/shop/listByIdsAndDistance")!!)
    }

    @Test
    fun nobodySignedInEndsInACanceledLoginWithoutAskingForTheOrder() {
        // The detail is served, so a missing detail request below comes from the login step and
        // not from a missing reply.
        serve(false, "/mall/integralOrder/detail" to order)
        // The model is built and loaded with no activity or UI; runBlocking waits until loadDetail
        // returns.
        val model = RedemptionOrderDetailPageModel()
        runBlocking { model.loadDetail(5) }

        // The state must be an Err holding a CanceledLoginException. Any other state fails the
        // cast, and so the test.
        assertTrue((model.orderDetail.getState() as LoadingState.Err).exception is CanceledLoginException)
        // The detail path appears nowhere among the recorded requests, so the model stopped before
        // asking for order 5.
        assertFalse(server!!.requests.any { it.first == "/mall/integralOrder/detail" })
    }

    /** Opens order 5 from its link and gives the texts that the page shows once [shown] is among them. */
    private fun open(shown: String): List<String> {
        // args=[5] is the order id that the detail body must carry.
        val link = "tecno://spot.pages/?id=com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailPageKt.RedemptionOrderDetailPage&args=[5]"
        runBlocking { handleFunc(link, app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        var texts = emptyList<String>()
        // Polls up to 10 seconds and returns the texts last read even if shown never appeared, so
        // the assertions print what was there.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            texts = composeRoot(host!!.get().window.decorView)?.let(::texts).orEmpty()
            if (shown in texts) break
            Thread.sleep(20)
        }
        return texts
    }

    /**
     * Depth first: a node's own texts come first, then each child's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

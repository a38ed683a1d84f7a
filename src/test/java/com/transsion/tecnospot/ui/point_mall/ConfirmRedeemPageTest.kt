/*
 * Walks the point mall's redeem flow for a signed-in member. The flow opens an item's detail by
 * link, taps Exchange now, picks a pickup store and fills the name and phone, then places the
 * order and confirms it. The @Before step grants location, starts the permission model, serves
 * canned mall answers from a shared map and resets the account singletons. Tests then check the
 * request body, the toast, the page shown and the member's points. The helpers find nodes in the
 * Compose semantics tree, type through SetText, click through OnClick and poll by idling the main
 * looper for up to 30 s.
 */
package com.transsion.tecnospot.ui.point_mall

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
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
import com.transsion.tecnospot.framesOnlyWithTheClock
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Job 153: a redeemable item's detail → Exchange now → the receiver's info → Place order → the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.point_mall.redeem"])
class ConfirmRedeemPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    /**
     * Shared with the server, so a test can replace an answer, such as the addOrder refusal,
     * before placing the order.
     */
    private val answers = mutableMapOf<String, String>()
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * One order served both as the addOrder reply and as the detail, so the order page opened
     * after placing shows its QR-5 code.
     */
    private val order = """{"code":0,"data":{"orderId":5,"exchangeType":"GOODS","orderSn":"R-5","orderTime":1765900000,
        |"orderStatus":101,"integral":1200,"productId":31,"productTitle":"Power bank 10000mAh","productTitleUrl":null,
        |"qrCode":"QR-5","shopList":["7"]}}""".trimMargin()


    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Set before any activity exists so that every frame in these tests follows the looper
        // clock.
        framesOnlyWithTheClock()
        // The store list asks for the location first: the app's start (AppOnceInit) readies the permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The permission model reads its request history from these preferences, so they must be
        // set before init.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // init runs on the main dispatcher, so it starts when the looper is next idled.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        server = ForumApiServer(answers.apply { putAll(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","tPoints":5000}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/integralProduct/getProduct" to """{"code":0,"data":{"productId":31,"type":"GOODS","productTitle":"Power bank 10000mAh",
                |"description":"<p>Pick it up within 30 days.</p>","productPicUrl":[],"integral":1200,"leftStock":5,"startTime":1765900000,
                |"shopList":["7"]}}""".trimMargin(),
            "/mall/shop/listSelect" to """{"code":0,"data":{"list":[{"shopId":"7","shopName":"Ikeja City Mall store","shopAddress":"Obafemi Awolowo Way","contactNo":"+234 803 555 0101"}]}}""",
            "/mall/integralOrder/addOrder" to order,
            "/mall/integralOrder/detail" to order,
        )) })
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears the stored main account so no sign-in from an earlier test is restored.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        // Resets the singletons again so the next test class starts signed out.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun anOrderPlacedWithTheReceiversInfoReachesTheMallAndOpensTheOrder() {
        placeAnOrder()

        assertTrue(waitFor("QR-5"))
        // The recorded addOrder body, parsed to check each field the form sent.
        val sent = JSONObject(server!!.bodyOf("/mall/integralOrder/addOrder")!!)
        assertEquals(listOf(31, "Ada Obi", "8035550101", "7"),
            listOf(sent.getInt("productId"), sent.getString("name"), sent.getString("phoneNumber"), sent.getString("shopId")))
        // The phone's country code is sent apart from the number; only its presence is checked.
        assertTrue(sent.has("phoneCc"))
        // After the order: the toast, the confirm page gone under the order, and the points spent.
        assertEquals("Redeemed successfully", ShadowToast.getTextOfLatestToast())
        assertTrue("Place order" !in texts())
        // The product costs 1200 points and the member had 5000, so 5000 - 1200 leaves 3800.
        assertEquals(3800, TecnoIdLoginModel.getInstance().loggedInInfo!!.userInfo.tPoints)
    }

    @Test
    fun aFormWithoutTheNameAsksForItAndSendsNothing() {
        openConfirmPage()
        click("Place order")
        assertTrue(waitFor("Please enter your name"))
        assertNull(server!!.bodyOf("/mall/integralOrder/addOrder"))
    }

    @Test
    fun anOrderTheMallRefusesSaysWhyAndSpendsNoPoints() {
        // A refusal with code 41065; the toast expected below is not this answer's msg, so the
        // text comes from the page's handling of that code.
        answers["/mall/integralOrder/addOrder"] = """{"code":41065,"msg":"points"}"""
        placeAnOrder()

        val end = System.currentTimeMillis() + 30_000
        // Idles the looper until any toast appears or 30 s pass, because the refusal arrives from
        // another thread.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("Insufficient points", ShadowToast.getTextOfLatestToast())
        // Still 5000, the value from getMemberInfo, because the refused order is not charged.
        assertEquals(5000, TecnoIdLoginModel.getInstance().loggedInInfo!!.userInfo.tPoints)
    }

    /**
     * Picks the store before filling the form, since the store page returns to the confirm page.
     */
    private fun placeAnOrder() {
        openConfirmPage()
        click("Select a pickup store")
        assertTrue(waitFor("Ikeja City Mall store"))
        click("Ikeja City Mall store")
        // Both texts must be shown: the confirm page is back and it names the picked store.
        assertTrue(waitFor("Place order") && waitFor("Ikeja City Mall store"))
        // Only enabled text fields count, so first is the name field and last is the phone field.
        val fields = editable()
        type(fields.first(), "Ada Obi")
        type(fields.last(), "8035550101")
        // Place order opens a confirm dialog; nothing is sent until Confirm is tapped.
        click("Place order")
        assertTrue(waitFor("Confirm"))
        click("Confirm")
    }

    /** Opens item 31 from its link, as the point mall's items do, and taps its Exchange now. */
    private fun openConfirmPage() {
        // The link starts an activity for item 31, whose detail comes from the getProduct answer.
        runBlocking { handleFunc("tecno://spot.redemption_detail/?id=31", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(waitFor("Exchange now"))
        click("Exchange now")
        assertTrue(waitFor("Place order"))
    }

    private fun waitFor(shown: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (shown in texts()) return true
            Thread.sleep(20)
        }
        // Prints what is on screen before returning false, so a failed assertTrue shows the texts
        // that were there.
        println("$shown is not among ${texts()}")
        return false
    }

    /**
     * Empty while no Compose root exists yet, so texts() and waitFor keep polling instead of
     * throwing.
     */
    private fun nodes(): List<SemanticsNode> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty()

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Fields marked Disabled are left out so that only fields the member can type in remain.
     */
    private fun editable() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }

    private fun type(node: SemanticsNode, text: String) {
        // Sets the field's whole text at once through its semantics action, not key by key.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun click(text: String) {
        // Picks the last clickable node, in all() order, whose subtree has that text; last()
        // throws when there is none.
        nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the tap's recomposition and any navigation run before the next lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

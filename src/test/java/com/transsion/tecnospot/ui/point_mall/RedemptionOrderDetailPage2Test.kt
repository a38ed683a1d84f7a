/*
 * Opens a voucher redemption order's page through its page link, with a server that answers login,
 * member and order-detail requests, and a signed-in account made in start. The single test waits
 * for the voucher code and checks the title, points, member uid and mobile, a Go to redeem entry
 * and the order time. It confirms the detail request carried order 6, then clicks Copy and reads
 * the code back from the clipboard. waitFor and texts poll and read the Compose semantics tree,
 * and click invokes an OnClick action, picking the last match.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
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
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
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

/** The titled form of a redemption order's page (its page link): a voucher order, its code, and Copy. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RedemptionOrderDetailPage2Test {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * A voucher order. orderTime is in milliseconds here, unlike the second-based times in the
     * other order tests. shopList, linkUrl, backupUrl, shopCode and couponId are all null.
     */
    private val order = """{"code":0,"data":{"orderId":6,"exchangeType":"EXCHANGE_VOUCHER","orderSn":"R-6","orderTime":1781006400000,
        |"orderStatus":101,"integral":800,"productId":32,"productTitle":"Music voucher","productTitleUrl":null,
        |"qrCode":"VC-6-2210","shopList":null,"linkUrl":null,"backupUrl":null,"shopCode":null,"couponId":null}}""".trimMargin()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // getMemberInfo gives uid 42 and a mobile number, both of which are expected on the page.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","mobile":"8035550101"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/integralOrder/detail" to order,
        ))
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
        // singletons.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theOrderShowsUnderItsTitleAndItsCodeIsCopied() {
        // args=[6] passes the order id, which the detail request's body must carry as id.
        val link = "tecno://spot.pages/?id=com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailPage2Kt.RedemptionOrderDetailPage2&args=[6]"
        runBlocking { handleFunc(link, app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The code comes from the detail reply, so the other checks run only once that reply has
        // been shown.
        assertTrue(waitFor("VC-6-2210"))

        val texts = texts()
        // 800 is the order's integral; 42 and the mobile number come from getMemberInfo.
        assertTrue(texts.toString(), listOf("Music voucher", "800", "42", "8035550101", "Go to redeem").all { it in texts })
        // Its time, sent in milliseconds: June 9, 2026 (noon UTC).
        assertTrue(texts.toString(), texts.any { Regex("Jun\\w* 9").containsMatchIn(it) })
        // The detail body must carry order 6 under the key id.
        assertEquals(6, JSONObject(server!!.bodyOf("/mall/integralOrder/detail")!!).getInt("id"))
        // click idles the looper afterwards, so the copy has run before the clipboard is read.
        click("Copy")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Item 0 of the primary clip must be exactly the voucher code.
        assertEquals("VC-6-2210", clipboard.primaryClip!!.getItemAt(0).text.toString())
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

    /**
     * Joins the Text values of each node that all gives for the Compose root; it is empty while no
     * root exists.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Takes the last matching clickable node, where RecordsAndOrdersPage2Test's click takes
        // the first. Several clickable nodes, such as a container and a button inside it, can both
        // hold the text.
        all(root()).last { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

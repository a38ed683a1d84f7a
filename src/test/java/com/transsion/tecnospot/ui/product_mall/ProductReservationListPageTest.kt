/*
 * Shows a signed-in member's reservation list against a fake server that answers the list call by
 * page. Pages 1 and 2 hold one reservation each, and any other page is empty. open() signs in the
 * way the booking test does and opens the page in a Robolectric activity. One test follows the
 * paging to its end and checks that nothing repeats; the other opens a reservation's details from
 * its View button.
 */
package com.transsion.tecnospot.ui.product_mall

import android.app.Application
import android.os.Looper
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
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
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

/** Job 161: a signed-in member's reservations, page by page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.product_mall"])
class ProductReservationListPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null


    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // Takes the activity down in lifecycle order, idles so teardown work runs, then stops the
        // server and clears both sign-in singletons for the next test.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    /**
     * A reservation as JSON; its product and QR codes come from id, so id 1 gives P1 and Q1. The
     * store and booker are the same for every reservation.
     */
    private fun reservation(id: Int, product: String, status: String) = """{"id":$id,"createTime":1781006400000,
        |"orderStatus":"$status","sourceDate":"app","productCode":"P$id","productTitle":"$product","productTitleUrl":null,
        |"productMoney":"199","qrCode":"Q$id","consignee":"Ada","mobile":"0700","arrivalTime":null,"shopCode":"S1",
        |"shopName":"Main street store","locationName":"1 Main street","latNum":null,"longNum":null,
        |"businessHours":null}""".trimMargin()

    /**
     * The list's path, also used as the fallback key for any body other than the two served pages.
     */
    private val list = "/mall/order/selectPage"

    /** Signs in as the tests do and opens the page as the mine tab's Reservations link does. */
    private fun open() {
        // Page requests carry currentPage and a pageSize of 10; page 3, or any other body, gets
        // the empty answer under the bare path.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            """$list {"currentPage":1,"pageSize":10}""" to """{"code":0,"data":[${reservation(1, "Phone X", "201")}]}""",
            """$list {"currentPage":2,"pageSize":10}""" to """{"code":0,"data":[${reservation(2, "Phone Y", "100")}]}""",
            list to """{"code":0,"data":[]}""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // Clears sign-in state left by other tests and the stored account, then signs in against
        // the fake server; finish() resets the same two singletons.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        runBlocking { TecnoIdLoginModel.getInstance().login() }

        // The mine tab's Reservations link opens the page by its id.
        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.ProductReservationListPageKt.ProductReservationListPage", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        // Built from the intent the opener started once the main looper has idled.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun theListShowsTheReservationsAndLoadsTheNextPageAtItsEnd() {
        open()
        // The first page shows with its store; the end of the list asks for the second page.
        assertTrue(waitFor("Phone X") && "1 Main street" in texts())
        // Its time, sent in milliseconds: June 9, 2026 (noon UTC).
        assertTrue(texts().toString(), texts().any { it.startsWith("2026-06-09") })
        // Phone Y only comes from the page-2 answer, so its appearance shows the next page was
        // loaded.
        assertTrue(waitFor("Phone Y"))
        // A third page comes back empty: the two stay, once each.
        assertTrue(waitFor { server!!.requests.count { it.first == list } >= 3 })
        // One more second lets the empty answer be applied before counting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Each title exactly once: the empty page must neither drop nor repeat what is already
        // loaded.
        assertEquals(1, texts().count { it == "Phone X" })
        assertEquals(1, texts().count { it == "Phone Y" })
    }

    @Test
    fun aReservationsViewOpensItsDetails() {
        open()
        assertTrue(waitFor("Phone X"))
        // Clicks the clickable node that holds the View text, found the same way the other tests'
        // click() finds nodes.
        all(composeRoot(host!!.get().window.decorView)!!).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            all(it).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "View" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Its store, product, booker and code.
        assertTrue(waitFor("Reservation details") && "Main street store" in texts() && "Name: Ada" in texts() && "Q1" in texts())
    }

    /**
     * Prints the shown texts when the wait times out.
     */
    private fun waitFor(shown: String): Boolean = waitFor { shown in texts() }.also { if (!it) println("$shown is not among ${texts()}") }

    /**
     * Polls for up to 30 s of wall time, moving the main looper one second per round and sleeping
     * 20 ms for the server.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Only Text is collected; empty while no Compose root exists.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}

/*
 * Checks the mall tab's category page against a fake server. serve() sets up the answers and opens
 * the page in a Robolectric activity; each test then reads the drawn texts from the semantics tree
 * or clicks nodes by their text. One test goes from the hot sales list to a sidebar category's
 * series and checks the body sent for it. Two tests follow a product to its detail page by
 * watching for its getProduct request, and one checks how a price with cents is drawn.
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
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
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

/** Job 157: the mall tab's hot sales, and a category's series from its sidebar; a product opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProductCategoryPage2Test {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
    }

    /**
     * A product as JSON; cateId, code, name and promotion price vary, while the retail price is
     * always 149.
     */
    private fun product(series: Int, code: String, name: String, price: String = "129") = """{"cateId":$series,"productCode":"$code",
        |"productTitle":"$name","briefDesc":"A phone","productTitleUrl":null,"promotionPrice":"$price",
        |"recommendedRetailPrice":"149"}""".trimMargin()

    /**
     * price reaches only the hot sales product P1, so one test can vary how it is formatted.
     */
    private fun serve(price: String = "129") {
        // Category 5 fills the sidebar, listSelect gives the hot sales product P1, and listOnce
        // gives one series holding P2.
        server = ForumApiServer(mapOf(
            "/mall/category/listSelect" to """{"code":0,"data":[{"id":5,"name":"Phones","picUrl":null}]}""",
            "/mall/bannerList" to """{"code":0,"data":[]}""",
            "/search/hot" to """{"code":0,"data":["Lumen"]}""",
            "/mall/product/listSelect" to """{"code":0,"data":[${product(1, "P1", "Lumen 20", price)}]}""",
            "/mall/product/listOnce" to """{"code":0,"data":[{"goodsCategoryId":7,"goodsCategoryName":"Vireo series",
                |"goodsCategoryImage":null,"productList":[${product(7, "P2", "Vireo 30")}]}]}""".trimMargin(),
        ))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl

        // The bottom bar's mall link opens the page by its id.
        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Kt.ProductCategoryPage2", listOf(null, null))
        // Runs the opener's queued start, so nextStartedActivity has its intent.
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun theMallShowsHotSalesAndACategorysSeries() {
        serve()
        // Hot sales are selected first, with their prices; the sidebar lists the categories.
        assertTrue(waitFor("Lumen 20") && "Phones" in texts() && "129" in texts())

        click("Phones")
        assertTrue(waitFor("Vireo 30") && "Vireo series" in texts())
        // 5 is the id of the one served category, so the series are asked for the clicked
        // category.
        assertEquals("""{"categoryId":5}""", server!!.bodyOf("/mall/product/listOnce"))
        // A series' product opens its detail page.
        click("Vireo 30")
        // Opening the detail is detected through its getProduct request rather than its screen,
        // since serve() gives no answer for that path.
        assertTrue(waitForDetail("P2"))
    }

    @Test
    fun aHotSalesProductOpensItsDetailPage() {
        serve()
        assertTrue(waitFor("Lumen 20"))

        click("Lumen 20")
        assertTrue(waitForDetail("P1"))
    }

    @Test
    fun aPriceWithCentsShowsAsTheMallGivesIt() {
        serve(price = "123456.78")
        assertTrue(waitFor("Lumen 20"))
        // A grouping comma is added and the cents are kept; on failure the message lists all the
        // texts.
        assertTrue(texts().toString(), "123,456.78" in texts())
    }

    /** Whether the detail page asks for the product [code]. */
    private fun waitForDetail(code: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        // bodyOf is null until the detail asks; orEmpty turns that into no match, so the loop
        // keeps idling.
        while (System.currentTimeMillis() < end && code !in server!!.bodyOf("/mall/product/getProduct").orEmpty()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(20)
        }
        // Checked again after the loop, so a timeout returns false.
        return code in server!!.bodyOf("/mall/product/getProduct").orEmpty()
    }

    /**
     * Up to 30 s of wall time, moving looper time one second per round and sleeping 20 ms for the
     * server; prints the shown texts on a timeout.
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
     * Collects only Text, not EditableText, and returns an empty list while no Compose root
     * exists.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Clicks the first clickable node whose nodes, as all() yields them, include one with
        // exactly this text; throws if none matches.
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

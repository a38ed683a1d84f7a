/*
 * Opens a product's detail page against a fake server and checks what it asks for and what it
 * draws. First come the editions of its one colour, then the specifications section once its
 * header is clicked. The product answer fills some specification fields and leaves the rest null.
 * The last assertion therefore checks that the given values show and that a null one leaves out
 * its row.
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

/** Job 159: a product's editions and, opened, its specifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProductDetailPageTest {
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
     * price is inserted raw: pass a quoted string to get a JSON string, or null to get a JSON
     * null, as the second edition does.
     */
    private fun edition(code: String, name: String, price: String?) = """{"goodsCode":"$code","goodsName":"$name",
        |"promotionPrice":$price,"recommendedRetailPrice":null,"goodsImage":"img-$code","color":"Blue"}""".trimMargin()

    @Test
    fun theProductShowsItsEditionsAndItsSpecifications() {
        // Brand and running memory are given and series is null; both editions' colour is Blue.
        server = ForumApiServer(mapOf(
            "/mall/product/getProduct" to """{"code":0,"data":{"productCode":"P9","productName":"Phone 9",
                |"productImage":null,"outlineImageList":null,"introductionImageList":null,"posterImageList":null,
                |"displayDesc":null,"laptopOrCellPhone":"YES","goodsList":[{"colorValue":"#2255AA","specsList":[
                |${edition("E1", "8+128GB", "\"199\"")},${edition("E2", "8+256GB", null)}]}],"brand":"Acme","model":"A9",
                |"series":null,"runningMemory":"8GB","builtMemory":null,"screen":null,"capacity":null,"processor":null,
                |"processorNum":null,"material":null,"interface":null,"camera":null}}""".trimMargin(),
        ))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl

        // A product link (HandleFunc's "product" function) opens the page by its id and the code.
        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt.ProductDetailPage", listOf("P9"))
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Both editions show, including E2 whose price is null.
        assertTrue(waitFor("8+128GB") && "8+256GB" in texts())
        // The page must ask for exactly the code it was opened with.
        assertEquals("""{"productCode":"P9"}""", server!!.bodyOf("/mall/product/getProduct"))

        // The specifications open from their header: the given ones, the first edition's colour.
        click("Unknown")
        // Blue comes from the first edition rather than a specification field; the Series label
        // must be absent because series is null in the answer.
        assertTrue(waitFor("Acme") && "8GB" in texts() && "Blue" in texts() && "Series" !in texts())
    }

    /**
     * Up to 30 s of wall time, moving looper time one second per round; prints the shown texts on
     * a timeout.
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
     * Only Text is collected; empty while no Compose root exists.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Clicks the first clickable node whose nodes from all() include exactly this text; throws
        // if none matches.
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

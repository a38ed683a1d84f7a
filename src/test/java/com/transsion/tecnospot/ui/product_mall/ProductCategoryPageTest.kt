/*
 * Opens the category grid against a fake server whose answers depend on the request body. The test
 * checks that a level-1 category's level-2 series show on the grid, and that clicking one opens
 * its page with the series' products. The count of category requests at the end fixes how many
 * times the two pages together ask for categories.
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

/** Job 158: the categories' grid, and a series' page from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProductCategoryPageTest {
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

    @Test
    fun theGridShowsEachCategorysSeriesAndOpensASeries() {
        val categories = "/mall/category/listSelect"
        // Each key carries the JSON body after the path. The level-1 ask with no parent and the
        // level-2 ask for parent 5 therefore get different answers. Products are served only for
        // category 7 with a null type.
        server = ForumApiServer(mapOf(
            """$categories {"level":1,"pid":null}""" to """{"code":0,"data":[{"id":5,"name":"Phones","picUrl":null}]}""",
            """$categories {"level":2,"pid":5}""" to """{"code":0,"data":[{"id":7,"name":"Vireo series","picUrl":null}]}""",
            """/mall/product/listSelect {"categoryId":7,"type":null}""" to """{"code":0,"data":[{"cateId":7,"productCode":"P2",
                |"productTitle":"Vireo 30","briefDesc":null,"productTitleUrl":null,"promotionPrice":"129",
                |"recommendedRetailPrice":null}]}""".trimMargin(),
        ))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl

        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.ProductCategoryPageKt.ProductCategoryPage", listOf(null))
        // Runs the queued start, whose intent then builds the hosting activity.
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The series' name comes only from the level-2 answer, so both levels must have been asked
        // for and drawn.
        assertTrue(waitFor("Vireo series") && "Phones" in texts())

        // The series opens on its page, which asks for the category's series again, then their products.
        click("Vireo series")
        assertTrue(waitFor("Vireo 30"))
        // Level 1 and level 2 from the grid, then level 2 again from the series page: 1 + 1 + 1 =
        // 3. One ask more or fewer breaks this.
        assertEquals(3, server!!.requests.count { it.first == categories })
    }

    /**
     * Up to 30 s of wall time, moving looper time one second per round and sleeping 20 ms between
     * checks; prints the shown texts on a timeout.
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

/*
 * Opens a redemption item's detail page from its link against a server that answers only the
 * product and store-list paths, with no account set up. open follows the link, builds the started
 * ComposeActivity and polls the semantics tree for up to ten seconds until an expected text
 * appears. It returns whatever texts were shown last, so a failed assertion prints them. The tests
 * check the item fields and the store request's body, and that an item with no stores shows the
 * app's empty-data text.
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
import com.transsion.tecnospot.R
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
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

/** Job 152: a redemption item's detail (the point mall's link), with the first store where it is picked up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RedemptionItemDetailPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * Item 31 of 1200 points with one store id, 7. The description is HTML, and productPicUrl is
     * an empty list.
     */
    private val item = """{"code":0,"data":{"productId":31,"type":"GOODS","productTitle":"Power bank 10000mAh","description":"<p>Pick it up within 30 days.</p>",
        |"productPicUrl":[],"integral":1200,"leftStock":5,"startTime":1765900000,"shopList":["7"]}}""".trimMargin()

    private fun serve(vararg answers: Pair<String, String>) {
        // Only the given answers are served. Unlike the other point-mall tests, there are no login
        // replies and no account is created.
        server = ForumApiServer(answers.toMap())
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Stops the server only after the activity is gone and the looper has been idled.
        server?.stop()
    }

    @Test
    fun theRedemptionLinkShowsTheItemAndTheFirstStoreThatHasIt() {
        serve(
            "/mall/integralProduct/getProduct" to item,
            "/mall/shop/listSelect" to """{"code":0,"data":{"list":[{"shopId":"7","shopName":"Ikeja City Mall store","shopAddress":"Obafemi Awolowo Way","contactNo":"+234 803 555 0101"}]}}""",
        )
        // Waits for the store name, which comes from the second of the two replies.
        val texts = open("Ikeja City Mall store")

        // 1200 is the item's integral, shown here without a thousands separator.
        assertTrue(texts.toString(), "Power bank 10000mAh" in texts && "1200" in texts && "Ikeja City Mall store" in texts)
        assertEquals(31, JSONObject(server!!.bodyOf("/mall/integralProduct/getProduct")!!).getInt("id"))
        // The stores asked for are the ones of this item (bizType 1, its id).
        val asked = JSONObject(server!!.bodyOf("/mall/shop/listSelect")!!)
        // The item id 31 goes to the store lookup as bizId, while getProduct carries it as id.
        assertEquals(listOf(1, "31"), listOf(asked.getInt("bizType"), asked.getString("bizId")))
    }

    @Test
    fun anItemNoStoreHasShowsThatThereIsNone() {
        serve("/mall/integralProduct/getProduct" to item, "/mall/shop/listSelect" to """{"code":0,"data":{"list":[]}}""")
        // The empty-data text is read from the app's resources, so the check follows whatever
        // locale the test runs in.
        val empty = app.getString(R.string.tip_empty_data2)
        val texts = open(empty)

        assertTrue(texts.toString(), "Power bank 10000mAh" in texts && empty in texts)
    }

    /** Opens item 31 from its link and gives the texts that the page shows once [shown] is among them. */
    private fun open(shown: String): List<String> {
        // The id query value 31 is the item the page asks getProduct for.
        runBlocking { handleFunc("tecno://spot.redemption_detail/?id=31", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Stays empty if the Compose root never appears, so the caller's assertion then fails with
        // an empty list.
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            texts = composeRoot(host!!.get().window.decorView)?.let(::texts).orEmpty()
            // Breaks as soon as the text shows. On timeout, the last texts read are returned
            // anyway.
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

/*
 * Opens the T-Store against a local ForumApiServer and checks what it shows. The goods list comes
 * from queryGoods and the coin balance from getMemberAssets. A goods cell leads to
 * CommodityDetailActivity, which shows the shops from queryGoodsShop. The replies carry their
 * payload as JSON text inside data. Each test builds its own server and points SpecialModel at it,
 * and stop shuts down whichever one was made.
 */
package com.transsion.tecnospot.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The T-Store (job 156): its goods grid and the coin balance, from the mall API. */
@RunWith(RobolectricTestRunner::class)
class TStoreActivityTest {
    /**
     * Nullable, so stop has nothing to shut down when a test fails before creating a server.
     */
    private var server: ForumApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * The text of every shown TextView, EditTexts included, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 s, each round a 20 ms sleep plus 20 ms of main-looper time. It then
     * asserts, with every shown text as the message.
     */
    private fun waitFor(root: View, wanted: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (!texts(root).containsAll(wanted) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(wanted))
    }

    @Test
    fun showsTheGoodsAndTheCoinBalance() {
        // Two goods with price units 1 and 2, and a balance of 350 coins and 20 points.
        server = ForumApiServer(
            mapOf(
                "/member/mall/queryGoods" to """{"code":0,"data":"{\"isMore\":\"0\",\"list\":[{\"goodsId\":7,\"name\":\"Phone case\",\"price\":\"120\",\"priceUnit\":\"1\",\"stock\":\"5\"},{\"goodsId\":8,\"name\":\"Sticker pack\",\"price\":\"30\",\"priceUnit\":\"2\",\"stock\":\"9\"}]}"}""",
                "/member/getMemberAssets" to """{"code":0,"data":"{\"coins\":\"350\",\"points\":\"20\"}"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl

        // As the member page opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), TStoreActivity::class.java)
        val store = Robolectric.buildActivity(TStoreActivity::class.java, intent).setup().get()
        // 120 is the phone case's price and 350 the coin balance; the sticker pack's price is not
        // checked.
        waitFor(store.window.decorView, listOf("Phone case", "120", "Sticker pack", "350"))
        // The first load asks for page 1.
        assertTrue(server!!.bodyOf("/member/mall/queryGoods")!!.contains("page=1"))
    }

    @Test
    fun aGoodsCellOpensItsDetailsWithTheShops() {
        // One good with two image links, and one shop for it.
        server = ForumApiServer(
            mapOf(
                "/member/mall/queryGoods" to """{"code":0,"data":"{\"isMore\":\"0\",\"list\":[{\"goodsId\":7,\"name\":\"Phone case\",\"price\":\"120\",\"priceUnit\":\"1\",\"stock\":\"5\",\"storeType\":\"1\",\"imgList\":[\"http://127.0.0.1:9/a.png\",\"http://127.0.0.1:9/b.png\"]}]}"}""",
                "/member/getMemberAssets" to """{"code":0,"data":"{\"coins\":\"350\",\"points\":\"20\"}"}""",
                "/member/mall/queryGoodsShop" to """{"code":0,"data":"{\"isMore\":\"0\",\"list\":[{\"name\":\"Ikeja shop\",\"address\":\"12 Allen Avenue\"}]}"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        val store = Robolectric.buildActivity(TStoreActivity::class.java).setup().get()
        waitFor(store.window.decorView, listOf("Phone case"))

        // Climbs from the name's TextView to the RecyclerView's direct child, the cell that takes
        // the click.
        var cell: View = store.window.decorView.findViewWithText("Phone case")!!
        while (cell.parent !is androidx.recyclerview.widget.RecyclerView) cell = cell.parent as View
        cell.performClick()

        // The click only records the intent; the details page is built from it.
        val opened = shadowOf(store).nextStartedActivity
        assertEquals(CommodityDetailActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(CommodityDetailActivity::class.java, opened).setup().get()
        waitFor(details.window.decorView, listOf("Phone case", "120", "Ikeja shop", "12 Allen Avenue"))
        // Its two pictures, one a page of the banner.
        assertEquals(2, details.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)!!.realCount)
        // The shops request sends the good's id as the string "7".
        assertTrue(server!!.bodyOf("/member/mall/queryGoodsShop")!!.contains("\"goodsId\":\"7\""))
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly; it returns
     * null when there is none.
     */
    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }
}

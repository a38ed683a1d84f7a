package com.transsion.tecnospot.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The T-Store (job 156): its goods grid and the coin balance, from the mall API. */
@RunWith(RobolectricTestRunner::class)
class TStoreActivityTest {
    private var server: ForumApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheGoodsAndTheCoinBalance() {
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
        val root = store.window.decorView
        val wanted = listOf("Phone case", "120", "Sticker pack", "350")
        val end = System.currentTimeMillis() + 10_000
        while (!texts(root).containsAll(wanted) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertTrue(texts(root).toString(), texts(root).containsAll(wanted))
        assertTrue(server!!.bodyOf("/member/mall/queryGoods")!!.contains("page=1"))
    }
}

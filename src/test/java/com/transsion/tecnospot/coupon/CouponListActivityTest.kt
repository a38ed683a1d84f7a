/*
 * Opens the coupon list against a local server that answers member/pageCoupon with two coupons. It
 * waits until their names and codes are on screen and checks the form body of the request. It then
 * changes the sort through the filter bar's popup and checks that a fresh first-page request
 * carries the new order. waitFor idles the main looper between checks, so server answers and view
 * updates land while it polls.
 */
package com.transsion.tecnospot.coupon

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

/** My coupons (job 168): the coupons of member/pageCoupon, and the filter bar's choice sent with it. */
@RunWith(RobolectricTestRunner::class)
class CouponListActivityTest {
    /**
     * Built inside the test, so stop uses a safe call in case the test failed before creating it.
     */
    private var server: ForumApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Collects the text of each shown TextView under view, depth first; hidden ones are skipped,
     * so only what is on screen counts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls every 20 ms for up to 10 s, running the main looper's due work each round. On timeout
     * it returns quietly, and the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun showsTheCouponsAndSendsTheChosenSort() {
        // The data field is a string holding escaped JSON rather than an object, so the coupons
        // show only if the screen decodes it a second time.
        server = ForumApiServer(
            mapOf(
                "/member/pageCoupon" to """{"code":0,"data":"{\"isMore\":0,\"list\":[{\"name\":\"10% off\",\"code\":\"SAVE10\",\"fromDate\":\"2026-01-01\",\"toDate\":\"2026-12-31\"},{\"name\":\"Free shipping\",\"code\":\"SHIPFREE\"}]}"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl

        // As the member page's coupon card opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponListActivity::class.java)
        val list = Robolectric.buildActivity(CouponListActivity::class.java, intent).setup().get()
        val root = list.window.decorView
        val wanted = listOf("10% off", "SAVE10", "Free shipping", "SHIPFREE")
        waitFor { texts(root).containsAll(wanted) }
        assertTrue(texts(root).toString(), texts(root).containsAll(wanted))
        val first = server!!.bodyOf("/member/pageCoupon")!!
        // The first load asks for page 1 with order 1 and type 0.
        assertTrue(first, first.contains("order=1") && first.contains("type=0") && first.contains("page=1"))

        // The sort tab's second choice asks again for page 1, sorted by it.
        list.ll_coupon_filter_view.ll_newest.performClick()
        // The sort popup's second option reports sort 2, as the filter bar test checks, and the
        // list sends it as order=2.
        list.ll_coupon_filter_view.newestShadowPopup.secondOption.performClick()
        // The check turns true only once the new request is in, because the first body had
        // order=1.
        waitFor { server!!.bodyOf("/member/pageCoupon")!!.contains("order=2") }
        val sorted = server!!.bodyOf("/member/pageCoupon")!!
        assertTrue(sorted, sorted.contains("order=2") && sorted.contains("type=0") && sorted.contains("page=1"))
    }
}

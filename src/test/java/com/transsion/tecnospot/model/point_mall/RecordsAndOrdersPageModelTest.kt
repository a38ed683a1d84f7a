/*
 * Tests RecordsAndOrdersPageModel's point records against a local ForumApiServer backed by a
 * PointMall. device() clears the PalmID singleton and the login model, then creates PalmID with a
 * signed-in or signed-out account, so one test can change the sign-in state between loads. stop()
 * clears that state again after each test. The server's request log shows which page each load
 * asked for.
 */
package com.transsion.tecnospot.model.point_mall

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.palmsdk.SignedOutAccount
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PointMall
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TPoints page's records: only for a signed-in member, twenty a page, a page of nothing kept out. */
@RunWith(RobolectricTestRunner::class)
class RecordsAndOrdersPageModelTest {
    /**
     * Twenty-five entries, "Reply 1" to "Reply 25", two points each; at twenty a page, page 1
     * holds 25 down to 6 and page 2 the last five.
     */
    private val mall = PointMall(coins = 0, points = 0, dailyLimit = 0).apply { repeat(25) { earn("Reply ${it + 1}", 2) } }
    /**
     * Canned answers for sign-in, member info and levels; the mall answers the points pages.
     */
    private val server = ForumApiServer(
        mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
        ),
        mall = mall,
    )

    /** The account service of a device where this account is signed in. */

    private fun device(signedIn: Boolean) {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clearing the private static sInstance by reflection lets createInstance below make a new
        // PalmID with the chosen account.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resetting drops the cached login model, so its next use starts from the new account
        // state.
        TecnoIdLoginModel.lazyInstance.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Without an account on the device, the stand-in's authorizing fails.
        if (signedIn) PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
        else PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedOutAccount())
    }

    @After
    fun stop() {
        server.stop()
        // The next test starts with nobody signed in.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    /**
     * Fails unless the records loaded without error, then returns each record's rawEventType,
     * which is the text passed to earn.
     */
    private fun shown(model: RecordsAndOrdersPageModel): List<String?> {
        assertTrue(model.records.state.value is LoadingState.Ok<*>)
        return model.records.updatable.value.map { it.rawEventType }
    }

    @Test
    fun nobodySignedInGetsTheCanceledLoginAndAMemberPagesThroughTheRecords() {
        device(signedIn = false)
        val model = RecordsAndOrdersPageModel()
        runBlocking { model.loadRecords() }
        // Signed out, the load ends in Err with CanceledLoginException, and no page request
        // reaches the server.
        assertTrue((model.records.state.value as LoadingState.Err).exception is CanceledLoginException)
        assertFalse(server.requests.any { it.first == "/mall/points/selectPage" })

        device(signedIn = true)
        runBlocking { model.loadRecords() }
        // Page 1 is the newest twenty, 25 down to 6.
        assertEquals((25 downTo 6).map { "Reply $it" }, shown(model))
        // A load-more appends page 2, the remaining five, after the first twenty.
        runBlocking { model.loadRecords(loadMore = true) }
        assertEquals((25 downTo 1).map { "Reply $it" }, shown(model))
        assertTrue(server.bodyOf("/mall/points/selectPage")!!.contains("\"pageNum\":2"))

        // Page 3 is empty: the list stays, and the next load-more asks for page 3 again.
        runBlocking { model.loadRecords(loadMore = true) }
        // Sixteen new entries make 41 in all, so page 3 now holds one record, "Reply 1".
        repeat(16) { mall.earn("Later ${it + 1}", 2) }
        runBlocking { model.loadRecords(loadMore = true) }
        // The empty page did not move the page count on, so this load asked for page 3 again.
        assertTrue(server.bodyOf("/mall/points/selectPage")!!.contains("\"pageNum\":3"))
        // 25 shown plus the one record from page 3.
        assertEquals(26, shown(model).size)

        // A refresh starts again from page 1, newest first.
        runBlocking { model.loadRecords() }
        // A refresh replaces the list with page 1 of the 41: "Later 16" down to "Reply 22".
        assertEquals("Later 16", shown(model).first())
        assertEquals(20, shown(model).size)
    }
}

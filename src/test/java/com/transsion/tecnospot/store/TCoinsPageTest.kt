/*
 * Drives the T-Store's coins page end to end against a local ForumApiServer whose mall starts at
 * 350 coins, 400 points and a daily limit of 20. Each test opens the page the way a member does,
 * from the store's coins entry, then exchanges points for coins. It waits for the replies by
 * polling the shown texts while idling the main looper. start points SpecialModel at the server
 * and signs an account in; stop shuts the server down and clears the session.
 */
package com.transsion.tecnospot.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.store.fragment.TPointsFragment
import com.transsion.tecnospot.model.PointMall
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The T-Store's TCoins and TPoints pages (job 156): the coin log, and TPoints exchanged for TCoins. */
@RunWith(RobolectricTestRunner::class)
class TCoinsPageTest {
    private lateinit var server: ForumApiServer
    /**
     * Passed to the server, which keeps the mall's state in it; the refusal test reads coins from
     * it to show nothing changed.
     */
    private val mall = PointMall(coins = 350, points = 400, dailyLimit = 20)

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // The sign-in and member paths get fixed JSON replies; mall is passed alongside them.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
        ), mall = mall)
        // Every request the app makes from here on goes to this local server.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        signIn(SignedInAccount())
    }

    /**
     * Clears PalmID's static sInstance by reflection and resets TecnoIdLoginModel's lazy instance,
     * so the next use builds them again. With an account, PalmID is recreated holding it; with
     * null, nobody is signed in.
     */
    private fun signIn(account: PalmID?) {
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        if (account != null) PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), account)
    }

    @After
    fun stop() {
        server.stop()
        // The next test starts with nobody signed in.
        signIn(null)
    }

    /**
     * Collects the text of each shown TextView, depth first. EditText must come before TextView
     * here, since it is a subclass: this keeps the typed amount from satisfying a wait for the
     * same text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds, each round sleeping 20 ms and running 20 ms of main-looper work
     * so replies from the server thread get handled. It asserts at the end, listing every shown
     * text when one is missing.
     */
    private fun waitFor(root: View, wanted: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (!texts(root).containsAll(wanted) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(wanted))
    }

    /** The T-Store's coins entry, as a member taps it. */
    private fun openCoinsPage(): TCoinsActivity {
        // setup takes the store through create, start and resume.
        val store = Robolectric.buildActivity(TStoreActivity::class.java).setup().get()
        store.findViewById<View>(R.id.coinsEntry)!!.performClick()
        // Robolectric records the started intent instead of launching it; the coins page is then
        // built by hand from that intent.
        val opened = shadowOf(store).nextStartedActivity
        assertEquals(TCoinsActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(TCoinsActivity::class.java, opened).setup().get()
    }

    /**
     * Types the amount and taps exchange; the results arrive later, and callers wait for them.
     */
    private fun exchange(page: TCoinsActivity, amount: String) {
        page.findViewById<EditText>(R.id.et_coins)!!.setText(amount)
        page.findViewById<View>(R.id.tv_exchange)!!.performClick()
        // ButterKnife takes one click a frame: let the frame pass.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theStoreOpensTheCoinsPageWherePointsBecomeCoinsAndThePointsPageShowsWhatIsLeft() {
        val page = openCoinsPage()
        val root = page.window.decorView
        // 350, 20 and 400 come from the mall; the empty-log text shows because no exchange has
        // been made yet.
        waitFor(root, listOf("350", "Exchange limit today: 20", "Available TPoints: 400", "No coin records yet"))

        // Five coins cost 50 points here: points go from 400 to 350, coins from 350 to 355, and
        // the log gains a +5 entry.
        exchange(page, "5")
        waitFor(root, listOf("355", "Available TPoints: 350", "+5"))
        // Once the log has an entry, the empty view is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_empty)!!.visibility)

        page.findViewById<View>(R.id.tv_available)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(TPointsActivity::class.java.name, opened.component!!.className)
        val points = Robolectric.buildActivity(TPointsActivity::class.java, opened).setup().get()
        waitFor(points.window.decorView, listOf("350"))
        // The records model is read straight from the TPointsFragment in fl_container.
        val records = (points.supportFragmentManager.findFragmentById(R.id.fl_container) as TPointsFragment).recordsModel.records
        // Its records (RecordsPage), the member's exchange on top.
        val end = System.currentTimeMillis() + 10_000
        // Polls the records' state instead of the screen until it reaches LoadingState.Ok.
        while (records.state.value !is LoadingState.Ok<*> && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        // Exactly one record: the 5-coin exchange, costing 50 points.
        assertEquals(listOf("Exchange for TCoins" to -50), records.updatable.value.map { it.rawEventType to it.points })
    }

    @Test
    fun anAmountThatIsNoNumberOrTooLargeIsNotSentAndOneTheMallRefusesChangesNothing() {
        val page = openCoinsPage()
        val root = page.window.decorView
        waitFor(root, listOf("350", "Available TPoints: 400"))

        // A non-number and Int.MAX_VALUE are both refused before sending: the amount gives a
        // failure toast and the field is cleared.
        for (amount in listOf("five", "2147483647")) {
            exchange(page, amount)
            assertEquals("Operation failed", ShadowToast.getTextOfLatestToast())
            assertEquals("", page.findViewById<EditText>(R.id.et_coins)!!.text.toString())
        }
        // Neither refused amount reached the server.
        assertFalse(server.requests.any { it.first == "/member/exchangeCoin" })

        // Over the day's limit of 20: the mall's reason is shown and the balance stays.
        exchange(page, "25")
        // Waits on the toast, since the refusal changes no view text to wait for.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "Over today's exchange limit" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertEquals("Over today's exchange limit", ShadowToast.getTextOfLatestToast())
        // The server's mall still holds 350 coins.
        assertEquals(350, mall.coins)
        waitFor(root, listOf("350", "Available TPoints: 400"))
    }
}

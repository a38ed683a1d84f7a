/*
 * Drives the store list page and the item's store picker against a local ForumApiServer. The
 * server answers from a path-keyed map that each test fills before it opens a page. A page is
 * opened through handleFunc with a deep link, and the ComposeActivity is built from the intent
 * that call started. The tests then poll the semantics texts with waitUntil or waitFor while
 * idling the main looper. Clicks and typing invoke semantics actions directly. The server's
 * recorded requests and JSON bodies show what the page asked for: a region, a keyword or the
 * item's id.
 */
package com.transsion.tecnospot.ui.product_mall

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Job 162: the store list page (its page link), its search and its city filter; and the
 * store picker (StoreListPage2) that a redemption item's "More stores" opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoreListPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Handed to the server in start. The refresh test adds an answer here after the first load has
     * failed and expects the reload to receive it.
     */
    private val answers = mutableMapOf<String, String>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * Two stores with ids 7 and 9, the same ids the redemption item's shopList names. trimMargin
     * removes the leading "|" margins.
     */
    private val stores = """{"code":0,"data":{"list":[
        |{"shopId":"7","shopName":"Ikeja City Mall store","shopAddress":"Obafemi Awolowo Way","contactNo":"+234 803 555 0101"},
        |{"shopId":"9","shopName":"Lekki Phase 1 store","shopAddress":"Admiralty Way","contactNo":"+234 803 555 0202"}]}}""".trimMargin()
    /**
     * Two states: Lagos with two cities and Abuja with one. The city test picks Lagos and then
     * Lekki.
     */
    private val cities = """{"code":0,"data":[{"country":"NG","state":"Lagos","city":["Ikeja","Lekki"]},{"country":"NG","state":"Abuja","city":["Garki"]}]}"""

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // What the app's start (AppOnceInit) does for permission requests, which the page's location waits on.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // Launched on the main dispatcher, so it runs only when a later step idles the main
        // looper.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        server = ForumApiServer(answers)
        // SpecialModel is a shared instance, so every test points its API base URL at that test's
        // own server.
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
    }

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The server is stopped last, after the activity is gone and the looper has been drained.
        server?.stop()
    }

    @Test
    fun theStoresComeFromTheServerAndACityAsksForItsStores() {
        answers["/mall/shop/listSelect"] = stores
        answers["/mall/shop/queryActivityCity"] = cities
        open()
        val texts = waitFor("Lekki Phase 1 store")
        assertTrue(texts.toString(), "Ikeja City Mall store" in texts)
        // All stores at first: no region in the request.
        assertFalse(JSONObject(server!!.bodyOf("/mall/shop/listSelect")!!).has("state"))

        // The all-cities button, found by its resource text, opens the region chooser; "Abuja"
        // appearing shows the chooser is open.
        click(app.getString(R.string.store_list_all_cities))
        waitFor("Abuja")
        click("Lagos")
        waitFor("Lekki")
        click("Lekki")
        waitUntil { JSONObject(server!!.bodyOf("/mall/shop/listSelect")!!).optString("state") == "Lagos" }
        // Two requests are the first load plus one after choosing Lekki. So picking the state
        // Lagos alone sends no request.
        assertEquals(2, server!!.requests.count { it.first == "/mall/shop/listSelect" })
        // Back on the list, whose city button names the chosen city.
        waitUntil { "Abuja" !in texts() && "Lekki" in texts() }
    }

    @Test
    fun theSearchKeepsTheStoresWhoseNameOrAddressHasEveryWord() {
        answers["/mall/shop/listSelect"] = stores
        open()
        waitFor("Lekki Phase 1 store")
        // The double space and capitals test the word matching. "admiralty" occurs only in Lekki's
        // address and "lekki" only in its name, so every word matches the Lekki store. The Ikeja
        // store has neither word in its name or its address.
        typeSearch("admiralty  LEKKI")
        waitUntil { "Ikeja City Mall store" !in texts() }
        assertTrue("Lekki Phase 1 store" in texts())
        // Searching filters what was loaded; it asks the server nothing more.
        assertEquals(1, server!!.requests.count { it.first == "/mall/shop/listSelect" })
    }

    @Test
    fun aFailedLoadShowsNoStoresAndTheRefreshAsksAgain() {
        // No answer is registered for listSelect, so this first load brings no stores.
        open()
        val empty = app.getString(R.string.tip_empty_data3)
        // Both conditions are required so the empty tip is checked only after the load was really
        // requested.
        waitUntil { server!!.requests.any { it.first == "/mall/shop/listSelect" } && empty in texts() }

        // Registered after the failure, so only the refresh can receive the stores.
        answers["/mall/shop/listSelect"] = stores
        click(app.getString(R.string.store_list_refresh))
        assertTrue(waitFor("Ikeja City Mall store").toString(), empty !in texts())
    }

    @Test
    fun moreStoresListsTheItemsStoresAndASearchAsksForThem() {
        // productId 31 matches the deep link's id, and shopList names both served stores.
        answers["/mall/integralProduct/getProduct"] = """{"code":0,"data":{"productId":31,"type":"GOODS","productTitle":"Power bank","description":"",
            |"productPicUrl":[],"integral":1200,"leftStock":5,"startTime":1765900000,"shopList":["7","9"]}}""".trimMargin()
        answers["/mall/shop/listSelect"] = stores
        runBlocking { handleFunc("tecno://spot.redemption_detail/?id=31", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The button is waited for because the detail page first has to load the product from
        // getProduct.
        waitFor(app.getString(R.string.more_stores))
        click(app.getString(R.string.more_stores))
        waitFor("Lekki Phase 1 store")

        typeSearch("Lekki")
        // After typing, invoking the search field's IME action is what sends the keyword to the
        // server.
        all(root()!!).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        waitUntil { JSONObject(server!!.bodyOf("/mall/shop/listSelect")!!).optString("keyword") == "Lekki" }
        // Still the stores that have this item.
        val asked = JSONObject(server!!.bodyOf("/mall/shop/listSelect")!!)
        // The search request still carries bizType 1 and bizId "31" (a string), so the search
        // stays within this item's stores.
        assertEquals(listOf(1, "31"), listOf(asked.getInt("bizType"), asked.getString("bizId")))
    }

    private fun open() {
        // The page id is the composable's fully qualified function name.
        runBlocking { handleFunc("tecno://spot.pages/?id=com.transsion.tecnospot.ui.product_mall.StoreListPageKt.StoreListPage", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Polls for up to 10 seconds. Each round idles 100 ms of looper time and sleeps 20 ms of real
     * time so the server's replies can arrive. On timeout the assertion message lists the texts
     * shown.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not reached: ${texts()}", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun waitFor(shown: String): List<String> {
        waitUntil { shown in texts() }
        return texts()
    }

    private fun click(text: String) {
        // Matches the first node whose Text or ContentDescription holds the text.
        var node = all(root()!!).first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } ||
            text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The text often sits inside its clickable parent, so the search climbs ancestors. If no
        // ancestor is clickable, parent!! throws.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // The 500 ms lets the click's effects, such as opening the chooser, settle before the next
        // lookup.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun typeSearch(text: String) {
        // The first node with a SetText action is taken to be the search field.
        all(root()!!).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * root() can be null before composition, so texts() then yields an empty list instead of
     * failing inside waitUntil.
     */
    private fun texts(): List<String> = root()?.let { all(it) }.orEmpty()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun root(): SemanticsNode? = composeRoot(host!!.get().window.decorView)

}

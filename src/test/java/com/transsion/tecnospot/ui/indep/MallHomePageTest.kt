/*
 * Drives the country store's home and category pages end to end under Robolectric, against a local
 * ForumApiServer that serves a CountryStore. Each test shapes a store, and serve() points the
 * site's mall API at a fresh server and grants location. open() follows the HomeIndependent tab's
 * link and hands the started Intent to a ComposeActivity controller, and waitFor polls the Compose
 * semantics tree's texts until the page has loaded. Taps run a node's OnClick action directly, web
 * pages are checked through the WebViews' last loaded URLs, and requests through the server's
 * recorded parameters.
 */
package com.transsion.tecnospot.ui.indep

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.CountryStore
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/** Job 163: the country store's home, opened by the link of the home's HomeIndependent tab, shows the store's sections. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the store pages that earlier tests open leave the store's state behind.
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.indep.sandbox"])
class MallHomePageTest {
    /**
     * The Robolectric test application, used for the permissions, the preferences and the record
     * of started Intents.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The store that start() serves: four sections in this order, the first a linked banner and
     * one holding no items, plus two pickup stores. The price 1250f and retail 1500f with the
     * currency ₦ are what theStoreTabShowsTheStoresSections finds as ₦1,250.00 and ₦1,500.00.
     */
    private val store = CountryStore("₦").apply {
        section("3", CountryStore.Item(1, 9, 0, "Big sale", "https://img.example/sale.png", appUrl = "https://store.example/sale"))
        section("7", CountryStore.Item(2, 2, 31, "Phones", "https://img.example/phones.png"),
            CountryStore.Item(3, 2, 32, "Tablets", "https://img.example/tablets.png"))
        section("102")
        section("4", CountryStore.Item(4, 1, 501, "Vireo 30", "https://img.example/vireo.png", price = 1250f, retail = 1500f))
        shops += CountryStore.Shop(7, "Ikeja store", "Lagos", "Ikeja", 6.6, 3.35, "9:00 - 18:00")
        shops += CountryStore.Shop(8, "Abuja store", "FCT", "Abuja", 9.07, 7.4, "10:00 - 19:00")
    }
    /**
     * Replaced by every serve(); this first instance lets serve() stop a server even on its first
     * call.
     */
    private var server = ForumApiServer(emptyMap(), store = store)
    /**
     * Null until open() runs, so finish() tears down only an activity that a test started.
     */
    private var host: ActivityController<ComposeActivity>? = null

    @Before
    fun start() = serve(store)

    /**
     * Stops the previous server before starting one for [store], so a test that serves its own
     * store still leaves a single server running, and the site's mall API URL names that one.
     */
    private fun serve(store: CountryStore) {
        server.stop()
        server = ForumApiServer(emptyMap(), store = store)
        leaveComposeSnapshotManagerUnstarted()
        // The store list reads the location, so both location permissions are granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // What the app's start (AppOnceInit) does for permission requests, which the store list's location waits on.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // Launched on the main dispatcher, so init only progresses while the tests idle the main
        // looper.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        // A site with a store (shop = true) whose mall API is this server; it is set after the
        // server is replaced, so baseUrl is the new one.
        SpecialModel.getInstance().siteItem = SiteItem(
            id = 9, country = "Nigeria", countryCode = "NG", countryCodeIso = "NG", language = "en", languages = listOf("en"),
            flag = 0, independentSiteMallApiUrl = server.baseUrl, description = "", banner = "", shop = true,
        )
    }

    @After
    fun finish() {
        // The chain is skipped when no page was opened; the one-second idle that follows runs what
        // the teardown posted before the server stops.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /** Opens the store home by the link of the home's HomeIndependent tab, as its bottom bar does. */
    private fun open() {
        // withDefaults gives the bottom-bar entry named HomeIndependent its moduleUrl; single()
        // throws unless exactly one entry comes back.
        val tab = HomeConfigureBean.withDefaults(listOf(HomeConfigureBean(HomeConfigureBean.Companion.ModuleLocation.MainBottomNavArea.value, "HomeIndependent", "Store")))
        // handleFunc starts an activity, but Robolectric only records the Intent, so the looper is
        // idled and nextStartedActivity hands the Intent to a controller that runs the
        // ComposeActivity through setup.
        runBlocking { handleFunc(tab.single().moduleUrl!!, app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun theStoreTabShowsTheStoresSections() {
        open()
        // Waits until both the pickup store and the product show, so the one snapshot checked
        // below holds every section.
        val texts = waitFor { "Ikeja store" in it && "Vireo 30" in it }
        for (shown in listOf("Product categories", "Phones", "Tablets", "Pickup stores", "Recommended for you", "₦1,250.00", "₦1,500.00")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        // The section order is the store's.
        assertTrue(texts.toString(), texts.indexOf("Phones") < texts.indexOf("Pickup stores"))
        // Six stores a page, the first page.
        assertEquals("6", server.paramsOf("/api/mobile/shop/store/getStoresByArea")?.get("rows"))
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheSections() {
        // Set before open() so that the page's load fails and it shows Retry.
        store.outage = 1
        open()
        waitFor { "Retry" in it }
        // Finds the clickable whose own subtree shows Retry and runs its OnClick directly, without
        // dispatching touches.
        nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "Retry" in texts(n) }
            .config[SemanticsActions.OnClick].action!!()
        // The retried load must bring the products in and take the Retry away.
        val texts = waitFor { "Vireo 30" in it }
        assertTrue(texts.toString(), "Phones" in texts && "Retry" !in texts)
    }

    @Test
    fun aSiteThatHidesItsStoresShowsNoStoreListAndNoEmptySection() {
        // Replaces the default store with one that hides the store list, has an empty first
        // section, and still has a shop that must stay hidden.
        serve(CountryStore("₦", showStoreList = false).apply {
            section("7")
            section("102")
            section("4", CountryStore.Item(4, 1, 501, "Vireo 30", "https://img.example/vireo.png", price = 1250f))
            shops += CountryStore.Shop(7, "Ikeja store", "Lagos", "Ikeja", 6.6, 3.35, "9:00 - 18:00")
        })
        open()
        val texts = waitFor { "Vireo 30" in it }
        assertTrue(texts.toString(), "Recommended for you" in texts)
        // Neither the hidden store list nor the empty section may leave a heading or a shop
        // behind.
        assertTrue(texts.toString(), listOf("Product categories", "Pickup stores", "Ikeja store").none { it in texts })
    }

    @Test
    fun theTopBarShowsTheCartCountAndItsCartOpensTheSitesCartPage() {
        // The count the server reports for the cart, found below as the bubble text 3.
        store.cartQuantity = 3
        // The site's web pages are on the store's host, as the server's domain list names it.
        SpecialModel.getInstance().onDomainsLoaded(listOf("127.0.0.1"))
        open()
        waitFor { "3" in it }
        // The bubble is the node whose text list is exactly ["3"], not one that merely contains a
        // 3.
        val bubble = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("3") }
        // The cart icon is the clickable without words or description nearest its count.
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            .minBy { (it.boundsInRoot.center - bubble.boundsInRoot.center).getDistance() }
            .config[SemanticsActions.OnClick].action!!()
        // Built from the server's base URL; the loop polls for up to 30 seconds of real time until
        // a WebView has loaded it.
        val cartPage = "${server.baseUrl}/h5/pages/cart/cart"
        val end = System.currentTimeMillis() + 30_000
        while (webViews().none { shadowOf(it).lastLoadedUrl == cartPage } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // Exactly one WebView, and it shows the cart page.
        assertEquals(listOf(cartPage), webViews().map { shadowOf(it).lastLoadedUrl })
    }

    /** A banner that links nowhere opens its image over the home; back closes the preview, then the home. */
    @Test
    fun aBannerWithoutALinkOpensItsImageOverTheHome() {
        // The banner item here has no appUrl, unlike the banner in the default store.
        serve(CountryStore("₦").apply {
            section("3", CountryStore.Item(1, 9, 0, "Big sale", "https://img.example/sale.png"))
            section("4", CountryStore.Item(4, 1, 501, "Vireo 30", "https://img.example/vireo.png", price = 1250f))
        })
        open()
        waitFor { "Vireo 30" in it }
        // The banner is the widest clickable without words.
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }
            .maxBy { it.size.width.toLong() * it.size.height }
            .config[SemanticsActions.OnClick].action!!()
        // Lets the preview open before back is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Back goes through the activity's dispatcher, as a system back would.
        host!!.get().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The preview was over the home: the first back closes it alone.
        assertFalse(host!!.get().isFinishing)
        assertTrue("Vireo 30" in texts())
    }

    /** The categories of [store], as its category list names them (the home's section names its own). */
    private fun categories(store: CountryStore) = store.categories.addAll(listOf(
        CountryStore.Category(31, "Smartphones", CountryStore.Series(311, "Vireo series",
            CountryStore.Item(601, 0, 6011, "Vireo 40 Pro", "https://img.example/c40.png", price = 1300f))),
        CountryStore.Category(32, "Tablet PCs", CountryStore.Series(321, "Megapad series",
            CountryStore.Item(603, 0, 6031, "Megapad 11", "https://img.example/pad.png", price = 900f))),
        CountryStore.Category(33, "Coming soon"),
    ))

    /** Job 164: a category of the store home opens the category page on it; a product there opens its page on the site. */
    @Test
    fun aCategoryOfTheHomeShowsItsProductsAndAProductOpensItsPage() {
        // The home's Tablets item carries 32, and Category 32 is Tablet PCs, so tapping Tablets
        // must show Megapad 11 and not the first category's Vireo 40 Pro.
        categories(store)
        SpecialModel.getInstance().onDomainsLoaded(listOf("127.0.0.1"))
        open()
        waitFor { "Tablets" in it }
        tap("Tablets")
        // The link's category is picked, not the first.
        var texts = waitFor { "Megapad 11" in it }
        assertTrue(texts.toString(), listOf("Smartphones", "Tablet PCs", "Megapad series", "₦900.00").all { it in texts } && "Vireo 40 Pro" !in texts)
        tap("Smartphones")
        texts = waitFor { "Vireo 40 Pro" in it }
        // The request names the series id 311 of Vireo series, not the category id 31 that was
        // tapped.
        assertEquals("311", server.paramsOf("/mobile/shop/shop-product-base/lists")?.get("category_id"))
        tap("Vireo 40 Pro")
        // The product page takes the item's id 601 as pid.
        val detail = "${server.baseUrl}/h5/pagesub/product/detail?pid=601"
        val end = System.currentTimeMillis() + 30_000
        while (webViews().none { shadowOf(it).lastLoadedUrl == detail } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        assertEquals(listOf(detail), webViews().map { shadowOf(it).lastLoadedUrl })
    }

    /** Job 164 from the Mall tab's link: a failed category list offers Retry; a category without series shows it is empty. */
    @Test
    fun theCategoryPagesRetryLoadsTheCategoriesAndAnEmptyCategoryShowsSo() {
        categories(store)
        // Set after the categories are added, so the category page's first load fails and it
        // offers Retry.
        store.outage = 1
        // The same steps as open(), but through the Mall tab's link.
        val tab = HomeConfigureBean.withDefaults(listOf(HomeConfigureBean(HomeConfigureBean.Companion.ModuleLocation.MainBottomNavArea.value, "Mall", "Mall")))
        runBlocking { handleFunc(tab.single().moduleUrl!!, app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { "Retry" in it }
        tap("Retry")
        // With no link's category, the first.
        waitFor { "Vireo 40 Pro" in it }
        // Coming soon has no series, so the page shows tip_empty_data3 in place of products.
        tap("Coming soon")
        val texts = waitFor { app.getString(R.string.tip_empty_data3) in it }
        assertTrue(texts.toString(), app.getString(R.string.tip_empty_data3) in texts && "Vireo 40 Pro" !in texts)
    }

    /**
     * Runs the OnClick of the last clickable whose subtree shows [text], in the order all()
     * returns them.
     */
    private fun tap(text: String) = nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        .config[SemanticsActions.OnClick].action!!()

    /**
     * Walks the activity's view tree depth first and collects every WebView in it.
     */
    private fun webViews(view: View = host!!.get().window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls the screen's texts for up to 30 seconds of real time. Each round advances the main
     * looper by a second and sleeps 20 ms so the server's threads can answer. It returns the last
     * texts even if [done] never held, leaving the check to the caller's asserts.
     */
    private fun waitFor(done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 30_000
        var texts = texts()
        while (!done(texts) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(20)
            texts = texts()
        }
        return texts
    }

    /**
     * Empty while the window holds no Compose root.
     */
    private fun nodes() = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty()

    /**
     * With a node, only that subtree's texts; without one, the whole screen's. One node's Text may
     * hold several strings.
     */
    private fun texts(node: SemanticsNode? = null): List<String> = (node?.let(::all) ?: nodes())
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}

/*
 * Drives the booking flow from a product's page against a local fake server. Each test signs a
 * member in, opens the product page in a Robolectric-built activity and picks the second edition.
 * It then either books that edition through the store form and confirm dialog, or meets the area
 * notice. The fake server records every request, so the tests check both the texts drawn in the
 * Compose semantics tree and the order body that was sent. Everything runs on the paused main
 * looper, which waitFor() moves forward one second at a time.
 */
package com.transsion.tecnospot.ui.product_mall

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.dialog.AlertDialog2
import com.transsion.tecnospot.R
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.roots
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Job 160: booking the chosen edition from the product detail, through the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.model.product_mall"])
class BookProductTest {
    /**
     * One year past the current one, so the picked visit day always lies ahead of today; the first
     * test compares the sent arrival time's year with it.
     */
    private val visitYear = Calendar.getInstance().get(Calendar.YEAR) + 1
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created in openTheProduct and stopped in finish(); it stays null if a test fails before
     * that, which is why finish() reaches it through a null-checked call.
     */
    private var server: ForumApiServer? = null
    /**
     * The activity hosting the Compose page, built from the intent the page opener started;
     * texts(), click() and tap() all read its window.
     */
    private var host: ActivityController<ComposeActivity>? = null


    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // The store list's location waits on the permission requests, as the app's start sets them up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Set before init() below runs, so init finds the request history preferences in place.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // Queued on the main thread; it runs when openTheProduct first idles the main looper,
        // before the page's activity is built.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
    }

    @After
    fun finish() {
        // Takes the activity through pause, stop and destroy in lifecycle order; with no activity
        // built, nothing happens.
        host?.pause()?.stop()?.destroy()
        // Runs the work the teardown posted before the server is stopped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        // Clears the sign-in SDK's static instance by reflection, so the next test's
        // createInstance starts from none; openTheProduct does the same before signing in.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    /**
     * One edition as JSON with its price quoted as a string; trimMargin strips each continued line
     * up to its '|'.
     */
    private fun edition(code: String, name: String, price: String) = """{"goodsCode":"$code","goodsName":"$name",
        |"promotionPrice":"$price","recommendedRetailPrice":null,"goodsImage":null,"color":"Blue"}""".trimMargin()

    /** Signed in, on [site]: the product's page with its second edition chosen. */
    private fun openTheProduct(site: SiteItem, orderAnswer: String = """{"code":0,"data":null}""") {
        // Answers by path: the three sign-in calls, a product with one colour holding editions E1
        // and E2, one store whose id is 7, and the order call with whatever answer the test
        // passes.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/product/getProduct" to """{"code":0,"data":{"productCode":"P9","productName":"Phone 9",
                |"productImage":null,"outlineImageList":null,"introductionImageList":null,"posterImageList":null,
                |"displayDesc":null,"laptopOrCellPhone":"YES","goodsList":[{"colorValue":"#2255AA","specsList":[
                |${edition("E1", "8+128GB", "199")},${edition("E2", "8+256GB", "249")}]}],"brand":null,"model":null,
                |"series":null,"runningMemory":null,"builtMemory":null,"screen":null,"capacity":null,"processor":null,
                |"processorNum":null,"material":null,"interface":null,"camera":null}}""".trimMargin(),
            "/mall/shop/listSelect" to """{"code":0,"data":{"list":[{"shopId":"7","shopName":"Ikeja City Mall store",
                |"shopAddress":"Obafemi Awolowo Way","contactNo":"+234 803 555 0101"}]}}""".trimMargin(),
            "/mall/order/addOrder" to orderAnswer,
        ))
        // Points the app's API calls at the fake server.
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears any stored main account so the login below starts signed out.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // The first loginToApp call, which the retry test counts.
        runBlocking { TecnoIdLoginModel.getInstance().login() }
        // openTheDialog passes the India site, where Book now leads to the form; the area test
        // passes the global site.
        SpecialModel.getInstance().siteItem = site

        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt.ProductDetailPage", listOf("P9"))
        // The opener only starts an activity; idling lets that start and the queued permission
        // init run, after which nextStartedActivity yields the intent.
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits for the product answer to be drawn, then chooses edition E2, the one the order
        // must carry.
        assertTrue(waitFor("8+256GB"))
        click("8+256GB")
        // The page draws the choice before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** On the India site, where booking is open: the second edition booked up to its confirm dialog. */
    private fun openTheDialog(orderAnswer: String) {
        openTheProduct(SiteItem.INDIA_SITE, orderAnswer)
        click("Book now")

        // The booking page: its first store is chosen; the name and phone are filled in, and the
        // visit time is picked in its dialog.
        assertTrue(waitFor("Ikeja City Mall store"))
        // Every node that takes text input, in the order all() yields them; the first is used as
        // the name field and the second as the phone field, so a new field ahead of them would
        // shift both.
        val fields = all(root()).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ada"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0700"))
        // The typed phone shows only as EditableText, which texts() in this class collects.
        assertTrue(waitFor("0700"))
        click("Visit time")
        // The visit time opens a view-based dialog rather than Compose, so the test reaches it
        // through the latest dialog and its views.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog2
        (picker.findViewById<ViewGroup>(R.id.datePicker)!!.getChildAt(0) as DatePicker).updateDate(visitYear, Calendar.MARCH, 14)
        // After confirming, the form shows the picked day inside a longer text, hence the contains
        // match below.
        picker.controller.positiveButton.performClick()
        assertTrue(waitFor("$visitYear-03-14", contains = true))
        click("Submit")

        // The confirm dialog shows the order; Confirm sends it for the chosen edition and store.
        assertTrue(waitFor("Order information") && "Ada" in texts() && "Obafemi Awolowo Way" in texts())
    }

    @Test
    fun bookingTheChosenEditionSendsTheOrderAndClosesTheBooking() {
        openTheDialog("""{"code":0,"data":null}""")
        // The confirm dialog's buttons answer touches rather than semantics clicks, so tap() is
        // used.
        tap("Confirm")
        assertTrue(waitFor { server!!.requests.any { it.first == "/mall/order/addOrder" } })
        val order = JSONObject(server!!.bodyOf("/mall/order/addOrder")!!)
        // E2 is the edition chosen in openTheProduct, and 7 is the served store's id; the name and
        // phone are the values typed into the form.
        assertEquals(listOf("E2", "Ada", "0700", "7"), listOf("goodsCode", "consignee", "mobile", "shopId").map(order::getString))
        // The arrival time is read back in the default time zone; its year, month and day must
        // equal the picked ones.
        val visit = Calendar.getInstance().apply { timeInMillis = order.getLong("arrivalTime") }
        assertEquals(listOf(visitYear, Calendar.MARCH, 14), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map(visit::get))
        // After the booking the dialog and the booking page close: the product's page is back.
        assertTrue(waitFor { "Order information" !in texts() && "Submit" !in texts() && "Book now" in texts() })
    }

    @Test
    fun aRejectedSessionSignsInOnceMoreThenLeavesTheDialogToRetry() {
        // A non-zero code with a message: the order is refused.
        openTheDialog("""{"code":10001,"msg":"Session expired"}""")
        tap("Confirm")
        assertTrue(waitFor("Retry") && "Order information" in texts())
        val sent = server!!.requests.map { it.first }
        // The order is sent once from Confirm and once more after signing in again, so 1 + 1 = 2.
        // One sign-in from openTheProduct plus the renewed one also gives two loginToApp calls. A
        // third of either would fail these counts.
        assertEquals(2, sent.count { it == "/mall/order/addOrder" })
        assertEquals(2, sent.count { it == "/member/loginToApp" })
    }

    @Test
    fun outsideIndiaBookNowTellsThatTheProductIsNotAvailableThere() {
        // The global site: Book now must show the notice and leave the product's page in place.
        openTheProduct(SiteItem.GLOBAL_SITE)
        click("Book now")
        assertTrue(waitFor("Not available in your area"))
        assertTrue("Submit" !in texts() && "Book now" in texts())
    }

    /**
     * With contains set, any shown text that holds [shown] matches; otherwise a text must equal it
     * exactly. On a timeout it prints what was shown.
     */
    private fun waitFor(shown: String, contains: Boolean = false): Boolean =
        waitFor { texts().any { if (contains) shown in it else it == shown } }.also { if (!it) println("$shown is not among ${texts()}") }

    private fun waitFor(done: () -> Boolean): Boolean {
        // The deadline is 30 seconds of wall time, while the looper's own clock moves one second
        // per round.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks that fall due within the next second of looper time, so posted delays
            // and animations advance even though little real time passes.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (done()) return true
            // Gives the server and background threads real time to answer before the next check.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Throws if the activity has no Compose content.
     */
    private fun root() = composeRoot(host!!.get().window.decorView)!!

    /**
     * Empty while no Compose root exists, so waitFor can poll before the page draws. Text fields
     * add their content through EditableText.
     */
    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) }

    private fun click(text: String) {
        // Invokes the first node, in all()'s order, that has a click action and, among the nodes
        // all() yields for it, one with exactly this text; throws NoSuchElementException if none
        // matches.
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A touch on [text], for what answers taps rather than clicks (the dialog's buttons). */
    private fun tap(text: String) {
        // The first Compose root view under the decor view, which receives the events directly.
        val view = roots(host!!.get().window.decorView).first().let { it as android.view.View }
        // The centre of the first node showing the text, in root coordinates, which match the root
        // view the events go to.
        val at = all(root()).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A press and then a release at the same point, both with event time zero.
            view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at.x, at.y, 0))
        }
    }
}

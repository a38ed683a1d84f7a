/*
 * Signs a member in against ForumApiServer, opens PointMallHomePage by its compose-page id and
 * checks what the page shows. It checks the points, the product list, the range chips and the
 * records page, which lists the activity seeded into the server's PointMall. The test serves a
 * default pageSelect answer and one for the 1000 - 2000 body, so a chip tap visibly narrows the
 * list. Two waitFor overloads poll the Compose semantics texts for up to 30 s, and click invokes
 * the OnClick of the first clickable node holding a text.
 */
package com.transsion.tecnospot.ui.point_mall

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
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PointMall
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** Job 151: the point mall home for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PointMallHomePageTest {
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
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theHomeShowsTheMembersPointsAndOpensTheRecords() {
        // The second pageSelect key joins the path with one exact request body, and the test
        // expects the server to use that answer when the chip sends that body.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","tPoints":350}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/integralProduct/pageSelect" to """{"code":0,"data":{"list":[{"productId":31,"productTitle":"Power bank",
                |"productTitleUrl":[],"integral":1200,"originalPricePoints":null,"money":null,"leftStock":3},{"productId":32,
                |"productTitle":"Tea mug","productTitleUrl":[],"integral":300,"originalPricePoints":null,"money":null,"leftStock":3}]}}""".trimMargin(),
            // The items of the range 1000 - 2000.
            """/mall/integralProduct/pageSelect {"pointsRangeList":[{"lowerLimit":1000,"upperLimit":2000}],"salesStatus":null,"pageNum":1,"pageSize":10}""" to
                """{"code":0,"data":{"list":[{"productId":31,"productTitle":"Power bank","productTitleUrl":[],"integral":1200,
                |"originalPricePoints":null,"money":null,"leftStock":3}]}}""".trimMargin(),
        ), mall = PointMall(coins = 0, points = 350, dailyLimit = 0).apply { earn("Reply to a thread", 2) })
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // With the PalmID reset above, this makes the login model be rebuilt against the new
        // server and account.
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears any stored main account before signing in, so login runs from scratch.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // Blocks until sign-in finishes, so the page opens with 350 points already known.
        runBlocking { TecnoIdLoginModel.getInstance().login() }

        // The T-Store link opens the tab variant (PointMallHomePage3); this page opens by its id.
        SpecialUtil.openComposePage(app, null, "com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // 350 is under 1000, so it is shown with no grouping comma.
        assertTrue(waitFor("Records and orders") && "350" in texts())
        assertTrue(server!!.requests.any { it.first == "/mall/integralProduct/pageSelect" })
        // The items are listed under the points.
        assertTrue(waitFor("Power bank"))
        // The chips read their ranges; a tap shows the items of its range.
        assertTrue("5000+" in texts() && "1000 - 2000" in texts())
        click("1000 - 2000")
        // Tea mug costs 300, outside 1000 - 2000, so only the 1200-point power bank remains.
        assertTrue(waitFor { "Tea mug" !in texts() && "Power bank" in texts() })

        click("Records and orders")
        // The records page lists the entry seeded with earn.
        assertTrue(waitFor("Reply to a thread"))
    }

    /**
     * Polls any condition, advancing the looper 1 s per pass, for up to 30 s of wall-clock time.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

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

    /**
     * Throws when the activity has no Compose root, unlike texts(), which returns an empty list.
     */
    private fun root() = composeRoot(host!!.get().window.decorView)!!

    private fun texts(): List<String> = composeRoot(host!!.get().window.decorView)?.let(::all).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        all(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/*
 * Opens member pages through the app's link handling and drives them against a local
 * ForumApiServer that answers each request path from the answers map. start points the API base
 * URL at that server, clears the account singleton by reflection, resets the login model and
 * installs a signed-in account, in that order, so every test starts with no cached login. open
 * turns a page link into a started intent and builds the ComposeActivity from it. nodes forces
 * layout on every Compose root and flattens their semantics, and texts and click search that list.
 * waitFor mixes real sleeps with short looper steps, because replies come from the server's own
 * thread.
 */
package com.transsion.tecnospot.ui.member

import android.app.Application
import android.content.Context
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
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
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
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The member pages that page links open: job 148's medal wall (a medal's preview, a failed load's
 * retry), job 149's badge picker (the chosen badge is worn), job 141's daily sign-in and tasks and
 * job 92's Mine tab (a tile that needs the login, then the settings tile) and job 131's messages page.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the sign-in and the screens these pages open are not left to later tests.
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.member"])
class MemberPagesTest {
    /**
     * Replaced by aRejectedSessionLogsInAgainAndLoadsOnce; stop shuts down whichever instance is
     * current.
     */
    private lateinit var server: ForumApiServer
    /**
     * Null until open builds the activity, so stop has nothing to tear down in a test that fails
     * earlier.
     */
    private var host: ActivityController<ComposeActivity>? = null
    // The server reads it on its own thread; a test adds an answer while the page runs.
    private val answers = ConcurrentHashMap(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    ))
    // The medals as the forum stand-in keeps them: two groups.
    private val medals = JSONObject().put("code", 0)
        .put("data", JSONObject(File("stubs/forum/forum.json").readText()).getJSONArray("medals")).toString()

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        // Runs before anything composes in this test.
        leaveComposeSnapshotManagerUnstarted()
        // The server keeps this map itself, so an answer a test adds later is served from then on.
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears the static sInstance field by reflection, so createInstance below starts from no
        // instance rather than the one an earlier test left behind.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Drops the login model's lazily built instance, so this test's getInstance builds a new
        // model with no cached member.
        TecnoIdLoginModel.lazyInstance.reset()
        // The signed-in account lets a page's login go on to /member/loginToApp, whose answer
        // supplies the mall-1 token.
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        // The activity is destroyed and the looper drained before the server stops, so work the
        // page has already queued runs against a live server.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * The page is named by its file class and function; args is the URL-encoded empty JSON array.
     */
    private fun open(page: String = "MedalListPageKt.MedalListPage") {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.member.$page&args=%5B%5D")
        // Runs the work the link handler posted, so the started intent has been recorded before it
        // is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the intent off the shadow's queue, so every open uses the
        // intent its own link produced.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun waitFor(condition: () -> Boolean) {
        // A 10-second deadline; on timeout it returns without failing, leaving the assertion after
        // each wait to report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The sleep gives the server thread time to answer, and the short looper step lets
            // posted UI work and recomposition run between checks.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * measureAndLayoutForTest runs any pending layout first, so nodes from the latest
     * recomposition are present before the tree is read.
     */
    private fun nodes(): List<SemanticsNode> = roots(host!!.get().window.decorView)
        .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the node (or the node above it) that shows [label] as its text or its description. */
    private fun click(label: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any {
            // Only the node and its direct children are compared, not deeper descendants; first()
            // throws when no clickable node matches, which fails the test at the tap.
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } ||
                label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theMedalLinkShowsTheWallAndAMedalsPreview() {
        // The wall loads only because this path is answered; the retry test leaves it out to get
        // the error state.
        answers["/forumMember/medalList"] = medals
        open()
        waitFor { "Event medals" in texts() }
        assertTrue(texts().toString(), "Community medals" in texts())
        // Asked as the member who is logged in.
        assertEquals("mall-1", server.headersOf("/forumMember/medalList")["authorization"])

        // Tapping a medal opens its preview, whose description text is awaited next.
        click("Popular author")
        waitFor { "Get 100 likes on your posts." in texts() }
        assertTrue(texts().toString(), "Popular author" in texts())
    }

    @Test
    fun theMessagesLinkListsTheMessagesAndATapOpensThePostAndMarksItRead() {
        // One reply, unread; no likes and no mentions.
        answers["/member/getMessages?category=1"] = """{"code":0,"data":[]}"""
        // A single unread reply with id 302 and thread 1001; the other two categories stay empty.
        answers["/member/getMessages?category=2"] = """{"code":0,"data":[{"id":302,"type":"COMMENT","fromUid":503,""" +
            """"username":"Chloe","note":"Slow scrolling?","unreadMesNum":2,"dateline":1765905000,"tid":1001}]}"""
        answers["/member/getMessages?category=3"] = """{"code":0,"data":[]}"""
        // The mark-read path is built from the message id, so it must match the 302 above.
        answers["/v1/message/302/read"] = """{"code":0,"data":true}"""
        open("MessagesPageKt.MessagesPage")
        waitFor { "Chloe replied to you" in texts() }
        assertTrue(texts().toString(), "Slow scrolling?" in texts())

        click("Chloe replied to you")
        // The request log is read while holding its monitor, because the server thread appends to
        // it.
        waitFor { synchronized(server.requests) { server.requests.any { it.first == "/v1/message/302/read" } } }
        assertTrue(synchronized(server.requests) { server.requests.any { it.first == "/v1/message/302/read" } })
        // The post's page is opened over the list.
        waitFor { synchronized(server.requests) { server.requests.any { it.first == "/forumPlate/getThreadPostFirst" } } }
        assertTrue(synchronized(server.requests) { server.requests.any { it.first == "/forumPlate/getThreadPostFirst" } })
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheWall() {
        // No medal list answer is set yet, so the first load fails and the error state shows.
        open()
        waitFor { "Retry" in texts() }
        assertTrue(texts().toString(), "Operation failed" in texts())

        // Added only after the error is shown, so the request made by Retry is the one that
        // succeeds.
        answers["/forumMember/medalList"] = medals
        click("Retry")
        waitFor { "Community medals" in texts() }
        assertTrue(texts().toString(), "Event medals" in texts())
    }

    @Test
    fun aRejectedSessionLogsInAgainAndLoadsOnce() {
        // The first medal list is refused as not logged in (code 10001), the next one is served.
        var refused = false
        // A HashMap copy whose get refuses the medal list once: the first lookup returns code
        // 10001 and sets refused, and every later lookup falls through to the map; changes to
        // answers made after this point do not reach it.
        val once = object : HashMap<String, String>(answers) {
            override fun get(key: String): String? =
                if (key == "/forumMember/medalList" && !refused) """{"code":10001,"msg":"login expired"}""".also { refused = true } else super.get(key)
        }
        // Put into the copy, because the new server reads from it and not from answers.
        once["/forumMember/medalList"] = medals
        // The server started in start is replaced by one over the copy, and the base URL is moved
        // to it before the page opens.
        server.stop()
        server = ForumApiServer(once)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        open()
        waitFor { "Community medals" in texts() }
        assertTrue(texts().toString(), "Event medals" in texts())
        // Exactly two medal requests: the refused one and one more after the fresh login, with no
        // further reload.
        assertEquals(2, server.requests.count { it.first == "/forumMember/medalList" })
    }

    @Test
    fun theBadgePickerWearsTheChosenBadge() {
        // trimMargin strips the leading margin marker from the continued line; badge 1 is worn and
        // badge 2 is not.
        answers["/member/queryUserBadge"] = """{"code":0,"data":[{"badgeId":1,"name":"Newcomer","img":"https://img.example/newcomer.png","wearing":1},
            |{"badgeId":2,"name":"Helper","img":"https://img.example/helper.png","wearing":0}]}""".trimMargin()
        answers["/member/wearBadge"] = """{"code":0,"data":null}"""
        open("BadgeSelectorPageKt.BadgeSelectorPage")
        waitFor { "Helper" in texts() }
        assertTrue(texts().toString(), "Newcomer" in texts())

        // Selects the badge first, then confirms it with Wear.
        click("Helper")
        click("Wear")
        // Waits on the login model's cached user info rather than on the screen, since wearing the
        // badge must update the stored badge image.
        waitFor { TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo?.badgeImage == "https://img.example/helper.png" }
        assertTrue(server.requests.any { it.first == "/member/wearBadge" })
        assertEquals("https://img.example/helper.png", TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo?.badgeImage)
    }

    @Test
    fun theSignPageShowsTheCycleAndTasksAndSignsIn() {
        // Three cycle days, only the first of them signed; the third is worth 10 points.
        answers["/member/getSignIn"] = """{"code":0,"data":{"totalDays":1,"totalDaysInCycle":1,"isSignIn":false,"dailySignInVO":
            |[{"points":5,"isSignIn":true},{"points":5,"isSignIn":false},{"points":10,"isSignIn":false}]}}""".trimMargin()
        // completeTimes equal to rewardNum (3 of 3) is what makes this task count as done.
        answers["/member/getIntegralTask"] = """{"code":0,"data":[{"id":1,"name":"Like post","localName":"Like a post","reward":2,
            |"rewardNum":3,"completeTimes":3,"taskUrl":"","isPassive":false}]}""".trimMargin()
        answers["/member/toSignIn"] = """{"code":0,"data":null}"""
        open("SignPageKt.SignPage")
        waitFor { "Sign in" in texts() && "Like a post" in texts() }
        // The done task (3 of 3) is marked completed, in both lists.
        assertEquals(texts().toString(), 2, texts().count { it == "Completed" })
        // +10 is the third day's points, as the cycle row shows them.
        assertTrue(texts().toString(), "+10" in texts())

        click("Sign in")
        // After a successful sign-in the button's label changes, which is what this waits for.
        waitFor { "Signed in today" in texts() }
        assertTrue(server.requests.any { it.first == "/member/toSignIn" })
    }

    @Test
    fun aRefusedSignInLeavesTheDayUnsigned() {
        answers["/member/getSignIn"] = """{"code":0,"data":{"totalDays":1,"totalDaysInCycle":1,"isSignIn":false,
            |"dailySignInVO":[{"points":5,"isSignIn":true},{"points":5,"isSignIn":false}]}}""".trimMargin()
        answers["/member/getIntegralTask"] = """{"code":0,"data":[]}"""
        // A nonzero code is a refusal, so the page must stay in its unsigned state.
        answers["/member/toSignIn"] = """{"code":1,"msg":"Already signed in today"}"""
        open("SignPageKt.SignPage")
        waitFor { "Sign in" in texts() }

        click("Sign in")
        waitFor { server.requests.any { it.first == "/member/toSignIn" } }
        // One more second of looper time lets the refusal be handled before the unchanged label is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(texts().toString(), "Sign in" in texts() && "Signed in today" !in texts())
    }

    @Test
    fun memberRightsWithNoClassesShowsAnEmptyPanel() {
        // The level list answers with no classes.
        open("MemberRightsPageKt.MemberRightsPage")
        // With the empty level list from the default answers, the panel shows zero of zero
        // benefits.
        waitFor { "0 of 0 benefits available" in texts() }
        assertTrue(texts().toString(), "Member" in texts())
    }

    @Test
    fun theMineTabLogsInForATileAndOpensTheSettings() {
        open("MinePageV2Kt.MinePageV2")
        waitFor { "Messages" in texts() }
        // The member's name is not shown before any login has happened.
        assertTrue(texts().toString(), "ada" !in texts())

        // The messages tile needs the login: the header then shows the member, and the messages open.
        click("Messages")
        // The name from getMemberInfo appears once the tile's login completes, and uid 42 is shown
        // as the member ID.
        waitFor { "ada" in texts() }
        assertTrue(texts().toString(), "Member ID: 42" in texts())
        val app = ApplicationProvider.getApplicationContext<Application>()
        // nextStartedActivity takes the intent recorded when the messages tile opened its screen.
        assertEquals("com.transsion.tecnospot.message.activity.NewMyMessageActivity",
            shadowOf(app).nextStartedActivity?.component?.className)

        click("Settings")
        // The settings text is read from this activity's Compose roots, so the settings content
        // must appear there.
        waitFor { "Account and security" in texts() }
    }
}

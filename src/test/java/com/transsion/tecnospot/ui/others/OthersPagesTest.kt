/*
 * Opens the ui/others Compose pages the way the app opens them, through app links, against a local
 * forum server, and checks what they show and send. Like the member pages test, it keys answers by
 * request path and gives each test a fresh login model and PalmID instance. It also polls with
 * waitFor and reads texts from Compose semantics. One test instead hosts the country switch button
 * in a plain ComponentActivity inside a Navigator, which is why host accepts any
 * ComponentActivity. The favourites test reopens its page, destroying the first host before the
 * second open.
 */
package com.transsion.tecnospot.ui.others

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.lib_domain.CacheUtils
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.framesOnlyWithTheClock
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.tapNode
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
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
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The Compose pages of ui/others as the app opens them, on the forum test server: job 16's site
 * selector (the site switch button), job 32's topic, job 84's user profile, job 89's favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.others.pages"])
class OthersPagesTest {
    private lateinit var server: ForumApiServer
    /**
     * Typed out ComponentActivity so it can hold both the ComposeActivity from open and the plain
     * activity of the site test.
     */
    private var host: ActivityController<out ComponentActivity>? = null
    /**
     * levelList is answered with an empty list here.
     */
    private val answers = ConcurrentHashMap(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    ))

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        framesOnlyWithTheClock()
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's static sInstance through reflection, so each test starts without an
        // instance left by an earlier test.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        // Safe calls skip teardown when no activity was built; the looper then gets a second
        // before the server stops.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * Unlike openLink in the member pages test, this does not wait: a single looper idle must be
     * enough for handleLink to start the activity, because nextStartedActivity is read straight
     * after.
     */
    private fun open(page: String, args: String = "[]") {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.others.$page&args=${URLEncoder.encode(args, "UTF-8")}")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Polls condition for up to 30 seconds of wall time, sleeping 20 ms and advancing the looper
     * 16 ms per pass, and returns silently on timeout so the next assertion reports it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The Compose roots of the host's window only; dialog windows are not searched here.
     */
    private fun roots() = roots(host!!.get().window.decorView)

    /**
     * Each root is measured and laid out before its semantics are read, so the tree reflects the
     * latest state.
     */
    private fun nodes(): List<SemanticsNode> = roots().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the last node (or the node above it) that shows [label] as its text. */
    private fun click(label: String) = nodes().last { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theProfileShowsTheUserAndItsPostsAndFollows() {
        // With fansNum 12 and follow 0, the count must show and the button must read Follow.
        answers["/member/getUserInfo"] = """{"code":0,"data":{"uid":7,"username":"bob","signature":"hello","followNum":3,"fansNum":12,"follow":0}}"""
        answers["/forumPlate/getMyThread"] = """{"code":0,"data":[{"tid":70,"pid":1,"authorId":7,"threadType":1,"subject":"Bob's phone review","author":"bob"}]}"""
        answers["/member/followMember"] = """{"code":0,"data":null}"""
        open("UserProfilePageKt.UserProfilePage", "[7]")
        waitFor { "Bob's phone review" in texts() && "12" in texts() }
        assertTrue(texts().toString(), "hello" in texts())
        // The profile is requested with the uid from the page's argument, 7.
        assertEquals("""{"uid":7}""", server.bodyOf("/member/getUserInfo"))
        assertTrue(server.bodyOf("/forumPlate/getMyThread").orEmpty(), "\"uid\":7" in server.bodyOf("/forumPlate/getMyThread").orEmpty())

        // With follow 0 the tap must follow and never unfollow.
        click("Follow")
        waitFor { server.requests.any { it.first == "/member/followMember" } }
        assertEquals("""{"uid":7}""", server.bodyOf("/member/followMember"))
        assertTrue(server.requests.none { it.first == "/member/unfollowMember" })
    }

    /** A finger's tap on the middle of the node described as [description]. */
    private fun tap(description: String) =
        tapNode(roots().first()) { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun theSiteButtonOpensTheSelectorAndSwitchesToTheChosenSite() {
        answers["/member/getSite"] = """{"code":0,"data":[
            |{"id":3,"country":"India","countryCode":"in","countryCodeIso":"ind","language":"en","languages":["en"],"flag":0,"description":"","banner":"","shop":false},
            |{"id":-1,"country":"Global","countryCode":"us","countryCodeIso":"usa","language":"en","languages":["en"],"flag":0,"description":"","banner":"","shop":false},
            |{"id":5,"country":"Egypt","countryCode":"eg","countryCodeIso":"egy","language":"ar","languages":["ar"],"flag":0,"description":"","banner":"","shop":false}]}""".trimMargin()
        // Starts from the global site, so choosing Egypt is a real change.
        SpecialModel.getInstance().siteItem = SiteItem.GLOBAL_SITE
        var nav: NavigatorController? = null
        // Hosts the button inside a Navigator with its top bar; the content stores the
        // NavigatorController the button sees, so the screens can be counted later.
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
            it.get().setContent { Navigator(showTopBar = true, content = { nav = LocalNavigatorController.current; CountrySwitchButton() }) }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The button is found by its content description and tapped with a pointer event.
        tap("country switch button")
        waitFor { "India" in texts() }
        // Global first, then by name
        assertEquals(listOf("Global", "Egypt", "India"), texts().filter { it in setOf("Global", "Egypt", "India") })

        click("Egypt")
        // Waits both for the site change and for the selector to close, leaving only the first
        // screen.
        waitFor { SpecialModel.getInstance().siteItem.countryCode == "eg" && nav!!.screens.value.size == 1 }
        assertEquals("eg", SpecialModel.getInstance().siteItem.countryCode)
        // The choice is also recorded as is_choose_site in the cache.
        assertTrue(CacheUtils.getInstance(host!!.get()).getBoolean("is_choose_site"))
        assertEquals(1, nav!!.screens.value.size)
    }

    @Test
    fun theTopicShowsItsHeaderAndHotPostsAndIsFollowed() {
        // views 15 must show in the header, and isFav 0 makes the button read Follow.
        answers["/forumPlate/getTopicDetail"] = """{"code":0,"data":{"topicId":9,"topicName":"Camera","sectionId":1,"views":15,"threadNum":4,"isFav":0}}"""
        answers["/forumPlate/hotTopics"] = """{"code":0,"data":[{"tid":80,"pid":1,"authorId":7,"threadType":1,"subject":"Night shots compared","author":"bob"}]}"""
        answers["/forumPlate/favTopic"] = """{"code":0,"data":null}"""
        open("TopicDetailPageKt.TopicDetailPage", "[9]")
        waitFor { "Night shots compared" in texts() && "# Camera" in texts() }
        assertTrue(texts().toString(), "15" in texts())
        // Hot posts are requested with the topic's id, 9, as object_id.
        assertTrue(server.bodyOf("/forumPlate/hotTopics").orEmpty(), "\"object_id\":9" in server.bodyOf("/forumPlate/hotTopics").orEmpty())

        click("Follow")
        // Waits for both the request and the button's change to Following.
        waitFor { server.requests.any { it.first == "/forumPlate/favTopic" } && "Following" in texts() }
        // favour "1" follows the topic; it is sent as a string.
        assertEquals("""{"topicId":9,"favour":"1"}""", server.bodyOf("/forumPlate/favTopic"))
        assertTrue(texts().toString(), "Following" in texts())
    }

    @Test
    fun theFavouritesListThePostsAndTheTopicsThatCanBeUnfollowed() {
        answers["/forumPlate/getMyFavorite"] = """{"code":0,"data":[{"tid":71,"pid":1,"authorId":7,"threadType":1,"subject":"Saved camera tips","author":"bob"}]}"""
        answers["/forumPlate/getFavTopics"] = """{"code":0,"data":[{"topicId":9,"topicName":"Camera","sectionId":1,"isFav":1}]}"""
        answers["/forumPlate/favTopic"] = """{"code":0,"data":null}"""
        open("FavoriteListPageKt.FavoriteListPage")
        waitFor { "Saved camera tips" in texts() }
        assertTrue(texts().toString(), "Saved camera tips" in texts())
        // The posts list asks for its first page.
        assertTrue(server.bodyOf("/forumPlate/getMyFavorite").orEmpty(), "page=1" in server.bodyOf("/forumPlate/getMyFavorite").orEmpty())
        // The first page is destroyed here so that stop only tears down the second host.
        host!!.pause().stop().destroy()

        // The argument 1 opens the list on its topics.
        open("FavoriteListPageKt.FavoriteListPage", "[1]")
        waitFor { "# Camera" in texts() }
        click("Following")
        waitFor { server.requests.any { it.first == "/forumPlate/favTopic" } && "Follow" in texts() }
        // favour "0" unfollows, and the button goes back to Follow.
        assertEquals("""{"topicId":9,"favour":"0"}""", server.bodyOf("/forumPlate/favTopic"))
        assertTrue(texts().toString(), "Follow" in texts())
    }
}

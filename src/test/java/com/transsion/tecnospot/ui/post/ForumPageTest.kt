/*
 * Opens the forum page through its app link against a fake forum server and checks its tabs,
 * feeds, search and follow actions through the semantics tree. Each test starts with the shared
 * answer map plus its own entries, builds a ComposeActivity from the intent the link starts, and
 * polls with waitFor until the expected text shows. nodes reads the unmerged tree of every root,
 * texts flattens it to strings, and click and clickOver tap by label or by position. Tests that
 * need a member create a signed-in account and clear it again in finally blocks. One test drives
 * the Following feed's model directly instead of the page.
 */
package com.transsion.tecnospot.ui.post

import analytics.Analytics
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.video.FollowingContentPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The forum tab as its page link opens it (job 27: the home tabs, the hot keyword as the search
 * hint), its For-You tab (job 28: banners and the recommended posts) and its search (job 72:
 * typing searches posts, the Users tab searches users) and its Following tab (job 29: the followed
 * members' posts; the members to follow are asked for beside them, and shown when none posted).
 */
@RunWith(RobolectricTestRunner::class)
class ForumPageTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * Shared answers for the tests; each test adds entries before open().
     */
    private val answers = ConcurrentHashMap(mapOf(
        "/search/hot" to """{"code":0,"data":["camera night mode"]}""",
        "/technopark/searchPost" to """{"code":0,"data":[{"id":7,"subject":"Night shots with the camera","authorLevel":1,"total":1}]}""",
        "/forumPlate/getBanner" to """{"code":0,"data":[{"id":1,"description":"Spring sale","image":"","bannerGroup":2}]}""",
        "/forumPlate/getPlateCommon" to """{"code":0,"data":[{"tid":9,"pid":1,"authorid":3,"threadtype":1,"subject":"Phone photography basics","author":"ada","rates":12}]}""",
        "/forumMember/searchUsers" to """{"code":0,"data":[{"uid":42,"username":"grace","signature":null,"regdate":null,"avatarImg":null,"badgeImg":null,"levelIcon":null,"fansNum":3,"count":1}]}""",
    ))

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Two home tabs; "Hot" names no page.
        SpecialModel.getInstance().homeConfigures = HomeConfigureBean.withDefaults(listOf(
            HomeConfigureBean(2, "Hot", "Hot"),
            HomeConfigureBean(2, "For you", "For you"),
        ))
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
        SpecialModel.getInstance().homeConfigures = emptyList()
    }

    private fun open() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The link names the page function and passes its arguments as the percent-encoded JSON
        // array [true].
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.post.ForumPageKt.ForumPage&args=%5Btrue%5D")
        // Idling records the activity that the link started, so nextStartedActivity returns its
        // intent.
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** The account kit holds a signed-in account, and the forum answers her sign-in as member 42, ada. */
    private fun signedInAccount() {
        // Sign-in answers that make the forum treat her as member 42, ada.
        answers["/member/loginToApp"] = """{"code":0,"data":{"tspotToken":"old-1","mallToken":"tspot-1"}}"""
        answers["/member/getMemberInfo"] = """{"code":0,"data":{"uid":42,"username":"ada"}}"""
        answers["/mall/userInfo/levelList"] = """{"code":0,"data":[]}"""
        // Clears the account kit's private static instance by reflection so createInstance makes a
        // new one; this class has no teardown for it, so tests using it clear it in finally.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Application>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    /**
     * Returns silently after 15 s, so each test asserts after waiting and puts texts() in the
     * message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Lays out each root before reading it so the tree reflects the latest state; the unmerged
     * tree keeps texts inside clickable rows as separate nodes.
     */
    private fun nodes(): List<SemanticsNode> = roots(host!!.get().window.decorView)
        .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Field contents count as text too, so a typed search term is found.
     */
    private fun texts() = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /**
     * Takes the last clickable node that carries the label itself or in a direct child; it throws
     * if no node does.
     */
    private fun click(label: String) = nodes().last { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label }
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Taps the smallest enabled clickable node over [label] (the fake search field's overlay). */
    private fun clickOver(label: String) {
        // Finds the center of the first node showing the label, in its text or its field contents.
        val all = nodes()
        val at = all.first { n ->
            label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
                label == n.config.getOrNull(SemanticsProperties.EditableText)?.text
        }.boundsInRoot.center
        // Of the enabled clickable nodes covering that point, the one with the smallest area wins,
        // so an overlay on the field beats any larger clickable around it.
        all.filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config &&
                it.boundsInRoot.contains(at)
        }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theForumTabShowsTheHomeTabsAndTheHotKeyword() {
        open()
        // The hot keyword from /search/hot shows as the search hint.
        waitFor { "camera night mode" in texts() }
        assertTrue(texts().toString(), "Hot" in texts())
        assertTrue(texts().toString(), "For you" in texts())
        // The tab without a page says so.
        assertTrue(texts().toString(), "Unexpected page loading error." in texts())
    }

    @Test
    fun theForYouTabShowsBannersAndRecommendedPosts() {
        open()
        // The For you feed shows the post from /forumPlate/getPlateCommon and its author.
        waitFor { "Phone photography basics" in texts() }
        assertTrue(texts().toString(), "ada" in texts())
        // The feed asks for the For-You plate's first page, and the banners of group 2.
        assertTrue(server.bodyOf("/forumPlate/getPlateCommon")!!, "\"type\":\"/forumPlate/getPlateForyou\"" in server.bodyOf("/forumPlate/getPlateCommon")!!)
        assertTrue(server.bodyOf("/forumPlate/getBanner")!!, "\"bannerGroup\":2" in server.bodyOf("/forumPlate/getBanner")!!)
    }

    @Test
    fun typingSearchesPostsAndTheUsersTabSearchesUsers() {
        open()
        waitFor { "camera night mode" in texts() }
        // Tapping the hint opens the search page, which brings up an editable field.
        clickOver("camera night mode")
        waitFor { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertTrue(texts().toString(), nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null })
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("night"))
        waitFor { "Night shots with the camera" in texts() }
        assertTrue(texts().toString(), "Night shots with the camera" in texts())
        // The search term goes to the post search as srchcont.
        assertTrue(server.bodyOf("/technopark/searchPost").toString(), "\"srchcont\":\"night\"" in server.bodyOf("/technopark/searchPost")!!)

        // The Users tab sends the same term to the user search.
        click("Users")
        waitFor { "grace" in texts() }
        assertTrue(texts().toString(), "grace" in texts())
        assertTrue("\"srchcont\":\"night\"" in server.bodyOf("/forumMember/searchUsers")!!)
    }

    /**
     * Following a topic needs a signed-in member, so this test creates one and clears it in
     * finally.
     */
    @Test
    fun aFoundTopicIsFollowedFromTheTopicsTab() {
        answers["/forumPlate/searchTopics"] = """{"code":0,"data":[{"topicId":9,"topicName":"Camera","sectionId":1,"isFav":0}]}"""
        answers["/forumPlate/favTopic"] = """{"code":0,"data":null}"""
        signedInAccount()
        try {
            open()
            waitFor { "camera night mode" in texts() }
            clickOver("camera night mode")
            waitFor { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("night"))
            waitFor { "Night shots with the camera" in texts() }
            click("Topics")
            waitFor { "#Camera" in texts() }
            // The follow button on the topic's row.
            val row = nodes().first { "#Camera" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot
            // Finds the clickable Follow whose center is within 40 px of the topic row's vertical
            // extent, so that row's own button is tapped.
            nodes().last { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.center.y in row.top - 40f..row.bottom + 40f &&
                    (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Follow" } }
            }.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { server.requests.any { it.first == "/forumPlate/favTopic" } }
            // favour is sent as the string "1".
            assertEquals("""{"topicId":9,"favour":"1"}""", server.bodyOf("/forumPlate/favTopic"))
        } finally {
            PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            TecnoIdLoginModel.lazyInstance.reset()
        }
    }

    @Test
    fun eachSearchTabShownIsTracked() {
        // Analytics is enabled for this test only, so tab events reach the log; finally disables
        // it for later tests.
        Analytics.setEnable(true)
        try {
            open()
            waitFor { "camera night mode" in texts() }
            clickOver("camera night mode")
            waitFor { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("night"))
            waitFor { "Night shots with the camera" in texts() }
            click("Users")
            // Re-reads the EventReporter log on each call, keeping only search_tab_click events.
            val tabClicks = { ShadowLog.getLogsForTag("EventReporter").map { it.msg }.filter { "search_tab_click" in it } }
            waitFor { tabClicks().any { "sub_tab=users" in it } }
            // The posts tab that the search opens on, then the users tab.
            assertTrue(tabClicks().toString(), tabClicks().any { "sub_tab=Publications" in it })
            assertTrue(tabClicks().toString(), tabClicks().any { "sub_tab=users" in it })
        } finally {
            Analytics.setEnable(false)
        }
    }

    @Test
    fun theFollowingTabShowsTheFollowedMembersPosts() {
        // The Following tab alone, on the page that the home configuration gives it.
        SpecialModel.getInstance().homeConfigures = HomeConfigureBean.withDefaults(listOf(HomeConfigureBean(2, "Following", "Following")))
        // Recommended members come from a separate request made beside the feed.
        answers["/member/getRecommendMember"] = """{"code":0,"data":[{"uid":12,"username":"cy","avatar":null,"isFollow":0}]}"""
        open()
        // Waits for both the post and the recommendation request before asserting.
        waitFor { "Phone photography basics" in texts() && server.paramsOf("/member/getRecommendMember") != null }
        assertTrue(texts().toString(), "Phone photography basics" in texts())
        // The Following tab asks the shared plate endpoint with the follow type.
        assertTrue(server.bodyOf("/forumPlate/getPlateCommon")!!, "\"type\":\"/forumPlate/getPlateFollow\"" in server.bodyOf("/forumPlate/getPlateCommon")!!)
        assertTrue(server.paramsOf("/member/getRecommendMember") != null)
    }

    @Test
    fun theFollowingFeedReloadsItsFirstPageAfterMorePagesLoaded() {
        // Two pages shown, then a plain reload (as after an account change) asks for the first page again.
        val scope = CoroutineScope(Dispatchers.Main)
        val model = FollowingContentPageModel(ApplicationProvider.getApplicationContext(), scope)
        runBlocking {
            model.loadPosts()
            model.loadPosts(loadMore = true)
            model.loadPosts()
        }
        scope.cancel()
        val body = server.bodyOf("/forumPlate/getPlateCommon")!!
        // The comma after 1 keeps currentPage 10 or 12 from matching, so only page 1 passes.
        assertTrue(body, "\"currentPage\":1," in body)
    }

    @Test
    fun theFollowingTabRecommendsMembersWhenNoPostsAreFollowedAndFollowsOne() {
        // No followed posts: the members to follow show in their grid (its unbounded height failed the feed's layout).
        SpecialModel.getInstance().homeConfigures = HomeConfigureBean.withDefaults(listOf(HomeConfigureBean(2, "Following", "Following")))
        // An empty feed is what makes the tab show its members to follow.
        answers["/forumPlate/getPlateCommon"] = """{"code":0,"data":[]}"""
        answers["/member/getRecommendMember"] = """{"code":0,"data":[{"uid":12,"username":"cy","avatar":null,"isFollow":0}]}"""
        answers["/member/followMember"] = """{"code":0,"data":true}"""
        signedInAccount()
        try {
            // Signed in before the tab opens: a sign-in at the tap reloads the tab for her.
            runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }
            open()
            waitFor { "cy" in texts() }
            assertTrue(texts().toString(), "cy" in texts())

            // Her Follow on a member not followed yet follows him.
            click("Follow")
            waitFor { server.requests.any { it.first == "/member/followMember" } }
            assertEquals("""{"uid":12}""", server.bodyOf("/member/followMember"))
            // No unfollow request may go out for this tap.
            assertTrue(server.requests.none { it.first == "/member/unfollowMember" })
        } finally {
            PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            TecnoIdLoginModel.lazyInstance.reset()
        }
    }
}

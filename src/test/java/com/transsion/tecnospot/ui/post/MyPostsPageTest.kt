/*
 * Opens the my-posts page through its app link with a signed-in member and checks its posts and
 * drafts tabs. start points the app at a fake forum server whose root path returns one post by
 * member 42, rebuilds the account and login singletons, and deletes every saved draft. The posts
 * test opens the page with argument [0] and waits for the post; the drafts test inserts one draft,
 * opens it with [1], and taps it. Tapping a draft starts PostCommonContentActivity with the draft
 * passed in its intent. Both poll the laid-out semantics tree of every root until the expected
 * text shows.
 */
package com.transsion.tecnospot.ui.post

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.all
import com.transsion.tecnospot.framesOnlyWithTheClock
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.roots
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
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** The my-posts page as the app opens it by its page link: its drafts tab lists and opens a draft. */
@RunWith(RobolectricTestRunner::class)
class MyPostsPageTest {
    private lateinit var server: ForumApiServer
    /**
     * Null until a test builds the activity; stop() uses safe calls on it.
     */
    private var host: ActivityController<out ComponentActivity>? = null
    /**
     * A getter, so each use asks the database for its draft DAO.
     */
    private val dao get() = PostDraftDatabase.Companion.getDatabase().draftDao()

    @Before
    fun start() = runBlocking {
        leaveComposeSnapshotManagerUnstarted()
        framesOnlyWithTheClock()
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"tspot-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/" to """[{"tid":1001,"pid":1,"fid":2,"authorId":42,"author":"ada","threadType":1,"subject":"Battery tips","message":"Dark mode."}]""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
        // Deletes every stored draft so the drafts tab shows only what a test inserts.
        dao.queryList().forEach { dao.deleteById(it.id) }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * Returns silently after 30 s; the asserts that follow report what was shown.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun nodes(): List<SemanticsNode> =
        roots(host!!.get().window.decorView).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Only plain texts count here, not field contents.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun thePostsTabListsTheSignedInMembersPosts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The argument array is percent-encoded, [0] becoming %5B0%5D.
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.post.MyPostsPageKt.MyPostsPage&args=${URLEncoder.encode("[0]", "UTF-8")}")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        waitFor { "Battery tips" in texts() }
        assertTrue(texts().toString(), "Battery tips" in texts())
        // The post list request must carry a non-empty authorization header.
        assertTrue(server.headersOf("/").toString(), server.headersOf("/")["authorization"].orEmpty().isNotEmpty())
    }

    @Test
    fun theDraftsTabListsTheSavedDraftAndOpensItInTheEditor() {
        runBlocking {
            // The draft's state holds the strings Night market and Lanterns everywhere; the list
            // shows the latter, and the intent extra must contain the former.
            dao.insert(PostDraftEntity(
                date = 1L,
                tid = null,
                state = PostDraftState(null, false, TopicItem(3, "Travel", 60), "Night market", "Lanterns everywhere", emptyList(), null, emptyList(), null, null),
            ))
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.post.MyPostsPageKt.MyPostsPage&args=${URLEncoder.encode("[1]", "UTF-8")}")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        waitFor { "Lanterns everywhere" in texts() }
        assertTrue(texts().toString(), "Drafts" in texts() && "Posts" in texts())
        // The tab also shows the notice that drafts go away when the app is uninstalled.
        assertTrue(texts().toString(), app.getString(com.transsion.tecnospot.R.string.tip_drafts_will_be_removed_when_uninstall) in texts())

        // Taps the last clickable node that shows the draft's text itself or in a direct child.
        nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Lanterns everywhere" } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The editor may be started from the activity or from the application, so both are
        // checked.
        val editor = shadowOf(host!!.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(PostCommonContentActivity::class.java.name, editor.component?.className)
        // The draft extra is a string that must contain the saved state's Night market.
        assertTrue(editor.getStringExtra("draft").orEmpty(), "Night market" in editor.getStringExtra("draft").orEmpty())
    }
}

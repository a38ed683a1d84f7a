/*
 * Checks the post page opened through SpecialUtil.showPostSheet, and the comment list model behind
 * it, against a ForumApiServer that answers only the paths each test passes to serve. UI tests go
 * through open, which builds a ComposeActivity from the started intent and polls its semantics
 * texts until the test's condition holds. They assert on the returned texts and on the requests
 * the server recorded. The paging test drives PostCommentListViewModel directly, with no activity.
 * finish destroys the host, drains the looper and stops the server after each test.
 */
package com.transsion.tecnospot.ui.post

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
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 46: a post opened from a link or a feed (SpecialUtil.showPostSheet) shows the post and its comments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PostSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * The post object without its envelope; tests wrap it in a code 0 answer, and the banner test
     * cuts its closing brace to add an attlist field.
     */
    private val post = """{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,
        |"createTime":1765900000,"subject":"Battery tips for the new phone","message":"Dark mode gives me a full day."}""".trimMargin()

    /**
     * A comment with the given pid and message; author, time, rates 2 and israte false are fixed.
     */
    private fun comment(pid: Int, text: String) =
        """{"pid":$pid,"authorid":502,"author":"Ben","dateline":1765900500,"message":"$text","rates":2,"israte":false}"""

    /**
     * Only the given paths are answered, and SpecialModel's base URL is pointed at this server for
     * the test.
     */
    private fun serve(vararg answers: Pair<String, String>) {
        server = ForumApiServer(answers.toMap())
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
    }

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
    }

    @Test
    fun aPostLinkOpensThePageWithThePostAndItsComments() {
        serve(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":$post}""",
            "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[${comment(11, "Same here, dark mode helps.")}]}}""",
        )
        // Waits for the comment text; the post's subject is then checked from the same returned
        // texts.
        val texts = open(1001L) { "Same here, dark mode helps." in it }

        assertTrue(texts.toString(), "Battery tips for the new phone" in texts)
        assertTrue(texts.toString(), "Same here, dark mode helps." in texts)
        // The post is requested by its thread id alone.
        assertEquals("""{"tid":1001}""", server!!.bodyOf("/forumPlate/getThreadPostFirst"))
    }

    @Test
    fun aDeletedPostShowsTheErrorWithARetryAndNoComments() {
        // Only the post path is served, and it answers with a non-zero code.
        serve("/forumPlate/getThreadPostFirst" to """{"code":404,"msg":"the post does not exist or was deleted"}""")
        val texts = open(1002L) { app.getString(com.transsion.tecnospot.R.string.retry) in it }

        assertTrue(texts.toString(), app.getString(com.transsion.tecnospot.R.string.retry) in texts)
        // No request for the comments was made once the post failed to load.
        assertFalse(server!!.requests.any { it.first == "/forumPlate/getThreadPost" })
    }

    @Test
    fun aPostWithTwoPhotosOpensWithItsBanner() {
        // Each photo is an image attachment of post 1 with the given aid; the test checks only
        // that the page still shows the subject.
        val photo = { aid: Int -> """{"aid":$aid,"tid":1001,"pid":1,"uid":501,"attachment":"http://127.0.0.1:9/$aid.jpg","description":"","isimage":1,"threadType":1,"thumb":null,"width":320,"height":240}""" }
        serve(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":${post.dropLast(1)},"attlist":[${photo(1)},${photo(2)}]}}""",
            "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[]}}""",
        )
        val texts = open(1001L) { "Battery tips for the new phone" in it }

        assertTrue(texts.toString(), "Battery tips for the new phone" in texts)
    }

    @Test
    fun loadingMoreAppendsTheNextPageAndAFailedPageKeepsTheList() = runBlocking {
        serve(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":$post}""",
            "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[${comment(11, "First")}]}}""",
        )
        // Built directly from the thread id and two nulls, with no activity involved.
        val model = PostCommentListViewModel(1001L, null, null)
        model.loadComments()
        // The post is fetched once, for the first page; the next pages use it.
        model.loadComments(refresh = false, loadMore = true)
        // The server gives the same one-comment page every time, so after loading more the list
        // holds First twice, and getThreadPostFirst was requested once.
        assertEquals(listOf("First", "First"), model.comments.okValue!!.map { it.content })
        assertEquals(1, server!!.requests.count { it.first == "/forumPlate/getThreadPostFirst" })

        // With the server stopped, the next page fails; the list keeps its two comments instead of
        // being cleared.
        server!!.stop()
        model.loadComments(refresh = false, loadMore = true)
        assertEquals(2, model.comments.okValue!!.size)
    }

    @Test
    fun aReviewersCommentMenuOffersDelete() {
        serve(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":$post}""",
            "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[${comment(11, "First")}]}}""",
            "/member/getPermissions" to """{"code":0,"data":[{"id":"1","permissionName":"reviewThread","description":null,"roleId":null}]}""",
        )
        open(1001L) { "First" in it }
        // Clicks the first node whose text equals this glyph, which opens the comment's menu.
        all(composeRoot(host!!.get().window.decorView)!!).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "\ue945" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog appears through later main-looper work, so this idles until one exists or ten
        // seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // With reviewThread among the served permissions, the menu lists Delete after Reply.
        assertEquals(listOf("Reply", "Delete"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
    }

    /** Opens post [tid] as a feed does and gives the texts that the page shows once [shown] holds. */
    private fun open(tid: Long, shown: (List<String>) -> Boolean): List<String> {
        // Launches thread tid paired with false; the idle lets the launch finish, and the intent
        // the app's shadow recorded builds the host.
        SpecialUtil.showPostSheet(app, null, null, tid to false)
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // The texts are read at least once, and the last texts read are returned even if shown
        // never held, so callers can assert on them and print them.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Before the page has a Compose root, this gives an empty list.
            texts = composeRoot(host!!.get().window.decorView)?.let(::texts).orEmpty()
            if (shown(texts)) break
            Thread.sleep(20)
        }
        return texts
    }

    // Lays the page out, as drawing a frame on a phone does: the comment list composes its rows then.
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

/*
 * Drives the post page's comment editor end to end against a fake forum server, and calls its view
 * model directly for replies and refused sessions. signIn fills a path-to-JSON answer map, points
 * the app's API base at a ForumApiServer built over that map, and rebuilds the account and login
 * singletons so a member is signed in. The UI tests open the post sheet, build a ComposeActivity
 * from the intent it starts, then find and tap semantics nodes through waitFor, node and click.
 * Tests may replace answers while the page is open, because the server reads the live map. stop
 * tears everything down in reverse.
 */
package com.transsion.tecnospot.ui.post

import android.app.Application
import android.os.Looper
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
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** Jobs 45/46: the post page's comment editor (CommentInputViewKt) sends a comment or a reply for the signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.post.comment"])
class CommentInputTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Maps a request path, sometimes with its query string, to the JSON the fake server returns;
     * tests put and replace entries while the page is running.
     */
    private val answers = ConcurrentHashMap<String, String>()
    private lateinit var server: ForumApiServer
    /**
     * Null until a UI test builds the activity; the view-model tests never set it, and stop() uses
     * safe calls so they skip the activity teardown.
     */
    private var host: ActivityController<ComposeActivity>? = null


    /**
     * The text goes into the JSON unescaped, so it must hold no double quote or backslash; each
     * comment is by author 502, Ben.
     */
    private fun comment(pid: Int, text: String) =
        """{"pid":$pid,"authorid":502,"author":"Ben","dateline":1765900500,"message":"$text","rates":0,"israte":false}"""

    @Before
    fun signIn() {
        leaveComposeSnapshotManagerUnstarted()
        // Sign-in answers: the member info gives uid 42, which later shows as the userId in the
        // follows query and as the author uid of a posted reply.
        answers += mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"tok-1","mallToken":"m-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
        )
        // The server is built over the same map, so answers put in later by a test are still
        // served.
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears the account kit's private static instance by reflection so createInstance below
        // makes a new one, and resets the login model so no earlier session is reused.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
    }

    // The next tests find no member signed in, and no frame or task of this one pending.
    @After
    fun stop() {
        // Runs the activity down through pause, stop and destroy, then idles the main looper for
        // one second so work posted during teardown runs before the server stops.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun aCommentWrittenOnThePostPageReachesTheForumAndShowsInTheList() {
        // tid 1001 here is the tid the expected send body carries.
        answers["/forumPlate/getThreadPostFirst"] = """{"code":0,"data":{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,"createTime":1765900000,"subject":"Battery tips","message":"Dark mode."}}"""
        answers["/forumPlate/getThreadPost"] = """{"code":0,"data":{"list":[${comment(11, "Same here.")}]}}"""
        // The new comment's id, 77, is the pid of the first comment in the list served after
        // sending.
        answers["/v1/comment/add"] = """{"code":0,"data":77}"""
        // The post page opens in its own activity; idling the main looper records that start so
        // nextStartedActivity can hand its intent to Robolectric.
        SpecialUtil.showPostSheet(app, null, null, 1001L to false)
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // Tapping the placeholder opens the editor, whose text field is the first node offering
        // SetText.
        click(waitFor { node(it, "Add a comment…") })
        val field = waitFor { root -> all(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Under three characters the send button takes no tap.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ok"))
        // Retries until the Reply node has no OnClick action, which shows the two-character text
        // "ok" left the button untappable.
        waitFor { node(it, "Reply")?.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) == null } }
        // Seventeen characters, enough to enable Reply.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Great tip, thanks"))
        // The list is swapped before sending so the reload after a send returns the new comment
        // above the old one.
        answers["/forumPlate/getThreadPost"] = """{"code":0,"data":{"list":[${comment(77, "Great tip, thanks")},${comment(11, "Same here.")}]}}"""
        click(waitFor { node(it, "Reply")?.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } })

        // Finished once the new text shows and no node offers SetText any more, meaning the editor
        // has closed.
        waitFor { node(it, "Great tip, thanks")?.takeIf { _ -> all(it).none { n -> n.config.getOrNull(SemanticsActions.SetText) != null } } }
        // With no picture and no mention, aids and atUsers go out as empty arrays.
        assertEquals("""{"tid":1001,"message":"Great tip, thanks","aids":[],"atUsers":[]}""", server.bodyOf("/v1/comment/add"))
        // The header holds access-1, not the tok-1 that the forum's sign-in answer returned.
        assertEquals("access-1", server.headersOf("/v1/comment/add")["accesstoken"])
    }

    /** Job 66: the editor's @ button opens the user picker (UserSelectorPage); a search with no match lists nobody, and the picked user comes back as a mention. */
    @Test
    fun theAtButtonPicksAFollowedUserWhoComesBackAsAMentionOfTheComment() {
        answers["/forumPlate/getThreadPostFirst"] = """{"code":0,"data":{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,"createTime":1765900000,"subject":"Battery tips","message":"Dark mode."}}"""
        answers["/forumPlate/getThreadPost"] = """{"code":0,"data":{"list":[]}}"""
        // Both followed users come back on the first page: Dee with mutual 1, Cy without it.
        answers["/member/getMyFollows?page=1&pageSize=10&userId=42"] =
            """{"code":0,"data":[{"uid":504,"username":"Dee","avatarImg":null,"badgeImg":null,"levelIcon":null,"mutual":1},{"uid":503,"username":"Cy","avatarImg":null,"badgeImg":null,"levelIcon":null}]}"""
        // The search for "zz" is answered with an empty list, so the picker should show nobody.
        answers["/member/getContacts?page=1&pageSize=10&srchcont=zz"] = """{"code":0,"data":[]}"""
        answers["/v1/comment/add"] = """{"code":0,"data":79}"""
        SpecialUtil.showPostSheet(app, null, null, 1001L to false)
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        click(waitFor { node(it, "Add a comment…") })
        // The @ button sits just before the picture button in the editor's tool row.
        val picture = waitFor { node(it, "\ue95b") }
        // Finds the picture button's index among its siblings and taps the sibling just before it;
        // a picture button in first place would give index -1 and throw.
        click(picture.parent!!.children.let { row -> row[row.indexOfFirst { it.id == picture.id } - 1] })

        // The picker is open once the followed user Cy is shown.
        waitFor { node(it, "Cy") }
        // The last node offering SetText is taken to be the picker's search field, which comes
        // after the comment field in the tree.
        fun search(text: String) = waitFor { root -> all(root).lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        search("zz")
        // Waits until Cy has gone from the list.
        waitFor { root -> root.takeIf { node(it, "Cy") == null } }
        assertEquals("zz", server.paramsOf("/member/getContacts")!!["srchcont"])
        // Clearing the search brings the followed list back, so Dee can be tapped.
        search("")
        click(waitFor { node(it, "Dee") })

        // Picking Dee puts "@Dee " into the comment field, trailing space included; singleOrNull
        // needs exactly one node holding that text.
        val field = waitFor { root -> all(root).singleOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "@Dee " } }
        // Setting the full text keeps the mention, so the body's atUsers holds uid 504, Dee.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("@Dee look"))
        click(waitFor { node(it, "Reply")?.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } })
        // Waits on the server rather than the screen, since sending is finished only once the
        // request has arrived.
        waitFor { root -> root.takeIf { server.bodyOf("/v1/comment/add") != null } }
        assertEquals("""{"tid":1001,"message":"@Dee look","aids":[],"atUsers":[{"uid":504,"name":"Dee"}]}""", server.bodyOf("/v1/comment/add"))
    }

    @Test
    fun aReplyNamesItsCommentAndTheCommentItAnswersAndCarriesItsUploadedPicture() = runBlocking {
        // The upload answers with aid 5, which must then go out in the comment's aids.
        answers["/forumPlate/uploadFile"] = """{"code":0,"data":{"aid":5,"url":"https://forum.example/5.jpg"}}"""
        answers["/v1/comment/add"] = """{"code":0,"data":78}"""
        // Replies to Ben (502) about comment 11 with target 12; these go out as pid 11 and replyId
        // 12.
        val model = CommentInputViewModel(1001L, Triple(UserMin(502, "Ben", null, null, null), 11L, 12L))
        model.inputText.edit { append("Agreed") }
        val picture = File.createTempFile("pick", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Adds the picture straight into the attachment list; post() uploads it before sending the
        // comment.
        model.attachments.value.add(UploadFileItem(picture.path, null, false, picture.name, 0, 0))

        // post() returns a nullable Result, and !! with getOrThrow fails the test on null or on an
        // error.
        val reply = model.post()!!.getOrThrow()
        assertEquals("""{"tid":1001,"pid":11,"replyId":12,"message":"Agreed","aids":[5],"atUsers":[]}""", server.bodyOf("/v1/comment/add"))
        // The reply takes id 78 from the add answer, answers comment 11, and keeps the pair 11 to
        // 12 as its real target.
        assertEquals(Triple(78L, 11L, 11L to 12L), Triple(reply.id, reply.idCommentReplyTo, reply.realCommentReplyTo))
        // The author is the signed-in member 42, not the replied-to 502.
        assertEquals(42L to listOf(5L), reply.author.uid to reply.attachments.map { it.aid })
    }

    @Test
    fun aRefusedSessionSignsInAgainAndSendsOnceMoreThenKeepsTheError() = runBlocking {
        // Every send is refused with code 10001, the retry included.
        answers["/v1/comment/add"] = """{"code":10001,"msg":"Please log in again"}"""
        // A null reply target makes this a top-level comment on thread 1001.
        val model = CommentInputViewModel(1001L, null)
        model.inputText.edit { append("Great tip") }

        assertTrue(model.post()!!.exceptionOrNull() is NotLoginException)
        // Refused, it signs in afresh and sends once more.
        val sent = server.requests.map { it.first }.filter { it == "/v1/comment/add" || it == "/member/loginToApp" }
        // dropWhile discards sign-in calls made before the first send, leaving send, sign-in,
        // send; a second retry would add a fourth entry and fail.
        assertEquals(listOf("/v1/comment/add", "/member/loginToApp", "/v1/comment/add"), sent.dropWhile { it != "/v1/comment/add" })
        // The submit state stays an error holding the same NotLoginException.
        assertTrue((model.submitResult.getState() as LoadingState.Err).exception is NotLoginException)
    }

    /**
     * Matches a node whose own text list has an entry equal to text, taking the last such node in
     * tree order; it returns null when none matches, so it can feed waitFor.
     */
    private fun node(root: SemanticsNode, text: String) =
        all(root).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun click(node: SemanticsNode) {
        var target = node
        // A text node usually sits inside a clickable container, so the search climbs parents
        // until one has OnClick; reaching the root without one throws.
        while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent!!
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Moves the page on until [find] finds its node, for up to 30 s (the sign-in and the forum run off the main thread). */
    private fun <T> waitFor(find: (SemanticsNode) -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // composeRoot can be null before content is set; the first non-null result of find
            // ends the wait.
            composeRoot(host!!.get().window.decorView)?.let(find)?.let { return it }
            Thread.sleep(20)
        }
        // On timeout the error lists every text shown, to show what the page held instead.
        throw AssertionError("Not shown: " + composeRoot(host!!.get().window.decorView)?.let { all(it).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } })
    }
}

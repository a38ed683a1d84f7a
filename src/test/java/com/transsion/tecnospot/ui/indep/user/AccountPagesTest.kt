/*
 * Tests the independent site's account pages under Robolectric: password recovery through a
 * security question, and the change password page. serve() starts a ForumApiServer with a fixed
 * JSON answer per path and points the site's mall API at it. open() follows a page's link and runs
 * the started ComposeActivity. type, tap and waitFor act on the Compose semantics tree that root()
 * finds, and the assertions read the toasts and the server's recorded requests and parameters.
 */
package com.transsion.tecnospot.ui.indep.user

import android.app.Application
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
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Job 111: the independent site's account pages (password recovery through the security question, change password). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AccountPagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null until a test calls serve(), which each test here does before open().
     */
    private var server: ForumApiServer? = null
    private var host: ActivityController<ComposeActivity>? = null

    /**
     * Each pair maps a request path to the JSON body the server answers it with.
     */
    private fun serve(vararg answers: Pair<String, String>) {
        server = ForumApiServer(answers.toMap())
        SpecialModel.getInstance().siteItem = SiteItem(
            id = 9, country = "Nigeria", countryCode = "NG", countryCodeIso = "NG", language = "en", languages = listOf("en"),
            flag = 0, independentSiteMallApiUrl = server!!.baseUrl, description = "", banner = "", shop = true,
        )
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
    fun recoveryAsksTheAccountsQuestionAndAnUnknownAccountIsTold() {
        serve("/mobile/account/login/getSecurityQuestion" to
            """{"status":200,"code":0,"data":{"id":4,"user_id":17,"account_name":"ada@example.com","question":"Name of your first phone?"}}""")
        open("RecoverPasswordPage")
        type(0, "ada@example.com")
        tap(app.getString(R.string.next))

        assertTrue(waitFor { "Name of your first phone?" in it }.toString(), "Name of your first phone?" in texts())
        // Exactly one question request for the one Next.
        assertEquals(1, server!!.requests.count { it.first == "/mobile/account/login/getSecurityQuestion" })
    }

    @Test
    fun anUnknownAccountIsToldAndNothingIsPushed() {
        // The body's status is 404, which the page reports as an unknown account.
        serve("/mobile/account/login/getSecurityQuestion" to """{"status":404,"code":0,"message":"no such user"}""")
        open("RecoverPasswordPage")
        type(0, "nobody@example.com")
        tap(app.getString(R.string.next))
        waitFor { ShadowToast.getLatestToast() != null }

        // Compared with startsWith, so the toast may carry more after the message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.tip_user_does_not_exists)))
        // No answer label means that no question page was pushed.
        assertFalse(texts().contains(app.getString(R.string.answer)))
    }

    /** The right answer gives the store's key, which the reset sends with the question's id and the new password. */
    @Test
    fun theRightAnswerLetsTheMemberSetANewPassword() {
        serve("/mobile/account/login/getSecurityQuestion" to
            """{"status":200,"code":0,"data":{"id":4,"user_id":17,"account_name":"ada@example.com","question":"Name of your first phone?"}}""",
            "/mobile/account/login/getSecurityAccess" to """{"status":200,"code":0,"data":"key-9"}""",
            "/mobile/account/login/forgetPwd" to """{"status":200,"code":0,"data":"ok"}""")
        open("RecoverPasswordPage")
        type(0, "ada@example.com")
        tap(app.getString(R.string.next))
        waitFor { "Name of your first phone?" in it }
        // Each page pushed stays over the one before: its fields come after theirs.
        type(1, "T101")
        tap(app.getString(R.string.next))
        waitFor { app.getString(R.string.reset_password_title) in it }
        // Fields 2 and 3 are the reset page's two password fields; they come after the account and
        // answer fields of the pages below it.
        type(2, "secret9")
        type(3, "secret9")
        tap(app.getString(R.string.confirm))
        waitFor { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // The answer is sent with the id 4 from the question's response.
        assertEquals(mapOf("answer" to "T101", "id" to "4"), server!!.paramsOf("/mobile/account/login/getSecurityAccess"))
        // The reset sends the key-9 that the answer returned, with id 4 and the new password.
        assertEquals(mapOf("id" to "4", "access" to "key-9", "newPwd" to "secret9"), server!!.paramsOf("/mobile/account/login/forgetPwd"))
    }

    @Test
    fun changingThePasswordChecksTheTwoNewOnesBeforeAsking() {
        serve("/mobile/account/login/changePassword" to """{"status":200,"code":0,"data":"ok"}""")
        open("ChangePasswordPage")
        type(0, "secret1")
        type(1, "secret22")
        type(2, "secret23")
        tap(app.getString(R.string.confirm))
        // Read without waiting, because the mismatch of fields 1 and 2 is reported without a
        // request, as the next line checks.
        assertEquals(app.getString(R.string.tip_password_don_t_match), ShadowToast.getTextOfLatestToast())
        assertTrue(server!!.requests.none { it.first == "/mobile/account/login/changePassword" })

        // Corrects only the confirmation field; the other two keep their text.
        type(2, "secret22")
        tap(app.getString(R.string.confirm))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.success) }
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, server!!.requests.count { it.first == "/mobile/account/login/changePassword" })
    }

    /** Opens the account page [name] by its link, as the app's routes do. */
    private fun open(name: String) {
        // A pages link naming the function [name] of AccountPagesKt with no arguments; the started
        // Intent is then taken from Robolectric's record.
        runBlocking { handleFunc("tecno://spot.pages/?id=com.transsion.tecnospot.ui.indep.user.AccountPagesKt.$name&args=[]", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits for the first composed text, so the page is on screen before any typing.
        waitFor { it.isNotEmpty() }
    }

    private fun waitFor(done: (List<String>) -> Boolean): List<String> {
        // 10 seconds of real time here, against 30 in the other page tests.
        val end = System.currentTimeMillis() + 10_000
        var texts = texts()
        while (!done(texts) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(20)
            texts = texts()
        }
        return texts
    }

    /** Types [text] into the page's field number [index] (in their order on the page). */
    private fun type(index: Int, text: String) {
        // Counts text fields in the pre-order of nodes(), which includes those of pages kept under
        // the top one.
        val field = nodes().filter { n -> n.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Taps the button showing [label] on the page on top (drawn last). */
    private fun tap(label: String) {
        // last picks the latest match in pre-order: the top page's button when a page below shows
        // the same label.
        val button = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(n) }
        button.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Searches the view tree depth first for the first Compose root, and measures and lays it out
     * before reading the semantics, so the tree reflects the last state change.
     */
    private fun root(view: View = host!!.get().window.decorView): SemanticsNode? = when {
        view is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order: each node comes before its children, which keeps the fields in their order on the
     * page.
     */
    private fun nodes(node: SemanticsNode? = root()): List<SemanticsNode> = node?.let { listOf(it) + it.children.flatMap { c -> nodes(c) } }.orEmpty()

    private fun texts(): List<String> = root()?.let(::texts).orEmpty()

    /**
     * Recurses over the unmerged nodes, so a button's label is found under the button's node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

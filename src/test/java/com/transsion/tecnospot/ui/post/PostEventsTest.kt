/*
 * Checks that saving an edit in the post editor makes an already open post page fetch the post
 * again and show the new subject. A single test signs a member in against a ForumApiServer built
 * from a mutable answers map, opens the post page through SpecialUtil.showPostSheet and opens the
 * editor on the same thread id. It then changes the server's answer for the post before pressing
 * Post. The page shows the edited subject only if it loads the post again after the editor's send,
 * which the last wait and assertion check. start and finish reset Compose's snapshot manager, the
 * hosts, the server and the sign-in singletons around the test.
 */
package com.transsion.tecnospot.ui.post

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.palmsdk.RefreshCallback
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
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

/** Job 46 follows the post events: the editor's saved edit reloads the post's open page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.post.events"])
class PostEventsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null until the test starts one, so finish stops it only if one exists.
     */
    private var server: ForumApiServer? = null
    /**
     * Both the page and the editor go here, so finish can destroy every host the test built.
     */
    private val hosts = mutableListOf<ActivityController<*>>()


    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // Hosts are destroyed and the looper drained first, so tasks posted by the teardown run
        // before the server and sign-in state are removed.
        hosts.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun anEditSavedInTheEditorReloadsThePostsOpenPage() {
        // The map stays mutable and a later step replaces the post's answer in it; the test
        // expects the server to serve the new answer after that.
        val answers = mutableMapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":501,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/forumPlate/getThreadPostFirst" to post("Battery tips"),
            "/forumPlate/getThreadPost" to """{"code":0,"data":{"list":[]}}""",
            "/forumPlate/getThreadDetail" to """{"code":0,"data":{"tid":1001,"threadType":1,"special":null,"subject":"Battery tips",
                |"message":"Dark mode helps.","fids":[60],"attlist":[{"url":"https://img/1.jpg","aid":5}],
                |"topic":[{"topicId":3,"topicName":"Travel"}],"productId":null}}""".trimMargin(),
            "/v1/post/add" to """{"code":0,"data":1001}""",
        )
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears the stored main account before the PalmID instance is created and login runs.
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // Signs in before any page opens, as member 501, who is also the post's author in the
        // served answers.
        runBlocking { TecnoIdLoginModel.getInstance().login() }

        // Opens thread 1001 as a feed does; after the main looper idles, the page is built from
        // the intent the app's shadow recorded.
        SpecialUtil.showPostSheet(app, null, null, 1001L to false)
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { hosts += it }
        waitFor { "Battery tips" in texts(composeRoot(page.get().window.decorView)) }

        // The post's own Edit opens the editor with its id, as the video post's header does.
        val editor = Robolectric.buildActivity(PostCommonContentActivity::class.java,
            Intent(app, PostCommonContentActivity::class.java).putExtra("tid", "1001")).setup().also { hosts += it }
        // The editor shows the message served by getThreadDetail, so by then it has loaded the
        // post it is editing.
        waitFor { "Dark mode helps." in texts(composeRoot(editor.get().window.decorView)) }
        // The server keeps the edit once the editor sends it.
        answers["/forumPlate/getThreadPostFirst"] = post("Battery tips, edited")
        // The server answers /v1/post/add with 1001, the same thread the page shows.
        click(composeRoot(editor.get().window.decorView)!!, "Post")
        // Waits on the page, not the editor, for the new subject, for up to 30 seconds.
        waitFor { "Battery tips, edited" in texts(composeRoot(page.get().window.decorView)) }

        val shown = texts(composeRoot(page.get().window.decorView))
        // The shown texts are the failure message, so a failure lists what the page had.
        assertTrue(shown.toString(), "Battery tips, edited" in shown)
    }

    /**
     * Builds the getThreadPostFirst answer with the given subject; trimMargin strips the indent up
     * to the bar, leaving JSON with one line break inside it.
     */
    private fun post(subject: String) = """{"code":0,"data":{"tid":1001,"pid":1,"fid":60,"authorId":501,"author":"Ada",
        |"threadType":1,"createTime":1765900000,"subject":"$subject","message":"Dark mode helps."}}""".trimMargin()

    /**
     * Polls like the other files, but for up to 30 seconds, idling the main looper for a second
     * each round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    /**
     * A null root gives an empty list, so waits do not throw before the page has a Compose view.
     */
    private fun texts(root: SemanticsNode?) = root?.let(::all).orEmpty().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun click(root: SemanticsNode, text: String) {
        all(root).single { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/*
 * Checks publishing from the post editor under Robolectric in three ways: a full publish of a
 * draft with a photo, a publish with a product picked in the site's product selector, and the
 * validator's checks one by one. The publish tests sign a member in against a ForumApiServer, open
 * PostCommonContentActivity with a draft encoded as JSON in its intent, press Post through
 * semantics actions and wait for the activity to finish. They then decode the recorded
 * /v1/post/add body and look for the expected fields. The validation test builds
 * PostCommonContentPageModel and PostSubmitValidator directly and reads the snackbar message each
 * failing setup leaves, checking that the post state stays Initial.
 */
package com.transsion.tecnospot.ui.post

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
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
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.CountryStore
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** Job 58's publish: the editor checks the post, then uploads and sends it and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.post.submit"])
class PostSubmitTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: ForumApiServer? = null
    private var editor: ActivityController<PostCommonContentActivity>? = null
    /**
     * One local photo; its 5L is the value the sent picInJson carries as "5".
     */
    private val photo = UploadFileItem("/sdcard/lantern.jpg", 5L, false, "lantern.jpg", 800, 600)

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // Destroys the editor, drains the looper for a second, stops the server and clears the
        // PalmID and login singletons, so the next test starts with nobody signed in.
        editor?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server?.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun publishingSendsThePostWithItsPhotoAndClosesTheEditor() {
        // The sign-in answers plus /v1/post/add, which answers with 77.
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/v1/post/add" to """{"code":0,"data":77}""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // Clears the PalmID singleton and the login model, drops the stored main account, creates
        // a PalmID with a SignedInAccount and logs in, blocking, all before the editor opens.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        runBlocking { TecnoIdLoginModel.getInstance().login() }

        // A new post, with a null tid, in topic Travel whose third value is 60; the sent body must
        // carry that 60 as sort.
        val draft = PostDraftEntity(date = 1L, tid = null, state = PostDraftState(null, false, TopicItem(3, "Travel", 60),
            "Night market", "Lanterns everywhere", emptyList(), null, listOf(photo), null, null))
        // The draft travels in the intent as JSON under the draft key, encoded with
        // SpecialUtil.json.
        val intent = Intent(app, PostCommonContentActivity::class.java)
            .putExtra("draft", SpecialUtil.json.encodeToString(PostDraftEntity.serializer(), draft))
        editor = Robolectric.buildActivity(PostCommonContentActivity::class.java, intent).setup()
        waitFor { "Night market" in texts(composeRoot(editor!!.get().window.decorView)!!) }
        click(composeRoot(editor!!.get().window.decorView)!!, "Post")
        // The editor finishing is what the test waits for after pressing Post.
        waitFor { editor!!.get().isFinishing }

        assertTrue(editor!!.get().isFinishing)
        // The body is URL-encoded, so it is decoded before looking for the title, the photo's 5 as
        // a string in picInJson and the topic's 60 as sort.
        val sent = URLDecoder.decode(server!!.bodyOf("/v1/post/add")!!, "UTF-8")
        assertTrue(sent, listOf("\"title\":\"Night market\"", "\"picInJson\":[\"5\"]", "\"sort\":60").all { it in sent })
    }

    /** The editor's recommended products: the row opens the site's product selector, the picked product comes back and is posted. */
    @Test
    fun aProductPickedInTheSelectorIsRecommendedByThePost() {
        // A store holding one category, one series and one item, Vireo 30, which the server is
        // built with and which the selector then lists.
        val store = CountryStore("₦").apply {
            categories += CountryStore.Category(1, "Phones", CountryStore.Series(11, "Vireo",
                CountryStore.Item(501, 1, 9001, "Vireo 30", "https://img.example/vireo.png", price = 1250f, retail = 1500f)))
        }
        server = ForumApiServer(mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/v1/post/add" to """{"code":0,"data":78}""",
        ), store = store)
        SpecialModel.getInstance().apiBaseUrl = server!!.baseUrl
        // The site's independent mall API URL is the stub server too, so the selector's products
        // come from the store given to it.
        SpecialModel.getInstance().siteItem = SiteItem(id = 9, country = "Nigeria", countryCode = "NG", countryCodeIso = "NG", language = "en",
            languages = listOf("en"), flag = 0, independentSiteMallApiUrl = server!!.baseUrl, description = "", banner = "", shop = true)
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        runBlocking { app.accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        runBlocking { TecnoIdLoginModel.getInstance().login() }

        val draft = PostDraftEntity(date = 1L, tid = null, state = PostDraftState(null, false, TopicItem(3, "Travel", 60),
            "New phone day", "Camera test in the market", emptyList(), null, listOf(photo), null, null))
        val intent = Intent(app, PostCommonContentActivity::class.java)
            .putExtra("draft", SpecialUtil.json.encodeToString(PostDraftEntity.serializer(), draft))
        editor = Robolectric.buildActivity(PostCommonContentActivity::class.java, intent).setup()
        // A function rather than a value, so each call reads the current semantics tree.
        val root = { composeRoot(editor!!.get().window.decorView)!! }
        waitFor { "Recommended products" in texts(root()) }
        // Opens the selector from the row, then picks the product and confirms; afterwards the
        // row's label carries the count, Recommended products (1).
        click(root(), "Recommended products")
        waitFor { "Vireo 30" in texts(root()) }
        assertTrue(texts(root()).toString(), "Vireo 30" in texts(root()))
        click(root(), "Vireo 30")
        click(root(), "Confirm")
        waitFor { "Recommended products (1)" in texts(root()) }
        assertTrue(texts(root()).toString(), "Vireo 30" in texts(root()))

        click(root(), "Post")
        waitFor { editor!!.get().isFinishing }
        val sent = URLDecoder.decode(server!!.bodyOf("/v1/post/add")!!, "UTF-8")
        // The decoded body must contain productId, the product's name and the site's country code
        // NG.
        assertTrue(sent, "productId" in sent && "Vireo 30" in sent && "NG" in sent)
    }

    /** Each check stops the submit at the first failure with its message; nothing is sent. */
    @Test
    fun eachCheckStopsThePublishWithItsMessage() {
        // Builds a fresh model, runs the validator once and returns the snackbar message, or null
        // if none shows; Dispatchers.Unconfined runs a launched coroutine at once up to its first
        // suspension, so the message can be read straight after invoke. The post state must still
        // be Initial, so nothing was submitted.
        fun messageFor(setUp: PostCommonContentPageModel.() -> Unit): String? {
            val model = PostCommonContentPageModel().apply(setUp)
            val host = SnackbarHostState()
            val scope = CoroutineScope(Dispatchers.Unconfined)
            PostSubmitValidator(model, scope, host, app, null, null, mutableStateOf(null)).invoke()
            return host.currentSnackbarData?.visuals?.message.also {
                scope.cancel()
                assertEquals(LoadingState.Initial, model.postState.getState())
            }
        }
        // Gives the model one photo, so the photo check passes, and sets the given title and
        // content.
        fun PostCommonContentPageModel.write(title: String, content: String) {
            addUploadItems(listOf(photo))
            titleState.setTextAndPlaceCursorAtEnd(title)
            contentState.setTextAndPlaceCursorAtEnd(content)
        }

        // A title but no photo: the photo check fails first.
        assertEquals("Add a photo or video first", messageFor { titleState.setTextAndPlaceCursorAtEnd("Night market") })
        // Three spaces trim to nothing, so the title counts as missing.
        assertEquals("Add a title first", messageFor { write("   ", "Lanterns everywhere") })
        // Trimmed, the title has two characters; untrimmed a 91-character one is too long.
        assertEquals("The title needs 3 to 90 characters", messageFor { write("  ab  ", "Lanterns everywhere") })
        // 91 characters is one more than the 90 allowed.
        assertEquals("The title needs 3 to 90 characters", messageFor { write("n".repeat(91), "Lanterns everywhere") })
        assertEquals("Write something first", messageFor { write("Night market", "  ") })
        // "ok" has 2 characters, one below the 3 required.
        assertEquals("The text needs 3 to 10000 characters", messageFor { write("Night market", "ok") })
        // Photo, title and text pass, but no type was chosen, so the type check fails.
        assertEquals("Choose a type first", messageFor { write("Night market", "Lanterns everywhere") })
    }

    /**
     * Checks first, then sleeps 20 ms and idles the main looper for a second each round, for up to
     * 30 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    /**
     * Unlike the other files' version, this one forces a measure and layout before reading
     * semantics, so the tree matches the latest composition.
     */
    private fun composeRoot(view: View): SemanticsNode? = when {
        view is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode) = all(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun click(root: SemanticsNode, text: String) {
        all(root).single { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

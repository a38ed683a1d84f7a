/*
 * Opens the search screen under Robolectric against a fresh ForumApiServer for each test, and
 * checks what the posts page and the Users page draw. It also checks which keyword reaches the
 * server. The first test passes the keyword in the intent; the second types it through the Compose
 * search field's semantics actions and fires the IME action. SpecialModel's base URL is pointed at
 * the server before each screen is built. The text helpers skip hidden views, and waitFor moves
 * the looper clock forward so that the delayed first refresh runs.
 */
package com.transsion.tecnospot.activity.home.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The search screen (job 73): opened with a keyword, it lists the posts found for it, and its Users tab the members. */
@RunWith(RobolectricTestRunner::class)
class MultipleSearchActivityTest {
    /**
     * Set in start before each test and stopped after it, so no answers or recorded bodies carry
     * over between tests.
     */
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        // The legacy API answers its payload as JSON text in data.
        server = ForumApiServer(
            mapOf(
                "/forumPlate/search/getSearchResult" to """{"code":0,"data":"[{\"tid\":\"81\",\"subject\":\"Phone battery tricks\",\"author\":\"ada\",\"threadType\":\"1\",\"count\":\"1\"}]"}""",
                "/member/getSearchUserResult" to """{"code":0,"data":"[{\"uid\":\"7\",\"username\":\"phonefan\",\"fansNum\":\"3\",\"follow\":0,\"count\":\"1\"}]"}""",
            )
        )
        // Must be set before the activity is built, as the screen sends its first search while it
        // is being set up.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The first page loads from its refresh layout's automatic refresh, which runs after a delay.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * A TextView counts only if it and all its parents are visible, so pages and views that are
     * not showing add no text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchesPostsThenUsersForTheGivenKeyword() {
        // The keyword has spaces on both sides; the body check at the end proves they are dropped.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MultipleSearchActivity::class.java).putExtra("keyWord", " phone ")
        val page = Robolectric.buildActivity(MultipleSearchActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        waitFor { texts(root).contains("Phone battery tricks") }
        // Passing the drawn texts as the message shows what was on screen if the check fails.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Posts", "Users", "Topic", "Phone battery tricks", "ada")))

        // Index 1 is the Users page; moving to it starts the member search.
        page.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        waitFor { texts(root).contains("phonefan") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Found 1 results", "phonefan", "Fans 3", "Follow", "Chat")))
        // The keyword goes out trimmed.
        assertTrue(server.bodyOf("/member/getSearchUserResult")!!.contains("srchcont=phone&"))
    }

    /**
     * Collects every unmerged semantics node of each Compose root under the view. generateSequence
     * starts from the root's level, maps each level to its children, and stops when a level comes
     * back empty.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aWordTypedIntoTheSearchFieldIsSearchedWhole() {
        val page = Robolectric.buildActivity(MultipleSearchActivity::class.java).setup().get()
        // The search field is taken to be the first node that offers SetText.
        val field = nodes(page.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("battery"))
        // The IME action submits the text just set, as the keyboard's search key would.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        page.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        // The trailing & ensures the parameter holds exactly "battery", not a longer word that
        // starts with it.
        waitFor { server.bodyOf("/member/getSearchUserResult")?.contains("srchcont=battery&") == true }
        assertTrue(server.bodyOf("/member/getSearchUserResult").toString(), server.bodyOf("/member/getSearchUserResult")!!.contains("srchcont=battery&"))
    }
}

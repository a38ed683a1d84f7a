/*
 * Opens the comment notice list with a bare intent, as logged-in member 501, against a local
 * server answering member/getMyPostNotice, and checks that the notice's text shows. Before each
 * test, start builds a fresh server and stores the member. The test then polls the activity's
 * whole view tree until the notice appears or ten seconds pass.
 */
package com.transsion.tecnospot.message.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The member's comment notices, opened as the home's message button opens them (no extras). */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        // The notice list comes as JSON text inside data, not as a JSON array.
        server = ForumApiServer(
            mapOf(
                "/member/getMyPostNotice" to """{"code":0,"data":"[{\"id\":302,\"username\":\"Chloe\",\"note\":\"Does the lower refresh rate make scrolling feel slow?\",\"dateline\":\"2025-12-16 17:10\",\"tid\":1001}]"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        UserUtils.saveUserInfo(ApplicationProvider.getApplicationContext(), UserInfo().apply { uid = "501" }, "ada", false)
    }

    @After
    fun stop() = server.stop()

    /**
     * Gathers the text of every TextView under view, depth-first. Hidden views are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheCommentNoticesWhenStartedWithoutExtras() {
        val screen = Robolectric.buildActivity(
            MessageListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MessageListActivity::class.java),
        ).setup().get()
        val root = screen.window.decorView
        val end = System.currentTimeMillis() + 10_000
        // Polls on a fragment of the note, then asserts the whole note as one exact text. The
        // failure message lists every text found.
        while (texts(root).none { it.contains("scrolling feel slow") } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(texts(root).toString(), texts(root).contains("Does the lower refresh rate make scrolling feel slow?"))
    }
}

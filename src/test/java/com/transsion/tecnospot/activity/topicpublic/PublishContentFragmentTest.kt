/*
 * Runs the publish content fragment inside a bare host activity under Robolectric and checks it
 * only through its views. Both tests add the fragment with commitNow, so its view exists before
 * any lookup. The emoji test first points the shared API base at the class's local server. It then
 * clicks the emoji button and polls the main looper until the grid holds the server's two emojis.
 * Finally it lays the grid out so that a child row can be tapped. The server lives for the whole
 * class and is stopped once, after all tests.
 */
package com.transsion.tecnospot.activity.topicpublic

import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.topicpublic.fragment.PublishContentFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The publish screen's text part, added to a screen as its page: the title's length against its
 * limit, and the emoji panel, whose tapped emoji goes into the text. The API's address is read once
 * per sandbox, so this class has a sandbox and a server of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote"])
class PublishContentFragmentTest {
    /**
     * An empty subclass gives Robolectric a concrete activity of the base type to host the
     * fragment.
     */
    class Host : TECNOBaseActivity()

    companion object {
        private const val PICTURE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4ZmNDEmIY1TCqYfhqAAC8eF4QWhOsVAAAAABJRU5ErkJggg=="
        /**
         * Answers the emoji package request with one package holding two emojis that share the
         * same image. The expected item count of 2 and the tapped second item "[angry]" both come
         * from this list.
         */
        private val server = ForumApiServer(mapOf(
            "/member/queryUserEmojiPkg" to """{"code":0,"data":[{"packageId":1,"name":"Faces","img":"","emojis":[
                {"img":"$PICTURE","name":"smile","placeholder":"[smile]","type":"1"},
                {"img":"$PICTURE","name":"angry","placeholder":"[angry]","type":"1"}]}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Polls for up to ten seconds, sleeping 20 ms and then running due main-looper work each
     * round, so that results posted back from other threads get handled. On timeout it returns
     * without failing, and the assertion that follows reports the problem.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun countsTheTitle() {
        leaveComposeSnapshotManagerUnstarted()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = PublishContentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        view.findViewById<EditText>(R.id.et_title)!!.setText("Hello")
        // The counter updates on the text change itself, with no looper idle. "Hello" is 5
        // characters, shown against the limit of 90.
        assertEquals("5/90", view.findViewById<TextView>(R.id.tv_notice_number)!!.text.toString())
    }

    @Test
    fun theEmojiPanelPutsATappedEmojiIntoTheText() {
        leaveComposeSnapshotManagerUnstarted()
        // Set before the fragment is created, so its emoji package request goes to the local
        // server.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = PublishContentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        val content = view.findViewById<EditText>(R.id.et_content)!!
        content.setText("Hi ")
        // Places the caret after the 3 characters of "Hi ". The tapped emoji's placeholder
        // therefore lands at the end, giving "Hi [angry]".
        content.setSelection(3)

        view.findViewById<ImageView>(R.id.emo_btn)!!.performClick()
        waitFor { view.findViewById<RecyclerView>(R.id.rvEmotion)?.adapter?.itemCount == 2 }
        val grid = view.findViewById<RecyclerView>(R.id.rvEmotion)!!
        assertEquals(2, grid.adapter!!.itemCount)
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt(1) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 600)
        grid.getChildAt(1).performClick()

        waitFor { content.text.toString() != "Hi " }
        assertEquals("Hi [angry]", content.text.toString())
        // Exactly one ImageSpan over the whole text shows that the placeholder is drawn as an
        // image, not only inserted as plain text.
        assertEquals(1, content.text.getSpans(0, content.length(), ImageSpan::class.java).size)
    }
}

/*
 * Drives the assistant chat screen under Robolectric against a local stub of the forum API that
 * answers four member endpoints with canned JSON. Each test starts from a fresh stub and a saved
 * signed-in member with uid 7. The first test opens the chat through the floating assistant view,
 * waits for the chats-left count and the history request, then types and sends a message and reads
 * the rendered rows. The second builds the chat directly from an unfinished task bean and checks
 * where the guide's update row leads. Both tests poll the main looper through waitFor because
 * replies are handled asynchronously.
 */
package com.transsion.tecnospot.message.detail

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.view.ChatGptView
import com.transsion.tecnospot.bean.TaskCompleteBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The assistant chat (job 135), opened by the For-You tab's floating assistant for a signed-in
 * member whose chat task is done: the chats left (member/getGptTimes), and a message sent as the
 * screen sends it, its answer shown under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.message.detail.fragment"])
class ChatGptActivityTest {
    /**
     * An otherwise empty activity of the app's base class, used only as the context for the
     * floating assistant view.
     */
    class Host : TECNOBaseActivity()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Replaced in start before each test, so no test sees another's recorded requests; stop closes
     * it afterwards.
     */
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Canned replies: both tasks are reported completed, 5 chats remain and the history is
        // empty. A send is answered with the member's own message (fromUid 7) followed by the
        // reply from uid 2.
        server = ForumApiServer(mapOf(
            "/member/isCompletedGptChatTask" to """{"code":0,"data":{"isCompleted":true,"tasks":[{"taskId":"0","isCompleted":true},{"taskId":"11","isCompleted":true}]}}""",
            "/member/getGptTimes" to """{"code":0,"data":"5"}""",
            "/member/getHistoryMessage" to """{"code":0,"data":[]}""",
            "/member/sendFeedbackMessage" to """{"code":0,"data":[{"id":"31","fromUid":"7","message":"Which phone takes night shots?","messageType":"0"},
                {"id":"32","fromUid":"2","message":"Try the night mode of the camera.","messageType":"0"}]}""",
        ))
        // Points the app's requests at the stub; this must happen before any screen loads data.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Saves uid 7 as the signed-in member, matching the fromUid of the first message in the
        // send reply.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
    }

    @After
    fun stop() = server.stop()

    /**
     * Each round sleeps 20 ms and then runs 20 ms of queued main-looper work, up to 30 seconds in
     * all. On timeout it returns without error, and the assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Collects the non-empty text of every visible TextView, depth first in child order; a hidden
     * group hides its whole subtree.
     */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A forced 1080 by 4000 measure and layout makes the RecyclerView bind its rows without a real
     * window, so their text can be read.
     */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return shown(this)
    }

    @Test
    fun theAssistantOpensWithTheChatsLeftAndAnswersAMessage() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val assistant = ChatGptView(host)
        // The start that this click causes is checked only after a wait, so it need not happen
        // synchronously.
        assistant.findViewById<View>(R.id.rl_root)!!.performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ChatGptActivity::class.java.name, opened.component!!.className)
        // Builds the chat from the intent the floating view produced, so it runs with the extras
        // the app itself sets.
        val chat = Robolectric.buildActivity(ChatGptActivity::class.java, opened).setup().get()
        // The wait ends only when both conditions hold: the count reads 5 and the history request
        // has reached the stub.
        waitFor { chat.findViewById<TextView>(R.id.tv_times)!!.text == "5" && server.paramsOf("/member/getHistoryMessage") != null }
        assertEquals("5", chat.findViewById<TextView>(R.id.tv_times)!!.text.toString())
        // History is asked for with toUid 2, the same peer that the send must name and that the
        // reply comes from.
        assertEquals("2", server.paramsOf("/member/getHistoryMessage")!!["toUid"])

        chat.findViewById<EditText>(R.id.et_messgae)!!.setText("Which phone takes night shots?")
        chat.findViewById<View>(R.id.iv_send)!!.performClick()
        val list = chat.findViewById<RecyclerView>(R.id.rv_message)!!
        // rows() lays the list out again on every poll, so newly added rows get bound while
        // waiting.
        waitFor { "Try the night mode of the camera." in list.rows() }
        assertEquals("Which phone takes night shots?", server.paramsOf("/member/sendFeedbackMessage")!!["message"])
        assertEquals("2", server.paramsOf("/member/sendFeedbackMessage")!!["toUid"])
        // The filter drops any other row text and leaves the sent message above the reply, in that
        // order.
        assertEquals(listOf("Which phone takes night shots?", "Try the night mode of the camera."),
            list.rows().filter { it.startsWith("Which") || it.startsWith("Try") })
        // After a send, the input box is left empty.
        assertEquals("", chat.findViewById<EditText>(R.id.et_messgae)!!.text.toString())
    }

    /** Before the chat task is done, the guide's "Update the app" opens this app's own page in the store. */
    @Test
    fun theGuidesUpdateTaskOpensThisAppsStorePage() {
        // Peer uid 2 with a task bean whose chat task is incomplete and whose photo task is
        // complete; the guide rows are expected in this state.
        val open = Intent(app, ChatGptActivity::class.java).putExtra("uid", "2").putExtra("name", "AI Assistant")
            .putExtra("taskBean", TaskCompleteBean().apply { setCompleted(false); setPhotoCompleted(true) })
        val chat = Robolectric.buildActivity(ChatGptActivity::class.java, open).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.rv_message)!!
        waitFor { "1) Update the app to its latest version" in list.rows() }
        // Drains every start already recorded on the application, so the next one read comes from
        // the click.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // tv_03 is looked up within the list, where the guide row holds it.
        list.findViewById<View>(R.id.tv_03)!!.performClick()
        // The expected data is the store's details page for this app's own package.
        assertEquals("market://details?id=com.transsion.tecnospot", shadowOf(app).nextStartedActivity.dataString)
    }
}

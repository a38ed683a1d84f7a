/*
 * Follows the private-message link from the web view screen into the message centre and checks the
 * conversations and counts it fetches for member 42. The test builds WebViewActivity, hands it the
 * link, takes the started intent and builds NewMyMessageActivity from it. That screen requests
 * member/getPrivateNotice and member/getMemberInfo from the server set up in start. Visible texts
 * are polled until both senders and a count show; then a conversation row is clicked and the chat
 * intent's extras are checked.
 */
package com.transsion.tecnospot.message.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The message centre (job 132), opened by the app's private-message link. */
@RunWith(RobolectricTestRunner::class)
class NewMyMessageActivityTest {
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        // The legacy API answers its payload as JSON text in data.
        server = ForumApiServer(
            mapOf(
                "/member/getPrivateNotice" to """{"code":0,"data":"[{\"id\":\"31\",\"fromUid\":\"7\",\"username\":\"ada\",\"lastMessage\":\"See you at the meetup\",\"isNew\":1},{\"id\":\"32\",\"fromUid\":\"8\",\"username\":\"lin\",\"lastMessage\":\"Thanks!\",\"isNew\":0}]"}""",
                "/member/getMemberInfo" to """{"code":0,"data":"{\"uid\":\"42\",\"postNum\":3,\"rateNum\":0,\"mentionNum\":12}"}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        UserUtils.saveUserInfo(ApplicationProvider.getApplicationContext(), UserInfo().apply { uid = "42" }, "ada", false)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Only visible TextViews count, so a count hidden for being zero is absent from the result.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheConversationsAndUnreadCountsFetchedForTheMember() {
        val screen = Robolectric.buildActivity(
            WebViewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("web_view_url", "https://forum.example/"),
        ).setup().get()
        // The link is expected to start the message centre rather than load in the web view. The
        // started intent is read back from the activity's shadow.
        screen.handleIntentData(Intent(Intent.ACTION_VIEW, Uri.parse("app://forum.message/privatemessage")))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(NewMyMessageActivity::class.java.name, opened.component!!.className)

        // Built from the exact intent the web view started, so any extras it set reach the centre.
        val centre = Robolectric.buildActivity(NewMyMessageActivity::class.java, opened).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The member info reports 12 mentions, so waiting for "12" also waits for that second
        // request to be handled.
        waitFor { texts(list).containsAll(listOf("ada", "lin", "12")) }

        val shown = texts(list)
        // postNum 3 and mentionNum 12 must show, while rateNum is 0, which the next check expects
        // to be hidden.
        assertTrue(shown.toString(), shown.containsAll(listOf("ada", "See you at the meetup", "lin", "Thanks!", "3", "12")))
        // Only the counts above zero show.
        assertTrue(shown.toString(), "0" !in shown)

        // A conversation opens the chat with its sender.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Position 2 holds the second conversation, so the chat opens with its fromUid 8 and its
        // username as extras.
        val chat = shadowOf(centre).nextStartedActivity
        assertEquals(NewPrivateMessageActivity::class.java.name, chat.component!!.className)
        assertEquals("8", chat.getStringExtra("uid"))
        assertEquals("lin", chat.getStringExtra("name"))
    }
}

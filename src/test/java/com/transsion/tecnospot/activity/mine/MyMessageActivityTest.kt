/*
 * Drives two screens against a local forum server whose private-message store both tests share:
 * the messages activity, with its three tabs and its list of private chats, and the chat opened
 * from a member's profile. The companion's PostForum and server live for the whole class and are
 * stopped once, after the last test. Before any screen is built, each test resets the store to one
 * message from member 8 to member 7 and signs in member 7. Server answers arrive off the main
 * thread, and Robolectric runs the main looper only when it is idled, so the tests poll with
 * waitFor.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.PrivateMessage
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.fragment.MessageFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PostForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The older messages screen (job 139, opened by the older mine tab's message row) and the private
 * chat (job 134, opened by a member's profile), on the forum API's base (ApiConfig, read once per
 * sandbox: this class has a sandbox of its own), where PostForum answers by "op".
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "app.core.module.adapter"])
class MyMessageActivityTest {
    companion object {
        /**
         * Every access in this class wraps the list in synchronized(forum), so a test's reads and
         * resets don't interleave with anything else that holds the same lock.
         */
        private val forum = PostForum(listOf(PostForum.Member("7", "ada"), PostForum.Member("8", "bo")), mutableListOf())
        private val server = ForumApiServer(emptyMap(), posts = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Runs before any screen is built, so any composition in this test finds Compose's
        // snapshot manager unstarted.
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Signs in uid 7, the recipient of the seeded message, so the chat list shows its sender,
        // 8 ("bo").
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
        // The store is cleared first, so the send test's check for exactly two messages holds
        // whichever test ran before it.
        synchronized(forum) {
            forum.pms.clear()
            forum.pms += PostForum.Pm("1", "8", "7", "Hi ada")
        }
    }

    /**
     * Drains main-looper work queued by this test's activities, so it doesn't run during the next
     * test.
     */
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 30 seconds and idles the main looper between 20 ms sleeps so posted
     * callbacks are delivered. On timeout it just returns, and the assertion that follows reports
     * the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Collects the text of every TextView below view, depth-first. EditText is a TextView, so
     * typed text counts too. Other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMessagesScreenMarksTheUnreadChatsTabAndItsChatListOpensAChat() {
        // setup() runs create, start and resume, so the pager and its fragments exist before the
        // checks.
        val screen = Robolectric.buildActivity(MyMessageActivity::class.java, Intent(app, MyMessageActivity::class.java)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)!!
        assertEquals(listOf("Comments", "Ratings", "Private messages"),
            (0 until 3).map { pager.adapter!!.getPageTitle(it).toString() })
        // The chat marker is waited for because it changes after the network answer. The post
        // marker must then be INVISIBLE, not GONE.
        waitFor { screen.findViewById<View>(R.id.ll_pm)!!.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.ll_post)!!.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_pm)!!.visibility)

        // Of the activity's MessageFragments, the one whose "type" argument is 2 holds the chat
        // list checked here.
        val chats = screen.supportFragmentManager.fragments.filterIsInstance<MessageFragment>()
            .first { it.requireArguments().getInt("type") == 2 }.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor { "bo" in texts(chats) }
        // The first row is the system notices' (its name and icon set by the fragment), then the chat's sender.
        assertEquals(listOf("System notices", "bo"), (0 until 2).map { chats.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() })
        // createdFromResId proves the first row's icon came from the ic_system mipmap.
        assertEquals(R.mipmap.ic_system, shadowOf(chats.getChildAt(0).findViewById<ImageView>(R.id.iv_avatar)!!.drawable).createdFromResId)
        // Row index 1 is bo's chat. nextStartedActivity only reads the intent the click started.
        chats.getChildAt(1).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(PrivateMessageActivity::class.java.name, chat.component!!.className)
        // The PrivateMessage handed over carries the seeded message's sender id, 8.
        assertEquals("8", (chat.getSerializableExtra("info") as PrivateMessage).msgfromid)
    }

    @Test
    fun aProfilesMessageButtonOpensTheChatWhichShowsItsHistoryAndSends() {
        // Opens member 8's profile through its "uid" extra. The name shows once the profile
        // request returns.
        val profile = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, HomePageActivity::class.java).putExtra("uid", "8")).setup().get()
        waitFor { profile.findViewById<TextView>(R.id.tv_user_name)!!.text.toString() == "bo" }
        // Runs pending main-looper work before the tap, as is also done before the send below.
        shadowOf(Looper.getMainLooper()).idle()
        profile.findViewById<View>(R.id.tv_send_pm)!!.performClick()
        // The captured intent is built into a real activity, so the chat receives exactly the
        // extras the profile put in.
        val chat = Robolectric.buildActivity(PrivateMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.rv_message)!!
        waitFor { "Hi ada" in texts(list) }
        assertTrue(texts(list).toString(), "Hi ada" in texts(list))

        shadowOf(Looper.getMainLooper()).idle()
        chat.findViewById<EditText>(R.id.et_messgae)!!.setText("Hello bo")
        chat.findViewById<View>(R.id.iv_send)!!.performClick()
        // Both conditions are needed: the store gains the message on the server side, while the
        // row appears only once the screen has handled the answer.
        waitFor { synchronized(forum) { forum.pms.size == 2 } && "Hello bo" in texts(list) }
        // The new message goes from the signed-in member, 7, to the profile's member, 8.
        assertEquals(listOf("7", "8", "Hello bo"), synchronized(forum) { forum.pms.last().let { listOf(it.from, it.to, it.message) } })
        assertTrue(texts(list).toString(), "Hello bo" in texts(list))
    }
}

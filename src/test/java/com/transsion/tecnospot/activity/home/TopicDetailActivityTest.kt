/*
 * Drives the older post page and the profile, my topics, favourites, report, member-list and badge
 * screens. They run against an in-process PostForum seeded with members 7 and 8, where 8 holds one
 * badge, and threads 1 and 2 by member 8. Each test signs in as needed, opens a screen directly
 * with extras through open, and waits for the server's answers to reach the views. It then acts
 * and checks both the screen and the forum's collections. The server and forum last for the class;
 * start resets the threads and the per-test collections under the forum's lock.
 */
package com.transsion.tecnospot.activity.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.mine.HomePageActivity
import com.transsion.tecnospot.activity.mine.MyFavoritesActivity
import com.transsion.tecnospot.activity.mine.MyTopicActivity
import com.transsion.tecnospot.activity.mine.ReportActivity
import com.transsion.tecnospot.activity.mine.UserListActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.fragment.FavoritesFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PostForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.CommentDialogFragment
import com.transsion.tecnospot.myview.ContentLayout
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
import org.robolectric.shadows.ShadowToast

/**
 * The older post page and the profile screens around it, on the forum API's base (ApiConfig, read
 * once per sandbox: this class's instrumented packages give it a sandbox of its own), where
 * PostForum answers by "op". The comment box closes itself when it resumes over 500 ms after it was
 * made (its clock is System.currentTimeMillis): myview is instrumented so that it reads the paused
 * clock, which a slow machine does not move between the tap and the box's resume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity.home", "com.transsion.tecnospot.myview"])
class TopicDetailActivityTest {
    companion object {
        /**
         * Member 8 carries one badge pair, a name and what it was given for; the profile and the
         * badge screen show it.
         */
        private val forum = PostForum(
            listOf(PostForum.Member("7", "ada"), PostForum.Member("8", "bo", listOf("Helper" to "Answered ten questions"))),
            mutableListOf(),
        )
        private val server = ForumApiServer(emptyMap(), posts = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // The follows, replies, favourites, reports and applicants are cleared too, so one test's
        // seeds never reach the next.
        synchronized(forum) {
            forum.threads.clear()
            forum.threads += PostForum.Thread("1", "5", "8", "Night shots", "Taken at dusk")
            forum.threads += PostForum.Thread("2", "5", "8", "Battery week", "Two days a charge")
            forum.follows.clear(); forum.replies.clear(); forum.favourites.clear(); forum.reports.clear(); forum.applicants.clear()
        }
    }

    // ButterKnife lets a click through again from a task on the main looper: run it before the
    // looper is cleared for the next test.
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s, sleeping 20 ms and running due main-looper tasks each round; on
     * timeout it returns and the next assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Saves member uid as the signed-in user named memberN.
     */
    private fun login(uid: String) = UserUtils.saveUserInfo(app, UserInfo().apply { this.uid = uid }, "member$uid", true)

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Boolean extras are put as booleans and every other value as its string, so ids arrive as
     * strings and are read back with getStringExtra.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aMembersProfileShowsTheirCountsMedalsAndTopicsAndIsFollowed() {
        login("7")
        // A follow pair is follower to followed: member 9 follows 8, so bo's page counts one fan.
        synchronized(forum) { forum.follows += "9" to "8" }
        val page = open(HomePageActivity::class.java, "uid" to "8")
        waitFor { page.text(R.id.tv_user_name) == "bo" && "Night shots" in texts(page.findViewById(R.id.rv_topic)!!) }
        // Another's page counts whom they follow and their fans where one's own counts topics and favourites.
        assertEquals(page.getString(R.string.mine_follwing), page.text(R.id.tv_topics_name))
        assertEquals("1", page.text(R.id.tv_favorites))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_badge)!!.visibility)
        // Only texts containing a space are kept, which leaves the two titles; sorting removes any
        // dependence on the list's order.
        assertEquals(listOf("Battery week", "Night shots"), texts(page.findViewById(R.id.rv_topic)!!).filter { ' ' in it }.sorted())

        page.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { page.text(R.id.tv_follow) == page.getString(R.string.following) }
        assertTrue(synchronized(forum) { ("7" to "8") in forum.follows })
        // Following also sends a broadcast with the followed member's uid.
        assertEquals("8", shadowOf(app).broadcastIntents.last { it.action == "com.transsion.tecnospot.fragment.UserListFragment" }.getStringExtra("followerId"))
    }

    @Test
    fun myTopicsOpenThePostPageAndATopicDeletedThereLeavesTheList() {
        login("8")
        // Member 8 wrote both threads, so both appear in My topics.
        val mine = open(MyTopicActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.rv_topic)!!
        waitFor { texts(list).contains("Battery week") }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The topic opens for a result; the test skips the post page and returns RESULT_OK with
        // the tid, after which the list drops that topic and holds one.
        val started = shadowOf(mine).nextStartedActivityForResult
        assertEquals(TopicDetailActivity::class.java.name, started.intent.component!!.className)
        val tid = started.intent.getStringExtra("id")!!

        shadowOf(mine).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("tid", tid))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun myFavouriteTopicsOpenThePostPage() {
        login("7")
        // Member 7 has favourited thread 2, the key being member and thread.
        synchronized(forum) { forum.favourites["7" to "2"] = "41" }
        val favourites = open(MyFavoritesActivity::class.java)
        // The screen holds several FavoritesFragment pages; the one whose type argument is tid
        // lists topics.
        val topics = favourites.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>()
            .first { it.requireArguments().getString("type") == "tid" }
        val list = topics.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor { "Battery week" in texts(list) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(favourites).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("id"))
    }

    @Test
    fun thePostPageShowsThePostTakesAReplyAndAFavourite() {
        login("7")
        val post = open(TopicDetailActivity::class.java, "id" to "1")
        // Waits for the post and for the comments area's empty state, since thread 1 has no
        // replies yet.
        waitFor { post.text(R.id.tv_subject) == "Night shots" && post.findViewById<ContentLayout>(R.id.contentLayout)!!.state == ContentLayout.STATE_EMPTY }
        assertEquals("bo", post.text(R.id.tv_user_name))
        assertTrue("Taken at dusk" in texts(post.findViewById(R.id.rv_content)!!))

        post.findViewById<View>(R.id.tv_comment)!!.performClick()
        // Idling lets the comment dialog be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = post.supportFragmentManager.findFragmentByTag("InputDialogFragment") as CommentDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.et_comment_dialog_input)!!.setText("Lovely light")
        dialog.requireView().findViewById<View>(R.id.ll_comment_dialog_send)!!.performClick()
        // The reply counter reads 1 once the server has stored the reply.
        waitFor { post.text(R.id.tv_replies) == "1" }
        assertEquals(listOf("7" to "Lovely light"), synchronized(forum) { forum.replies.map { it.authorId to it.message } })
        assertTrue(texts(post.findViewById(R.id.rv_comments)!!).any { "Lovely light" in it })

        post.findViewById<View>(R.id.rl_favorite)!!.performClick()
        // The favourite count shows in brackets, (1) after one favourite.
        waitFor { post.text(R.id.tv_like_count) == "(1)" }
        assertTrue(synchronized(forum) { ("7" to "1") in forum.favourites })
    }

    @Test
    fun aDeletedPostSaysSoAndCloses() {
        // Thread 99 is not in the forum; the page toasts and finishes.
        val post = open(TopicDetailActivity::class.java, "id" to "99")
        waitFor { post.isFinishing }
        assertEquals("The post was deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReportIsSentWithItsReasonAndABlankOneIsNot() {
        login("7")
        val report = open(ReportActivity::class.java, "fid" to "5", "pid" to "p1")
        // A submit with a blank reason sends nothing, so the forum's reports stay empty.
        report.findViewById<View>(R.id.iv_right)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(synchronized(forum) { forum.reports.isEmpty() })

        report.findViewById<EditText>(R.id.et_content)!!.setText("Spam")
        report.findViewById<View>(R.id.iv_right)!!.performClick()
        waitFor { report.isFinishing }
        // The stored report carries the uid, fid, pid and message fields.
        assertEquals(listOf("7", "5", "p1", "Spam"), synchronized(forum) { forum.reports.single().let { listOf(it["uid"], it["fid"], it["pid"], it["message"]) } })
    }

    @Test
    fun aFanFollowedBackFromTheFansListCountsOneMoreFan() {
        login("8")
        // Member 7 follows 8, and the forum is also told that member 8 is signed in.
        synchronized(forum) { forum.follows += "7" to "8"; forum.signedIn = "8" }
        // following set to false opens the fans list.
        val fans = open(UserListActivity::class.java, "uid" to "8", "following" to false)
        val list = fans.findViewById<RecyclerView>(R.id.rv_membership)!!
        waitFor { "ada" in texts(list) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { texts(list).contains(fans.getString(R.string.following)) }
        assertTrue(synchronized(forum) { ("8" to "7") in forum.follows })
        // After the follow back, a row's text ends with " 1".
        assertTrue(texts(list).any { it.endsWith(" 1") })
    }

    @Test
    fun theApplicantsOfAnActivityAreListedAndFollowed() {
        login("7")
        // Member 8 is the one applicant for thread 1.
        synchronized(forum) { forum.applicants["1"] = listOf("8") }
        val applicants = open(ParticipaterActivity::class.java, "tid" to "1")
        val list = applicants.findViewById<RecyclerView>(R.id.rv_membership)!!
        waitFor { "bo" in texts(list) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { texts(list).contains(applicants.getString(R.string.following)) }
        assertTrue(synchronized(forum) { ("7" to "8") in forum.follows })
    }

    @Test
    fun aMembersBadgesShowWhatEachIsFor() {
        // No login is needed to see member 8's badges; tapping one toasts what it was given for.
        val badges = open(BadgeCenterActivity::class.java, "uid" to "8")
        val grid = badges.findViewById<RecyclerView>(R.id.rv_badge)!!
        waitFor { "Helper" in texts(grid) }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Answered ten questions", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Runs the comment page end to end against an in-process forum server whose PostForum lists the
 * tests seed and then inspect. Each test signs a member in and opens the post page. It then taps
 * the first comment's replies to capture the intent that tap starts, and builds CommentActivity
 * from that intent itself. The tests add or delete replies through the page and assert both the
 * rows on screen and the server's lists. One server serves every test and is stopped once after
 * them, so start resets the forum before each test.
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
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.PostForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.CommentDialogFragment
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
 * A comment's page with its replies (job 49), opened from the older post page by a tap on a
 * comment's replies, on the forum API's base (ApiConfig, read once per sandbox: the instrumented
 * packages give this class a sandbox of its own), where PostForum answers by "op". The comment box
 * closes itself when it resumes over 500 ms after it was made (System.currentTimeMillis): myview is
 * instrumented so that it reads the paused clock, which a loaded machine does not move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "app.common.core.adapter", "com.transsion.tecnospot.myview"])
class CommentActivityTest {
    companion object {
        /**
         * Two members, uid 7 and 8, and no threads; start refills the threads, replies and remarks
         * before each test.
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
        leaveComposeSnapshotManagerUnstarted()
        // Set before any page is built, so that the pages' requests reach this server.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // The forum is read and written under its own lock here and in every assertion, the same
        // lock taken around each check of its lists.
        synchronized(forum) {
            forum.threads.clear(); forum.replies.clear(); forum.remarks.clear(); forum.rates.clear()
            // The seed is thread 1 by member 8, reply 51 to it by member 7, and remark 61 on reply
            // 51 by member 8; the tests call the reply the comment and the remark a reply.
            forum.threads += PostForum.Thread("1", "5", "8", "Night shots", "Taken at dusk")
            forum.replies += PostForum.Reply("51", "1", "7", "Which lens?")
            forum.remarks += PostForum.Remark("61", "51", "8", "The wide one")
        }
    }

    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall time, sleeping 20 ms and then running due main-looper tasks
     * each round, so answers from the server get delivered; it returns quietly on timeout and
     * leaves the next assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first; for a RecyclerView only the
     * currently attached rows count.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Saves member uid as the signed-in user, named memberN; with 7 the comment's author and 8
     * not, this decides whether delete is offered.
     */
    private fun login(uid: String) = UserUtils.saveUserInfo(app, UserInfo().apply { this.uid = uid; username = "member$uid" }, "member$uid", true)

    /**
     * Clicks and then runs the main looper, so a dialog or popup the click posts is shown before
     * the next step.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The post page, and the comment's page that a tap on its first comment's replies opens. */
    private fun openFromThePost(): Pair<TopicDetailActivity, Intent> {
        // Opens thread 1 and waits until the comments list shows the remark's text, which means
        // the replies under the first comment have loaded.
        val post = Robolectric.buildActivity(TopicDetailActivity::class.java, Intent(app, TopicDetailActivity::class.java).putExtra("id", "1")).setup().get()
        val comments = post.findViewById<RecyclerView>(R.id.rv_comments)!!
        waitFor { texts(comments).any { "The wide one" in it } }
        click(comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_replies)!!)
        // The replies tap starts the comment page for a result with request code 103; the post
        // page is returned so that it can later receive that page's result.
        val started = shadowOf(post).nextStartedActivityForResult
        assertEquals(103, started.requestCode)
        return post to started.intent
    }

    private fun replies(page: Activity) = page.findViewById<RecyclerView>(R.id.rv_reply)!!

    /**
     * Finds the first TextView, depth first, whose text equals label exactly, or null.
     */
    private fun labelled(root: View, label: String): View? = when {
        root is TextView && root.text.toString() == label -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { labelled(root.getChildAt(it), label) }
        else -> null
    }

    /**
     * Taps the delete entry of the most recent popup window; it throws if no popup was shown or it
     * has no such entry.
     */
    private fun deleteFromPopup() = click(labelled(shadowOf(app).latestPopupWindow.contentView, app.getString(R.string.topic_delete))!!)

    @Test
    fun theRepliesOfACommentShowAndAReplyIsAdded() {
        login("8")
        val (_, intent) = openFromThePost()
        val page = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // One row: the single seeded remark.
        waitFor { replies(page).adapter!!.itemCount == 1 }
        assertEquals("ada", page.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        assertEquals("Which lens?", page.findViewById<TextView>(R.id.tv_message)!!.text.toString())

        // The reply button opens the input dialog, which is found below by its fragment tag.
        click(page.findViewById(R.id.tv_reply)!!)
        val dialog = page.supportFragmentManager.findFragmentByTag("InputDialogFragment") as CommentDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.et_comment_dialog_input)!!.setText("Thanks")
        click(dialog.requireView().findViewById(R.id.ll_comment_dialog_send)!!)
        // The list grows to two only after the server has stored the remark, which the next line
        // checks in the forum.
        waitFor { replies(page).adapter!!.itemCount == 2 }
        assertEquals(listOf("The wide one", "Thanks"), synchronized(forum) { forum.remarks.map { it.text } })
        assertTrue("Thanks" in texts(replies(page)))
    }

    @Test
    fun theCommentsAuthorDeletesAReplyAndThenTheCommentWhichLeavesThePost() {
        login("7")
        val (post, intent) = openFromThePost()
        val page = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { replies(page).adapter!!.itemCount == 1 }
        // Member 7 wrote the comment, so a long press on a row written by member 8 still offers
        // delete.
        replies(page).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        deleteFromPopup()
        waitFor { replies(page).adapter!!.itemCount == 0 }
        assertTrue(synchronized(forum) { forum.remarks.isEmpty() })
        // The page's reply counter drops to 0 along with the list.
        assertEquals("0", page.findViewById<TextView>(R.id.tv_comments)!!.text.toString())

        // A long press on the comment itself offers its own deletion; once the server removes
        // reply 51 the page finishes.
        page.findViewById<View>(R.id.ll_message)!!.performLongClick()
        deleteFromPopup()
        waitFor { page.isFinishing }
        assertTrue(synchronized(forum) { forum.replies.isEmpty() })
        // Hands the page's result back to the post page, which then shows no comments.
        shadowOf(post).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(0, post.findViewById<RecyclerView>(R.id.rv_comments)!!.adapter!!.itemCount)
    }

    @Test
    fun aReplyRemarkedAfterThePostOpenedIsTheOneItsAuthorDeletes() {
        login("7")
        val (_, intent) = openFromThePost()
        // This remark is added after the post page loaded, so the comment page must fetch the
        // replies itself; it comes first in the list, since deleting row 0 leaves only "The wide
        // one".
        synchronized(forum) { forum.remarks += PostForum.Remark("62", "51", "8", "Any filter?") }
        val page = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { replies(page).adapter!!.itemCount == 2 }
        replies(page).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        deleteFromPopup()
        waitFor { replies(page).adapter!!.itemCount == 1 }
        assertEquals(listOf("The wide one"), synchronized(forum) { forum.remarks.map { it.text } })
        assertTrue("The wide one" in texts(replies(page)))
    }

    @Test
    fun anotherMemberCanNotDeleteTheComment() {
        login("8")
        val (_, intent) = openFromThePost()
        val page = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { replies(page).adapter!!.itemCount == 1 }
        // As member 8, a long press on the comment opens no popup, so the latest popup must still
        // be this same object.
        val before = shadowOf(app).latestPopupWindow
        page.findViewById<View>(R.id.ll_message)!!.performLongClick()
        assertTrue(before === shadowOf(app).latestPopupWindow)
    }
}

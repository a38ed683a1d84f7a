/*
 * Drives a poll post from start to finish under Robolectric. The forum picker, opened with the
 * vote extra, starts the category picker, and that starts VoteActivity. The test then fills in the
 * title, the content and two options, takes the max choices and days from VoteMoreSettingActivity,
 * and publishes. Each screen is built from the intent the previous one started, read through its
 * shadow, so the steps only work in this order. One ForumApiServer serves the whole class, and its
 * paramsOf("/") gives the parameters that the assertions read. A second test checks that the back
 * key on a draft asks before leaving.
 */
package com.transsion.tecnospot.activity.home

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.plate.PlateActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A poll post (job 50): the publish dialog's poll choice picks the forum and type, which open the
 * poll editor; its more-settings screen sets the choices and days, and the poll goes to
 * postThread/postNewThreadPoll with its options. The old screens post to the API's base
 * (ApiConfig, read once per sandbox), so one answer serves the lists and the post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "lib.core.forum.adapter"])
class VoteActivityTest {
    companion object {
        /**
         * Built once per class, and its base URL is written into SpecialModel the moment it
         * exists, before any activity is set up. The single "/" answer carries, as JSON text in
         * data, two forums: fid 2 and its child fid 5 with typeid 7.
         */
        private val server = ForumApiServer(
            mapOf("/" to """{"retcode":0,"data":"[{\"fid\":\"2\",\"fup\":\"0\",\"name\":\"Phones\"},{\"fid\":\"5\",\"fup\":\"2\",\"name\":\"Vireo\",\"typeid\":\"7\"}]"}"""),
        ).also { SpecialModel.getInstance().apiBaseUrl = it.baseUrl }

        /**
         * Runs once after every test in the class, since the server is shared.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Polls every 20 ms and drains the main looper each round so that answers posted there get
     * delivered. It gives up silently after ten seconds, leaving the assertion that follows to
     * report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Gathers, depth first, the text of every TextView under the view, visible or not; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only children the list has already laid out are searched; first throws
     * NoSuchElementException if no row holds the text.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    fun aPollPickedFromThePublishDialogIsPostedWithItsOptionsAndSettings() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The first screen is started as the poll choice starts it, with vote set to true; every
        // later screen comes from what the one before it started.
        val plate = Robolectric.buildActivity(PlateActivity::class.java, Intent(app, PlateActivity::class.java).putExtra("vote", true)).setup().get()
        val forums = plate.findViewById<RecyclerView>(R.id.rv_right)!!
        // Waits for the child forum (fup 2) to be drawn, since the list fills only once the
        // server's answer arrives.
        waitFor { "Vireo" in texts(forums) }
        row(forums, "Vireo").performClick()
        // If the click started nothing, nextStartedActivity is null and this build fails.
        val select = Robolectric.buildActivity(SelectCategoryActivity::class.java, shadowOf(plate).nextStartedActivity).setup().get()
        val types = select.findViewById<RecyclerView>(R.id.rv_tag)!!
        waitFor { "Vireo" in texts(types) }
        row(types, "Vireo").performClick()
        select.findViewById<View>(R.id.btn_submit)!!.performClick()
        val opened = shadowOf(select).nextStartedActivity
        // Checks that the submit leads to the poll editor before the test drives it.
        assertEquals(VoteActivity::class.java.name, opened.component!!.className)

        val vote = Robolectric.buildActivity(VoteActivity::class.java, opened).setup().get()
        vote.findViewById<EditText>(R.id.et_title)!!.setText("Best night camera")
        vote.findViewById<EditText>(R.id.et_content)!!.setText("Vote for one")
        val options = vote.findViewById<RecyclerView>(R.id.rv_option)!!
        // Measuring and laying out by hand gives the list its row views; without this, getChildAt
        // returns null. The editor must start with at least two option rows.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        options.getChildAt(0).findViewById<EditText>(R.id.et_option)!!.setText("Vireo 30")
        options.getChildAt(1).findViewById<EditText>(R.id.et_option)!!.setText("Lumen 20")

        vote.findViewById<View>(R.id.tv_more_setting)!!.performClick()
        // The settings screen is started for a result, and the request is kept so that its result
        // can be delivered against the same intent.
        val settingsAsked = shadowOf(vote).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(VoteMoreSettingActivity::class.java, settingsAsked.intent).setup().get()
        settings.findViewById<EditText>(R.id.et_max)!!.setText("2")
        settings.findViewById<EditText>(R.id.et_days)!!.setText("7")
        settings.findViewById<View>(R.id.tv_submit)!!.performClick()
        // Separately built activities do not pass results to each other here, so the settings
        // screen's code and intent are handed to the editor by hand.
        shadowOf(vote).receiveResult(settingsAsked.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        // ButterKnife takes one click a frame: let the frame pass.
        ShadowLooper.idleMainLooper()
        vote.findViewById<View>(R.id.iv_right)!!.performClick()
        // Waits for both the poll request and the editor's finish, since the editor closes only
        // after it posts.
        waitFor { server.paramsOf("/")?.get("op") == "postNewThreadPoll" && vote.isFinishing }
        val sent = server.paramsOf("/")!!
        assertEquals("postNewThreadPoll", sent["op"])
        // fid 5 and typeid 7 come from the row picked; maxchoices 2 and expiration 7 come from the
        // settings fields et_max and et_days.
        assertEquals(listOf("Best night camera", "Vote for one", "5", "7", "2", "7"),
            listOf(sent["subject"], sent["message"], sent["fid"], sent["typeid"], sent["maxchoices"], sent["expiration"]))
        // One option[] a filled row; the server keeps the last.
        assertEquals("Lumen 20", sent["option[]"])
        // The editor closes itself once the poll is sent.
        assertTrue(vote.isFinishing)
    }

    @Test
    fun theBackKeyOnADraftAsksBeforeLeaving() {
        // Built with no intent, so no forum or type has been picked; a title alone makes the
        // draft.
        val vote = Robolectric.buildActivity(VoteActivity::class.java).setup().get()
        vote.findViewById<EditText>(R.id.et_title)!!.setText("Best night camera")
        // Both halves of the key press are sent, down then up, as a real back press sends them.
        vote.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        vote.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        // The draft is kept: a dialog shows and the screen stays open.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(vote.isFinishing)
    }
}

/*
 * Runs the mention picker against a canned forum server. The test builds the activity from the
 * picker's type intent and polls the main looper until the contacts list shows the canned contact.
 * It then checks the paging parameter the request sent, taps the first row and reads the activity
 * result. One server, held in the companion object, serves the whole class, so each test points
 * the API base URL at it first, and it is stopped once after the class.
 */
package com.transsion.tecnospot.mvvm.ui.selectuser

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The @user picker (job 66) as the post editor opens it for a mention (type "2"): it lists the
 * member's contacts from the forum API, and the one tapped comes back as the mention. The API's
 * address is read once per sandbox, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.selectuser"])
class NewSelectUsersActivityTest {
    companion object {
        /**
         * One server lives for the whole class; its only answer for the contacts path is a single
         * contact with uid "8".
         */
        private val server = ForumApiServer(
            mapOf("/member/getContacts" to """{"code":0,"data":[{"uid":"8","username":"bo","avatarImg":""}]}""")
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Points the shared model at this server before each test, so the picker's request reaches
        // the canned answer.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing, so a list with no bound rows gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMentionPickerListsTheContactsAndHandsBackTheOneTapped() {
        val intent = NewSelectUsersActivity.newTypeIntent(ApplicationProvider.getApplicationContext(), "2")
        val picker = Robolectric.buildActivity(NewSelectUsersActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.followingRecyclerView)!!
        // The list fills asynchronously, so the test polls for up to 30 s: it sleeps 20 ms, then
        // runs pending main-looper work, each round. On timeout it simply falls through, and the
        // assertions below fail.
        val end = System.currentTimeMillis() + 30_000
        while ("bo" !in texts(list) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The picker must ask for the first page: the body recorded for the contacts path carries
        // page "1" as a string.
        assertEquals("1", JSONObject(server.bodyOf("/member/getContacts")!!).getString("page"))

        // The first child is the row of the only contact. Tapping it must set RESULT_OK, return
        // the contact as a UserSearchResult with uid "8" and finish the picker.
        list.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val mention = shadowOf(picker).resultIntent.getSerializableExtra("") as UserSearchResult
        assertEquals("8" to "bo", mention.uid to mention.username)
        assertEquals(true, picker.isFinishing)
    }
}

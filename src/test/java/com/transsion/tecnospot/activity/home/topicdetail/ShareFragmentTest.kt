/*
 * Shows the share sheet of the older post pages under Robolectric on a bare host activity and
 * checks its actions once the member's permissions answer has arrived. It then checks that
 * choosing "Not interested" sends the post's tid and closes the sheet. One ForumApiServer for the
 * class answers the permissions and not-interested paths. The test points SpecialModel at it
 * before the host activity is built.
 */
package com.transsion.tecnospot.activity.home.topicdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.home.topicdetail.fragment.ShareFragment
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The older post pages' share sheet: its actions, with those the member's permissions add, and "Not interested" sent for the post. */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    /**
     * An empty subclass of the base activity, there only to give the sheet a context and window.
     */
    class Host : TECNOBaseActivity()

    companion object {
        /**
         * The permissions answer lists one permission, userManagement; the not-interested answer
         * returns code 0.
         */
        private val server = ForumApiServer(mapOf(
            "/member/getPermissions" to """{"code":0,"data":[{"id":"1","permissionName":"userManagement","description":"","roleId":"2"}]}""",
            "/forumPlate/doNotLikeThis" to """{"code":0,"data":1}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun listsThePermittedActionsAndSendsNotInterested() {
        leaveComposeSnapshotManagerUnstarted()
        // Set inside the test, before the host and sheet are built, since the sheet's requests go
        // to this base.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The tid "123" passed here is the one the not-interested request must carry.
        val sheet = ShareFragment(host, "123", "77", null, null, true, true, "detail", null as NormalCommonBean?)
        sheet.show()
        val actions = sheet.findViewById<RecyclerView>(R.id.rc_view_bottom)!!
        // Four is the full list expected below, with Ban after the three the sheet lists first;
        // the list reaches it only once the permissions answer is in.
        waitFor { actions.adapter!!.itemCount == 4 }
        // An AT_MOST height lets the list size itself to its rows, so all four get laid out as
        // children.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        actions.layout(0, 0, 1080, actions.measuredHeight)
        val names = (0 until actions.childCount).map { actions.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        assertEquals(listOf("Copy link", "Not interested", "Report", "Ban"), names)

        // Index 1 is "Not interested" in the order asserted above.
        actions.getChildAt(1).performClick()
        // Closing waits for the server's answer, so the test polls for it.
        waitFor { !sheet.isShowing }
        assertEquals("123", server.paramsOf("/forumPlate/doNotLikeThis")!!["tid"])
        assertFalse(sheet.isShowing)
    }
}

/*
 * Adds the music trend fragment to a bare host activity and checks three things: it shows the
 * posts from forumPlate/getPlateCommon, asks for board 62's first page, and drops a post once an
 * EventBus event names it. The companion server is shared by the class and stopped once after it.
 * The test polls, laying the list out each round, until two subjects show.
 */
package com.transsion.tecnospot.homeframent.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import mj.PostRateEvent
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The music trend list, added to a screen as its page: the posts of the music board
 * (forumPlate/getPlateCommon, board 62), a page at a time; a post removed elsewhere leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class MusicTrendFragmentTest {
    class Host : TECNOBaseActivity()

    companion object {
        private val server = ForumApiServer(mapOf(
            "/forumPlate/getPlateCommon" to """{"code":0,"data":[{"tid":"9","subject":"New single out","author":"ada"},{"tid":"10","subject":"Live tonight","author":"bo"}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so rows exist as children, then reads each
     * row's subject in order.
     */
    private fun RecyclerView.subjects(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_subject)!!.text.toString() }
    }

    @Test
    fun showsTheMusicBoardsPostsAndDropsOneRemovedElsewhere() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = MusicTrendFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.common_topic_recyclerview)!!
        val end = System.currentTimeMillis() + 30_000
        while (list.subjects().size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("New single out", "Live tonight"), list.subjects())
        val sent = server.bodyOf("/forumPlate/getPlateCommon")!!
        // The request sends a JSON body with the board list as [62] and the page as the string
        // "1".
        assertTrue(sent, "\"fid\":[62]" in sent && "\"page\":\"1\"" in sent)

        // The event names tid 9, the first post. The list is read again without running the main
        // looper, so the removal must reach the adapter while post runs.
        EventBus.getDefault().post(PostRateEvent(0, 0, "9", 1))
        assertEquals(listOf("Live tonight"), list.subjects())
    }
}

/*
 * Adds the games list fragment to a bare host activity and checks that the three games from
 * member/getGames show as rows, in server order, with the first page requested. One server in the
 * companion is shared by every test of the class and stopped once after them all. The test points
 * SpecialModel at that server and commits the fragment. It then polls the adapter until three
 * items arrive and lays the list out so its rows exist as child views.
 */
package com.transsion.tecnospot.games

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.games.fragment.GamesFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The game list, added to a screen as its page: the games of member/getGames, a page of twelve at a time. */
@RunWith(RobolectricTestRunner::class)
class GamesFragmentTest {
    /**
     * An empty subclass, so the fragment can be added to a TECNOBaseActivity.
     */
    class Host : TECNOBaseActivity()

    companion object {
        /**
         * Builds one game's JSON with the id as a string and a rate derived from it: id 2 gives
         * "4.2".
         */
        private fun game(id: Int, name: String) =
            """{"id":"$id","name":"$name","iconPictureLink":"","link":"https://games.example/$id","rate":"4.$id","type":"puzzle","themePictureLink":""}"""

        private val server = ForumApiServer(mapOf(
            "/member/getGames" to """{"code":0,"data":{"list":[${game(1, "Blocks")},${game(2, "Rally")},${game(3, "Chess")}]}}""",
        ))

        /**
         * JvmStatic makes this a static method, which JUnit requires for AfterClass.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun showsTheFirstPageOfGames() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = GamesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rc_game)!!
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("1", server.paramsOf("/member/getGames")!!["page"])
        // A RecyclerView creates no child views until it is measured and laid out. The fixed 1080
        // by 1920 size leaves room for all three rows, read in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        assertEquals(listOf("Blocks", "Rally", "Chess"), names)
    }
}

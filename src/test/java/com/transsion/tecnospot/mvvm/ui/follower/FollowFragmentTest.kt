package com.transsion.tecnospot.mvvm.ui.follower

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The follow list page (FollowFragment): started in a host activity by its fragment transaction,
 * it loads a member's fans from the forum API and shows them; a row's button follows that member.
 * The API's address is read once per sandbox, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.follower"])
class FollowFragmentTest {
    companion object {
        private const val FANS = "/member/getMyFans"
        private const val FOLLOW = "/member/followMember"
        private val server = ForumApiServer(
            mapOf(
                FANS to """{"code":0,"data":[{"uid":"5","fusername":"bob","avatarImg":"","mutual":0}]}""",
                FOLLOW to """{"code":0,"data":true}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The page's pull-to-refresh, which loads it when it shows, runs on the clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun theFansOfAMemberShowAndARowsButtonFollowsThatMember() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FollowFragment.newInstance("1", "7")).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.childCount > 0 }

        val row = list.getChildAt(0)
        assertEquals("bob", row.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("7" to "1", JSONObject(server.bodyOf(FANS)!!).let { it.getString("uid") to it.getString("page") })

        row.findViewById<TextView>(R.id.tvFollow)!!.performClick()
        val button = { list.getChildAt(0).findViewById<TextView>(R.id.tvFollow)!!.text.toString() }
        waitFor { button() == host.getString(R.string.following) }
        assertEquals(host.getString(R.string.following), button())
        assertEquals("5", JSONObject(server.bodyOf(FOLLOW)!!).getString("followUid"))
    }
}

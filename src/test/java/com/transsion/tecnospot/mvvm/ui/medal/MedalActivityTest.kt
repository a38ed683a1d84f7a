/*
 * Drives the medal wall end to end against a local ForumApiServer that answers member/queryMedal
 * with two groups. The test routes an appnav link through SpecialUtil.handleLink and takes the
 * start intent that call records. It builds MedalActivity from that intent and polls until the
 * list shows every header and medal. Then it taps the last medal and reads the preview fragment's
 * arguments. The server is shared by the class and stopped once after all its tests; before each
 * test, SpecialModel's base URL is pointed at it.
 */
package com.transsion.tecnospot.mvvm.ui.medal

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import medal.MedalPreviewFragment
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
 * The medal wall (the user centre header's medal button opens it): the medals as the forum API's
 * member/queryMedal groups them, and a tapped medal's preview. A sandbox of its own, since the
 * API's address is read once per sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.medal"])
class MedalActivityTest {
    companion object {
        /**
         * One medal's JSON with empty image fields. The description is derived from the name; the
         * asserted list holds the names only.
         */
        private fun medal(id: Int, name: String, owned: Int) =
            """{"medalId":$id,"name":"$name","description":"$name medal","bfImg":"","afImg":"","ownedFlag":$owned,"ownedTime":""}"""

        /**
         * Two groups with three medals in all: one header per group plus one row per medal gives
         * the five texts that the test polls for.
         */
        private val server = ForumApiServer(
            mapOf(
                "/member/queryMedal" to """{"code":0,"data":[
                    {"groupType":1,"groupName":"Activity","medals":[${medal(1, "First post", 1)},${medal(2, "Hundred posts", 0)}]},
                    {"groupType":2,"groupName":"Events","medals":[${medal(3, "Launch day", 1)}]}]}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Set before each test, since the requests take their base URL from SpecialModel.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Polls on the test thread for at most 10 s, draining the main looper every 20 ms. It returns
     * quietly on timeout, so the assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Collects every TextView's text depth-first in child order, so headers and medal names come
     * out in view order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheMedalsByGroupAndPreviewsATappedOne() {
        // The id names MedalActivity by class, and args is a URL-encoded empty JSON array (%5B%5D
        // is "[]").
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${MedalActivity::class.java.name}&args=%5B%5D")
        // The start may be posted, so the looper is idled before the recorded intent is taken.
        shadowOf(Looper.getMainLooper()).idle()
        val wall = Robolectric.buildActivity(MedalActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = wall.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { texts(list).size == 5 }
        assertEquals(listOf("Activity", "First post", "Hundred posts", "Events", "Launch day"), texts(list))

        // Child 4 is the fifth text, Launch day; this holds as long as each header and each medal
        // is one child with one text.
        list.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Found by the tag the wall shows the dialog under; the cast throws if another fragment
        // holds that tag.
        val preview = wall.supportFragmentManager.findFragmentByTag("MedalDialogFragment") as MedalPreviewFragment
        assertTrue(preview.requireArguments().getString("medal")!!.contains("\"name\":\"Launch day\""))
    }
}

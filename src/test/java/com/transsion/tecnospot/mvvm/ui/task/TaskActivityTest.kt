/*
 * Walks from the TPoints page's tasks link into the task centre and on to the points detail, all
 * against a canned forum server. A fresh server and a signed-out account are set up before each
 * test, and the server is stopped after it. Screens fill asynchronously, so the test polls with
 * waitFor, which advances the main looper in 20 ms steps. Before it reads a RecyclerView's text,
 * the test forces a layout of the view.
 */
package com.transsion.tecnospot.mvvm.ui.task

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedOutAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.ui.tPoints.TPointsListActivity
import com.transsion.tecnospot.store.TPointsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The task centre (job 143), opened from the TPoints page's tasks link: the member's points, the
 * week of sign-ins and the tasks; signing in takes the first day not signed. Its points open the
 * TPoints detail (job 144): the points against the level's upper bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.mvvm.ui.task"])
class TaskActivityTest {
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // Sign-in answer: days 1 and 2 are signed, and day 3 is today and not signed. Level
        // answer: 120 points, needPoints 30, lowestPoints 100 and upgradeNeedPoints 50. Both 120 +
        // 30 and 100 + 50 give the 150 the detail must show.
        server = ForumApiServer(mapOf(
            "/member/getSignIn" to """{"code":0,"data":{"totalDays":2,"isSignIn":false,"totalDaysInCycle":2,"dailySignInVO":[
                {"days":1,"points":5,"isSignIn":true,"isToday":false},{"days":2,"points":5,"isSignIn":true,"isToday":false},
                {"days":3,"points":10,"isSignIn":false,"isToday":true}]}}""",
            "/member/toSignIn" to """{"code":0,"data":{}}""",
            "/member/getIntegralTask" to """{"code":0,"data":[{"id":3,"name":"Change Nickname","icon":"","localName":"","reward":4,
                "rewardNum":1,"completeTimes":0,"taskUrl":"","isPassive":false}]}""",
            "/member/getLevelInfo" to """{"code":0,"data":{"tpoints":120,"level":2,"needPoints":30,"lowestPoints":100,
                "upgradeNeedPoints":50,"percent":0.4,"levelIcon":"","levelIcon2":"","levelRules":[]}}""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Nobody is signed in on the device, and its sign-in is refused: the page shows what needs no member.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // With sInstance emptied by reflection just above, this call runs with no instance left
        // over from an earlier test.
        PalmID.createInstance(ApplicationProvider.getApplicationContext(), PalmAuthParam.Builder().build(), SignedOutAccount())
    }

    /**
     * Stopped after each test because each test makes its own server.
     */
    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls the condition for up to 30 s. Each round sleeps 20 ms of real time, then advances the
     * main looper by 20 ms, so posts delayed by a few milliseconds also come due.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Measures and lays the list out exactly at 1080×1920 so that it binds its visible rows.
     * Without that, the list has no child views and texts returns nothing.
     */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return texts(this)
    }

    @Test
    fun theTasksLinkShowsPointsTasksAndSignsInAndThePointsOpenTheDetail() {
        val points = Robolectric.buildActivity(TPointsActivity::class.java).setup().get()
        points.findViewById<View>(R.id.rl_more)!!.performClick()
        // The task centre is built from the intent that the rl_more click started, so it gets
        // whatever extras the link passes.
        val task = Robolectric.buildActivity(TaskActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()

        val sign = task.findViewById<TextView>(R.id.tv_sign)!!
        val tasks = task.findViewById<RecyclerView>(R.id.rv_task)!!
        // The wait covers all three async results: the points from the level answer, the task row,
        // and the sign button enabled once sign-in data arrived.
        waitFor { task.findViewById<TextView>(R.id.tv_points)!!.text == "120" && "Change Nickname" in tasks.rows() && sign.isEnabled }
        assertEquals("120", task.findViewById<TextView>(R.id.tv_points)!!.text.toString())
        // Blank texts are dropped. "+4" comes from reward 4, and "0/1" from completeTimes 0 out of
        // rewardNum 1.
        assertEquals(listOf("Change Nickname", "+4", "0/1"), tasks.rows().filter { it.isNotEmpty() })
        assertEquals("Sign in", sign.text.toString())

        sign.performClick()
        waitFor { !sign.isEnabled }
        // Filtering the recorded request paths to toSignIn shows that the click sent that request
        // exactly once.
        assertEquals(listOf("/member/toSignIn"), server.requests.map { it.first }.filter { it == "/member/toSignIn" })
        assertEquals("Signed in", sign.text.toString())
        assertFalse(sign.isEnabled)

        // The points block must start the TPoints list activity. That activity is then built from
        // the started intent so it sees the same extras.
        task.findViewById<View>(R.id.layout_points)!!.performClick()
        val opened = shadowOf(task).nextStartedActivity
        assertEquals(TPointsListActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TPointsListActivity::class.java, opened).setup().get()
        // The detail's total waits on its own level request; "/150" is the upper bound the canned
        // numbers give.
        waitFor { detail.findViewById<TextView>(R.id.tv_total_points)!!.text == "/150" }
        assertEquals("120", detail.findViewById<TextView>(R.id.tv_points)!!.text.toString())
        assertEquals("/150", detail.findViewById<TextView>(R.id.tv_total_points)!!.text.toString())
    }
}

/*
 * Drives the older mine screens under Robolectric against one MineForum served for the whole
 * class: about and its agreement pages, feedback, sign-in, the membership centre and the level
 * rules. Each test sets the base URL, then clears the forum's feedback, sign-ins and medals under
 * the forum's lock. Tests that seed data take the same lock before they build their screen. The
 * server is shared, so tests count requests from the size before the screen opens. settle waits
 * for that count and then drains the looper a while longer so the answers get delivered. @After
 * idles the main looper so that a pending click task runs before the next test.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.main.adapter.SignInRankAdapter
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.home.ExperienceRuleActivity
import com.transsion.tecnospot.activity.home.MembershipCenterActivity
import com.transsion.tecnospot.activity.home.SignInActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.MyTabLayout
import com.transsion.tecnospot.utils.UserUtils
import module.core.forum.config.SiteConfig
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The screens of the older mine tab, on the forum API's base (ApiConfig, read once per sandbox:
 * this class's instrumented packages give it a sandbox of its own), where MineForum answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.tecnospot.activity.mine"])
class MineScreensTest {
    companion object {
        /**
         * Three texts keyed by name, and feedback types as id and name pairs: "1" Bug and "2"
         * Idea.
         */
        val forum = MineForum(
            mapOf("getUserProtocol" to "<p>Be <b>kind</b></p>", "getPrivacyPolicy" to "<p>We keep little</p>", "getSigninRule" to "One sign-in a day"),
            listOf("1" to "Bug", "2" to "Idea"),
        )
        /**
         * The empty map leaves every answer to MineForum.
         */
        val server = ForumApiServer(emptyMap(), mine = forum)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears them under the same lock the tests read them by, so no test sees another's
        // feedback, sign-ins or medals.
        synchronized(forum) { forum.feedback.clear(); forum.signIns.clear(); forum.medals.clear() }
    }

    // ButterKnife lets a click through again from a task on the main looper: run it before the
    // looper is cleared for the next test.
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms, draining the main looper, for up to ten seconds without failing.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Waits until the server has answered [count] requests and their answers are delivered. */
    fun settle(count: Int) {
        waitFor { synchronized(server.requests) { server.requests.size } >= count }
        // Reaching the count means the server has answered; the extra 300 ms of looper draining
        // lets the app handle those answers.
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Saves a user with only a uid set; uid "7" matches the member the forum's sign-ins and medals
     * are seeded for.
     */
    fun login(uid: String) = UserUtils.saveUserInfo(app, UserInfo().apply { this.uid = uid }, "ada", true)

    fun TextView.shown() = text.toString()

    @Test
    fun aboutOpensTheAgreementAndThePolicyAsFetched() {
        // Requests from earlier tests are still counted on the shared server, so the expected
        // total is taken relative to this.
        val before = server.requests.size
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The about screen fetches two texts on opening, the agreement and the policy.
        settle(before + 2)

        about.findViewById<View>(R.id.tv_protocol)!!.performClick()
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("User agreement", protocol.findViewById<TextView>(R.id.tv_title)!!.shown())
        // The HTML tags are gone from the shown text, which is compared after trim.
        assertEquals("Be kind", protocol.findViewById<TextView>(R.id.tv_content)!!.shown().trim())

        // Lets the click task run so that the second click goes through.
        shadowOf(Looper.getMainLooper()).idle()
        about.findViewById<View>(R.id.tv_policy)!!.performClick()
        val policy = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("Privacy policy", policy.findViewById<TextView>(R.id.tv_title)!!.shown())
        assertEquals("We keep little", policy.findViewById<TextView>(R.id.tv_content)!!.shown().trim())
    }

    @Test
    fun feedbackIsSentOnlyWithATypeThenTheScreenCloses() {
        login("7")
        val before = server.requests.size
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // One request is made when the screen opens.
        settle(before + 1)
        screen.findViewById<EditText>(R.id.et_title)!!.setText("Dark mode")
        screen.findViewById<EditText>(R.id.et_content)!!.setText("Please add one")
        screen.findViewById<View>(R.id.iv_right)!!.performClick()
        // With no type chosen the send is not made: the count stays at before + 1.
        settle(before + 1)
        assertEquals(before + 1, server.requests.size)

        screen.findViewById<View>(R.id.tv_type)!!.performClick()
        // Item 1 is Idea, whose id "2" is what the feedback must carry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("Idea", screen.findViewById<TextView>(R.id.tv_type)!!.shown())
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.iv_right)!!.performClick()
        waitFor { screen.isFinishing }
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())
        // Only these four fields are compared, so any other field the request sends does not
        // matter.
        assertEquals(listOf(mapOf("uid" to "7", "type" to "2", "title" to "Dark mode", "message" to "Please add one")),
            synchronized(forum) { forum.feedback.map { it.filterKeys { k -> k in setOf("uid", "type", "title", "message") } } })
    }

    fun SignInActivity.text(id: Int) = findViewById<TextView>(id)!!.shown()

    /**
     * Names in the rank list's order, read from the adapter rather than from drawn views.
     */
    fun SignInActivity.ranked() = (findViewById<RecyclerView>(R.id.rv_rank)!!.adapter as SignInRankAdapter).data.map { it.username }

    @Test
    fun signingInAddsTodayToTheStreakAndTheRanking() {
        login("7")
        synchronized(forum) {
            // Member 7 signed in on the two days before today; member 8 on three days in an
            // earlier week.
            forum.signIns["7"] = mutableListOf(forum.today - 2, forum.today - 1)
            forum.signIns["8"] = mutableListOf(forum.today - 9, forum.today - 8, forum.today - 7)
        }
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Both the points and the two-name ranking come from answers, so the wait covers both.
        waitFor { screen.text(R.id.tv_points) == "10" && screen.ranked().size == 2 }
        // Member 8, with three sign-ins, ranks above member 7, with two.
        assertEquals(listOf("member 8", "member 7"), screen.ranked())
        assertEquals("2", screen.text(R.id.tv_cumulative))
        assertEquals(listOf("1 day", "2 days", "7 days"), listOf(R.id.tv_day1, R.id.tv_day2, R.id.tv_day7).map { screen.text(it) })
        // Not yet signed in today, so the signed-in view is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_sign_in_on)!!.visibility)

        screen.findViewById<View>(R.id.ll_sign_in_out)!!.performClick()
        waitFor { screen.findViewById<View>(R.id.ll_sign_in_on)!!.visibility == View.VISIBLE }
        // Points go from 10 to 15: the numbers here fit five a day, with 2 days giving 10, 3
        // giving 15 and 9 giving 45.
        assertEquals("15", screen.text(R.id.tv_points))
        assertEquals("Signed in: 3 days in a row, +5 points", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The sign-in also changes the shared SiteConfig text, which outlives the screen.
        assertEquals("Checked in", SiteConfig.checkInText)
    }

    @Test
    fun aSecondSignInTheSameDayIsRefusedAndALongStreakShowsItsWeek() {
        login("7")
        // Nine days in a row, today through eight days ago.
        synchronized(forum) { forum.signIns["7"] = (0L..8L).map { forum.today - it }.toMutableList() }
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        waitFor { screen.findViewById<View>(R.id.ll_sign_in_on)!!.visibility == View.VISIBLE }
        // Past a week, the labels move with the streak: day 1 reads 8 days and day 7 reads 14.
        assertEquals(listOf("8 days", "14 days"), listOf(R.id.tv_day1, R.id.tv_day7).map { screen.text(it) })

        screen.findViewById<View>(R.id.ll_sign_in_out)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Already signed in today" }
        // The refused sign-in adds nothing: still nine days.
        assertEquals(9, synchronized(forum) { forum.signIns.getValue("7").size })
        assertEquals("45", screen.text(R.id.tv_points))
    }

    @Test
    fun theMembershipCentreShowsTheMemberWithThreeMedalsAndOpensTheSignIn() {
        login("7")
        synchronized(forum) {
            forum.signIns["7"] = mutableListOf(forum.today - 3, forum.today - 2, forum.today - 1)
            // Four medals are seeded but only three are listed.
            forum.medals["7"] = listOf("a.png", "b.png", "c.png", "d.png")
        }
        val screen = Robolectric.buildActivity(MembershipCenterActivity::class.java).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_user_name)!!.shown() == "member 7" }
        // 30 of 100 experience with three sign-ins, and the bar's progress matches the 30.
        assertEquals("Experience 30/100", screen.findViewById<TextView>(R.id.tv_experience)!!.shown())
        assertEquals(30, screen.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        assertEquals("15", screen.findViewById<TextView>(R.id.tv_points)!!.shown())
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.rv_badge)!!.adapter!!.itemCount)

        screen.findViewById<View>(R.id.ll_sign_in)!!.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheMembershipCentreBeforeItsAnswerKeepsTheAppRunning() {
        login("7")
        val before = server.requests.size
        // The screen is created and destroyed at once, before any answer can arrive.
        Robolectric.buildActivity(MembershipCenterActivity::class.java).create().destroy()
        // The answer comes after the screen is gone; the app goes on.
        settle(before + 1)
        // Exactly one request was made and its late answer is handled without the screen.
        assertEquals(before + 1, server.requests.size)
    }

    @Test
    fun theLevelRowOpensTheRulePagesOnTheLevelTable() {
        login("7")
        val centre = Robolectric.buildActivity(MembershipCenterActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.ll_user_level)!!.performClick()
        val rules = Robolectric.buildActivity(ExperienceRuleActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        val tabs = rules.findViewById<MyTabLayout>(R.id.tabs)!!.tabLayout
        assertEquals(listOf("How to get experience", "User levels"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The rules screen opens on index 1, the user levels tab.
        assertEquals(1, rules.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
        // Finds the one fragment whose type argument is "userlevel"; single throws if there is
        // none or more than one.
        val levels = { rules.supportFragmentManager.fragments.single { it.arguments?.getString("type") == "userlevel" }.requireView().findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount }
        waitFor { levels() == 2 }
        assertEquals(2, levels())
    }
}

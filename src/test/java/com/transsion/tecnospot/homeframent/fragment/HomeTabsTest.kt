/*
 * Hosts the Focus and For you tabs in a bare activity, backed by a local forum API server, and
 * checks what each tab requests and shows. Each test serves its own answers, which also points
 * SpecialModel at that server. It adds the tab with a synchronous commit, then polls with waitFor
 * until the expected rows or requests appear. Rows are read by laying a RecyclerView out at a
 * fixed size and taking one text view from each child. After each test the main looper is drained
 * and the server, if one was started, is stopped.
 */
package com.transsion.tecnospot.homeframent.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.myview.ContentLayout
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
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
 * The older home's post tabs: the Focus tab (the followed posts, forumPlate/getPlateFollow, under the
 * recommended members, member/getRecommendMember) and the For you list (forumPlate/getPlateForyou).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.homeframent.fragment"])
class HomeTabsTest {
    class Host : TECNOBaseActivity()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null until serve runs. Each test starts its own server, and finish stops it only if one
     * exists.
     */
    private var server: ForumApiServer? = null
    private val posts = """{"code":0,"data":[{"tid":"9","subject":"Night shots","author":"ada"},{"tid":"10","subject":"Battery tips","author":"bo"}]}"""

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @After
    fun finish() {
        // Runs tasks still queued on the main looper before the server goes away.
        shadowOf(Looper.getMainLooper()).idle()
        server?.stop()
    }

    private fun serve(answers: Map<String, String>) {
        server = ForumApiServer(answers).also { SpecialModel.getInstance().apiBaseUrl = it.baseUrl }
    }

    /**
     * Polls for up to 30 seconds: each round sleeps 20 ms and then runs the main looper so
     * asynchronous answers reach the views. On timeout it returns quietly and leaves the failure
     * to the assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun <T : Fragment> host(tab: T): T {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow adds the tab synchronously, so its view exists when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /**
     * Every child must contain the given text id, or the non-null assertion throws. Measuring and
     * laying out is what makes the RecyclerView create its child views.
     */
    private fun Fragment.texts(list: Int, text: Int): List<String> {
        val view = requireView().findViewById<RecyclerView>(list)!!
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(text)!!.text.toString() }
    }

    @Test
    fun theFocusTabShowsTheFollowedPostsUnderTheRecommendedMembersAndFollowsOne() {
        // Stores a member with uid 7 as the current user before the tab is built.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
        serve(mapOf(
            "/forumPlate/getPlateFollow" to posts,
            "/member/getRecommendMember" to """{"code":0,"data":[{"uid":"12","username":"cy","isFollow":0}]}""",
            "/member/followMember" to """{"code":0}""",
        ))
        val tab = host(CommonTopicFocusVersionFragment.newInstance())
        // Waits for both lists at once: two followed posts and one recommended member.
        waitFor { tab.texts(R.id.common_topic_recyclerview, R.id.tv_subject).size == 2 && tab.texts(R.id.iv_recycler, R.id.tv_name).size == 1 }
        assertEquals(listOf("Night shots", "Battery tips"), tab.texts(R.id.common_topic_recyclerview, R.id.tv_subject))
        assertEquals(listOf("cy"), tab.texts(R.id.iv_recycler, R.id.tv_name))
        // The Focus request carries its page in a JSON body as the string "1". The For you test
        // instead reads page and limit as request parameters.
        assertTrue(server!!.bodyOf("/forumPlate/getPlateFollow")!!, "\"page\":\"1\"" in server!!.bodyOf("/forumPlate/getPlateFollow")!!)

        // Clicks the follow button of the first recommended member. The follow request is then
        // checked to name that member's uid, 12, and the strip holding the members must be hidden.
        tab.requireView().findViewById<RecyclerView>(R.id.iv_recycler)!!.getChildAt(0).findViewById<View>(R.id.tv_follow)!!.performClick()
        waitFor { server!!.paramsOf("/member/followMember") != null }
        assertEquals("12", server!!.paramsOf("/member/followMember")!!["followUid"])
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.ll_root)!!.visibility)
    }

    @Test
    fun aFocusTabWithNothingFollowedShowsItsEmptyStateAndNoMembers() {
        serve(mapOf(
            "/forumPlate/getPlateFollow" to """{"code":0,"data":[]}""",
            "/member/getRecommendMember" to """{"code":0,"data":[]}""",
        ))
        val tab = host(CommonTopicFocusVersionFragment.newInstance())
        val content = tab.requireView().findViewById<ContentLayout>(R.id.contentLayout)!!
        // Waiting on the members request as well as the empty state ensures both lists were
        // requested before the strip's visibility is checked.
        waitFor { server!!.paramsOf("/member/getRecommendMember") != null && content.state == ContentLayout.STATE_EMPTY }
        assertEquals(ContentLayout.STATE_EMPTY, content.state)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.ll_root)!!.visibility)
    }

    @Test
    fun theForYouListShowsItsFirstPage() {
        serve(mapOf("/forumPlate/getPlateForyou" to posts))
        val tab = host(CommonTopicFragment())
        waitFor { tab.texts(R.id.common_topic_recyclerview, R.id.tv_subject).size == 2 }
        assertEquals(listOf("Night shots", "Battery tips"), tab.texts(R.id.common_topic_recyclerview, R.id.tv_subject))
        assertEquals("1", server!!.paramsOf("/forumPlate/getPlateForyou")!!["page"])
        assertEquals("10", server!!.paramsOf("/forumPlate/getPlateForyou")!!["limit"])
    }
}

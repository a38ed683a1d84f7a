/*
 * Opens the user centre for a uid against a fresh local server in each test. The tests check the
 * header, the empty page, the fans link and back handling. The open helper builds the server from
 * the test's answers and points the shared API base at it before building the activity, so the
 * first request already goes there. When the logged-in user has the same uid, the tests expect
 * getMemberInfo to be asked, not getUserInfo. After each test the main looper is run before the
 * server is stopped.
 */
package com.transsion.tecnospot.activity.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.ui.follower.FollowActivity
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The user centre (job 87): a member's header from the forum API, or the empty page. */
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ForumApiServer

    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    private fun open(uid: String, answers: Map<String, String>): UserCenterActivity {
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        return Robolectric.buildActivity(UserCenterActivity::class.java,
            Intent(context, UserCenterActivity::class.java).putExtra("uid", uid)).setup().get()
    }

    /**
     * Returns on timeout without failing; the assertions after it then report what went wrong.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun text(activity: UserCenterActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun anotherMembersHeaderShowsTheirNameAndCounts() {
        val center = open("9", mapOf("/member/getUserInfo" to """{"code":0,"data":{"uid":"9","username":"bob",
            "signature":"Night shots","avatarImg":"","followNum":"2","fansNum":"0","threadNum":"3","favoriteNum":"0",
            "level":"2","levelPercent":"40"}}"""))
        waitFor { text(center, R.id.tv_account) == "bob" }

        assertEquals("bob", text(center, R.id.tv_account))
        assertEquals("Night shots", text(center, R.id.tv_remark))
        assertEquals("2", text(center, R.id.tv_following))
        // A fansNum of "0" is shown as "-", while followNum "2" and threadNum "3" are shown as
        // given.
        assertEquals("-", text(center, R.id.tv_followers))
        assertEquals("3", text(center, R.id.post_number))
        assertEquals(View.VISIBLE, center.ll_body.visibility)
        // The request body is form pairs joined by '&', so the uid is checked as a whole pair.
        assertTrue("uid=9" in server.bodyOf("/member/getUserInfo")!!.split('&'))
        assertEquals(2, center.titles.size)
    }

    @Test
    fun oneselfIsAskedForAsTheMemberAndAMissingMemberShowsTheEmptyPage() {
        // Saving user 7 as logged in makes opening uid "7" a request for oneself.
        UserUtils.saveUserInfo(context, UserInfo().apply { uid = "7"; username = "ada" }, "ada", true)
        // A failure answer, with code 10003 and a message: the page hides its body and shows the
        // empty view.
        val center = open("7", mapOf("/member/getMemberInfo" to """{"code":10003,"message":"No such member"}"""))
        waitFor { center.rl_empty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, center.rl_empty.visibility)
        assertEquals(View.GONE, center.ll_body.visibility)
        // Asking for oneself uses getMemberInfo only; getUserInfo must never be requested.
        assertEquals(0, server.requests.count { it.first == "/member/getUserInfo" })
    }

    @Test
    fun oneselfsFansCountOpensTheFansList() {
        UserUtils.saveUserInfo(context, UserInfo().apply { uid = "7"; username = "ada" }, "ada", true)
        val center = open("7", mapOf("/member/getMemberInfo" to """{"code":0,"data":{"uid":"7","username":"ada",
            "avatarImg":"","followNum":"1","fansNum":"4","threadNum":"0","favoriteNum":"0","level":"1","levelPercent":"0"}}"""))
        waitFor { text(center, R.id.tv_account) == "ada" }

        center.findViewById<View>(R.id.ll_followers)!!.performClick()
        // The click starts a new activity; its recorded intent is taken from the shadow and built
        // by hand so its title can be checked.
        val started = shadowOf(center).nextStartedActivity
        assertEquals(FollowActivity::class.java.name, started.component!!.className)
        val fans = Robolectric.buildActivity(FollowActivity::class.java, started).setup().get()
        // The fans list is told apart by its title, the other_fans string resource.
        assertEquals(fans.getString(R.string.other_fans), fans.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    @Test
    fun backClosesOnlyTheCentreAndLeavesTheScreenUnderIt() {
        // A separately started plain activity stands for the screen underneath; back must finish
        // only the centre.
        val under = Robolectric.buildActivity(Activity::class.java).setup().get()
        val center = open("9", mapOf("/member/getUserInfo" to """{"code":0,"data":{"uid":"9","username":"bob",
            "avatarImg":"","followNum":"2","fansNum":"0","threadNum":"3","favoriteNum":"0","level":"2","levelPercent":"40"}}"""))

        center.onBackPressed()

        assertTrue(center.isFinishing)
        assertFalse(under.isFinishing)
    }
}

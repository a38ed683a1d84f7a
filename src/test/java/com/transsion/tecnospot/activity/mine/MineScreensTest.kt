package com.transsion.tecnospot.activity.mine

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.MineForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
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
import org.robolectric.shadows.ShadowLooper

/**
 * The screens of the older mine tab, on the forum API's base (ApiConfig, read once per sandbox:
 * this class's instrumented package gives it a sandbox of its own), where MineForum answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config"])
class MineScreensTest {
    companion object {
        val forum = MineForum(
            mapOf("getUserProtocol" to "<p>Be <b>kind</b></p>", "getPrivacyPolicy" to "<p>We keep little</p>", "getSigninRule" to "One sign-in a day"),
            listOf("1" to "Bug", "2" to "Idea"),
        )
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
        synchronized(forum) { forum.feedback.clear(); forum.signIns.clear() }
    }

    // ButterKnife lets a click through again from a task on the main looper: run it before the
    // looper is cleared for the next test.
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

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
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    fun login(uid: String) = UserUtils.saveUserInfo(app, UserInfo().apply { this.uid = uid }, "ada", true)

    fun TextView.shown() = text.toString()

    @Test
    fun aboutOpensTheAgreementAndThePolicyAsFetched() {
        val before = server.requests.size
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        settle(before + 2)

        about.findViewById<View>(R.id.tv_protocol).performClick()
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("User agreement", protocol.findViewById<TextView>(R.id.tv_title).shown())
        assertEquals("Be kind", protocol.findViewById<TextView>(R.id.tv_content).shown().trim())

        shadowOf(Looper.getMainLooper()).idle()
        about.findViewById<View>(R.id.tv_policy).performClick()
        val policy = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("Privacy policy", policy.findViewById<TextView>(R.id.tv_title).shown())
        assertEquals("We keep little", policy.findViewById<TextView>(R.id.tv_content).shown().trim())
    }
}

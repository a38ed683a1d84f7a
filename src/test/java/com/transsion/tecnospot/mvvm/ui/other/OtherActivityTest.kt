/*
 * Tests OtherActivity against one ForumApiServer that stubs the profile, post list, follow, login
 * and member-info endpoints. Before each test, the base URL is pointed at the server and user 42
 * is saved as logged in. Each screen is opened for uid 7 and polled until the fetched name shows.
 * The assertions check both the views and the JSON bodies the server recorded. The chat test also
 * resets the PalmID singleton, sets GDPR agreement and builds MainActivity before opening the
 * profile.
 */
package com.transsion.tecnospot.mvvm.ui.other

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.greenrobot.eventbus.EventBus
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
 * A user's profile (job 85): OtherActivity shows the user and their posts as the forum API answers
 * them, and follows the user on a tap. The API's address is read once per sandbox
 * (ApiConfig.BASE_URL), so this class runs in a sandbox of its own, on one server for its tests.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the API address is read once per sandbox, and other tests point it at their servers.
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.other.sandbox"])
class OtherActivityTest {
    companion object {
        /**
         * loginToApp, getMemberInfo and levelList are named by no assertion; only the first three
         * paths are checked.
         */
        private val server = ForumApiServer(
            mapOf(
                "/member/getUserInfo" to """{"code":0,"data":{"uid":"7","username":"ada","followNum":"12","fansNum":"1234","threadLikedNum":"5","mutual":0,"imAccount":"im-7"}}""",
                "/forumPlate/getMyThread" to """{"code":0,"data":[{"tid":"9","subject":"Sunset over the bay","username":"ada","rates":3}]}""",
                "/member/followMember" to """{"code":0,"data":true}""",
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"lin","level":1}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // The viewer is 42 and the profile is 7, so the viewer is never the profile's own user.
        UserUtils.saveUserInfo(ApplicationProvider.getApplicationContext(), UserInfo().apply { uid = "42" }, "lin", false)
    }

    /**
     * Sleeps 20 ms and drains the main looper on each pass, for at most 10 s, then returns whether
     * or not the condition holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Every TextView's text, depth-first in child order, from the whole subtree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call builds a new screen for uid 7, the value the getUserInfo body is checked for.
     */
    private fun open(): OtherActivity = Robolectric.buildActivity(
        OtherActivity::class.java,
        OtherActivity.createIntent(ApplicationProvider.getApplicationContext(), "7"),
    ).setup().get()

    @Test
    fun showsTheUserAndTheirPostsFetchedForTheUid() {
        val screen = open()
        val name = screen.findViewById<TextView>(R.id.tvName)!!
        val posts = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for both answers: the name comes from getUserInfo and the post from getMyThread,
        // which may land in either order.
        waitFor { name.text.toString() == "ada" && "Sunset over the bay" in texts(posts) }

        assertEquals("ada", name.text.toString())
        assertTrue(texts(posts).toString(), "Sunset over the bay" in texts(posts))
        // followNum 12 has two digits and shows unchanged; fansNum 1234 is 1.234 thousand, shown
        // below as 1.2K.
        assertEquals("12", screen.findViewById<TextView>(R.id.tvFollowNum)!!.text.toString())
        // Counts of four digits and more show in thousands, rounded half up.
        assertEquals("1.2K", screen.findViewById<TextView>(R.id.tvFansNum)!!.text.toString())
        assertEquals("Follow", screen.findViewById<TextView>(R.id.tvFollow)!!.text.toString())
        assertTrue(server.bodyOf("/member/getUserInfo")!!.contains("\"uid\":\"7\""))
        // The posts request asks for page "1", sent as a string.
        assertTrue(server.bodyOf("/forumPlate/getMyThread")!!.contains("\"page\":\"1\""))
    }

    @Test
    fun followingTheUserPostsTheirUidAndTurnsTheButtonToFollowing() {
        val screen = open()
        val follow = screen.findViewById<TextView>(R.id.tvFollow)!!
        waitFor { screen.findViewById<TextView>(R.id.tvName)!!.text.toString() == "ada" }

        // The click posts to followMember, and the label changes only once the answer arrives,
        // hence the second poll.
        follow.performClick()
        waitFor { follow.text.toString() == "Following" }

        assertEquals("Following", follow.text.toString())
        // followUid is the string "7", the forum uid the screen was opened for, not the IM
        // account.
        assertTrue(server.bodyOf("/member/followMember")!!.contains("\"followUid\":\"7\""))
    }

    /** The chat button asks the View home, which opens the private chat with the user once signed in. */
    @Test
    fun theChatButtonHasTheHomeOpenThePrivateChatWithTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clears PalmID's static sInstance by reflection, so createInstance builds a fresh one
        // with an empty SignedInAccount.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        UserUtils.setGdprAgreed(app, true)
        leaveComposeSnapshotManagerUnstarted()
        // The home is built before the profile and must be registered with EventBus, which the
        // poll below waits for, before the chat tap can reach it.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = open()
        waitFor { EventBus.getDefault().isRegistered(home) && screen.findViewById<TextView>(R.id.tvName)!!.text.toString() == "ada" }

        screen.findViewById<View>(R.id.btnChat)!!.performClick()
        val started = mutableListOf<Intent>()
        val isChat = { it: Intent -> it.component?.className == NewPrivateMessageActivity::class.java.name }
        // Each pass moves every intent recorded so far into started, since other activities may be
        // recorded ahead of the chat.
        waitFor { started += generateSequence { shadowOf(app).nextStartedActivity }; started.any(isChat) }

        val chat = started.first(isChat)
        // The chat gets the IM account im-7 as its uid extra, not the forum uid 7.
        assertEquals("im-7", chat.getStringExtra("uid"))
        assertEquals("ada", chat.getStringExtra("name"))
    }
}

package com.transsion.tecnospot.ui.others

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.RefreshCallback
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The Compose pages of ui/others as the app opens them, on the forum test server: job 84's user
 * profile. (Job 89's favourites page did not always settle under Robolectric: its activity's
 * setup kept drawing frames, so its test is out until that is found.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.others.pages"])
class OthersPagesTest {
    private lateinit var server: ForumApiServer
    private var host: ActivityController<out ComponentActivity>? = null
    private val answers = ConcurrentHashMap(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"tspot-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
    ))

    /** The account service of a device where this account is signed in. */
    private class SignedInPalmID : PalmID(null) {
        override fun isLoggedIn() = true
        override fun refreshToken(callback: RefreshCallback) = callback.onSuccess(PalmAuthResult("palm-1", """{"openId":"open-1"}"""))
    }

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInPalmID())
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    private fun open(page: String, args: String = "[]") {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.ui.others.$page&args=${URLEncoder.encode(args, "UTF-8")}")
        ShadowLooper.idleMainLooper()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun roots(view: View = host!!.get().window.decorView): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the last node (or the node above it) that shows [label] as its text. */
    private fun click(label: String) = nodes().last { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theProfileShowsTheUserAndItsPostsAndFollows() {
        answers["/member/getUserInfo"] = """{"code":0,"data":{"uid":7,"username":"bob","signature":"hello","followNum":3,"fansNum":12,"follow":0}}"""
        answers["/forumPlate/getMyThread"] = """{"code":0,"data":[{"tid":70,"pid":1,"authorId":7,"threadType":1,"subject":"Bob's phone review","author":"bob"}]}"""
        answers["/member/followMember"] = """{"code":0,"data":null}"""
        open("UserProfilePageKt.UserProfilePage", "[7]")
        waitFor { "Bob's phone review" in texts() && "12" in texts() }
        assertTrue(texts().toString(), "hello" in texts())
        assertEquals("""{"uid":7}""", server.bodyOf("/member/getUserInfo"))
        assertTrue(server.bodyOf("/forumPlate/getMyThread").orEmpty(), "\"uid\":7" in server.bodyOf("/forumPlate/getMyThread").orEmpty())

        click("Follow")
        waitFor { server.requests.any { it.first == "/member/followMember" } }
        assertEquals("""{"uid":7}""", server.bodyOf("/member/followMember"))
        assertTrue(server.requests.none { it.first == "/member/unfollowMember" })
    }
}

/*
 * Drives the video feed with a signed-in member in a Robolectric activity and checks the post
 * sheet it opens. The @Before step fills answers, a map from request path to JSON that
 * ForumApiServer serves. It then points the app's API base at that server, resets the PalmID and
 * login singletons and signs in; @After stops the activity and server and resets the singletons
 * again. Each test opens the feed through a deep link and builds the activity from the intent that
 * link started. It then alternates click and waitFor, which idle the main looper and poll the
 * Compose semantics tree.
 */
package com.transsion.tecnospot.ui.others

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.palmsdk.RefreshCallback
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.composeRoot
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.handleFunc
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** Jobs 46/54: a video's share button opens the post's share sheet (MenuOfPost); its items share, copy the link and delete, and the feed drops the deleted post. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.others.sharesheet"])
class ShareSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A concurrent map that the server keeps reading after it is built, so a test can change an
     * answer before opening the page, as the permissions test does.
     */
    private val answers = ConcurrentHashMap<String, String>()
    private lateinit var server: ForumApiServer
    /**
     * Null until a test builds the activity, so teardown skips the lifecycle calls when a test
     * fails earlier.
     */
    private var host: ActivityController<*>? = null


    @Before
    fun signIn() {
        // Runs before any Compose content so each test starts from the same snapshot state.
        leaveComposeSnapshotManagerUnstarted()
        answers += mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"tok-1","mallToken":"m-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            // The member's own video: the sheet offers edit and delete, not "see less".
            "/forumPlate/getVideos" to """{"code":0,"data":[{"tid":2001,"pid":2002,"authorId":42,"author":"Ada","threadType":2,
                |"subject":"Night mode test","videoUrl":"http://127.0.0.1:1/v.mp4"}]}""".trimMargin(),
            "/forumPlate/reportVideo" to """{"code":0,"data":null}""",
            "/forumPlate/deleteThread" to """{"code":0,"data":null}""",
            // No role gives the member permissions: the forum refuses (as the forum stand-in does),
            // and the author keeps Delete.
            "/member/getPermissions" to """{"code":1,"msg":"No permissions"}""",
        )
        // Built after the map is filled, but every later change to answers still reaches it
        // because the server holds the same map.
        server = ForumApiServer(answers)
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's private static instance by reflection; otherwise createInstance below
        // could keep the account from an earlier test.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Drops the cached login model so getInstance builds one against the new server and
        // PalmID.
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(app, PalmAuthParam.Builder().build(), SignedInAccount())
        // Blocks until the sign-in requests have been answered, so the member's uid 42 is known
        // before the feed asks for videos.
        runBlocking { TecnoIdLoginModel.getInstance().login(true) }
    }

    @After
    fun stop() {
        // Pause, stop, destroy is the lifecycle order the controller expects; skipping it leaves
        // the activity alive for the next test.
        host?.pause()?.stop()?.destroy()
        // Lets work posted by destroy run while the server still answers.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
        // Same resets as setup, so a later test class does not inherit this signed-in state.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun theVideoShareButtonOpensTheSheetThatSharesCopiesTheLinkAndDeletesTheOwnPostFromTheFeed() {
        // Registers the package with the shadow package manager; the sheet lists that app's share
        // item only when it is installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // The deep link starts an activity instead of showing the page; runBlocking waits for the
        // link handling to finish.
        runBlocking { handleFunc("tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoFeedPage&args=[false]", app, null) }
        // Runs the posted start so nextStartedActivity below has the intent.
        shadowOf(Looper.getMainLooper()).idle()
        // Builds and resumes ComposeActivity from the intent the link started, which carries the
        // page id and its args.
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = host!!.get() as ComposeActivity

        // The node with that one-character text is the control that opens the sheet; its clickable
        // parent gets the tap.
        click(waitFor { node(it, "\uef06") })
        waitFor { node(it, app.getString(R.string.copy_link)) }
        // The sheet is read only after the permissions request has been sent, so its items reflect
        // the refused answer and do not change under the assertion.
        waitFor { root -> root.takeIf { server.bodyOf("/member/getPermissions") != null } }
        val texts = waitFor { root -> all(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
        // The video's authorId 42 equals the signed-in uid 42, so the sheet shows Edit and hides
        // Dislike, and it also shows the subject.
        assertTrue(texts.toString(), app.getString(R.string.edit) in texts && app.getString(R.string.dislike) !in texts && "Night mode test" in texts)

        // WhatsApp is installed: its share goes to it as text, the author's name and the link.
        val link = "https://global-share.example/#/share/?id=2001&tspot_type=1&location_type=2"
        // The installed app's item sends a share intent wrapped in a chooser.
        click(waitFor { node(it, "WhatsApp") })
        // The chooser is started for a result, so it is read from the for-result queue and not
        // from nextStartedActivity.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // The chooser holds the real send intent in EXTRA_INTENT.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is the author's name, a space and the link, e.g. the name from the video answer
        // followed by the id=2001 share URL.
        assertEquals(listOf("com.whatsapp", Intent.ACTION_SEND, "Ada $link"), listOf(sent.`package`, sent.action, sent.getStringExtra(Intent.EXTRA_TEXT)))

        click(waitFor { node(it, app.getString(R.string.copy_link)) })
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link puts the same URL on the clipboard as the first clip item.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Delete asks first; the forum deletes the thread and the sheet closes.
        click(waitFor { node(it, app.getString(R.string.delete)) })
        // Delete only opens a confirm dialog; the request is sent after Confirm.
        click(waitFor { node(it, app.getString(R.string.confirm)) })
        // Waits for both the delete request and the sheet closing, shown by Copy link no longer
        // being on screen.
        waitFor { root -> root.takeIf { server.bodyOf("/forumPlate/deleteThread") != null && node(it, app.getString(R.string.copy_link)) == null } }
        // The body carries only the thread id from the video answer.
        assertEquals("""{"tid":2001}""", server.bodyOf("/forumPlate/deleteThread"))
        // The sheet's Deleted event reaches the feed, which drops the video.
        waitFor { root -> root.takeIf { node(it, "Night mode test") == null } }
    }

    /**
     * Checks that an author whose permissions answer succeeds and holds userManagement gets Ban
     * and still keeps Delete on their own video.
     */
    @Test
    fun anAuthorWhoseRoleGivesOnlyUserManagementKeepsDeleteOnTheirOwnPost() {
        // Replaces the refusal set in setup before the page opens, so the first permissions
        // request already gets this role.
        answers["/member/getPermissions"] = """{"code":0,"data":[{"id":"1","permissionName":"userManagement","description":null,"roleId":"2"}]}"""
        runBlocking { handleFunc("tecno://spot.pages/?id=com.transsion.tecnospot.ui.video.VideoDetailPageKt.VideoFeedPage&args=[false]", app, null) }
        shadowOf(Looper.getMainLooper()).idle()
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        click(waitFor { node(it, "\uef06") })
        // Ban shows once the fetched permissions are applied; the author's Delete stays beside it.
        waitFor { node(it, app.getString(R.string.ban)) }
        waitFor { node(it, app.getString(R.string.delete)) }
    }

    /**
     * Returns the last node, in the order all() lists them, with a text equal to the given one, or
     * null when none has it.
     */
    private fun node(root: SemanticsNode, text: String) =
        all(root).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Text nodes usually lack OnClick, so this climbs parents to the nearest clickable one;
     * parent!! throws when no ancestor is clickable.
     */
    private fun click(node: SemanticsNode) {
        var target = node
        while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent!!
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Moves the page on until [find] finds its node, for up to 30 s (the sign-in and the forum run off the main thread). */
    private fun <T> waitFor(find: (SemanticsNode) -> T?): T {
        // The deadline is a 30 s wall-clock limit, while each pass also advances the looper's
        // clock by 1 s.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // composeRoot is null until the activity has set its content; find returning null also
            // means keep waiting.
            composeRoot((host!!.get() as android.app.Activity).window.decorView)?.let(find)?.let { return it }
            // A short real sleep gives the server's and sign-in threads time to answer before the
            // next pass.
            Thread.sleep(20)
        }
        error("not shown in 30 s")
    }
}

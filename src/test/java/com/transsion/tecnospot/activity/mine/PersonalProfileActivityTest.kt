/*
 * Signs a member in through PalmID and a local forum server, opens the edit-profile screen and
 * drives its Compose edit dialog through semantics nodes. start must run first in each test. It
 * builds a new server with one canned JSON body per path, resets the PalmID singleton and the
 * login model, then logs in so the screen finds a member. editSignature clicks the signature row,
 * takes the single DialogFragment, types through the SetText action and clicks Confirm. stop
 * destroys the activity and server, then undoes the global Compose snapshot state that the
 * dialog's composition started.
 */
package com.transsion.tecnospot.activity.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Edit my profile (job 95): the signed-in member's fields, one edited and sent. */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileActivityTest {
    /**
     * Assigned only in start, so a test must call start before anything reads it. stop calls
     * server.stop() without a check.
     */
    private lateinit var server: ForumApiServer

    /** The account service of a device where this account is signed in. */

    /** Signs the member in, with the server answering an edit (and the point records) as given. */
    private fun start(
        editAnswer: String,
        points: String = """{"code":0,"data":{"list":[{"id":5,"eventName":"sign","channel":"app","points":"10","eventTime":"1700000000000"}]}}""",
    ) {
        // Each path maps to one fixed body. points defaults to one record, so tests vary only the
        // edit answer and, where they choose, the point list.
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","signature":"Hello","email":"ada@forum.example","gender":2}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
                "/mall/points/selectPage" to points,
                "/member/updateMemberInfo" to editAnswer,
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's private static instance by reflection, so createInstance below builds a
        // fresh one instead of keeping the previous test's.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resets the lazily created login model so it reads the new server and account.
        TecnoIdLoginModel.lazyInstance.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
        // Blocks until login completes. The !! fails the test here, before any screen opens, if
        // login returns null.
        runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }
    }

    /**
     * Set by editSignature. It stays null in a test that never opens the screen, and stop's ?.
     * calls allow for that.
     */
    private var screen: ActivityController<PersonalProfileActivity>? = null

    @After
    fun stop() {
        // Takes the activity through pause, stop and destroy, then idles up to one second of
        // main-looper time so teardown work runs before the server stops.
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
        // The dialogs' compositions started Compose's global snapshot manager: leave it unstarted,
        // as the next test's composition expects (see AppLinkTest).
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        // Clears both flags by name. If the Compose runtime on the classpath lacks either field,
        // getDeclaredField throws here.
        for (flag in listOf("started", "sent")) {
            (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        }
        val observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
            .getDeclaredField("globalWriteObservers").apply { isAccessible = true }
        // Removes only the write observers whose class name starts with the manager's name and
        // leaves all others registered.
        observers.set(null, (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })
    }

    /**
     * Waits at most 10 seconds and returns without failing on timeout; the caller's assertion
     * decides.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Returns the first Compose root found depth-first under view. It uses the unmerged tree so
     * each node keeps its own actions and text.
     */
    private fun root(view: View): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the tree in pre-order: the node, then each child's subtree. A null node gives an
     * empty list.
     */
    private fun all(node: SemanticsNode?): List<SemanticsNode> =
        if (node == null) emptyList() else listOf(node) + node.children.flatMap { all(it) }

    /** Opens the profile and sends a new signature through its edit dialog. */
    private fun editSignature(text: String): PersonalProfileActivity {
        // The controller is kept in screen so stop can take the activity through destroy.
        screen = Robolectric.buildActivity(PersonalProfileActivity::class.java).setup()
        val activity = screen!!.get()
        activity.findViewById<View>(R.id.ll_user_signature)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The first node that has a SetText action is taken as the text field. Invoking the action
        // replaces the field's contents with text.
        all(root(dialog.dialog!!.window!!.decorView)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
        // The node labelled Confirm may carry no click action itself, so the loop climbs its
        // parents until one does. The !! fails if no ancestor has one.
        var confirm = all(root(dialog.dialog!!.window!!.decorView))
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Confirm" } }
        while (confirm.config.getOrNull(SemanticsActions.OnClick) == null) confirm = confirm.parent!!
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    @Test
    fun aSignatureTypedInItsDialogIsSentAndShown() {
        // A code of 0 with null data is a success. The signature being replaced is "Hello", from
        // getMemberInfo.
        start("""{"code":0,"data":null}""")
        val activity = editSignature("  Hiking and photos ")
        val signature = activity.findViewById<TextView>(R.id.tv_user_signature)!!
        assertEquals("ada", activity.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString())
        assertEquals("Female", activity.findViewById<TextView>(R.id.tv_user_gender)!!.text.toString())

        waitFor { signature.text.toString() == "Hiking and photos" }
        // The body carries the typed text untouched, spaces included. Only the screen and the kept
        // member hold the trimmed form: "  Hiking and photos " is sent as typed and shown as
        // "Hiking and photos".
        assertEquals("""{"type":"signature","txt":"  Hiking and photos "}""", server.bodyOf("/member/updateMemberInfo"))
        // The authorization header is loginToApp's mallToken, "mall-1", not its tspotToken.
        assertEquals("mall-1", server.headersOf("/member/updateMemberInfo")["authorization"])
        // The kept member has the new signature, trimmed, and the screen shows it.
        assertEquals("Hiking and photos", TecnoIdLoginModel.getInstance().getLoggedInInfo()!!.userInfo.signature)
        assertEquals("Hiking and photos", signature.text.toString())
    }

    @Test
    fun aMemberWithNoPointRecordsYetCanEdit() {
        // An empty point list, instead of the default single record.
        start("""{"code":0,"data":null}""", points = """{"code":0,"data":{"list":[]}}""")
        val activity = editSignature("Hiking")
        val signature = activity.findViewById<TextView>(R.id.tv_user_signature)!!

        waitFor { signature.text.toString() == "Hiking" }
        assertEquals("""{"type":"signature","txt":"Hiking"}""", server.bodyOf("/member/updateMemberInfo"))
        assertEquals("Hiking", signature.text.toString())
    }

    @Test
    fun aRefusedEditShowsTheServersReasonAndKeepsTheField() {
        // A nonzero code that comes with a message. The toast is expected to show that message
        // word for word.
        start("""{"code":1003,"message":"This signature is not allowed"}""")
        val activity = editSignature("Buy cheap phones")
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("This signature is not allowed", ShadowToast.getTextOfLatestToast())
        // Both the field and the kept member still hold "Hello" from getMemberInfo.
        assertEquals("Hello", activity.findViewById<TextView>(R.id.tv_user_signature)!!.text.toString())
        assertEquals("Hello", TecnoIdLoginModel.getInstance().getLoggedInInfo()!!.userInfo.signature)
    }
}

/*
 * Covers the invite screen opened through the app's page link, against an in-process InviteForum
 * holding codes, joined friends, activations and SMS codes per member. Each test signs in member 7
 * with a phone number, seeds its friends and opens the screen from the link. It then waits for the
 * server's answers to reach the views. With three friends the activate button shows, with two it
 * stays hidden. Activation either confirms the saved number, or goes through the change-number
 * screen with an SMS code, and the forum's activated map records which number got the cards.
 */
package com.transsion.tecnospot.activity.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.InviteForum
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The invite screen (job 53), opened by the app's page link, on the forum API's base (ApiConfig,
 * read once per sandbox: the instrumented packages give this class a sandbox of its own), where
 * InviteForum answers the "system" operations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "app.main.core.dialog"])
class ShareActivityTest {
    companion object {
        /**
         * Shared by every test; start empties its four collections.
         */
        private val invites = InviteForum(3)
        private val server = ForumApiServer(emptyMap(), invites = invites)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // The server and forum live for the whole class, so all four collections are cleared
        // before each test.
        synchronized(invites) { invites.codes.clear(); invites.joined.clear(); invites.activated.clear(); invites.smsCodes.clear() }
        // Member 7's phone number is the one the activation dialog is expected to show.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7"; setMobile("5550100") }, "ada", true)
    }

    /**
     * Drains the main looper, so work queued by the last click runs within this test.
     */
    @After
    fun finish() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s, sleeping 20 ms and running due main-looper tasks each round; on
     * timeout it returns and the next assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Replaces member 7's joined list with n friends, uids 20 upward.
     */
    private fun friends(n: Int) = synchronized(invites) {
        invites.joined["7"] = MutableList(n) { InviteForum.Friend("${20 + it}", "friend$it") }
    }

    /**
     * handleLink starts the screen from the link; idling lets that start happen, and the started
     * intent is then built into an activity here.
     */
    private fun openFromLink(): ShareActivity {
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${ShareActivity::class.java.name}")
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(ShareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the first TextView, depth first, whose text equals label exactly, or null.
     */
    private fun button(root: View, label: String): View? = when {
        root is TextView && root.text.toString() == label -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), label) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Finds a labelled button in the latest dialog's window and throws if there is none.
     */
    private fun dialogButton(label: String) = button(ShadowDialog.getLatestDialog().window!!.decorView, label)!!

    @Test
    fun theCodeAndTheFriendsShowAndATweetCarriesTheCode() {
        friends(2)
        val screen = openFromLink()
        // The code and the friends list arrive in separate answers, so the wait is on both.
        waitFor { screen.text(R.id.tv_code).isNotEmpty() && screen.findViewById<RecyclerView>(R.id.rv_invite_user)!!.adapter != null }
        // The forum issues the code on request, so the expected value is read back from it.
        val code = synchronized(invites) { invites.codes.getValue("7") }
        assertEquals(code, screen.text(R.id.tv_code))
        assertTrue(screen.text(R.id.tv_invite_msg1).contains("with 1 friends"))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rv_invite_user)!!.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_active)!!.visibility)

        click(screen.findViewById(R.id.tv_twitter)!!)
        val tweet = shadowOf(screen).nextStartedActivity
        // The tweet's text query parameter must end with the code straight after "is", with no
        // space between.
        assertTrue(tweet.dataString!!.startsWith("https://twitter.com/intent/tweet") && tweet.data!!.getQueryParameter("text")!!.endsWith("your invitation code is$code"))
    }

    @Test
    fun aVisitorGetsNoCodeAndNoProgress() {
        // Signed out, the screen still sends two requests; they are counted against the total
        // before opening, and the sleep and idle let any late answer land before the empty views
        // are checked.
        UserUtils.clearUser(app)
        val before = synchronized(server.requests) { server.requests.size }
        val screen = openFromLink()
        waitFor { synchronized(server.requests) { server.requests.size } >= before + 2 }
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertEquals("", screen.text(R.id.tv_code))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_invite_msg1)!!.visibility)
    }

    @Test
    fun withEnoughFriendsTheFlowCardsAreActivatedOnceForTheMembersNumber() {
        friends(3)
        val screen = openFromLink()
        val active = screen.findViewById<View>(R.id.tv_active)!!
        waitFor { active.visibility == View.VISIBLE }
        click(active)
        // The confirmation dialog names the saved number 5550100.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "5550100" in it })
        click(dialogButton("OK"))
        // The answer's confirmation (not the loading dialog shown while the request runs).
        waitFor { synchronized(invites) { "7" in invites.activated } && ShadowDialog.getLatestDialog().let { it.isShowing && button(it.window!!.decorView, "OK") != null } }
        click(dialogButton("OK"))
        // Confirming the success dialog finishes the screen.
        assertTrue(screen.isFinishing)

        // Opened again, the cards count as received and the button stays hidden.
        val again = openFromLink()
        // tv_invite_msg1 shows once the answer is in, so the hidden button is checked after the
        // data arrived, not before.
        waitFor { again.findViewById<View>(R.id.tv_invite_msg1)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_active)!!.visibility)
    }

    @Test
    fun anotherNumberGetsTheCardsAfterItsSmsCodeAndTheActivateButtonGoes() {
        friends(3)
        val screen = openFromLink()
        val active = screen.findViewById<View>(R.id.tv_active)!!
        waitFor { active.visibility == View.VISIBLE }
        click(active)
        // The change-number choice starts ModifyMobileActivity for a result; the test builds that
        // activity from the intent and later passes its result back.
        click(dialogButton(screen.getString(R.string.confirm_dialog_change_number)))
        val started = shadowOf(screen).nextStartedActivityForResult
        val modify = Robolectric.buildActivity(ModifyMobileActivity::class.java, started.intent).setup().get()
        // The screen binds its fields half a second after it shows its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        modify.findViewById<EditText>(R.id.et_mobile)!!.setText("13812345678")
        click(modify.findViewById(R.id.tv_send)!!)
        // After send, the forum records an SMS code and the send button turns disabled.
        waitFor { synchronized(invites) { invites.smsCodes.isNotEmpty() } && !modify.findViewById<View>(R.id.tv_send)!!.isEnabled }
        // The key pairs member 7 with the typed number prefixed by 86, the form in which the
        // screen sends it.
        val sms = synchronized(invites) { invites.smsCodes.getValue("7" to "8613812345678") }
        modify.findViewById<EditText>(R.id.et_name)!!.setText("Ada")
        modify.findViewById<EditText>(R.id.et_idcard)!!.setText("110101")
        // The first submit uses 0000, which the test expects to be refused with a toast.
        modify.findViewById<EditText>(R.id.et_sms)!!.setText("0000")
        click(modify.findViewById(R.id.tv_submit)!!)
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong SMS code" }

        modify.findViewById<EditText>(R.id.et_sms)!!.setText(sms)
        click(modify.findViewById(R.id.tv_submit)!!)
        // With the right code the forum activates the new number for member 7 and a confirmation
        // dialog shows.
        waitFor { synchronized(invites) { invites.activated["7"] == "8613812345678" } && ShadowDialog.getLatestDialog().isShowing }
        click(dialogButton("OK"))
        assertTrue(modify.isFinishing)
        // receiveResult gets an empty intent when the activity set none; the share screen then
        // hides its activate button.
        shadowOf(screen).receiveResult(started.intent, shadowOf(modify).resultCode, shadowOf(modify).resultIntent ?: Intent())
        assertEquals(View.GONE, active.visibility)
    }
}

/*
 * Drives the legacy forum screens in Robolectric against a local ForumApiServer backed by an
 * in-memory VbForum. Each test seeds that forum with threads, members, subscriptions, friends or
 * messages before opening a screen. Before each test the brand and account addresses point at the
 * server and the network setup runs. Screens are then built from the intents that earlier screens
 * started. Loads run off the main thread, so the helpers poll the window's visible text while
 * idling the main looper, and they fail after ten seconds.
 */
package com.transsion.tecnospot.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.BrandConstants
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.VbForum
import com.transsion.tecnospot.utils.NavigationActivityHelper
import com.transsion.tecnospot.utils.NetworkConfig
import com.transsion.tecnospot.utils.ServicesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The legacy forum screens on the vBulletin API: the forum list and a forum's threads (job 43),
 * subscriptions (44), publishing (71), thread search (75), profiles (91), login and registration (114) and private
 * messages (140).
 */
@RunWith(RobolectricTestRunner::class)
class LegacyForumScreensTest {
    /**
     * Two boards with ids "2" and "3", so a test can show that a forum opens only its own threads.
     */
    private val forum = VbForum(listOf("2" to "Phones", "3" to "Cameras"))
    /**
     * anna's password "secret1" is the one logInAsAnna types.
     */
    private val anna = forum.member("anna", "secret1", "Photographer")
    private val ben = forum.member("ben", "secret2")
    /**
     * Built anew in start, so each test gets its own server port. JUnit makes a new instance for
     * each test, so each test also gets a fresh forum.
     */
    private lateinit var server: ForumApiServer
    /**
     * A getter, so each use reads the application of the current sandbox.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        server = ForumApiServer(emptyMap(), forum)
        // The forum address and the account service the app reads, pointed at this machine.
        BrandConstants.BRAND_URL = server.baseUrl
        BrandConstants.USERCENTER_URL = server.baseUrl + VbForum.ACCOUNT_PATH
        NetworkConfig.configure(app)
        // The connection state that the app's connectivity receiver records on a phone that is online.
        NetworkConfig.isConnected()
    }

    @After
    fun stop() = server.stop()

    /**
     * Collects the trimmed text of every shown TextView under a view, depth first. isShown also
     * checks the ancestors, so text inside a gone layout is not counted as displayed.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString().trim()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls every 20 ms for up to ten seconds, running main-looper tasks between checks. It then
     * asserts done with what as the message, so a timeout fails the test instead of passing
     * silently.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(what, done())
    }

    private fun waitFor(activity: Activity, wanted: List<String>) {
        val root = activity.window.decorView
        // Each wanted string only has to occur inside some shown text, not equal it, so a row
        // whose text holds more than the title still matches.
        waitUntil(wanted.toString()) { wanted.all { w -> texts(root).any { w in it } } }
    }

    /**
     * Types the name and password into a fresh LoginActivity and clicks login without waiting;
     * each caller decides which outcome to wait for.
     */
    private fun logIn(name: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_account)!!.setText(name)
        login.findViewById<EditText>(R.id.et_password)!!.setText(password)
        login.findViewById<View>(R.id.login)!!.performClick()
        return login
    }

    private fun logInAsAnna() {
        val login = logIn("anna", "secret1")
        // A successful login finishes the login screen, and that is the sign waited for.
        waitUntil("logged in") { login.isFinishing }
    }

    /**
     * Text of the latest toast shown in this sandbox, or null if none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The threads of the first forum ("Phones") as the forum list opens them, once they loaded. */
    private fun openPhones(): ForumsThreadList {
        val list = Robolectric.buildActivity(ForumsMainList::class.java).setup().get()
        waitFor(list, listOf("Phones"))
        // Row 0 is expected to be "Phones", the first board given to the forum.
        list.findViewById<ListView>(R.id.forums_listview)!!.getChildAt(0).performClick()
        val threads = Robolectric.buildActivity(ForumsThreadList::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val add = threads.findViewById<View>(R.id.add_thread)!!
        // Waiting until the add button is enabled is how this helper tells that the thread list is
        // ready.
        waitUntil("add button enabled") { add.isEnabled }
        return threads
    }

    /** The search screen as the legacy home opens it, after the forum list got the app its access token. */
    private fun openSearch(): SearchThreadListActivity {
        waitFor(Robolectric.buildActivity(ForumsMainList::class.java).setup().get(), listOf("Phones"))
        return Robolectric.buildActivity(SearchThreadListActivity::class.java).setup().get()
    }

    @Test
    fun listsTheForumsAndOpensAForumsThreads() {
        forum.newThread("2", "Battery tips", "anna", "Charge it overnight")
        forum.newThread("3", "Night shots", "ben", "Use a tripod")

        val list = Robolectric.buildActivity(ForumsMainList::class.java).setup().get()
        waitFor(list, listOf("Phones", "Cameras"))

        val listView = list.findViewById<ListView>(R.id.forums_listview)
        listView!!.getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ForumsThreadList::class.java.name, opened.component!!.className)

        val threads = Robolectric.buildActivity(ForumsThreadList::class.java, opened).setup().get()
        // Battery tips is in board "2" and Night shots in board "3", so only the first may show
        // here.
        waitFor(threads, listOf("Battery tips"))
        assertTrue(!texts(threads.window.decorView).contains("Night shots"))
    }

    @Test
    fun aThreadRowsAvatarOpensTheProfileOfItsStarter() {
        forum.newThread("2", "Night shots", "ben", "Use a tripod")
        val threads = openPhones()
        waitFor(threads, listOf("Night shots"))
        // findViewById returns the first avatar, which belongs to the only thread's row.
        threads.findViewById<View>(R.id.avatar)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        // The member id travels as a string extra under the ForumsThreadList key.
        assertEquals(ben.id.toString(), opened?.getStringExtra("com.transsion.tecnospot.activity.ForumsThreadList.userid"))
    }

    @Test
    fun listsTheSubscribedThreads() {
        forum.newThread("2", "Battery tips", "anna", "Charge it overnight")
        val kept = forum.newThread("3", "Night shots", "ben", "Use a tripod")
        val also = forum.newThread("3", "Macro lenses", "ben", "Get close")
        // Subscriptions are seeded by thread id straight into the forum; Battery tips stays
        // unsubscribed to show that it is left out.
        forum.subscribed += kept.id
        forum.subscribed += also.id

        // Both rows show in the scroll view.
        val subscriptions = Robolectric.buildActivity(ActivitySubscribe::class.java).setup().get()
        waitFor(subscriptions, listOf("Night shots", "Macro lenses"))
        assertTrue(!texts(subscriptions.window.decorView).contains("Battery tips"))
    }

    @Test
    fun aThreadSubscribedAfterAnEmptyListShowsWithoutTheEmptyNote() {
        // The controller is kept, not just the activity, so the same instance can be taken through
        // its lifecycle again.
        val screen = Robolectric.buildActivity(ActivitySubscribe::class.java).setup()
        val empty = screen.get().findViewById<View>(R.id.no_data_view)!!
        waitUntil("empty note shown") { empty.visibility == View.VISIBLE }

        forum.subscribed += forum.newThread("3", "Night shots", "ben", "Use a tripod").id
        // Back on the screen after another one, it loads anew.
        screen.pause().stop().restart().start().resume()
        waitFor(screen.get(), listOf("Night shots"))
        // The same view reference is checked again, so the reloaded list must hide the note that
        // it showed before.
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun logsInThroughTheAccountServiceAndTheForum() {
        logInAsAnna()
        // The logged-in state lives in the app-wide authenticator, and its user id must equal the
        // forum member's id.
        assertTrue(ServicesManager.getAuthenticator().isUserLogged)
        assertEquals(anna.id.toString(), ServicesManager.getAuthenticator().userId)
    }

    @Test
    fun refusesAWrongPasswordAnUnknownMemberAndEmptyFields() {
        val wrong = logIn("anna", "not-her-password")
        waitUntil("wrong password told") { toast() == app.getString(R.string.login_fail_user_pw_invalid) }
        val unknown = logIn("carl", "secret3")
        waitUntil("unknown member told") { toast() == app.getString(R.string.login_fail_user_not_exist) }
        // The request count before the empty-password attempt must not change, which shows that
        // empty fields are refused on the device without a call.
        val asked = server.requests.size
        logIn("anna", "")
        assertEquals(app.getString(R.string.input_account_password), toast())
        assertEquals(asked, server.requests.size)
        // Neither failed login finishes its screen.
        assertFalse(wrong.isFinishing || unknown.isFinishing)
        assertFalse(ServicesManager.getAuthenticator().isUserLogged)
    }

    @Test
    fun publishesANewThreadFromAForumsThreadList() {
        logInAsAnna()
        val threads = openPhones()
        threads.findViewById<View>(R.id.add_thread)!!.performClick()
        val opened = shadowOf(threads).nextStartedActivity
        assertEquals(ForumPublishFormActivity::class.java.name, opened.component!!.className)

        val form = Robolectric.buildActivity(ForumPublishFormActivity::class.java, opened).setup().get()
        form.findViewById<EditText>(R.id.publish_title)!!.setText("Charging overnight safely")
        form.findViewById<EditText>(R.id.publish_body)!!.setText("Is it fine to leave it on the charger?")
        // The form asks once before posting without a country; it posts once the forum's limits came.
        waitUntil("confirmation asked") {
            // The click sits inside the polled block, so it is repeated until a dialog shows.
            form.findViewById<View>(R.id.publish)!!.performClick()
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.popup_ok)!!.performClick()
        waitUntil("thread posted") { forum.threads.any { it.title == "Charging overnight safely" } }
        // The new thread is the forum's only one: id 1, board "2", written by the logged-in anna.
        assertEquals(VbForum.Thread(1, "2", "Charging overnight safely", "anna"), forum.threads.single())
    }

    @Test
    fun aGuestWhoAddsAThreadIsSentToLogIn() {
        // Nobody is logged in here, so the add button sends the guest to LoginActivity.
        openPhones().also { it.findViewById<View>(R.id.add_thread)!!.performClick() }.let { threads ->
            assertEquals(LoginActivity::class.java.name, shadowOf(threads).nextStartedActivity.component!!.className)
        }
        assertEquals(app.getString(R.string.login_first), toast())
    }

    @Test
    fun searchesTheThreadsOfTheSearchedForum() {
        forum.newThread("3", "Night shots", "ben", "Use a tripod")
        forum.newThread("3", "Macro lenses", "anna", "Close and sharp")

        val search = openSearch()
        search.findViewById<EditText>(R.id.search_edittext)!!.setText("tripod")
        search.findViewById<View>(R.id.search_button)!!.performClick()
        waitFor(search, listOf("Night shots"))
        // Only the thread whose body mentions a tripod is a hit; the body of Macro lenses has no
        // such word.
        assertFalse(texts(search.window.decorView).any { "Macro lenses" in it })
    }

    @Test
    fun anEmptySearchAsksForTextAndASearchWithoutResultsSaysSo() {
        val search = openSearch()
        // No request may go out for an empty search, so the count taken before the click must stay
        // the same.
        val asked = server.requests.size
        search.findViewById<View>(R.id.search_button)!!.performClick()
        assertEquals(app.getString(R.string.enter_text_to_search), toast())
        assertEquals(asked, server.requests.size)

        search.findViewById<EditText>(R.id.search_edittext)!!.setText("tripod")
        search.findViewById<View>(R.id.search_button)!!.performClick()
        val empty = search.findViewById<View>(R.id.no_data_view)!!
        // "tripod" matches nothing here because this test seeds no thread.
        waitUntil("no results shown") { empty.visibility == View.VISIBLE }
    }

    @Test
    fun showsAMembersProfile() {
        NavigationActivityHelper.startProfile(app, ben.id.toString())
        val opened = shadowOf(app).nextStartedActivity
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, opened).setup().get()
        waitFor(profile, listOf("ben", "Member"))
    }

    /**
     * Adds the pair ben and anna to the forum's friends, opens ben's profile, switches to its
     * friends tab and waits until anna's row shows.
     */
    private fun bensFriendsTabWithAnna(): UserProfileActivity {
        forum.friends += ben to anna
        NavigationActivityHelper.startProfile(app, ben.id.toString())
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor(profile, listOf("ben", "Member"))
        profile.findViewById<View>(R.id.profile_friends)!!.performClick()
        waitFor(profile, listOf("anna"))
        return profile
    }

    @Test
    fun aMembersFriendsTabShowsHerFriendsWithoutTheEmptyNoteOrTheListsTopBar() {
        val profile = bensFriendsTabWithAnna()
        val shown = texts(profile.window.decorView)
        // Neither the empty-list note nor the photos title may be shown while the tab has a
        // friend.
        assertFalse(app.getString(R.string.friends_empty_list) in shown)
        assertFalse(app.getString(R.string.photos_title) in shown)
    }

    @Test
    @Config(instrumentedPackages = ["friendavatar"]) // a sandbox of its own: the image cache's queue is app-wide
    fun aFriendWithoutAnAvatarShowsTheDefaultAvatar() {
        val profile = bensFriendsTabWithAnna()
        // The first view whose text is anna is the friend row's name, and its parent row holds the
        // avatar.
        val row = arrayListOf<View>().also { profile.window.decorView.findViewsWithText(it, "anna", View.FIND_VIEWS_WITH_TEXT) }[0].parent as View
        val avatar = row.findViewById<ImageView>(R.id.avatar)!!
        // anna has no avatar, so the ImageView must end up with a drawable made from the default
        // avatar resource.
        waitUntil("the default avatar") { avatar.drawable != null && shadowOf(avatar.drawable).createdFromResId == R.drawable.default_logged_user_avatar }
    }

    @Test
    fun registersFromTheLoginAMemberWhoThenLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.register)!!.performClick()
        val register = Robolectric.buildActivity(Register::class.java, shadowOf(login).nextStartedActivity).setup().get()
        fun field(id: Int) = register.findViewById<EditText>(id)!!
        // The submit control is found by its text "Submit" and must be the only one.
        fun submit() = arrayListOf<View>().also { register.window.decorView.findViewsWithText(it, "Submit", View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()

        // An empty form is refused first, with the missing-username toast.
        submit()
        assertEquals(app.getString(R.string.register_dialog_usernamemissing), toast())
        field(R.id.register_username).setText("carl")
        field(R.id.register_emailaddress).setText("carl@example.com")
        field(R.id.register_password).setText("secret3")
        field(R.id.register_confirmpassword).setText("secret3")
        field(R.id.register_dob).setText("1990-05-04")
        register.findViewById<CheckBox>(R.id.register_acceptrules)!!.isChecked = true
        submit()
        // The member must appear in the forum before the success toast is checked.
        waitUntil("member registered") { forum.members.any { it.name == "carl" } }
        waitUntil("registration told") { toast() == app.getString(R.string.register_dialog_success) }

        val carl = logIn("carl", "secret3")
        waitUntil("logged in") { carl.isFinishing }
        // The authenticator's id must be the id that the forum gave the new member at
        // registration.
        assertEquals(forum.members.single { it.name == "carl" }.id.toString(), ServicesManager.getAuthenticator().userId)
    }

    @Test
    fun listsTheMembersPrivateMessages() {
        // The message between ben and anna is seeded before anna logs in, so the list loads it
        // when it first opens.
        forum.sendPm(ben, anna, "Meet at the shop", "At five")
        logInAsAnna()
        val messages = Robolectric.buildActivity(PrivateMessagesActivity::class.java).setup().get()
        waitFor(messages, listOf("Meet at the shop"))
    }
}

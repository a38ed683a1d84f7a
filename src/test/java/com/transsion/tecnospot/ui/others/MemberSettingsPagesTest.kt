/*
 * Opens the signed-in member's own pages through app links against a local forum server, then
 * checks what they show and what they send. Each test puts answers keyed by request path into
 * answers and opens a page with open or openLink. It then polls with waitFor while the main looper
 * advances, reading Compose semantics (texts, nodes), Android views (viewTexts) and the server's
 * recorded requests. Taps go through semantics click actions (click, switch) or a pointer tap
 * (tap). start resets the account singletons before every test, and stop tears the activity down
 * before stopping the server.
 */
package com.transsion.tecnospot.ui.others

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import app.dialog.AlertDialog2
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.bean.PictureBean
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.tapNode
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SignTaskItem
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.TimeFormatter
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import kotlinx.serialization.json.Json
import java.io.File
import java.net.URLEncoder
import java.time.Instant
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The signed-in member's pages that page links open: job 96's settings (the SMS switch), job 19's
 * agreement text, job 88's following list, job 145's member levels, job 150's member code and
 * job 94's profile editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.others"])
class MemberSettingsPagesTest {
    /**
     * Built in start and stopped in stop. Its baseUrl becomes the app's API base, and tests read
     * what it received through requests (path first) and bodyOf.
     */
    private lateinit var server: ForumApiServer
    /**
     * The page activity that openLink built; it stays null until a test opens one, which is why
     * stop uses safe calls.
     */
    private var host: ActivityController<ComposeActivity>? = null
    /**
     * Answers keyed by request path; tests add entries after start and before opening a page, and
     * rely on the server seeing them. In levelList, level 2 has one ENABLE and one DISABLE
     * benefit, which the member levels test counts.
     */
    private val answers = ConcurrentHashMap(mapOf(
        "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
        "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
        "/mall/userInfo/levelList" to """{"code":0,"data":[
            |{"level":"1","customerLevel":"Bronze","upgradeGrowth":100,"benefits":[{"code":"NEWCOMER","status":"ENABLE","name":"Welcome gift"}]},
            |{"level":"2","customerLevel":"Silver","upgradeGrowth":500,"benefits":[{"code":"BIRTH","status":"ENABLE","name":"Birthday gift"},
            |{"code":"FANS","status":"DISABLE","name":"Fan days"}]}]}""".trimMargin(),
    ))

    /** The account service of a device where this account is signed in. */

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(answers)
        // Points the app's API calls at this test's server before any page opens.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's static sInstance through reflection, so each test starts without the
        // instance a previous test left behind.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resets the lazily built login model, so each test gets a fresh one.
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        // Runs the activity through pause, stop and destroy; the safe calls skip this when no page
        // was opened.
        host?.pause()?.stop()?.destroy()
        // Lets work posted during teardown run for up to a second before the server goes away.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        server.stop()
    }

    /**
     * Builds the app link for a Compose page function: page names it relative to
     * com.transsion.tecnospot.ui, and args is a JSON array that is URL-encoded; for example "[2]"
     * goes out as %5B2%5D.
     */
    private fun open(page: String, args: String = "[]") =
        openLink("appnav://pages.example/?id=com.transsion.tecnospot.ui.$page&args=${URLEncoder.encode(args, "UTF-8")}")

    /**
     * Passes the link to SpecialUtil.handleLink, with loginRequired null unless given, and waits
     * until an activity has been started. nextStartedActivity then takes that intent off the
     * queue, and a ComposeActivity is built and set up from it.
     */
    private fun openLink(link: String, loginRequired: Boolean? = null) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpecialUtil.handleLink(app, link, loginRequired)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        host = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Polls condition for at most 30 seconds of wall time. Each pass sleeps 20 ms and advances the
     * main looper by 16 ms, so replies posted to it get delivered. It returns silently on timeout,
     * so the assertion after each wait is what reports a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    /** The page's nodes, then those of the dialogs shown over it in their own windows. */
    private fun nodes(): List<SemanticsNode> = (listOf(host!!.get().window.decorView) + dialogs().map { it.dialog!!.window!!.decorView })
        .flatMap(::roots).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Only dialog fragments whose dialog is still non-null count, so a dismissed one drops out;
     * nodes reads the window of each one left.
     */
    private fun dialogs() = host!!.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog != null }

    /**
     * Every Text value of every node on the page and in its dialogs, in tree order; a node with
     * several Text entries adds each of them.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The text of the Android text views that a page shows (html text). */
    private fun viewTexts(view: View = host!!.get().window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The first node that carries a toggle state, which the settings tests take as the SMS switch;
     * it throws NoSuchElementException when none is shown.
     */
    private fun switch() = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /** Taps the last node (or the node above it) that shows [label] as its text. */
    private fun click(label: String) = nodes().last { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(n) + n.children).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theSmsSwitchIsSavedOnTheAccount() {
        answers["/member/updateMemberInfo"] = """{"code":0,"data":null}"""
        open("others.SettingPageKt.SettingPage")
        waitFor { "Receive SMS notifications" in texts() }
        // The switch starts from the account as kept (an earlier test may have saved it on).
        val before = switch().config[SemanticsProperties.ToggleableState]
        // A switch that starts On is turned off, so the expected saved value is 0; Off, or any
        // other state, expects 1.
        val wanted = if (before == ToggleableState.On) 0 else 1

        switch().config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the request and the account's activateSms to reach wanted, because the
        // request can arrive before the reply is applied.
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } && TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.activateSms == wanted }
        // txt goes out as a JSON string ("0" or "1"), while the account keeps activateSms as a
        // number.
        assertEquals("""{"type":"activateSms","txt":"$wanted"}""", server.bodyOf("/member/updateMemberInfo"))
        assertEquals(wanted, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.activateSms)
        assertTrue(switch().config[SemanticsProperties.ToggleableState] != before)
    }

    @Test
    fun aRefusedSmsSaveTurnsTheSwitchBack() {
        // A reply with code 1 is a refusal.
        answers["/member/updateMemberInfo"] = """{"code":1,"msg":"refused"}"""
        open("others.SettingPageKt.SettingPage")
        waitFor { "Receive SMS notifications" in texts() }
        val before = switch().config[SemanticsProperties.ToggleableState]
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } }
        // Signed in by now: the account's flag as kept before the refusal.
        val kept = TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.activateSms
        // The tap may show the new state first; this waits until the switch is back at before once
        // the refusal has been handled.
        waitFor { switch().config[SemanticsProperties.ToggleableState] == before }
        assertEquals(before, switch().config[SemanticsProperties.ToggleableState])
        // A refused save leaves the account's flag as it was read after the request.
        assertEquals(kept, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.activateSms)
    }

    @Test
    fun theAgreementShowsTheServersText() {
        // The URL answer points back at this server, so the page's fetch of /agreement.html is
        // also answered from the map.
        answers["/h5/getH5Url"] = """{"code":0,"data":"${server.baseUrl}/agreement.html"}"""
        answers["/agreement.html"] = "<html><head><title>x</title></head><body><p>Served terms</p></body></html>"
        // The page's three arguments are passed as a JSON array of booleans.
        open("others.UserAgreementDetailPageKt.UserAgreementDetailPage", "[false,true,false]")
        // Read through viewTexts because this text sits in Android views, not in Compose
        // semantics.
        waitFor { viewTexts().any { "Served terms" in it } }
        assertTrue(viewTexts().toString(), viewTexts().any { "Served terms" in it })
        // Checks only that the request body for the URL contains the word agreement.
        assertTrue(server.bodyOf("/h5/getH5Url").orEmpty(), "agreement" in server.bodyOf("/h5/getH5Url").orEmpty())
    }

    @Test
    fun aFailedAgreementLoadShowsTheBundledText() {
        // No answer is set for /h5/getH5Url here, so the page must fall back to its bundled
        // agreement, which is checked by its title and one phrase.
        open("others.UserAgreementDetailPageKt.UserAgreementDetailPage", "[false,true,false]")
        waitFor { viewTexts().any { "User agreement" in it } }
        assertTrue(viewTexts().toString(), viewTexts().any { "treat other members with respect" in it })
    }

    @Test
    fun theFollowingTabListsTheFollowsAndUnfollows() {
        // bob has mutual 1, so his row shows Following; tapping it must unfollow and never follow.
        answers["/member/getMyFollows"] = """{"code":0,"data":[{"uid":7,"username":"bob","avatarImg":null,"badgeImg":null,"levelIcon":null,"mutual":1}]}"""
        answers["/member/unfollowMember"] = """{"code":0,"data":null}"""
        open("others.FollowingListPageKt.FollowingListPage", "[42,\"ada\",0]")
        waitFor { "bob" in texts() }
        // The list request carries the userId from the page's first argument, 42.
        assertTrue(server.bodyOf("/member/getMyFollows").orEmpty(), "userId=42" in server.bodyOf("/member/getMyFollows").orEmpty())

        // click takes the last clickable node that shows Following; the assertions below need that
        // node to be bob's row button and not the tab of the same name.
        click("Following")
        waitFor { server.requests.any { it.first == "/member/unfollowMember" } }
        assertEquals("""{"uid":7}""", server.bodyOf("/member/unfollowMember"))
        assertTrue(server.requests.none { it.first == "/member/followMember" })
    }

    /** A finger's tap on the middle of the first node that shows [label] as its text. */
    private fun tap(label: String) =
        tapNode(roots(host!!.get().window.decorView).first()) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }

    @Test
    fun theFollowingListKeepsItsFirstPageAfterItsTabIsShownAgain() {
        // A key made of the path, a space and the request body gives page 1 and page 2 their own
        // answers. The plain path key answers any other request with an empty list.
        answers["/member/getMyFollows page=1&pageSize=10&userId=42"] = """{"code":0,"data":[{"uid":7,"username":"bob","avatarImg":null,"badgeImg":null,"levelIcon":null,"mutual":1}]}"""
        answers["/member/getMyFollows page=2&pageSize=10&userId=42"] = """{"code":0,"data":[{"uid":8,"username":"carol","avatarImg":null,"badgeImg":null,"levelIcon":null,"mutual":1}]}"""
        answers["/member/getMyFollows"] = """{"code":0,"data":[]}"""
        answers["/member/getMyFans"] = """{"code":0,"data":[]}"""
        open("others.FollowingListPageKt.FollowingListPage", "[42,\"ada\",0]")
        // the list's end shows, so the second page loads too
        waitFor { "bob" in texts() && server.bodyOf("/member/getMyFollows") == "page=2&pageSize=10&userId=42" }
        // Gives any loads started by reaching the list's end half a second of wall time and a
        // second of looper time to finish before the tabs switch.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Tabs are tapped with a pointer event on their node rather than through click.
        tap("Followers")
        waitFor { "bob" !in texts() }
        // Counts the list requests so far, so the wait below only ends on the reload caused by
        // returning to the tab.
        val asked = server.requests.count { it.first == "/member/getMyFollows" }
        tap("Following")
        // Either row showing ends the wait; the assertion then requires bob, the page 1 entry.
        waitFor { server.requests.count { it.first == "/member/getMyFollows" } > asked && ("bob" in texts() || "carol" in texts()) }
        // the first page again, not the second alone
        assertTrue(texts().toString(), "bob" in texts())
    }

    @Test
    fun theMemberLevelsShowTheMembersLevelAndItsBenefits() {
        // Opens at level 2 (Silver): its BIRTH benefit is ENABLE and FANS is DISABLE, so the page
        // must count 1 of 2 available.
        open("member.MemberRightsPageKt.MemberRightsPage", "[2]")
        waitFor { "Birthday gift" in texts() }
        assertTrue(texts().toString(), "1 of 2 benefits available" in texts())
        // the member's level opens first, its enabled benefits ahead of the others
        assertTrue(texts().indexOf("Birthday gift") < texts().indexOf("Fan days"))
    }

    @Test
    fun theMemberCodeShowsTheMembersId() {
        // No extra answers are needed: the id and name come from the getMemberInfo answer, uid 42
        // and username ada.
        open("member.MemberQrCodePageKt.MemberQrCodePage")
        waitFor { "Member ID: 42" in texts() }
        assertTrue(texts().toString(), "ada" in texts())
    }

    /** Opens the profile editor as the sign-in page's "Change Nickname" task does. */
    private fun openTheProfile() {
        // The points list is answered empty before the profile opens.
        answers["/mall/points/selectPage"] = """{"code":0,"data":{"list":[]}}"""
        // taskUrl is null, so the link is whatever SignTaskItem's taskPageUrl yields for this
        // item; the !! fails the test if it yields none.
        val task = """{"id":1,"name":"Change Nickname","reward":5,"rewardNum":1,"completeTimes":0,"taskUrl":null,"isPassive":false}"""
        openLink(Json.decodeFromString(SignTaskItem.serializer(), task).taskPageUrl!!, loginRequired = true)
        // The profile is ready once its Nickname row shows.
        waitFor { "Nickname" in texts() }
    }

    /** Opens the profile editor and sends [name] as the nickname. */
    private fun editTheNickname(name: String): String? {
        openTheProfile()
        // The nickname before the edit, returned so a test can check that a refused edit keeps it.
        val before = TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.userName
        click("Nickname")
        // Confirm appears once the nickname editor is open.
        waitFor { "Confirm" in texts() }
        // The first node that accepts SetText is taken as the editor's field; the name is written
        // through semantics, not typed key by key.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        click("Confirm")
        // Done once the update has been sent, the editor has closed and no Loading… text remains.
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } && "Confirm" !in texts() && "Loading…" !in texts() }
        return before
    }

    @Test
    fun aNicknameEditedOnTheProfilePageIsSavedAndShown() {
        answers["/member/updateMemberInfo"] = """{"code":0,"data":null}"""
        editTheNickname("grace")
        waitFor { "grace" in texts() }
        // The nickname goes out with type username.
        assertEquals("""{"type":"username","txt":"grace"}""", server.bodyOf("/member/updateMemberInfo"))
        // ada, the old name from getMemberInfo, must no longer show.
        assertTrue(texts().toString(), "grace" in texts() && "ada" !in texts())
    }

    @Test
    fun aRefusedNicknameEditKeepsTheOldOne() {
        answers["/member/updateMemberInfo"] = """{"code":1,"msg":"refused"}"""
        val before = editTheNickname("grace")
        // After the refusal, the account still holds the name it had before and the page still
        // shows it.
        assertEquals(before, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.userName)
        assertTrue(texts().toString(), before in texts() && "grace" !in texts())
    }

    @Test
    fun anAvatarPickedOnTheProfilePageIsUploadedAndKept() {
        // The upload reply's data is the new avatar URL that the account should keep.
        answers["/member/uploadAvatarImage"] = """{"code":0,"data":"https://img.example/new.png"}"""
        openTheProfile()
        click("Avatar")
        val activity = shadowOf(host!!.get())
        var picker: ShadowActivity.IntentForResult? = null
        // Waits for an activity started for a result with a non-negative request code and keeps
        // it, since that code routes the result back to the page.
        waitFor { activity.nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }?.let { picker = it }; picker != null }
        // The picture selector hands back the picked file as it does to the view profile page.
        val picked = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Delivers RESULT_OK through the activity result registry under the picker's request code,
        // with a PictureBean whose url is the file path in the bean extra.
        host!!.get().activityResultRegistry.dispatchResult(picker!!.requestCode,
            Activity.RESULT_OK, Intent().putExtra("bean", PictureBean().apply { url = picked.path }))
        waitFor { "Confirm" in texts() }
        click("Confirm")
        // The account's avatarImg must take the URL from the upload reply.
        waitFor { TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.avatarImg == "https://img.example/new.png" }
        assertTrue(server.bodyOf("/member/uploadAvatarImage").orEmpty(), "filename=\"${picked.name}\"" in server.bodyOf("/member/uploadAvatarImage").orEmpty())
        // The part sent for this .png file must carry the image/png type.
        assertTrue("Content-Type: image/png" in server.bodyOf("/member/uploadAvatarImage").orEmpty())
        assertEquals("https://img.example/new.png", TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.avatarImg)
    }

    @Test
    fun aPhoneNumberTypedInItsDialogIsSavedAndShown() {
        answers["/member/updateMemberInfo"] = """{"code":0,"data":null}"""
        openTheProfile()
        click("Phone number")
        // The phone number is edited in a dialog window, and nodes also reads dialog windows, so
        // this dialog's text and field are found.
        waitFor { dialogs().isNotEmpty() && "Please enter your phone number" in texts() }
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5550100"))
        click("Confirm")
        // Waits until the update is sent, the dialog is gone and the new number shows on the page.
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } && dialogs().isEmpty() && "5550100" in texts() }
        assertEquals("""{"type":"phone","txt":"5550100"}""", server.bodyOf("/member/updateMemberInfo"))
        // The number is kept as the account's mobile.
        assertEquals("5550100", TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.mobile)
        assertTrue(texts().toString(), "5550100" in texts())
    }

    @Test
    fun aGenderPickedInItsDialogIsSavedAndShown() {
        answers["/member/updateMemberInfo"] = """{"code":0,"data":null}"""
        openTheProfile()
        click("Gender")
        waitFor { "Female" in texts() }
        click("Female")
        // Male must be gone, so the choices have closed and only the picked value shows.
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } && "Female" in texts() && "Male" !in texts() && "Loading…" !in texts() }
        // The list's second entry is kept as gender 2.
        assertEquals("""{"type":"gender","txt":"2"}""", server.bodyOf("/member/updateMemberInfo"))
        assertEquals(2, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.gender)
        assertTrue(texts().toString(), "Female" in texts() && "Male" !in texts())
    }

    /** Opens the profile, picks 17 May 2000 in the birthday's picker and confirms the once-only warning. */
    private fun setTheBirthday() {
        // The picker offers days up to today, as the page's clock tells it: the sandbox's clock, set to this day.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        openTheProfile()
        click("Birthday")
        // The birthday picker is an AlertDialog2 rather than a dialog fragment, so it is found
        // through ShadowDialog and driven through its views, not through semantics.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog2 }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog2
        // Calendar months count from zero; MAY is the constant for the fifth month.
        picker.findViewById<OSDateTimePicker>(R.id.datePicker)!!.findDatePicker().updateDate(2000, Calendar.MAY, 17)
        // Pressing the picker's positive button leads to the once-only warning, which is answered
        // with click.
        picker.controller.positiveButton.performClick()
        waitFor { "The birthday can be set only once. Continue?" in texts() }
        click("Confirm")
        // Done once the update has been sent and no Loading… text remains, whether it was accepted
        // or refused.
        waitFor { server.requests.any { it.first == "/member/updateMemberInfo" } && "Loading…" !in texts() }
    }

    /**
     * Searches only the direct children of the view; it throws NoSuchElementException if none of
     * them is a DatePicker.
     */
    private fun ViewGroup.findDatePicker(): DatePicker =
        (0 until childCount).map { getChildAt(it) }.first { it is DatePicker } as DatePicker

    @Test
    fun aBirthdayPickedOnTheProfilePageIsSavedAndShown() {
        answers["/member/updateMemberInfo"] = """{"code":0,"data":null}"""
        setTheBirthday()
        // The birthday as the account keeps it; the request must have sent this same number.
        val birthday = TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.birthday!!
        val shown = TimeFormatter.formatTime(host!!.get(), birthday, dateOnly = true, withTime = false)
        waitFor { shown in texts() }
        // Both sides are formatted as date only, so the time of day left by Calendar.getInstance
        // does not matter; 17 May 2000 must format as the shown text.
        assertEquals(Calendar.getInstance().apply { set(2000, Calendar.MAY, 17) }.let { TimeFormatter.formatTime(host!!.get(), it.timeInMillis, dateOnly = true, withTime = false) }, shown)
        // Unlike the other fields, txt goes out as a bare number, not a string.
        assertEquals("""{"type":"birthday","txt":$birthday}""", server.bodyOf("/member/updateMemberInfo"))
        assertTrue(texts().toString(), shown in texts())
    }

    @Test
    fun aRefusedBirthdayShowsTheServersReasonAndStaysUnset() {
        // The refusal gives its reason in message, with code 1003.
        answers["/member/updateMemberInfo"] = """{"code":1003,"message":"The birthday is already set"}"""
        setTheBirthday()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's reason is shown as the toast text.
        assertEquals("The birthday is already set", ShadowToast.getTextOfLatestToast())
        // The account's birthday stays unset.
        assertNull(TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.birthday)
    }
}

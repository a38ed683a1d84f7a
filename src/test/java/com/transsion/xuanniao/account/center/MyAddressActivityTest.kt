/*
 * Drives the address list and address form screens under Robolectric against a local account
 * server, covering an add, a refused add, empty-field checks and a delete through the long-press
 * menu. Each test gets a fresh server from signIn, which signs the app in, sets the client id and
 * stores the account's tokens and profile with the SDK before any screen is built. The server
 * answers on other threads, but the screens only see those answers when queued main-looper work
 * runs. For that reason waitFor idles the main looper while polling. rows forces a layout pass so
 * it can read the names the list shows, and openForm goes from the list's add button to a filled
 * form with a region chosen.
 */
package com.transsion.xuanniao.account.center

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.dialog.AlertDialog2
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import account.session.PalmIdConstants
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.center.view.EditAddressActivity
import com.transsion.xuanniao.account.center.view.MyAddressActivity
import com.transsion.xuanniao.account.comm.widget.ContactInput
import com.transsion.xuanniao.account.comm.widget.NormalInput
import com.transsion.xuanniao.account.comm.widget.PhoneInput
import com.transsion.xuanniao.account.model.data.AccountRes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 121's addresses: the account's addresses listed from the account server on this machine, a
 * new one added through the address form, and one deleted from the list's menu.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the account screens leave the SDK's sign-in state behind for the tests that follow.
@Config(instrumentedPackages = ["presenter"])
class MyAddressActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Created anew in each signIn, so no recorded request, refusal or stored address carries over
     * from one test to the next; stop shuts it down after each test.
     */
    private lateinit var server: AccountApiServer
    /**
     * The server's record of the signed-in account. Tests seed its addresses before opening the
     * list and read them back to see what the server stored.
     */
    private lateinit var account: AccountApiServer.Account

    @Before
    fun signIn() {
        server = AccountApiServer()
        // Both steps run before any screen is built, because the list screen requests the
        // addresses as soon as it is set up.
        server.pointApp()
        server.signApp(context)
        // What the SDK's start (AccountProviderImpl) sets from the host's client id.
        PalmIdConstants.palmIdOption.clientId = "client-1"
        account = server.add(AccountApiServer.Account("alice"))
        // Stores the tokens and the profile with the SDK, as a sign-in would, so the screens open
        // already signed in.
        AccountApi.instance.saveToken(context, account.token, account.refreshToken)
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = "alice"; username = "alice" })
    }

    @After
    fun stop() {
        // Runs any main-looper work still queued, such as delivering a last answer, before the
        // server stops, so none of it spills into the next test.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 30 seconds. On timeout it returns quietly, and the caller's next
        // assertion reports the failure.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Answers come back on other threads but reach the screens through main-looper work,
            // which runs only when the looper is idled here.
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * The ListView has no child rows until it is measured and laid out, so a 1000 by 2000 layout
     * pass is forced before the fullName texts are read.
     */
    private fun rows(list: MyAddressActivity): List<String> = list.addressListView.let { view ->
        view.measure(0, 0)
        view.layout(0, 0, 1000, 2000)
        (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.fullName)!!.text.toString() }
    }

    /** Opens the form from the list's add button, fills it and picks the region. */
    private fun openForm(list: MyAddressActivity, name: String, phone: String): Pair<Intent, EditAddressActivity> {
        list.findViewById<View>(R.id.addAddress)!!.performClick()
        // The add button starts the form for a result. Robolectric records that intent instead of
        // launching it, so the form is built from the intent by hand.
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(EditAddressActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(EditAddressActivity::class.java, started.intent).setup().get()
        form.findViewById<ContactInput>(R.id.contactInput)!!.setText(name)
        form.findViewById<PhoneInput>(R.id.phoneInput)!!.setText(phone)
        form.findViewById<NormalInput>(R.id.addressDetailInput)!!.setText("1 Main Street")
        form.findViewById<View>(R.id.regionL)!!.performClick()
        // The region screen itself is never run. Its result is fed straight back to the form as
        // RESULT_OK with a name and a code extra.
        val region = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(region.intent, Activity.RESULT_OK,
            Intent().putExtra("key_name", "Nigeria").putExtra("key_cc", "NG"))
        // Save ignores taps within a second of the last one (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The list's intent is handed back so the caller can return the form's result to the list.
        return started.intent to form
    }

    @Test
    fun addsAnAddressAndListsIt() {
        val list = Robolectric.buildActivity(MyAddressActivity::class.java).setup().get()
        // Waits for both the list request at the server and the presenter's answer. The visible
        // scroll view is what an empty address list shows.
        waitFor { server.bodyOf("/app/address/list-crypt") != null && list.addressPresenter.addresses != null }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.scrollView)!!.visibility)

        val (intent, form) = openForm(list, "Bob", "8031234567")
        // Save from the options menu sends the new address. The form finishes with RESULT_OK only
        // after the server has accepted it.
        shadowOf(form).clickMenuItem(R.id.save)
        waitFor { form.isFinishing }
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val saved = account.addresses.single()
        assertEquals("Bob", saved.getString("userName"))
        // Only the suffix is checked, because the stored phone carries a dash-joined prefix that
        // the form adds in front of the typed number.
        assertTrue(saved.getString("phone").endsWith("-8031234567"))
        assertEquals("Nigeria", saved.getString("country"))

        // Returning the form's result to the list makes it fetch the addresses again, and this
        // time the server holds one.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null)
        waitFor { list.addressPresenter.addresses?.size == 1 }
        assertEquals(View.VISIBLE, list.addressListView.visibility)
        assertEquals(listOf("Bob"), rows(list))
    }

    @Test
    fun aRefusedAddKeepsTheFormOpenAndTheListAsItWas() {
        val list = Robolectric.buildActivity(MyAddressActivity::class.java).setup().get()
        waitFor { list.addressPresenter.addresses != null }
        // The server is set to refuse the add with this code, so the save still reaches the server
        // but gets a failure back.
        server.refusals["/app/address/new-crypt"] = 400100
        val (_, form) = openForm(list, "Bob", "8031234567")
        shadowOf(form).clickMenuItem(R.id.save)
        waitFor { server.bodyOf("/app/address/new-crypt") != null }
        assertEquals("Bob", server.bodyOf("/app/address/new-crypt")!!.getString("userName"))
        // The refusal's answer is awaited, so that it reaches no later test.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The refusal is shown as the general network message rather than as a text tied to the
        // refusal code.
        assertEquals(context.getString(R.string.xn_net_unavailable), ShadowToast.getTextOfLatestToast())
        // A second of looper time passes so that any finish scheduled after the toast would have
        // run; the form must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(form.isFinishing)
        assertTrue(account.addresses.isEmpty())
    }

    @Test
    fun anEmptyNameOrPhoneIsShownAndNothingIsSent() {
        val list = Robolectric.buildActivity(MyAddressActivity::class.java).setup().get()
        waitFor { list.addressPresenter.addresses != null }
        // A name made only of spaces counts as empty, the same as a blank phone.
        val (_, form) = openForm(list, "  ", "")
        shadowOf(form).clickMenuItem(R.id.save)
        // Both error views are shown by the form itself, before any request is sent.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.contactError)!!.visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.phoneError)!!.visibility)
        assertFalse(form.isFinishing)
        // A null body proves that no add request reached the server.
        assertNull(server.bodyOf("/app/address/new-crypt"))
    }

    @Test
    fun aLongPressDeletesTheAddress() {
        // Seeded on the server before the list opens, so the first fetch already returns this one
        // address.
        account.addresses += JSONObject().put("id", "address-1").put("userName", "Bob").put("phone", "234-8031234567")
            .put("country", "Nigeria").put("address", "1 Main Street").put("defaultFlag", true)
        val list = Robolectric.buildActivity(MyAddressActivity::class.java).setup().get()
        waitFor { list.addressPresenter.addresses?.size == 1 }
        assertTrue(rows(list).single().contains("Bob"))

        // The long press opens a menu dialog whose list sits inside the dialog's custom frame.
        // Item 1 of that list opens a confirm dialog, and its positive button sends the delete.
        list.addressListView.getChildAt(0).performLongClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog2
        val items = menu.findViewById<FrameLayout>(R.id.os_dialog_custom)!!.getChildAt(0) as ListView
        items.performItemClick(null, 1, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog2).controller.positiveButton.performClick()
        // Waits on both sides, the server's stored addresses and the presenter's reloaded list.
        // The empty list then brings back the scroll view.
        waitFor { account.addresses.isEmpty() && list.addressPresenter.addresses?.isEmpty() == true }
        assertTrue(account.addresses.isEmpty())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.scrollView)!!.visibility)
    }
}

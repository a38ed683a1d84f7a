/*
 * Runs the warranty check against a canned forum server whose answers the tests set themselves.
 * search opens the check through the mine page's link, types the IMEI and fires the keyboard's
 * search action. The tests then wait for either a started result screen or a toast. The server and
 * its answer map live in the companion object for the whole class, and the API base URL is set
 * before each test.
 */
package com.transsion.tecnospot.mvvm.ui.warranty

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The warranty check (job 102; the mine page's Warranty link opens it): an IMEI searched, the card
 * that member/carlcare/electronicCard finds shown, and a search that finds none. A sandbox of its
 * own, since the API's address is read once per sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.warranty"])
class WarrantyCheckActivityTest {
    companion object {
        /**
         * The server is handed this map, and each test puts its own answer for the card path in
         * before searching.
         */
        private val answers = mutableMapOf<String, String>()
        private val server = ForumApiServer(answers)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Polls for up to 10 s, sleeping 20 ms and then running pending main-looper work each round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Opens the check by the mine page's link and searches the IMEI as the keyboard's search key does. */
    private fun search(imei: String): WarrantyCheckActivity {
        // The check is reached by the app link, started through the application context, so its
        // intent comes from the application's shadow after the looper runs.
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${WarrantyCheckActivity::class.java.name}&args=%5B%5D")
        shadowOf(Looper.getMainLooper()).idle()
        val check = Robolectric.buildActivity(WarrantyCheckActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val input = check.findViewById<EditText>(R.id.search_input)!!
        input.setText(imei)
        // Fires the search action as the keyboard's search key would; no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return check
    }

    @Test
    fun aFoundCardOpensTheResultWithTheDeviceAndItsWarranty() {
        // A found card: status 1, a warranty duration, brand, model, market name and one IMEI.
        answers["/member/carlcare/electronicCard"] = """{"code":0,"data":{"status":1,"warrantyDuration":"12 months",
            "brand":"ZENTO","model":"ZX1","marketName":"LUMEN 20","imei":["356789012345678"],"activeTime":"2024-03-01",
            "extendedWarrantyModel":""}}"""
        val check = search("356789012345678")
        // The lookup is asynchronous; a found card starts the result screen.
        waitFor { shadowOf(check).peekNextStartedActivity() != null }
        val result = shadowOf(check).nextStartedActivity

        val card = Robolectric.buildActivity(WarrantyCheckResultActivity::class.java, result).setup().get()
        // Lets the result screen's posted work run before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The model line joins brand and marketName with a space; the model field is not shown
        // here.
        assertEquals("ZENTO LUMEN 20", card.findViewById<TextView>(R.id.model_text)!!.text.toString())
        assertEquals("356789012345678", card.findViewById<TextView>(R.id.imei_text)!!.text.toString())
        // The duration is shown after the "Warranty: " prefix.
        assertEquals("Warranty: 12 months", card.findViewById<TextView>(R.id.warranty_text)!!.text.toString())
    }

    @Test
    fun anImeiWithNoCardAsksTheUserToContactTheServiceCentre() {
        // A non-zero code with no data stands for "no card found".
        answers["/member/carlcare/electronicCard"] = """{"code":1,"msg":"no card"}"""
        val check = search("000000000000000")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.please_contact_carlcare), ShadowToast.getTextOfLatestToast())
        // No screen is started when no card is found; only the toast appears.
        assertNull(shadowOf(check).nextStartedActivity)
    }
}

/*
 * Opens the privacy centre and the policy web page against a local AccountApiServer, switching the
 * network on or off through the ConnectivityManager shadow. A row click is expected to ask the
 * server's policy endpoint and then start a view intent for the page. Offline, nothing is asked
 * and a dialog shows instead. The web page test removes the network before the activity starts,
 * later restores the network info saved at construction, and cycles pause and resume so the page
 * checks again.
 */
package com.transsion.xuanniao.account.help.view

import account.session.PalmIdConstants
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.comm.widget.NoWifiPage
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The privacy centre's policies, as the account server gives them. */
@RunWith(RobolectricTestRunner::class)
class PrivacyCenterTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = AccountApiServer()

    @Before
    fun start() {
        server.pointApp()
        server.signApp(app)
        PalmIdConstants.palmIdOption.clientId = "client-1"
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // idle runs only tasks that are already due. The sleep gives the server's thread time
            // to answer in between.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Captured while still online, so the last test can put the same network back.
     */
    private val online = connectivity.activeNetworkInfo

    private fun offline() = shadowOf(connectivity).setActiveNetworkInfo(null)

    @Test
    fun eachRowOpensItsPolicyFromTheServer() {
        val centre = Robolectric.buildActivity(PrivacyCenterActivity::class.java).setup().get()
        // Each row maps to a page path, and the expected URL is the server's base URL, then the
        // page, then "/en".
        for ((row, page) in listOf(R.id.privacyPolicyL to "privacy", R.id.userAgreementL to "usage", R.id.faqL to "faq")) {
            // Moves the clock before every click, so clicks in the loop never follow each other
            // within the same moment.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            centre.findViewById<View>(row)!!.performClick()
            var opened: Intent? = null
            // nextStartedActivity removes the intent it returns, so it is kept in opened the first
            // time it is not null.
            waitFor { shadowOf(centre).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            assertEquals("${server.baseUrl}/$page/en", opened!!.dataString)
        }
        // The policy request body carries the type "sdk" and the device brand.
        val asked = server.bodyOf("/app/policy/get")!!
        assertEquals("sdk", asked.getString("type"))
        assertEquals(Build.BRAND, asked.getString("brand"))
    }

    @Test
    fun offlineNoPolicyIsAskedAndTheNoNetworkDialogShows() {
        val centre = Robolectric.buildActivity(PrivacyCenterActivity::class.java).setup().get()
        // The network is dropped only after setup, so the activity starts while online.
        offline()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        centre.findViewById<View>(R.id.privacyPolicyL)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(centre).nextStartedActivity)
        // A null body means the policy endpoint was never called.
        assertNull(server.bodyOf("/app/policy/get"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun thePolicyPageOfflineShowsTheNoNetworkPageWithTheAddressUntilTheNetworkIsBack() {
        val url = "${server.baseUrl}/privacy/en"
        offline()
        // The title extra is a string resource id, not text.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("title", R.string.xn_privacy_policy)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val page = controller.get()
        val content = page.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // The no-network page is added straight into the content frame, so the frame's children
        // are scanned for it.
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is NoWifiPage })
        assertEquals(url, page.noNetDialog.findViewById<TextView>(R.id.urlTextView)!!.text.toString())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Pause then resume makes the activity check the network again. The page and the dialog
        // both go away.
        controller.pause().resume()
        assertTrue((0 until content.childCount).none { content.getChildAt(it) is NoWifiPage })
        assertTrue(!page.noNetDialog.isShowing)
    }
}

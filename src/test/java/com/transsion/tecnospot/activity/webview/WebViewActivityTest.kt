/*
 * Starts the web view screen with intents and checks the page it loads and the title it shows.
 * These come from the web_view_url and web_view_title extras; with no URL extra the activity
 * finishes at once.
 */
package com.transsion.tecnospot.activity.webview

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * setup runs create, start and resume, so the page load and title are in place before any
     * check.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

    @Test
    fun loadsTheGivenPageUnderItsTitle() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("web_view_url", "https://forum.example/help/rules.html")
            .putExtra("web_view_title", "Forum rules")
        val activity = start(intent)

        val webView = activity.findViewById<WebView>(R.id.webview)!!
        // Read from the WebView's shadow, which records the last URL passed to it.
        assertEquals("https://forum.example/help/rules.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("Forum rules", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun withoutAPageItCloses() {
        val activity = start(Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java))
        // The intent carries no extras at all, and the activity must be finishing right after
        // setup.
        assertTrue(activity.isFinishing)
    }
}

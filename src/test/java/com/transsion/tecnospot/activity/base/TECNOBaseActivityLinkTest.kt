package com.transsion.tecnospot.activity.base

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.message.activity.MessageListActivity
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy app:// links that every View screen hands to TECNOBaseActivity.handleIntentData. */
@RunWith(RobolectricTestRunner::class)
class TECNOBaseActivityLinkTest {

    /**
     * A property initializer, so each test method gets its own WebViewActivity, because JUnit 4
     * makes a new instance for each test.
     */
    private val screen: TECNOBaseActivity = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("web_view_url", "https://forum.example/"),
    ).setup().get()

    private fun open(link: String): Intent? {
        // Clears the starts recorded so far, including any from the screen's own setup, so the
        // result belongs to this link only.
        shadowOf(screen).clearNextStartedActivities()
        screen.handleIntentData(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun eachLinkOpensTheScreenItNames() {
        val feedback = open("app://forum.message/feedback")!!
        assertEquals(NewPrivateMessageActivity::class.java.name, feedback.component!!.className)
        // The feedback link opens a private message addressed to uid "1".
        assertEquals("1", feedback.getStringExtra("uid"))

        val likes = open("app://forum.message/messagenotice?type=1")!!
        assertEquals(MessageListActivity::class.java.name, likes.component!!.className)
        // The type query parameter arrives as an Int extra, with -1 as the default to show it was
        // missing.
        assertEquals(1, likes.getIntExtra("KEY_MESSAGE_TYPE", -1))

        // An h5 link carries its page Base64-encoded; the campaign source is added to it.
        val page = Base64.encodeToString("https://forum.example/event?id=77".toByteArray(), Base64.NO_WRAP)
        // NO_WRAP keeps the encoded address on one line, with no line breaks inside the query
        // value.
        val web = open("app://forum.h5?webviewUrl=$page&utm_source=push")!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The decoded address already has a query (?id=77), so the source is joined with & and not
        // ?.
        assertEquals("https://forum.example/event?id=77&utm_source=push", web.getStringExtra("web_view_url"))
        assertTrue(web.getBooleanExtra("ispush", false))
    }

    @Test
    fun anActivityLinkToAPageThatIsNoWebAddressOpensNothing() {
        // A javascript: value in place of a web address must start nothing, so open() returns
        // null.
        assertNull(open("app://forum.activitys?webviewUrl=javascript:alert(1)&utm_source=push"))
    }
}

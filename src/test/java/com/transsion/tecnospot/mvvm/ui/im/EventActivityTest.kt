/*
 * Checks the event reminder screen against the IM message manager. The test seeds its
 * received-message map under the key the screen reads for user "1" and builds EventActivity for
 * that user. It drains the main looper, then reads each row's title and taps the second row. The
 * expected titles reverse the seeded order, so the screen must turn the history round. The tap is
 * checked through the intent Robolectric records, without starting the web page.
 */
package com.transsion.tecnospot.mvvm.ui.im

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMTextElem
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The event reminders (job 136): the IM history of the event account, newest first, each row the
 * event that its custom element names; a tapped event opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class EventActivityTest {

    /**
     * Builds one reminder as a text message with a custom element appended. The element's JSON
     * holds the event's title and page, and the asserted titles come from it, not from the "New
     * event" text.
     */
    private fun event(title: String, url: String) = V2TIMMessage(V2TIMTextElem("New event")).apply {
        textElem.appendElem(V2TIMCustomElem("""{"image":"","url":"$url","title":"$title"}""".toByteArray()))
    }

    @Test
    fun listsTheEventRemindersNewestFirstAndOpensATappedOne() {
        // Seeded with Launch party first and Photo walk second; the screen is expected to list
        // them the other way round.
        V2TIMManager.getMessageManager().received["1_app_nm_event"] =
            mutableListOf(event("Launch party", "https://events.example/launch"), event("Photo walk", "https://events.example/walk"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(EventActivity::class.java, EventActivity.createIntent(app, "1")).setup().get()
        // Runs work posted during setup, so the rows are bound before the test reads them.
        ShadowLooper.idleMainLooper()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
        assertEquals("Event reminders", screen.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals(listOf("Photo walk", "Launch party"), titles)

        // After the reversal, row 1 is Launch party, so its page, not Photo walk's, must arrive in
        // the web_view_url extra.
        list.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://events.example/launch", opened.getStringExtra("web_view_url"))
    }
}

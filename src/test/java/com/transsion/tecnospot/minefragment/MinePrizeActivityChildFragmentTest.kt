/*
 * Builds a prize card with newInstance from a bean and its place, 2 of 5, and attaches it to a
 * host. The test checks the count, title and rule texts, then clicks the card's root and reads the
 * activity start that the host recorded. No server is involved: every shown value comes from the
 * bean and the two numbers.
 */
package com.transsion.tecnospot.minefragment

import android.widget.TextView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A prize activity's card in the mine tab's activity pager: its place, title and rules; a tap opens its page. */
@RunWith(RobolectricTestRunner::class)
class MinePrizeActivityChildFragmentTest {
    /**
     * Plain base-class activity that only hosts the card.
     */
    class Host : TECNOBaseActivity()

    @Test
    fun showsTheActivityAndATapOpensItsPage() {
        leaveComposeSnapshotManagerUnstarted()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val bean = MineFragmentActivityBean().apply {
            title = "Lucky wheel"
            ruleDescription = "Spin once a day"
            url = "https://events.example/wheel"
        }
        /**
         * The place arguments 2 and 5 are expected to show as the text 2/5.
         */
        val card = MinePrizeActivityChildFragment.newInstance(bean, 2, 5)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val view = card.requireView()
        assertEquals("2/5", view.findViewById<TextView>(R.id.tv_count)!!.text.toString())
        assertEquals("Lucky wheel", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Spin once a day", view.findViewById<TextView>(R.id.tv_description)!!.text.toString())
        /**
         * The click should start WebViewActivity with the bean's url under the web_view_url extra.
         */
        view.findViewById<android.view.View>(R.id.ll_root)!!.performClick()
        /**
         * nextStartedActivity reads and removes the next start recorded on the host.
         */
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://events.example/wheel", opened.getStringExtra("web_view_url"))
    }
}

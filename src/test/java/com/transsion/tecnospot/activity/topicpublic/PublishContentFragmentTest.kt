package com.transsion.tecnospot.activity.topicpublic

import android.widget.EditText
import android.widget.TextView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.topicpublic.fragment.PublishContentFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The publish screen's text part, added to a screen as its page: the title's length against its limit. */
@RunWith(RobolectricTestRunner::class)
class PublishContentFragmentTest {
    class Host : TECNOBaseActivity()

    @Test
    fun countsTheTitle() {
        leaveComposeSnapshotManagerUnstarted()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = PublishContentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        view.findViewById<EditText>(R.id.et_title)!!.setText("Hello")
        assertEquals("5/90", view.findViewById<TextView>(R.id.tv_notice_number)!!.text.toString())
    }
}

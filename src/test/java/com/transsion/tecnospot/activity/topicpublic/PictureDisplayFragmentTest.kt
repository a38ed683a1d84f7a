/*
 * Hosts the picked-media part in a bare activity and feeds its handler a progress message
 * directly, then checks that the upload overlay, percent label and progress bar all reflect it.
 */
package com.transsion.tecnospot.activity.topicpublic

import android.os.Message
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.topicpublic.fragment.PictureDisplayFragment
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The picked media of a new post, added to the publish screen as its part: an upload's progress shows over the media. */
@RunWith(RobolectricTestRunner::class)
class PictureDisplayFragmentTest {
    /**
     * An empty subclass, so the part is tested inside the app's base activity without any screen
     * of its own.
     */
    class Host : TECNOBaseActivity()

    @Test
    fun anUploadsProgressShowsOverTheMedia() {
        leaveComposeSnapshotManagerUnstarted()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val part = PictureDisplayFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, part).commitNow()
        val view = part.requireView()
        /**
         * The upload overlay stays hidden until a progress message arrives.
         */
        assertEquals(View.GONE, view.findViewById<View>(R.id.rl_uploading)!!.visibility)
        /**
         * what 0 with obj 40 is the progress message the test expects the handler to show as 40%,
         * and idling delivers it.
         */
        part.handler.sendMessage(Message.obtain(part.handler, 0, 40))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_uploading)!!.visibility)
        assertEquals("40%", view.findViewById<TextView>(R.id.tv_progress)!!.text.toString())
        assertEquals(40, view.findViewById<ProgressBar>(R.id.progress)!!.progress)
    }
}

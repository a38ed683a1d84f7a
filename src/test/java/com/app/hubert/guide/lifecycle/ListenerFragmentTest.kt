/*
 * Drives a headless ListenerFragment through its host activity's lifecycle and records, in order,
 * which FragmentLifecycle callbacks reach the listener.
 */
package com.app.hubert.guide.lifecycle

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide's lifecycle fragment: added to the page the guide shows over, it tells the guide the page's steps. */
@RunWith(RobolectricTestRunner::class)
class ListenerFragmentTest {
    @Test
    fun thePagesLifecycleReachesTheListener() {
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        val steps = mutableListOf<String>()
        val fragment = ListenerFragment()
        fragment.setListener(object : FragmentLifecycle {
            override fun onStart() { steps += "start" }
            override fun onStop() { steps += "stop" }
            override fun onDestroyView() { steps += "destroyView" }
            override fun onDestroy() { steps += "destroy" }
        })
        // commitNow adds the fragment synchronously to an activity that is already started, so it
        // has reached start by the next assert.
        page.get().fragmentManager.beginTransaction().add(fragment, "listener").commitNow()
        assertEquals(listOf("start"), steps)

        // Only the first two steps and the last one are pinned, so nothing between stop and
        // destroy, such as destroyView, is required.
        page.pause().stop().destroy()
        assertEquals(listOf("start", "stop"), steps.take(2))
        assertEquals("destroy", steps.last())
    }
}

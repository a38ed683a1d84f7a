package com.transsion.tecnospot.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.BrandConstants
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.VbForum
import com.transsion.tecnospot.utils.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The legacy forum screens on the vBulletin API: the forum list and a forum's threads (job 43). */
@RunWith(RobolectricTestRunner::class)
class LegacyForumScreensTest {
    private val forum = VbForum(listOf("2" to "Phones", "3" to "Cameras"))
    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        server = ForumApiServer(emptyMap(), forum)
        // The forum address the app reads, pointed at this machine.
        BrandConstants.BRAND_URL = server.baseUrl
        NetworkConfig.configure(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString().trim()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(activity: Activity, wanted: List<String>) {
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (!texts(root).containsAll(wanted) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(wanted))
    }

    @Test
    fun listsTheForumsAndOpensAForumsThreads() {
        forum.newThread("2", "Battery tips", "anna", "Charge it overnight")
        forum.newThread("3", "Night shots", "ben", "Use a tripod")

        val list = Robolectric.buildActivity(ForumsMainList::class.java).setup().get()
        waitFor(list, listOf("Phones", "Cameras"))

        val listView = list.findViewById<ListView>(com.transsion.tecnospot.R.id.forums_listview)
        listView!!.getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ForumsThreadList::class.java.name, opened.component!!.className)

        val threads = Robolectric.buildActivity(ForumsThreadList::class.java, opened).setup().get()
        waitFor(threads, listOf("Battery tips"))
        assertTrue(!texts(threads.window.decorView).contains("Night shots"))
    }

    @Test
    fun listsTheSubscribedThreads() {
        forum.newThread("2", "Battery tips", "anna", "Charge it overnight")
        val kept = forum.newThread("3", "Night shots", "ben", "Use a tripod")
        forum.subscribed += kept.id

        val subscriptions = Robolectric.buildActivity(ActivitySubscribe::class.java).setup().get()
        waitFor(subscriptions, listOf("Night shots"))
        assertTrue(!texts(subscriptions.window.decorView).contains("Battery tips"))
    }
}

/*
 * Opens the mention picker with a plain intent and waits for the list to fill from the local
 * server's getAtUser answer. It then taps the second user and checks what is posted on the default
 * EventBus. A subscriber is registered before the activity starts and unregistered right after the
 * tap, so only events from that click are collected. The screen must also be finishing after the
 * tap.
 */
package com.transsion.tecnospot.activity.topicpublic

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.topicpublic.selectuser.SelectUserActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import event.UserSearchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The user picker for a mention, opened by its intent: the users that member/getAtUser finds for
 * what is typed; a tap on one hands the picked users to the post being written and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SelectUserActivityTest {
    companion object {
        /**
         * Two users, so the test waits for two rows. The second row, "bob" with uid "5", is the
         * one tapped.
         */
        private val server = ForumApiServer(mapOf(
            "/member/getAtUser" to """{"code":0,"data":[{"uid":"4","username":"ada","avatarImg":""},{"uid":"5","username":"bob","avatarImg":""}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    class Picked {
        val events = mutableListOf<UserSearchEvent>()

        @Subscribe
        fun on(event: UserSearchEvent) {
            events += event
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theFoundUsersShowAndATapHandsThePickOnAndCloses() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val picked = Picked().also { EventBus.getDefault().register(it) }
        val screen = Robolectric.buildActivity(SelectUserActivity::class.java, Intent(app, SelectUserActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_recycler)!!
        val end = System.currentTimeMillis() + 10_000
        // Up to ten seconds of 20 ms sleeps, running main-looper work between checks, until both
        // users are listed.
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Nothing has been typed yet, so the request's srchcont pair must be present with an empty
        // value.
        assertEquals("srchcont=", server.bodyOf("/member/getAtUser")!!.split('&').first { it.startsWith("srchcont=") })
        // Measuring and laying out creates the row views; before this, getChildAt would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val second = list.getChildAt(1)
        assertEquals("bob", second.findViewById<TextView>(R.id.tvName)!!.text.toString())
        second.performClick()
        EventBus.getDefault().unregister(picked)
        // single() fails if the tap posted no event or several. The one event must carry only the
        // tapped user's uid.
        assertEquals(listOf("5"), picked.events.single().results.map { it.uid })
        assertTrue(screen.isFinishing)
    }
}

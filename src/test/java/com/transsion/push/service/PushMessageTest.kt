/*
 * Feeds push messages into the SDK through its FCM service and its legacy c2dm receiver, then
 * plays the system by running the PushIntentService work that the SDK started. A listener
 * registered before each test records every callback as a string in heard, so the assertions check
 * both which callbacks ran and in what order. The shadow NotificationManager shows whether a
 * notification was posted and what it opens.
 */
package com.transsion.push.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.transsion.push.PushManager
import com.transsion.push.TPushListener
import com.transsion.push.bean.PushMessage
import com.transsion.push.broadcast.FCMMessageReceiver
import com.transsion.push.broadcast.FCMMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 179 and 180: an FCM message reaches the app as a notification or through its listener. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.push.sandbox.message"])
class PushMessageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by the listener in callback order, e.g. "push 7" then "shown 7"; JUnit creates a new
     * instance for each test, so each starts empty.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun listen() {
        PushManager.getInstance().registerPushListener(object : TPushListener {
            override fun onSdkInitSuccess(clientId: String, firebaseToken: String) = Unit
            override fun onPushReceive(id: Long, pushMessage: PushMessage, type: Int) { heard += "push $id" }
            override fun onMessageReceive(id: Long, message: String, type: Int) { heard += "data $id $message" }
            override fun onNotificationShow(id: Long, message: String) { heard += "shown $id" }
            override fun onClickException(id: Long, message: String) = Unit
        })
    }

    /**
     * Each call builds a new FCMMessageService and hands it a RemoteMessage whose data are the
     * given string pairs; with no pairs the bundle is empty.
     */
    private fun fcm(vararg fields: Pair<String, String>) =
        Robolectric.buildService(FCMMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { fields.forEach { putString(it.first, it.second) } }))

    /** Runs the work that the push SDK started, as the system would; false where none was started. */
    private fun runStartedWork(): Boolean {
        // Takes the oldest started service from the shadow's queue, so a second call handles the
        // next one, if any.
        val work = shadowOf(app).nextStartedService ?: return false
        assertEquals(PushIntentService::class.java.name, work.component!!.className)
        Robolectric.buildService(PushIntentService::class.java, work).create().get().onHandleIntent(work)
        return true
    }

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun anFcmMessageBecomesANotificationThatOpensTheAppWithItsData() {
        // The payload travels as Base64 of JSON; its jumpType and url come back as extras of the
        // notification's content intent.
        val data = Base64.encodeToString("""{"jumpType":"2","url":"42"}""".toByteArray(), Base64.DEFAULT)
        fcm("tcm_msg_id" to "7", "tcm_msg_type" to "1", "tcm_msg_pkg" to "p1",
            "noti_title" to "New reply", "noti_desc" to "Someone answered your post", "trans_data" to data)

        assertTrue(runStartedWork())
        // single() also fails if more than one notification was posted.
        val shown = notifications.single()
        assertEquals("New reply", shown.extras.getString("android.title"))
        assertEquals("Someone answered your post", shown.extras.getString("android.text"))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals("2", opens.getStringExtra("jumpType"))
        assertEquals("42", opens.getStringExtra("url"))
        // The receipt callback comes before the callback for the shown notification.
        assertEquals(listOf("push 7", "shown 7"), heard)
    }

    @Test
    fun aLegacyDataMessageReachesTheAppsListenerAndShowsNothing() {
        val data = Base64.encodeToString("""{"ext":"chat"}""".toByteArray(), Base64.DEFAULT)
        // The same fields as an FCM message, delivered the legacy way as extras of a c2dm RECEIVE
        // intent.
        val legacy = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
            putString("tcm_msg_id", "8"); putString("tcm_msg_type", "2"); putString("tcm_msg_pkg", "p1")
            putString("trans_data", data)
        })
        FCMMessageReceiver().onReceive(app, legacy)

        assertTrue(runStartedWork())
        // A type 2 message hands the decoded payload text to onMessageReceive and does not post
        // anything.
        assertEquals(listOf("push 8", """data 8 {"ext":"chat"}"""), heard)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun anEmptyOrMalformedMessageIsDropped() {
        // No id, an id that is no number, no package: nothing is started.
        fcm()
        fcm("tcm_msg_id" to "x9", "tcm_msg_type" to "1", "tcm_msg_pkg" to "p1", "noti_title" to "Hi")
        fcm("tcm_msg_id" to "9", "tcm_msg_type" to "1", "noti_title" to "Hi")
        // The legacy receiver applies the same check: an intent carrying only a type starts
        // nothing.
        FCMMessageReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tcm_msg_type", "1"))
        // One null check covers all four calls, because started services stay queued until they
        // are taken.
        assertNull(shadowOf(app).nextStartedService)

        // A notification with neither title nor text reaches the listener but is not shown.
        fcm("tcm_msg_id" to "10", "tcm_msg_type" to "1", "tcm_msg_pkg" to "p1")
        assertTrue(runStartedWork())
        assertTrue(notifications.isEmpty())
        // There is still a receipt, but no "shown" callback, which matches the empty notification
        // list.
        assertEquals(listOf("push 10"), heard)
    }
}
